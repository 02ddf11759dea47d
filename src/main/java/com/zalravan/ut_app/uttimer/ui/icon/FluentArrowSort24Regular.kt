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
 * Placeholder: an upright bar. Built once and cached like the other icons, using the private field
 * at the end of the file.
 */
val FluentArrowSort24Regular: ImageVector
    get() {
        // The !! holds because the same field was checked for null just before.
        if (_FluentArrowSort24Regular != null) return _FluentArrowSort24Regular!!
        _FluentArrowSort24Regular = ImageVector.Builder(
            name = "FluentArrowSort24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // Corners run (9,3), (15,3), (15,21), (9,21): a bar 6 units wide and 18 tall,
                // centred horizontally since 9 + 15 = 24.
                moveTo(9f, 3f)
                lineTo(15f, 3f)
                lineTo(15f, 21f)
                lineTo(9f, 21f)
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
        // Returns the field just assigned, so the first caller and later callers get the same
        // instance.
        return _FluentArrowSort24Regular!!
    }

private var _FluentArrowSort24Regular: ImageVector? = null
