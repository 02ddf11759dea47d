package com.zalravan.ut_app.uttimer.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.uttimer.activateRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J27: the purchase version rule on Remote Config's fetched values. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigServiceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // The stand-in is one object for all tests: activate an empty file to go back to defaults.
        activateRemoteConfig(context, "{}")
    }

    @Test
    fun purchaseForbiddenUpToStartVersion() {
        // This build is 122; SettingsJobsTest's J19 test takes the list of single versions.
        activateRemoteConfig(context, """{"startPurchaseForbiddenVersion": 122}""")
        assertTrue(RemoteConfigService.isForbiddenPurchaseAppVersion(context))
    }
}
