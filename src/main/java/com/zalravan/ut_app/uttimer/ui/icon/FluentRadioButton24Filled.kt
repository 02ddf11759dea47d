/*
 * Builds a 24 by 24 dp vector icon from one filled circle and returns that same instance on every
 * later read, caching it in the private field below.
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
 * Placeholder for the selected radio button: a large filled circle. Built once and cached like the
 * other icons, using the private field at the end of the file.
 */
val FluentRadioButton24Filled: ImageVector
    get() {
        // The icon is cached after the first build; the !! is required because a mutable top-level
        // property can't be smart-cast.
        if (_FluentRadioButton24Filled != null) return _FluentRadioButton24Filled!!
        _FluentRadioButton24Filled = ImageVector.Builder(
            name = "FluentRadioButton24Filled",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // Two radius-9 half arcs run from (12, 3) to (12, 21) and back, both with the
                // sweep flag set, forming a full circle 18 across around (12, 12); a single arc
                // ending at its own start would draw nothing, so the circle is split in two.
                moveTo(12f, 3f)
                arcTo(9f, 9f, 0f, false, true, 12f, 21f)
                arcTo(9f, 9f, 0f, false, true, 12f, 3f)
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
        return _FluentRadioButton24Filled!!
    }

private var _FluentRadioButton24Filled: ImageVector? = null
