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
 * An up arrow on the left and a down arrow on the right. Built once and cached like the other
 * icons, using the private field at the end of the file.
 */
val FluentArrowSort24Regular: ImageVector
    get() {
        if (_FluentArrowSort24Regular != null) return _FluentArrowSort24Regular!!
        _FluentArrowSort24Regular = ImageVector.Builder(
            name = "FluentArrowSort24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                moveTo(7f, 3f)
                lineTo(11f, 7.5f)
                lineTo(8f, 7.5f)
                lineTo(8f, 20f)
                lineTo(6f, 20f)
                lineTo(6f, 7.5f)
                lineTo(3f, 7.5f)
                close()
                moveTo(13f, 16.5f)
                lineTo(16f, 16.5f)
                lineTo(16f, 4f)
                lineTo(18f, 4f)
                lineTo(18f, 16.5f)
                lineTo(21f, 16.5f)
                lineTo(17f, 21f)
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
        return _FluentArrowSort24Regular!!
    }

private var _FluentArrowSort24Regular: ImageVector? = null
