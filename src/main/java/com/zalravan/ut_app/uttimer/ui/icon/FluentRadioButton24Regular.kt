/*
 * Builds a 24 by 24 dp vector icon from one filled square and caches it in the private field
 * below, so only the first read of the property builds it.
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
 * Placeholder for an unselected radio button: a small filled square. Built once and cached like the
 * other icons, using the private field at the end of the file.
 */
val FluentRadioButton24Regular: ImageVector
    get() {
        // Returns the cached icon; the !! is needed because a mutable top-level var can't be
        // smart-cast after the check.
        if (_FluentRadioButton24Regular != null) return _FluentRadioButton24Regular!!
        // Only the fill draws: stroke is null, so the stroke settings have no visible effect.
        _FluentRadioButton24Regular = ImageVector.Builder(
            name = "FluentRadioButton24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // An 8 by 8 square from (8, 8) to (16, 16), centred in the 24-unit viewport with 8
                // units of margin on each side.
                moveTo(8f, 8f)
                lineTo(16f, 8f)
                lineTo(16f, 16f)
                lineTo(8f, 16f)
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
        return _FluentRadioButton24Regular!!
    }

private var _FluentRadioButton24Regular: ImageVector? = null
