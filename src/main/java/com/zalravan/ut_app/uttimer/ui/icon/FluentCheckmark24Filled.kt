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
 * Check mark, a bent bar 2 units wide. Built once and cached like the other icons, using the
 * private field at the end of the file.
 */
val FluentCheckmark24Filled: ImageVector
    get() {
        if (_FluentCheckmark24Filled != null) return _FluentCheckmark24Filled!!
        _FluentCheckmark24Filled = ImageVector.Builder(
            name = "FluentCheckmark24Filled",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                moveTo(3.5f, 12.5f)
                lineTo(4.91f, 11.09f)
                lineTo(9f, 15.17f)
                lineTo(19.09f, 5.09f)
                lineTo(20.5f, 6.5f)
                lineTo(9f, 18f)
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
        return _FluentCheckmark24Filled!!
    }

private var _FluentCheckmark24Filled: ImageVector? = null
