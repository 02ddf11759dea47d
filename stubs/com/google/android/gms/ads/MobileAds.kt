// Stand-in for Google Mobile Ads (not served here): initialize calls back at once, AdView is a
// plain grey box of its ad size with the word "Ad", and loadAd reports onAdLoaded. No ad is
// requested from any server.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }
}

// Width and height in dp.
class AdSize(val width: Int, val height: Int) {
    fun getWidthInPixels(context: Context): Int = (width * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        // The full given width; the height is 15% of the screen height, kept between 50 and 90 dp.
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, (context.resources.configuration.screenHeightDp * 0.15).toInt().coerceIn(50, 90))
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError internal constructor()

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class AdView(context: Context) : TextView(context) {
    private var adSize: AdSize? = null
    // The app sets its ad unit id; no ad is requested, so nothing keeps it.
    var adUnitId: String?
        get() = null
        set(_) {}
    var adListener: AdListener? = null

    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setBackgroundColor(Color.LTGRAY)
    }

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
        requestLayout()
    }

    // Reports the load to the listener set at the time the main thread runs it, as a real load
    // finishes later.
    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = adSize
        if (size == null) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(resolveSize(size.getWidthInPixels(context), widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(resolveSize(size.getHeightInPixels(context), heightMeasureSpec), MeasureSpec.EXACTLY)
        )
    }
}
