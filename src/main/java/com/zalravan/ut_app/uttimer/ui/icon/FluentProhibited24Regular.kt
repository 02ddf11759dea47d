/*
 * Builds a 24 by 24 dp vector icon from one filled six-sided shape and keeps it in the private
 * field below, so the path is assembled only on the first read.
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
 * Placeholder: a hexagon with flat top and bottom. Built once and cached like the other icons,
 * using the private field at the end of the file.
 */
val FluentProhibited24Regular: ImageVector
    get() {
        // Hands back the cached icon; the !! is there because Kotlin won't smart-cast a mutable
        // top-level var.
        if (_FluentProhibited24Regular != null) return _FluentProhibited24Regular!!
        _FluentProhibited24Regular = ImageVector.Builder(
            name = "FluentProhibited24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // The top edge runs from 7.5 to 16.5 at y = 4, the side points are (21, 12) and
                // (3, 12), and the bottom edge mirrors the top at y = 20; each slanted edge spans
                // 4.5 across and 8 down.
                moveTo(7.5f, 4f)
                lineTo(16.5f, 4f)
                lineTo(21f, 12f)
                lineTo(16.5f, 20f)
                lineTo(7.5f, 20f)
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
        return _FluentProhibited24Regular!!
    }

private var _FluentProhibited24Regular: ImageVector? = null
