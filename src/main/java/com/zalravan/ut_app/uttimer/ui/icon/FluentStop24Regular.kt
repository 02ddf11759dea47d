/*
 * Provides a 24 by 24 dp vector image of a square frame with rounded corners, built on first read
 * and cached in a file-private field. A design-time preview also draws it. If the cache is set,
 * the getter returns it. Otherwise it adds one PathData path, stores the built image and returns
 * it.
 */
package com.zalravan.ut_app.uttimer.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * This is used only by the IDE preview pane. A null contentDescription makes accessibility
 * services treat the image as decorative.
 */
@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentStop24Regular, contentDescription = null)
}

val FluentStop24Regular: ImageVector
    get() {
        if (_FluentStop24Regular != null) return _FluentStop24Regular!!
        _FluentStop24Regular = ImageVector.Builder(
            name = "FluentStop24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // Inner contour: a square from 4.5 to 19.5 with a 0.25 corner radius, traced down
                // its right side first, which is clockwise on screen.
                moveTo(19.25f, 4.5f)
                curveTo(19.3881f, 4.5f, 19.5f, 4.6119f, 19.5f, 4.75f)
                verticalLineTo(19.25f)
                curveTo(19.5f, 19.3881f, 19.3881f, 19.5f, 19.25f, 19.5f)
                horizontalLineTo(4.75f)
                curveTo(4.6119f, 19.5f, 4.5f, 19.3881f, 4.5f, 19.25f)
                verticalLineTo(4.75f)
                curveTo(4.5f, 4.6119f, 4.6119f, 4.5f, 4.75f, 4.5f)
                horizontalLineTo(19.25f)
                close()
                // Outer contour: a square from 3 to 21 with a 1.75 corner radius, traced the
                // opposite way. Under NonZero the windings cancel inside the inner square, leaving
                // only a frame 1.5 units wide.
                moveTo(4.75f, 3f)
                curveTo(3.7835f, 3f, 3f, 3.7835f, 3f, 4.75f)
                verticalLineTo(19.25f)
                curveTo(3f, 20.2165f, 3.7835f, 21f, 4.75f, 21f)
                horizontalLineTo(19.25f)
                curveTo(20.2165f, 21f, 21f, 20.2165f, 21f, 19.25f)
                verticalLineTo(4.75f)
                curveTo(21f, 3.7835f, 20.2165f, 3f, 19.25f, 3f)
                horizontalLineTo(4.75f)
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
        return _FluentStop24Regular!!
    }

private var _FluentStop24Regular: ImageVector? = null
