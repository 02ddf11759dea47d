/*
 * Shows an AdMob ad inside Compose, either as an adaptive banner or as a medium rectangle. The
 * chosen format's ordinal is saved to SharedPrefs, but only when it differs from the stored one. A
 * factory lambda remembered per banner value takes the matching shared AdView from AdMobService.
 * It detaches that view from any earlier container and wraps it in a new FrameLayout sized to the
 * ad's height. AndroidView then hosts that FrameLayout at full width.
 */
package com.zalravan.ut_app.uttimer.ui.component.main

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zalravan.ut_app.uttimer.enumclass.AdFormat
import com.zalravan.ut_app.uttimer.service.AdMobService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs

@Composable
fun AdMobContent(banner: Boolean) {
    val context = LocalContext.current

    val adFormat = if (banner) {
        AdFormat.Banner
    } else {
        AdFormat.Rectangle
    }

    // The stored value is an AdFormat ordinal, so it is turned back into an entry for the
    // comparison; the write below happens only when the format changes.
    if (adFormat != AdFormat.entries[SharedPrefs.getAdFormat(context)]) {

        SharedPrefs.setAdFormat(context, adFormat.ordinal)
    }

    val modifier = Modifier.fillMaxWidth()

    // The factory is kept across recompositions and rebuilt only when banner changes, so a new
    // lambda is not handed to AndroidView each time.
    val factory : (Context) -> FrameLayout =
        remember(banner) {
            { context ->

                val adView : AdView =
                    AdMobService.run {

                        if (banner) {
                            bannerAdView
                        } else {
                            rectangleAdView
                        }
                    }

                // The shared ad view can only have one parent, so detach it from the previous container
                adView.run {
                    if (parent != null)
                        (parent as FrameLayout).removeAllViews()
                }

                val adFrameLayout = FrameLayout(context).apply {

                    // The ad's pixel height is reserved before the ad view is added, so the slot
                    // keeps its size while the ad has not drawn content yet.
                    minimumHeight =
                        if (banner) {
                            AdMobService.getAdaptiveBannerAdSize(context)
                        } else {
                            AdSize.MEDIUM_RECTANGLE
                        }.getHeightInPixels(context)
                }

                adFrameLayout.addView(adView)

                adFrameLayout
            }
        }

    AndroidView(
        factory = factory,
        modifier = modifier
    )
}
