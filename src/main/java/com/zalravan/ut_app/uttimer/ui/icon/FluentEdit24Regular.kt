/*
 * Builds a 24 by 24 dp vector icon from one filled triangle with its point at the bottom, caching
 * the result in the private field below for every later read.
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
 * Placeholder: a triangle pointing down. Built once and cached like the other icons, using the
 * private field at the end of the file.
 */
val FluentEdit24Regular: ImageVector
    get() {
        // Returns the cached icon when present; the !! stands because Kotlin can't smart-cast a
        // mutable top-level var.
        if (_FluentEdit24Regular != null) return _FluentEdit24Regular!!
        _FluentEdit24Regular = ImageVector.Builder(
            name = "FluentEdit24Regular",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = PathData {
                // The flat edge lies along y = 4 from x = 3 to 21, and the point sits at (12, 21),
                // centred under it.
                moveTo(3f, 4f)
                lineTo(21f, 4f)
                lineTo(12f, 21f)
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
        return _FluentEdit24Regular!!
    }

/**
 * Stays null until the first read builds the icon; nothing in this file sets it back.
 */
private var _FluentEdit24Regular: ImageVector? = null
