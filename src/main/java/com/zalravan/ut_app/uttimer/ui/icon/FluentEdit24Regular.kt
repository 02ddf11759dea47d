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
 * Pencil lying from the lower left to the upper right. Built once and cached like the other icons,
 * using the private field at the end of the file.
 */
val FluentEdit24Regular: ImageVector
    get() {
        if (_FluentEdit24Regular != null) return _FluentEdit24Regular!!
        _FluentEdit24Regular = ImageVector.Builder(
            name = "FluentEdit24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                moveTo(15.5f, 3.5f)
                lineTo(20.5f, 8.5f)
                lineTo(9f, 20f)
                lineTo(3.5f, 20.5f)
                lineTo(4f, 15f)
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
        return _FluentEdit24Regular!!
    }

private var _FluentEdit24Regular: ImageVector? = null
