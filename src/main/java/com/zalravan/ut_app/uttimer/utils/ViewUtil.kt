/*
 * Picks layouts and an ad size for a timer screen from raw pixel sizes, and supplies a blinking
 * animation and the timer button step table. decideProperContentView chooses a layout resource,
 * and decideProperAdSize needs that same resource id because its ad-height formula depends on it.
 * Bar heights come from platform dimension resources, and px/dp conversions go through
 * scaledDensity. The button table maps a role and an index to a label and a millisecond offset.
 */
package com.zalravan.ut_app.uttimer.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.zalravan.ut_app.uttimer.R
import kotlin.Pair

object  ViewUtil {

    /**
     * These are the two values decideProperAdSize can return.
     */
    const val MEDIUM_RECTANGLE = 0
    const val BANNER = 1

    fun decideProperContentView(
            widthPx: Float, heightPx: Float,
            statusBarPx: Float, navigationBarPx: Float,
            toolBarPx: Float, displayMetrics: DisplayMetrics): Int{
        // This is the usable vertical space left after the status bar, navigation bar and toolbar.
        val contentHeightPx = heightPx - statusBarPx - navigationBarPx - toolBarPx

        Log.d("TAGXXXX", "widthPx:${widthPx}, heightPx:${heightPx}, statusBarPx:${statusBarPx}, navigationBarPx:${navigationBarPx}, toolBarPx:${toolBarPx}")

        val widthDp = pxToDp(widthPx, displayMetrics)
        // On wide screens the panel is capped at 480dp wide and given 4/5.5 of the content height,
        // and the full layout is used only if the panel is taller than it is wide. With
        // scaledDensity 2 and content height 1400px, the panel height is about 1018px against
        // 960px, a ratio of 1.06, so activity_main is used.
        if (widthDp >= 480) {
            var panelWidthPx = dpToPx(480.0f, displayMetrics)
            val panelHeightPx = contentHeightPx * 4.0 / 5.5
            val ratio = panelHeightPx / panelWidthPx
            Log.d("TAGXXXX", "panelHeightPx / panelWidthPx: $ratio")
            if (ratio > 1.01) return R.layout.activity_main
        } else {
            val ratio = contentHeightPx / widthPx
            Log.d("TAGXXXX", "contentHeightPx / widthPx: $ratio")
            // On narrow screens the content must be more than 1.385 times the width. For a width
            // of 720px that is 997.2px, so content of 1000px gets activity_main.
            if (contentHeightPx > widthPx.toDouble() * 1.385) return R.layout.activity_main
        }
        return R.layout.activity_main_for_small
    }


    fun decideProperAdSize(
            widthPx: Float, heightPx: Float,
            statusBarPx: Float, navigationBarPx: Float,
            toolBarPx: Float, displayMetrics: DisplayMetrics, contentView: Int): Int{
        //get Ad info
        val adHeightPx :Double
        // For the full layout, the ad gets the content height minus widthPx*1.5/4 and minus a
        // quarter of 480dp in pixels.
        if(contentView == R.layout.activity_main){
            // space left below the panel
            adHeightPx = (heightPx - statusBarPx - navigationBarPx - toolBarPx).toDouble() -
                    ((widthPx.toDouble() * 1.5 / 4.0) + dpToPx(480.0f, displayMetrics) / 4)
        }else{
            // For the small layout, the ad is given 3/5.5 of the content height.
            adHeightPx = ((heightPx - statusBarPx - navigationBarPx - toolBarPx) * 3.0) / 5.5
        }
        val adHeightDp :Float = pxToDp(adHeightPx.toFloat(), displayMetrics)
        //choose proper Ad size
        val MEDIUM_RECTANGLE_HEIGHT :Float = 250f
        // A 20dp margin means the ad height must exceed 270dp for MEDIUM_RECTANGLE. For example,
        // 300dp picks it and 260dp falls back to BANNER.
        return if(adHeightDp - 20 > MEDIUM_RECTANGLE_HEIGHT) MEDIUM_RECTANGLE else BANNER

    }

    fun getStatusBarPx(resources: Resources): Float{
        // The result is the platform status bar height, rounded to whole pixels.
        val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(statusBarResId).toFloat()
    }

    fun getNavigationBarPx(resources: Resources): Float{
        val navigationBarResId =  resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(navigationBarResId).toFloat()
    }


    fun getToolBarPx(resources: Resources, displayMetrics: DisplayMetrics) : Float{
        var actionBarResId = resources.getIdentifier(
                "action_bar_size", "dimen", "android")
        // getIdentifier returns 0 when the dimension is not found, so the code then falls back to
        // 56dp converted to pixels.
        return  if (actionBarResId>0) resources.getDimensionPixelSize(actionBarResId).toFloat()
        else dpToPx(56.0f, displayMetrics) // fallback: 56dp
    }


    private fun pxToDp(px: Float, displayMetrics: DisplayMetrics): Float{
        // scaledDensity includes the user's font scale, so these dp values change with the font
        // size setting.
        return px / displayMetrics.scaledDensity
    }

    private fun dpToPx(dp: Float, displayMetrics: DisplayMetrics): Float{
        return dp * displayMetrics.scaledDensity
    }

    fun getAnimation(): Animation {
        // The view fades in over 300ms after a 300ms delay, then reverses, and repeats without
        // end, which makes it blink.
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 300
        anim.startOffset = 300
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        return anim
    }

    //pair(text:String, millis:long)
    fun getButtonInfo(buttonIndex: Int, buttonRole: Int): Pair<String, Long>{
        // Indices 0–3 add time and 4–7 subtract the same steps. For example, 600000ms is shown as
        // "+10", meaning ten minutes. Role 2 replaces the 10-minute step with seconds steps. Any
        // unknown role or index gives "-" with 0.
        return when(buttonRole){
            0 -> {
                when(buttonIndex){
                    0 -> Pair("+10", 600000L)
                    1 -> Pair("+1", 60000L)
                    2 -> Pair("+10", 10000L)
                    3 -> Pair("+1", 1000L)
                    4 -> Pair("-10", -600000L)
                    5 -> Pair("-1", -60000L)
                    6 -> Pair("-10", -10000L)
                    7 -> Pair("-1", -1000L)
                    else -> Pair("-", 0L)
                }
            }
            1 -> {
                when(buttonIndex){
                    0 -> Pair("+10", 600000L)
                    1 -> Pair("+1", 60000L)
                    2 -> Pair("+10", 10000L)
                    3 -> Pair("+5", 5000L)
                    4 -> Pair("-10", -600000L)
                    5 -> Pair("-1", -60000L)
                    6 -> Pair("-10", -10000L)
                    7 -> Pair("-5", -5000L)
                    else -> Pair("-", 0L)
                }
            }
            2 -> {
                when(buttonIndex){
                    0 -> Pair("+1", 60000L)
                    1 -> Pair("+10", 10000L)
                    2 -> Pair("+5", 5000L)
                    3 -> Pair("+1", 1000L)
                    4 -> Pair("-1", -60000L)
                    5 -> Pair("-10", -10000L)
                    6 -> Pair("-5", -5000L)
                    7 -> Pair("-1", -1000L)
                    else -> Pair("-", 0L)
                }
            }else -> {
                Pair("-", 0L)
            }
        }

    }


}
