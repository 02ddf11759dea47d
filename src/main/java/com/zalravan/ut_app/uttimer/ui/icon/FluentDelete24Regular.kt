/*
 * Builds a 24 by 24 dp vector icon from one filled rectangle and keeps it in the private field
 * below, so only the first read of the property pays for the build.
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
 * Placeholder: a lying bar. Built once and cached like the other icons, using the private field at
 * the end of the file.
 */
val FluentDelete24Regular: ImageVector
    get() {
        // A cached icon returns at once; the !! is required because a mutable top-level property
        // can't be smart-cast.
        if (_FluentDelete24Regular != null) return _FluentDelete24Regular!!
        // Only the fill draws: stroke is null, so the stroke width, cap, join and miter settings
        // have no visible effect.
        _FluentDelete24Regular = ImageVector.Builder(
            name = "FluentDelete24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // Corners run clockwise from (3, 9), giving a shape 18 units wide and 6 high,
                // centred vertically on y = 12.
                moveTo(3f, 9f)
                lineTo(21f, 9f)
                lineTo(21f, 15f)
                lineTo(3f, 15f)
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
