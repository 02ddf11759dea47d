/*
 * Lazily builds the icon's vector on the first read of the property and hands back the stored
 * ImageVector on later reads; the drawing is one filled closed path in a 24 by 24 viewport.
 */
package com.zalravan.ut_app.uttimer.ui.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

/**
 * Placeholder: a diamond. Built once and cached like the other icons, using the private field at
 * the end of the file.
 */
val FluentCheckmark24Filled: ImageVector
    get() {
        // After the first read the stored instance is returned, so callers share one ImageVector
        // without rebuilding it.
        if (_FluentCheckmark24Filled != null) return _FluentCheckmark24Filled!!
        _FluentCheckmark24Filled = ImageVector.Builder(
            name = "FluentCheckmark24Filled",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // Corners sit at the edge midpoints of the square from 3 to 21: top (12,3), right
                // (21,12), bottom (12,21), left (3,12), giving a diamond 18 units across centred
                // at (12,12).
                moveTo(12f, 3f)
                lineTo(21f, 12f)
                lineTo(12f, 21f)
                lineTo(3f, 12f)
                close()
            },
            fill = SolidColor(Color(0xFF212121)),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ).build()
        return _FluentCheckmark24Filled!!
    }

private var _FluentCheckmark24Filled: ImageVector? = null
