/*
 * Builds a 24 by 24 dp vector icon from one filled five-sided shape and returns the same instance
 * on each read after the first, held in the private field below.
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
 * Placeholder: a pentagon, point up. Built once and cached like the other icons, using the private
 * field at the end of the file.
 */
val FluentOpen24Regular: ImageVector
    get() {
        // Short-circuits once the icon is built; the !! is needed because a mutable top-level
        // property can't be smart-cast.
        if (_FluentOpen24Regular != null) return _FluentOpen24Regular!!
        _FluentOpen24Regular = ImageVector.Builder(
            name = "FluentOpen24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // The top point is (12, 3), the shoulders sit at y = 10 on both edges, and the
                // bottom corners are at x = 6.5 and 17.5, so the shape mirrors itself about x =
                // 12.
                moveTo(12f, 3f)
                lineTo(21f, 10f)
                lineTo(17.5f, 21f)
                lineTo(6.5f, 21f)
                lineTo(3f, 10f)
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
        return _FluentOpen24Regular!!
    }

private var _FluentOpen24Regular: ImageVector? = null
