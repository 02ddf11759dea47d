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
 * Arrow pointing up and right out of a box whose upper right corner is open. Built once and cached
 * like the other icons, using the private field at the end of the file.
 */
val fluentOpen24Regular: ImageVector
    get() {
        if (_FluentOpen24Regular != null) return _FluentOpen24Regular!!
        _FluentOpen24Regular = ImageVector.Builder(
            name = "FluentOpen24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                moveTo(4f, 4f)
                lineTo(11f, 4f)
                lineTo(11f, 5.5f)
                lineTo(5.5f, 5.5f)
                lineTo(5.5f, 18.5f)
                lineTo(18.5f, 18.5f)
                lineTo(18.5f, 13f)
                lineTo(20f, 13f)
                lineTo(20f, 20f)
                lineTo(4f, 20f)
                close()
                moveTo(13f, 4f)
                lineTo(20f, 4f)
                lineTo(20f, 11f)
                lineTo(18.5f, 11f)
                lineTo(18.5f, 6.56f)
                lineTo(11.03f, 14.03f)
                lineTo(9.97f, 12.97f)
                lineTo(17.44f, 5.5f)
                lineTo(13f, 5.5f)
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
