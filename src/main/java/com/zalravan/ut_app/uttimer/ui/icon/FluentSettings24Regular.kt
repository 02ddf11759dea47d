/*
 * Builds a 24 by 24 dp vector icon from one filled half disc and keeps it in the private field
 * below for every read after the first.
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
 * Placeholder: a half disc, flat side down. Built once and cached like the other icons, using the
 * private field at the end of the file.
 */
val FluentSettings24Regular: ImageVector
    get() {
        // Returns the cached path; the !! stands because Kotlin won't smart-cast a mutable
        // top-level property.
        if (_FluentSettings24Regular != null) return _FluentSettings24Regular!!
        _FluentSettings24Regular = ImageVector.Builder(
            name = "FluentSettings24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // The arc's endpoints (3, 17) and (21, 17) lie 18 apart, exactly twice the radius
                // of 9, so the arc is a half circle around (12, 17); with the sweep flag set it
                // bulges upward to y = 8, and close() draws the flat base.
                moveTo(3f, 17f)
                arcTo(9f, 9f, 0f, false, true, 21f, 17f)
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
        return _FluentSettings24Regular!!
    }

private var _FluentSettings24Regular: ImageVector? = null
