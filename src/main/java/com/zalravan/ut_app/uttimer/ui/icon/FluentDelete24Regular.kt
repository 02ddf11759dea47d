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
 * Bin: a lid with a handle above a tapering body. Built once and cached like the other icons,
 * using the private field at the end of the file.
 */
val FluentDelete24Regular: ImageVector
    get() {
        if (_FluentDelete24Regular != null) return _FluentDelete24Regular!!
        _FluentDelete24Regular = ImageVector.Builder(
            name = "FluentDelete24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                moveTo(9f, 3f)
                lineTo(15f, 3f)
                lineTo(15f, 5f)
                lineTo(20f, 5f)
                lineTo(20f, 6.5f)
                lineTo(4f, 6.5f)
                lineTo(4f, 5f)
                lineTo(9f, 5f)
                close()
                moveTo(5.5f, 8f)
                lineTo(18.5f, 8f)
                lineTo(17.5f, 21f)
                lineTo(6.5f, 21f)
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
        return _FluentDelete24Regular!!
    }

private var _FluentDelete24Regular: ImageVector? = null
