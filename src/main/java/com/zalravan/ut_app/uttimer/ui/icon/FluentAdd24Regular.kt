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
 * Placeholder: a right triangle with its square corner at the lower left. Built once and cached
 * like the other icons, using the private field at the end of the file.
 */
val FluentAdd24Regular: ImageVector
    get() {
        if (_FluentAdd24Regular != null) return _FluentAdd24Regular!!
        _FluentAdd24Regular = ImageVector.Builder(
            name = "FluentAdd24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                moveTo(4f, 4f)
                lineTo(20f, 20f)
                lineTo(4f, 20f)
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
        return _FluentAdd24Regular!!
    }

private var _FluentAdd24Regular: ImageVector? = null
