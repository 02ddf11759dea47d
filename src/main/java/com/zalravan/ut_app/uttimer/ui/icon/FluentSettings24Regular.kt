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
 * Gear with six teeth around a round hole (wound the other way, so it stays empty). Built once and
 * cached like the other icons, using the private field at the end of the file.
 */
val fluentSettings24Regular: ImageVector
    get() {
        if (_FluentSettings24Regular != null) return _FluentSettings24Regular!!
        _FluentSettings24Regular = ImageVector.Builder(
            name = "FluentSettings24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                moveTo(18.39f, 9.67f)
                lineTo(21.29f, 10.02f)
                lineTo(21.29f, 13.98f)
                lineTo(18.39f, 14.33f)
                lineTo(17.21f, 16.37f)
                lineTo(18.36f, 19.06f)
                lineTo(14.94f, 21.04f)
                lineTo(13.18f, 18.7f)
                lineTo(10.82f, 18.7f)
                lineTo(9.06f, 21.04f)
                lineTo(5.64f, 19.06f)
                lineTo(6.79f, 16.37f)
                lineTo(5.61f, 14.33f)
                lineTo(2.71f, 13.98f)
                lineTo(2.71f, 10.02f)
                lineTo(5.61f, 9.67f)
                lineTo(6.79f, 7.63f)
                lineTo(5.64f, 4.94f)
                lineTo(9.06f, 2.96f)
                lineTo(10.82f, 5.3f)
                lineTo(13.18f, 5.3f)
                lineTo(14.94f, 2.96f)
                lineTo(18.36f, 4.94f)
                lineTo(17.21f, 7.63f)
                close()
                moveTo(12f, 9f)
                arcTo(3f, 3f, 0f, false, false, 12f, 15f)
                arcTo(3f, 3f, 0f, false, false, 12f, 9f)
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
