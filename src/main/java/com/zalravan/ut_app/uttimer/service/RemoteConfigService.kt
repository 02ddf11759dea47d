/*
 * Reads Firebase Remote Config values for the app: terms and privacy-policy version info, the
 * rate-app dialog switch, the purchase switch and which app versions may not purchase. One shared
 * FirebaseRemoteConfig instance gets its fetch settings and in-app defaults the first time the
 * object is used. Each getter returns whatever is active at the time of the call, so values
 * fetched by fetchAndActivate only show up after that call has run.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.zalravan.ut_app.uttimer.dataclass.TermVersionInfo
import com.zalravan.ut_app.uttimer.util.AppUtil
import com.zalravan.ut_app.uttimer.util.DeviceUtil

object RemoteConfigService {
    private const val tosVersionInfoKey = "tosVersionInfo"
    private const val ppVersionInfoKey = "ppVersionInfo"
    private const val showRateAppDialogKey = "showRateAppDialog"
    private const val startPurchaseForbiddenVersionKey = "startPurchaseForbiddenVersion"
    private const val specificPurchaseForbiddenVersionKey = "specificPurchaseForbiddenVersion"
    private const val purchaseEnabledKey = "purchaseEnabled"

    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        val configSettings = remoteConfigSettings {
            fetchTimeoutInSeconds = 16
            // 60 * 60 = 3600 seconds, so a fetch within an hour of the last one is served from the
            // cache instead of the network.
            minimumFetchIntervalInSeconds = 60 * 60
        }
        setConfigSettingsAsync(configSettings)

        // Getters return these values until a fetched value is activated; the two JSON strings go
        // through TermVersionInfo.fromJson just like fetched ones.
        setDefaultsAsync(
            mapOf(
                tosVersionInfoKey to """{"currentVersion":5}""",
                ppVersionInfoKey to """{"currentVersion":4}""",
                showRateAppDialogKey to false,
                startPurchaseForbiddenVersionKey to 121,
                specificPurchaseForbiddenVersionKey to "",
                purchaseEnabledKey to false
            )
        )
    }

    fun fetchAndActivate(context: Context) {
        // ネットに繋がっている時だけ最新のRemoteConfig取得
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if(DeviceUtil.isDeviceOnline(connectivityManager)) {
            // The returned task is not awaited, so fetched values reach the getters only once it
            // completes.
            remoteConfig.fetchAndActivate()
        } else {
            // When offline, only values fetched earlier are promoted, and no network request is
            // made.
            remoteConfig.activate()
        }
    }

    fun getTosVersionInfo(): TermVersionInfo {
        val tosVersionInfoStr = remoteConfig.getString(tosVersionInfoKey)
        return TermVersionInfo.fromJson(tosVersionInfoStr)
    }

    fun getPpVersionInfo(): TermVersionInfo {
        val ppVersionInfoStr = remoteConfig.getString(ppVersionInfoKey)
        return TermVersionInfo.fromJson(ppVersionInfoStr)
    }

    /**
     * 課金禁止のアプリバージョンかどうかを判定
     */
    fun isForbiddenPurchaseAppVersion(context: Context): Boolean {
        val startPurchaseForbiddenVersion: Long = remoteConfig.getLong(startPurchaseForbiddenVersionKey)
        val specificPurchaseForbiddenVersion: String = remoteConfig.getString(specificPurchaseForbiddenVersionKey)
        // Entries must be comma separated with no spaces: "120,125" gives ["120","125"], but "120,
        // 125" gives " 125", which no version code string equals.
        val specificPurchaseForbiddenVersionList: List<String> = specificPurchaseForbiddenVersion.split(",")

        val appVersionCode: Long = AppUtil.getVersionCode(context)

        // With the defaults, version code 121 is forbidden because 121 <= 121, while 122 is
        // forbidden only if it is listed.
        return appVersionCode <= startPurchaseForbiddenVersion
            || specificPurchaseForbiddenVersionList.contains(appVersionCode.toString())
    }

    /**
     * RateAppダイアログを表示するか
     */
    fun getShowRateAppDialog(): Boolean {
        return remoteConfig.getBoolean(showRateAppDialogKey)
    }

    /**
     * 課金を有効にするか
     */
    fun getPurchaseEnabled(): Boolean {
        return remoteConfig.getBoolean(purchaseEnabledKey)
    }
}
