package com.zalravan.ut_app.uttimer.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.uttimer.activateRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J27: Remote Config defaults, then the values of the stand-in's local file once fetched. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigServiceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // The stand-in is one object for all tests: activate an empty file to go back to defaults.
        activateRemoteConfig(context, "{}")
    }

    @Test
    fun defaultsThenFetchedValues() {
        assertEquals(5, RemoteConfigService.getTosVersionInfo().currentVersion)
        assertEquals(4, RemoteConfigService.getPpVersionInfo().currentVersion)
        assertFalse(RemoteConfigService.getShowRateAppDialog())
        assertFalse(RemoteConfigService.getPurchaseEnabled())
        assertFalse(RemoteConfigService.isForbiddenPurchaseAppVersion(context))

        activateRemoteConfig(context, """{"tosVersionInfo": "{\"currentVersion\":6}", "showRateAppDialog": true, "purchaseEnabled": true}""")

        assertEquals(6, RemoteConfigService.getTosVersionInfo().currentVersion)
        assertEquals(4, RemoteConfigService.getPpVersionInfo().currentVersion)
        assertTrue(RemoteConfigService.getShowRateAppDialog())
        assertTrue(RemoteConfigService.getPurchaseEnabled())
    }

    @Test
    fun forbiddenPurchaseAppVersion() {
        // This build is 122.
        activateRemoteConfig(context, """{"startPurchaseForbiddenVersion": 122}""")
        assertTrue(RemoteConfigService.isForbiddenPurchaseAppVersion(context))
        activateRemoteConfig(context, """{"startPurchaseForbiddenVersion": 100, "specificPurchaseForbiddenVersion": "120,122"}""")
        assertTrue(RemoteConfigService.isForbiddenPurchaseAppVersion(context))
        activateRemoteConfig(context, """{"startPurchaseForbiddenVersion": 100, "specificPurchaseForbiddenVersion": "120, 122"}""")
        assertFalse("entries with spaces never match", RemoteConfigService.isForbiddenPurchaseAppVersion(context))
    }
}
