/*
 * Manages two reusable ad views, a medium rectangle and an adaptive banner, and loads ads only
 * when the user's consent allows it. init must run first, because it creates the consent
 * information and both views that every other member reads through lateinit properties.
 * showConsentFormAndInitSdk refreshes consent and starts the Mobile Ads SDK. When the SDK is
 * ready, it loads only the ad format saved in SharedPrefs. Reading either view property also
 * starts a load. Atomic flags make sure each view's first load is requested just once after
 * consent allows ads.
 */
package com.zalravan.ut_app.uttimer.service

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.enumclass.AdFormat
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import java.util.concurrent.atomic.AtomicBoolean

object AdMobService {
    private lateinit var _rectangleAdView: AdView
    private lateinit var _bannerAdView: AdView
    private lateinit var consentInformation: ConsentInformation
    /**
     * Needed because the SDK can be started from two places, the consent callback and the direct
     * check after the request, so getAndSet keeps MobileAds.initialize to a single call.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Set when a load is first requested, not when it succeeds, so later property reads do not
     * load again and a failed load depends on the listener's retry.
     */
    private val isRectangleAdLoaded = AtomicBoolean(false)
    private val isBannerAdLoaded = AtomicBoolean(false)
    
    fun init(activity: Activity) {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        _rectangleAdView = AdView(activity).apply {
            setAdSize(AdSize.MEDIUM_RECTANGLE)
            adUnitId = activity.getString(R.string.admob_rectangle_unit_id)
        }
        _bannerAdView = AdView(activity).apply {
            setAdSize(getAdaptiveBannerAdSize(activity))
            adUnitId = activity.getString(R.string.admob_banner_unit_id)
        }
    }
    
    fun showConsentFormAndInitSdk(activity: Activity) {
        val params = ConsentRequestParameters
            .Builder()
            .build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    if (loadAndShowError != null) return@loadAndShowConsentFormIfRequired
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk(activity)
                    }
                }
            },
            { return@requestConsentInfoUpdate }
        )
        // canRequestAds reflects consent already stored from an earlier session, so a returning
        // user's ads can start without waiting for the update callback.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk(activity)
        }
    }

    fun isPrivacyOptionsRequirementStatusRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }
    
    fun showPrivacyOptionsForm(activity: Activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity
        ) { }
    }

    private fun initializeMobileAdsSdk(context: Context) {
        if (isMobileAdsInitializeCalled.getAndSet(true)) return
        MobileAds.initialize(context) {
            // The saved int indexes AdFormat entries, and an out-of-range value throws. Undefined
            // loads nothing until a view property is read.
            when (AdFormat.entries[SharedPrefs.getAdFormat(context)]) {
                AdFormat.Rectangle -> loadRectangleAd()
                AdFormat.Banner -> loadBannerAd()
                AdFormat.Undefined -> { }
            }
        }
    }

    private fun loadRectangleAd() {
        // Because || short-circuits, the flag is set only once consent allows ads, so a property
        // read before consent does not block a later load.
        if (!consentInformation.canRequestAds() || isRectangleAdLoaded.getAndSet(true)) return
        _rectangleAdView.loadAd(AdRequest.Builder().build())
        _rectangleAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adLoadFailedCount = 0
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Retry example: the first failure raises the count from 0 to 1 and reloads; a
                // second failure stops; any success resets it to 0. The count is shared by both
                // views, so one view's counted failure also stops the other's retry until some
                // load succeeds.
                if (adLoadFailedCount > 0) return
                adLoadFailedCount += 1
                _rectangleAdView.loadAd(AdRequest.Builder().build())
            }
        }
    }
    
    private fun loadBannerAd() {
        if (!consentInformation.canRequestAds() || isBannerAdLoaded.getAndSet(true)) return
        _bannerAdView.loadAd(AdRequest.Builder().build())
        _bannerAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adLoadFailedCount = 0
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (adLoadFailedCount > 0) return
                adLoadFailedCount += 1
                _bannerAdView.loadAd(AdRequest.Builder().build())
            }
        }
    }
    
    /**
     * Reading this property also triggers the guarded load, so showing the view can start its
     * first ad request.
     */
    val rectangleAdView: AdView
        get() {
            loadRectangleAd()
            return _rectangleAdView
        }

    val bannerAdView: AdView
        get() {
            loadBannerAd()
            return _bannerAdView
        }

    fun getAdaptiveBannerAdSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        val adWidthPixels = displayMetrics.widthPixels

        val density = displayMetrics.density
        // Converts pixels to dp for the adaptive size: 1080 px at density 2.625 gives 411.43,
        // which truncates to 411 dp.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    // Shared by both ad views; allows a single retry after a failed load
    private var adLoadFailedCount = 0
}
