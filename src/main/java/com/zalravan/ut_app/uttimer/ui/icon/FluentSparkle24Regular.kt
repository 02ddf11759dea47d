/*
 * Builds, on first read, a 24 by 24 dp vector image of two four-pointed star outlines and keeps it
 * in a file-private field, so later reads return the same object. The getter is the only code here
 * that writes that field. If the field is set, the getter returns it. Otherwise it runs the
 * builder, stores the result and returns it. The image is one filled path of four closed contours.
 * The first and third trace the outer edges of a large and a small star. The second and fourth
 * trace their inner edges in the opposite direction, so the nonzero fill rule leaves both stars
 * hollow.
 */
package com.zalravan.ut_app.uttimer.ui.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val FluentSparkle24Regular: ImageVector
    get() {
        // The double bang is needed because the field is a mutable top-level var, so Kotlin cannot
        // smart-cast it to non-null after the null check.
        if (_FluentSparkle24Regular != null) return _FluentSparkle24Regular!!
        // Viewport and default size are both 24, so one path unit is one dp at the default size;
        // drawn at 48 dp, each unit becomes 2 dp.
        _FluentSparkle24Regular = ImageVector.Builder(
            name = "Ic_fluent_sparkle_24_regular",
            defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // path adds a single filled path to the builder. The fill colour has alpha byte FF, so
            // it is fully opaque. Because stroke is null, no outline is painted, and the stroke
            // width, cap, join and miter values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF212121)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the outer edge of the large star. It starts at the bottom point near
                // (9.5, 16), runs up to the right point near (16, 9.5), over the top point near
                // (9.5, 3) and the left point near (3, 9.5), then back down. The star therefore
                // spans about 3 to 16 on both axes. lineTo segments form the straight flanks, and
                // curveTo segments round the tips and the inner corners.
                moveTo(8.66535f, 15.7345f)
                curveTo(8.9097f, 15.9075f, 9.2019f, 15.9999f, 9.5013f, 15.9989f)
                verticalLineTo(15.9949f)
                curveTo(9.7836f, 15.9955f, 10.0598f, 15.9132f, 10.2957f, 15.7582f)
                curveTo(10.5316f, 15.6031f, 10.7168f, 15.3822f, 10.8283f, 15.1229f)
                lineTo(11.4413f, 13.2589f)
                curveTo(11.5829f, 12.8366f, 11.8207f, 12.4531f, 12.1361f, 12.1386f)
                curveTo(12.4514f, 11.8241f, 12.8356f, 11.5873f, 13.2583f, 11.4469f)
                lineTo(15.0363f, 10.8689f)
                curveTo(15.3227f, 10.7683f, 15.5701f, 10.5799f, 15.7432f, 10.3305f)
                curveTo(15.9164f, 10.0812f, 16.0065f, 9.7836f, 16.0007f, 9.4801f)
                curveTo(15.9949f, 9.1766f, 15.8936f, 8.8826f, 15.7111f, 8.64f)
                curveTo(15.5286f, 8.3974f, 15.2743f, 8.2186f, 14.9843f, 8.1289f)
                lineTo(13.2293f, 7.55889f)
                curveTo(12.8048f, 7.4176f, 12.419f, 7.1793f, 12.1027f, 6.8628f)
                curveTo(11.7864f, 6.5464f, 11.5483f, 6.1605f, 11.4073f, 5.7359f)
                lineTo(10.8293f, 3.95889f)
                curveTo(10.7285f, 3.6759f, 10.542f, 3.4313f, 10.2958f, 3.2591f)
                curveTo(10.0496f, 3.0869f, 9.7559f, 2.9957f, 9.4555f, 2.9981f)
                curveTo(9.155f, 3.0005f, 8.8628f, 3.0964f, 8.6194f, 3.2726f)
                curveTo(8.376f, 3.4487f, 8.1935f, 3.6963f, 8.0973f, 3.9809f)
                lineTo(7.51429f, 5.77289f)
                curveTo(7.3737f, 6.1852f, 7.1414f, 6.5601f, 6.8347f, 6.8695f)
                curveTo(6.5281f, 7.1789f, 6.1553f, 7.4146f, 5.7443f, 7.5589f)
                lineTo(3.96729f, 8.12989f)
                curveTo(3.7559f, 8.2038f, 3.5646f, 8.3259f, 3.4085f, 8.4865f)
                curveTo(3.2525f, 8.647f, 3.1359f, 8.8417f, 3.068f, 9.0551f)
                curveTo(3.0001f, 9.2685f, 2.9827f, 9.4947f, 3.0173f, 9.716f)
                curveTo(3.0519f, 9.9372f, 3.1375f, 10.1474f, 3.2673f, 10.3299f)
                curveTo(3.4442f, 10.5789f, 3.6951f, 10.7657f, 3.9843f, 10.8639f)
                lineTo(5.73829f, 11.4329f)
                curveTo(6.1639f, 11.5753f, 6.5505f, 11.815f, 6.8673f, 12.1329f)
                curveTo(6.9524f, 12.2173f, 7.0319f, 12.3072f, 7.1053f, 12.4019f)
                curveTo(7.3045f, 12.6597f, 7.4583f, 12.9495f, 7.5603f, 13.2589f)
                lineTo(8.13829f, 15.0339f)
                curveTo(8.2368f, 15.3166f, 8.421f, 15.5615f, 8.6654f, 15.7345f)
                close()
                // This is the inner edge of the large star, traced left (4.61, 9.5), top (9.47,
                // 4.62), right (14.38, 9.5), bottom (9.5, 14.38), which turns the opposite way to
                // the outer edge. A point inside both contours gets winding +1 and −1, a total of
                // 0, so NonZero leaves it empty. The result is a rim about 1.6 units thick at each
                // tip, for example 16.0 − 14.38 on the right.
                moveTo(8.29129f, 11.4849f)
                curveTo(8.1798f, 11.3392f, 8.0585f, 11.2012f, 7.9283f, 11.0719f)
                horizontalLineTo(7.93129f)
                curveTo(7.4484f, 10.5886f, 6.8595f, 10.2247f, 6.2113f, 10.0089f)
                lineTo(4.61129f, 9.50089f)
                lineTo(6.22229f, 8.97689f)
                curveTo(6.8598f, 8.7561f, 7.4381f, 8.3918f, 7.9123f, 7.9119f)
                curveTo(8.3845f, 7.429f, 8.7405f, 6.8449f, 8.9533f, 6.2039f)
                lineTo(9.46829f, 4.62189f)
                lineTo(9.98429f, 6.20889f)
                curveTo(10.1997f, 6.8559f, 10.5633f, 7.4435f, 11.0462f, 7.925f)
                curveTo(11.529f, 8.4064f, 12.1177f, 8.7684f, 12.7653f, 8.9819f)
                lineTo(14.3843f, 9.50389f)
                lineTo(12.7953f, 10.0189f)
                curveTo(12.1489f, 10.2338f, 11.5616f, 10.5965f, 11.08f, 11.0782f)
                curveTo(10.5984f, 11.56f, 10.2359f, 12.1474f, 10.0213f, 12.7939f)
                lineTo(9.50629f, 14.3759f)
                lineTo(8.99129f, 12.7909f)
                curveTo(8.8341f, 12.3189f, 8.5973f, 11.8772f, 8.2913f, 11.4849f)
                close()
                // This is the outer edge of the small star, centred near (17, 17) and spanning
                // about 13 to 21 on both axes. It runs from the bottom point (17, 21) to the left
                // (13, 17), the top (17, 13) and the right (21, 17).
                moveTo(16.332f, 20.7819f)
                curveTo(16.1415f, 20.6461f, 15.9981f, 20.4541f, 15.922f, 20.2329f)
                lineTo(15.594f, 19.2259f)
                curveTo(15.5302f, 19.0344f, 15.4231f, 18.8602f, 15.281f, 18.7169f)
                curveTo(15.1385f, 18.574f, 14.9645f, 18.4664f, 14.773f, 18.4029f)
                lineTo(13.782f, 18.0799f)
                curveTo(13.5516f, 18.0026f, 13.3516f, 17.8541f, 13.211f, 17.6559f)
                curveTo(13.0737f, 17.4636f, 13.0002f, 17.2331f, 13.001f, 16.9969f)
                curveTo(13.0013f, 16.7591f, 13.0757f, 16.5274f, 13.214f, 16.3339f)
                curveTo(13.3512f, 16.1394f, 13.5466f, 15.9934f, 13.772f, 15.9169f)
                lineTo(14.778f, 15.5909f)
                curveTo(14.965f, 15.5245f, 15.1343f, 15.4162f, 15.273f, 15.2742f)
                curveTo(15.4117f, 15.1322f, 15.516f, 14.9604f, 15.578f, 14.7719f)
                lineTo(15.902f, 13.7799f)
                curveTo(15.9782f, 13.5557f, 16.1222f, 13.3606f, 16.3141f, 13.2218f)
                curveTo(16.5059f, 13.0829f, 16.7362f, 13.0071f, 16.973f, 13.0048f)
                curveTo(17.2099f, 13.0025f, 17.4416f, 13.0738f, 17.6361f, 13.2089f)
                curveTo(17.8306f, 13.344f, 17.9784f, 13.5362f, 18.059f, 13.7589f)
                lineTo(18.388f, 14.7729f)
                curveTo(18.4524f, 14.963f, 18.5599f, 15.1356f, 18.7022f, 15.2771f)
                curveTo(18.8445f, 15.4187f, 19.0176f, 15.5254f, 19.208f, 15.5889f)
                lineTo(20.2f, 15.9119f)
                curveTo(20.4287f, 15.9834f, 20.629f, 16.1251f, 20.7727f, 16.3169f)
                curveTo(20.9163f, 16.5086f, 20.9959f, 16.7408f, 21.0002f, 16.9803f)
                curveTo(21.0045f, 17.2199f, 20.9333f, 17.4547f, 20.7967f, 17.6516f)
                curveTo(20.6601f, 17.8484f, 20.4649f, 17.9972f, 20.239f, 18.0769f)
                lineTo(19.225f, 18.4059f)
                curveTo(19.0349f, 18.4707f, 18.8622f, 18.5781f, 18.72f, 18.7199f)
                curveTo(18.5777f, 18.8627f, 18.4705f, 19.0366f, 18.407f, 19.2279f)
                lineTo(18.085f, 20.2169f)
                curveTo(18.0075f, 20.4472f, 17.8586f, 20.6469f, 17.66f, 20.7869f)
                curveTo(17.468f, 20.9249f, 17.2375f, 20.9991f, 17.001f, 20.9989f)
                curveTo(16.7607f, 20.9989f, 16.5265f, 20.9229f, 16.332f, 20.7819f)
                close()
                // This is the inner edge of the small star, going from its left point (15.3, 17)
                // through the bottom (17, 18.71), right (18.7, 17) and top (16.98, 15.3). It turns
                // against the outer edge, so NonZero cuts it out and leaves a rim about 2.3 units
                // wide at the tips (15.3 − 13.0).
                moveTo(15.3014f, 16.999f)
                curveTo(15.6943f, 17.1386f, 16.051f, 17.3646f, 16.3452f, 17.6602f)
                curveTo(16.6394f, 17.956f, 16.8635f, 18.314f, 17.001f, 18.7079f)
                curveTo(17.1399f, 18.3158f, 17.3646f, 17.9597f, 17.6587f, 17.6656f)
                curveTo(17.9528f, 17.3715f, 18.3089f, 17.1468f, 18.701f, 17.0079f)
                curveTo(18.3026f, 16.8685f, 17.9406f, 16.6412f, 17.642f, 16.3429f)
                curveTo(17.3469f, 16.049f, 17.1217f, 15.6926f, 16.983f, 15.2999f)
                curveTo(16.8449f, 15.6898f, 16.6223f, 16.0444f, 16.3312f, 16.3383f)
                curveTo(16.0407f, 16.6316f, 15.689f, 16.8572f, 15.3014f, 16.999f)
                close()
            }
        }.build()
        // Returns the object stored just above, so this read and every later read of the property
        // share one ImageVector instance.
        return _FluentSparkle24Regular!!
    }

/**
 * Cache for the built image. It is null until the property is first read, then set once by the
 * getter. Being file-private, it cannot be written from outside this file.
 */
private var _FluentSparkle24Regular: ImageVector? = null
