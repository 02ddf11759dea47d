/*
 * Builds a 24 by 24 dp vector icon from one filled triangle and returns the same ImageVector on
 * every read after the first, keeping it in the private field below.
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
 * Placeholder: a triangle pointing up. Built once and cached like the other icons, using the
 * private field at the end of the file.
 */
val FluentChevronRight24Regular: ImageVector
    get() {
        // Later reads end here; the !! is needed because Kotlin won't smart-cast a mutable
        // top-level property after a null check.
        if (_FluentChevronRight24Regular != null) return _FluentChevronRight24Regular!!
        // Viewport and default size are both 24, so one path unit draws as one dp at default size.
        _FluentChevronRight24Regular = ImageVector.Builder(
            name = "FluentChevronRight24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // The apex sits at the top centre, and the base runs along y = 20 from x = 3 to
                // 21.
                moveTo(12f, 3f)
                lineTo(21f, 20f)
                lineTo(3f, 20f)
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
        return _FluentChevronRight24Regular!!
    }

private var _FluentChevronRight24Regular: ImageVector? = null
