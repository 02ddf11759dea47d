/*
 * Provides a 24 by 24 dp vector image, built on first read and cached in a file-private field that
 * later reads return. It is one PathData path of five closed contours filled with the nonzero
 * rule. They form a ring, an upright bar inside the ring, a short slanted bar beyond its upper
 * right, and a horizontal bar above it. Stroke is null, so the zero stroke width and the miter
 * value of 4 draw nothing.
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

val FluentTimer24Regular: ImageVector
    get() {
        if (_FluentTimer24Regular != null) return _FluentTimer24Regular!!

        _FluentTimer24Regular = ImageVector.Builder(
            name = "IcFluentTimer24Regular",
            defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // The outer circle has centre (12, 13.5) and radius 8.5, drawn as four cubic
                // quarter arcs clockwise on screen. Each control offset is 4.6944, which is 8.5 ×
                // 0.5523, the usual cubic approximation of a quarter circle.
                moveTo(12f, 5f)
                curveTo(16.6944f, 5f, 20.5f, 8.8056f, 20.5f, 13.5f)
                curveTo(20.5f, 18.1944f, 16.6944f, 22f, 12f, 22f)
                curveTo(7.3056f, 22f, 3.5f, 18.1944f, 3.5f, 13.5f)
                curveTo(3.5f, 8.8056f, 7.3056f, 5f, 12f, 5f)
                close()
                // The inner circle has radius 7 and is traced counterclockwise. Windings +1 and −1
                // cancel inside it, so only a ring 1.5 units wide (8.5 − 7) is filled.
                moveTo(12f, 6.5f)
                curveTo(8.134f, 6.5f, 5f, 9.634f, 5f, 13.5f)
                curveTo(5f, 17.366f, 8.134f, 20.5f, 12f, 20.5f)
                curveTo(15.866f, 20.5f, 19f, 17.366f, 19f, 13.5f)
                curveTo(19f, 9.634f, 15.866f, 6.5f, 12f, 6.5f)
                close()
                // This is an upright bar from y 8 to 14, 1.5 units wide, with rounded ends. It
                // lies inside the ring's empty centre, where the winding is 0. It turns clockwise,
                // adding +1, so it is filled.
                moveTo(12f, 8f)
                curveTo(12.3797f, 8f, 12.6935f, 8.2822f, 12.7432f, 8.6482f)
                lineTo(12.75f, 8.75f)
                verticalLineTo(13.25f)
                curveTo(12.75f, 13.6642f, 12.4142f, 14f, 12f, 14f)
                curveTo(11.6203f, 14f, 11.3065f, 13.7178f, 11.2568f, 13.3518f)
                lineTo(11.25f, 13.25f)
                verticalLineTo(8.75f)
                curveTo(11.25f, 8.3358f, 11.5858f, 8f, 12f, 8f)
                close()
                // This is a short slanted bar with rounded ends, centred near (19.3, 6.2). That
                // point is about 10.3 units from the circle centre, so the bar sits outside the
                // ring's radius of 8.5.
                moveTo(19.1472f, 5.1137f)
                lineTo(19.2298f, 5.1736f)
                lineTo(20.3882f, 6.1377f)
                curveTo(20.7066f, 6.4027f, 20.7498f, 6.8756f, 20.4849f, 7.194f)
                curveTo(20.2419f, 7.4858f, 19.8243f, 7.5465f, 19.5112f, 7.3505f)
                lineTo(19.4286f, 7.2906f)
                lineTo(18.2702f, 6.3264f)
                curveTo(17.9518f, 6.0615f, 17.9086f, 5.5886f, 18.1735f, 5.2702f)
                curveTo(18.4165f, 4.9784f, 18.8341f, 4.9177f, 19.1472f, 5.1137f)
                close()
                // This is a horizontal bar from x 9 to 15 and y 2.5 to 4, with rounded ends, lying
                // clear of the ring's top edge at y 5.
                moveTo(14.25f, 2.5f)
                curveTo(14.6642f, 2.5f, 15f, 2.8358f, 15f, 3.25f)
                curveTo(15f, 3.6297f, 14.7178f, 3.9435f, 14.3518f, 3.9931f)
                lineTo(14.25f, 4f)
                horizontalLineTo(9.75f)
                curveTo(9.3358f, 4f, 9f, 3.6642f, 9f, 3.25f)
                curveTo(9f, 2.8703f, 9.2822f, 2.5565f, 9.6482f, 2.5069f)
                lineTo(9.75f, 2.5f)
                horizontalLineTo(14.25f)
                close()
            },
            fill = SolidColor(Color(0xFF212121)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ).build()
        return _FluentTimer24Regular!!
    }

/**
 * Cache for the built image. It is null until the property is first read, then set by the getter
 * and returned on every later read.
 */
private var _FluentTimer24Regular: ImageVector? = null
