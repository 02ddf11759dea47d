/*
 * Drives the settings pages from the app's start, with createAndroidComposeRule launching
 * MainActivity. A RuleChain wraps the compose rule in an ExternalResource: before launch it marks
 * initial setup complete and activates a config with no keys, and after the activity is gone it
 * activates that config again and calls forgetDatabase. Helpers scroll when the page scrolls,
 * click the nth switch, set the slider's progress and read JSON documents from filesDir/firestore.
 * Each test checks what it changed through SharedPrefs, the window, the SettingsViewModel, started
 * intents, toasts, written documents or the Room log.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.media.SoundPool
import android.net.NetworkCapabilities
import android.view.WindowManager
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.revenuecat.purchases.PurchasesErrorCode
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.activateRemoteConfig
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus
import com.zalravan.ut_app.uttimer.service.TouchSoundService
import com.zalravan.ut_app.uttimer.forgetDatabase
import com.zalravan.ut_app.uttimer.useThisTestsDatabase
import com.zalravan.ut_app.uttimer.waitUntil
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.MainActivity
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.theme.accentColorOrange
import com.zalravan.ut_app.uttimer.ui.theme.backgroundColorDark
import com.zalravan.ut_app.uttimer.ui.theme.backgroundColorLight
import com.zalravan.ut_app.uttimer.util.StringUtil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

// J15-J19, J22, J23: the settings pages driven from the app's start, after initial setup.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Not annotated itself; only the chain is a rule, so this rule runs inside the
     * ExternalResource, in that fixed order.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // Set before launch, so the app opens on the main page rather than onboarding.
            SharedPrefs.setInitialSetupCompleted(context, true)
            activateRemoteConfig(context, "{}")
        }

        override fun after() {
            // Undoes the configs j19 activates, so later tests start from the same config.
            activateRemoteConfig(context, "{}")
            forgetDatabase()
        }
    }).around(rule)

    private fun str(id: Int) = context.getString(id)

    // Scrolls first where the page scrolls (some pages are plain columns).
    private fun SemanticsNodeInteraction.reach() = apply { runCatching { performScrollTo() } }

    /**
     * Scrolls when it can, then clicks the single node with this text; several matches fail the
     * test.
     */
    private fun click(text: String) = rule.onNodeWithText(text).reach().performClick()

    /**
     * Opens settings, then clicks each given item in turn; with no items the test stays on the
     * settings page.
     */
    private fun openSettings(vararg items: Int) {
        rule.onNodeWithContentDescription(str(R.string.txt_settings)).performClick()
        items.forEach { click(str(it)) }
    }

    private fun back() = rule.onNodeWithContentDescription("Back").performClick()

    /**
     * The index counts switches in semantics order on the current page; waitForIdle lets the
     * stored setting change before any check.
     */
    private fun toggle(index: Int) {
        rule.onAllNodes(isToggleable())[index].reach().performClick()
        rule.waitForIdle()
    }

    /** Toggles the [index]th switch, checks that the stored setting flipped, and returns its new value. */
    private fun toggleFlips(index: Int, stored: (Context) -> Boolean): Boolean {
        // Reads the stored value before and after, so the check holds whatever the default was;
        // the returned new value feeds the window checks.
        val before = stored(context)
        toggle(index)
        assertEquals(!before, stored(context))
        return !before
    }

    private fun slide(value: Float) {
        // The page must have exactly one node with a SetProgress action; the value is the slider
        // position.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        rule.waitForIdle()
    }

    // The Firestore stand-in's documents, under <filesDir>/firestore.
    private fun documents(collection: String): List<JSONObject> =
        File(context.filesDir, "firestore/$collection").listFiles().orEmpty().map { JSONObject(it.readText()) }

    /**
     * Text of the latest toast, or null if none was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun j15_togglesAreStoredAndApplied() {
        openSettings()
        val window = rule.activity.window
        // Switch indices follow the page order: pre-alarm, keep screen on, media volume, vibrate,
        // dark theme.
        toggleFlips(0, SharedPrefs::isPreAlarmEnabled)
        val keepScreenOn = toggleFlips(1, SharedPrefs::isKeepScreenOnEnabled)
        // FLAG_KEEP_SCREEN_ON must be set exactly when the setting is on.
        assertEquals(keepScreenOn, window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        toggleFlips(2, SharedPrefs::isUseMediaVolumeEnabled)
        toggleFlips(3, SharedPrefs::isVibrateEnabled)
        val dark = toggleFlips(4, SharedPrefs::isDarkThemeEnabled)
        val background = (if (dark) backgroundColorDark else backgroundColorLight).toArgb()
        // The decor view's background must be the theme's background colour for the new dark
        // setting.
        assertEquals(background, (window.decorView.background as ColorDrawable).color)
    }

    @Test
    fun j16_soundAndVolumeAreChosen() {
        openSettings(R.string.txt_sound_volume, R.string.txt_change_timer_sound)
        click(str(R.string.txt_sound_cuckoo_clock))
        // The sound is stored only once the completed icon confirms the choice.
        rule.onNodeWithContentDescription(str(R.string.txt_completed)).performClick()
        assertEquals("cuckoo_clock", SharedPrefs.getSoundContent(context))
        rule.onNodeWithText(str(R.string.txt_sound_cuckoo_clock)).assertExists()
        slide(5f)
        // Slider position 5 is stored as volume index 5.
        assertEquals(5, SharedPrefs.getSoundVolumeIndex(context))
    }

    @Test
    fun j17_autoStopButtonRoleAndTouchSound() {
        openSettings(R.string.txt_auto_stop_after)
        // The option is found by the same label StringUtil builds, so it matches the page's text.
        click(StringUtil.getSecString(context, 30))
        assertEquals(30, SharedPrefs.getAutoStopSecond(context))
        back()
        // After going back, the settings page shows the chosen 30 s.
        rule.onNodeWithText(StringUtil.getSecString(context, 30)).assertExists()
        click(str(R.string.txt_button_role))
        click(str(R.string.txt_button_role_2))
        assertEquals(2, SharedPrefs.getButtonRole(context))
        back()
        click(str(R.string.txt_touch_sound))
        // Turns it off first if it is on, so the following toggle surely turns it on.
        if (SharedPrefs.isTouchSoundEnabled(context)) toggle(0)
        assertEquals(false, SharedPrefs.isTouchSoundEnabled(context))
        toggle(0)
        assertEquals(true, SharedPrefs.isTouchSoundEnabled(context))
        slide(4f)
        assertEquals(4, SharedPrefs.getTouchSoundVolumeIndex(context))
        // The test button (the play icon) plays the touch sound.
        val soundPool = shadowOf(TouchSoundService::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(TouchSoundService) as SoundPool)
        soundPool.clearPlayed()
        // Matches the one Button-role node other than Back, the play icon.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button).and(hasContentDescription("Back").not()))
            .performClick()
        assertTrue(soundPool.wasResourcePlayed(R.raw.touch_sound))
    }

    @Test
    fun j18_accentColourRecoloursTheApp() {
        openSettings(R.string.txt_accent_color)
        click(str(R.string.txt_orange))
        assertEquals("orange", SharedPrefs.getAccentColor(context))
        // The check mark (named by its colour) sits on the chosen swatch only.
        rule.onNodeWithContentDescription(str(R.string.txt_orange)).assertExists()
        rule.onNodeWithContentDescription(str(R.string.txt_pink)).assertDoesNotExist()
        // The ViewModelProvider is scoped to the activity, so it returns the activity's
        // SettingsViewModel and its current state.
        val settingsViewModel = ViewModelProvider(rule.activity)[SettingsViewModel::class.java]
        assertEquals(accentColorOrange, settingsViewModel.state.value.primaryColor)
    }

    @Test
    fun j19_premiumPackagesPurchaseUnpaidAndRestore() {
        fun showPrices() {
            click(str(R.string.txt_about_premium_plan))
            click(str(R.string.txt_check_price))
        }
        openSettings()
        showPrices()
        // With the default config, purchases are unavailable.
        rule.onNodeWithText(str(R.string.txt_premium_plan_purchase_unavailable_currently)).assertExists()
        back()
        // Forbidding version "122" blocks purchase for this build, whose versionCode 122 is
        // checked in the error report below.
        activateRemoteConfig(context, """{"purchaseEnabled": true, "specificPurchaseForbiddenVersion": "122"}""")
        showPrices()
        rule.onNodeWithText(str(R.string.txt_premium_plan_purchase_unavailable_version)).assertExists()
        back()
        activateRemoteConfig(context, """{"purchaseEnabled": true}""")
        showPrices()
        // With purchases enabled and no version forbidden, the 1 year, 3 month and 1 month
        // packages are listed.
        listOf(R.string.txt_1_year, R.string.txt_3_months, R.string.txt_1_month).forEach { rule.onNodeWithText(str(it), substring = true).assertExists() }

        rule.onNodeWithText(str(R.string.txt_1_month), substring = true).performClick()
        // The purchase fails in the test environment; the app then writes an error report
        // document, which can take up to 30 s.
        rule.waitUntil(30_000) { documents("revenuecat_purchase_error_reports").isNotEmpty() }
        val report = documents("revenuecat_purchase_error_reports").single()
        assertEquals("PurchaseMonthlyPlan", report.getString("situation"))
        // The stored code is mapped back to its PurchasesErrorCode, whose description must equal
        // the stored text.
        assertEquals(PurchasesErrorCode.entries.single { it.code == report.getInt("errorCode") }.description, report.getString("errorDescription"))
        assertEquals(122, report.getInt("versionCode"))
        assertEquals("android", report.getString("osType"))
        assertEquals(str(R.string.txt_error_occurred), toast())
        // A failed purchase leaves the plan free.
        assertEquals(PlanStatus.Free.ordinal, SharedPrefs.getPlanStatus(context))

        // The first of the nodes carrying this text is clicked.
        rule.onAllNodesWithText(str(R.string.txt_restore_purchase))[0].performClick()
        rule.waitForIdle()
        assertEquals(str(R.string.txt_no_purchase_history_found), toast())
        assertEquals(PlanStatus.Free.ordinal, SharedPrefs.getPlanStatus(context))
    }

    @Test
    fun j22_feedbackIsRefusedThenSentAndLogged() {
        // Its handle reads the feedback log rows below.
        val database = useThisTestsDatabase(context)
        openSettings(R.string.txt_send_feedback)
        // The title shares the text; filterToOne with hasClickAction picks the button.
        val send = rule.onAllNodesWithText(str(R.string.txt_send_feedback)).filterToOne(hasClickAction())
        send.reach().performClick()
        // Validation runs category first, then the text, so each refusal names the first missing
        // field.
        assertEquals(str(R.string.txt_category_unselected), toast())
        click(str(R.string.txt_category_bug))
        send.reach().performClick()
        assertEquals(str(R.string.txt_input_feedback), toast())
        rule.onNode(hasSetTextAction()).performTextInput("The alarm rang late.")
        toggle(0)

        // Offline, nothing is sent.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities without NET_CAPABILITY_INTERNET make the active network count as offline.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        send.reach().performClick()
        // startsWith because the toast text goes on past this string.
        assertTrue(toast().startsWith(str(R.string.txt_failed_to_send)))
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, online)

        send.reach().performClick()
        // The sending runs on the main looper and Room's thread; the thanks come after the log row.
        assertTrue(waitUntil { toast()?.contains(str(R.string.txt_appreciate_feedback)) == true })
        val document = documents("user_feedbacks").single()
        assertEquals("Bug", document.getString("category"))
        assertEquals("The alarm rang late.", document.getString("text"))
        assertEquals(122, document.getJSONObject("usageData").getInt("versionCode"))
        // A lower bound of 0 reads every log row.
        val logs = runBlocking { database.userFeedbackLogDao().getUserFeedbackLogsBySentAtRange(0) }
        // The log row must carry the document's userFeedbackId and sentAt.
        assertTrue(logs.any { it.userFeedbackId == document.getString("userFeedbackId") && it.sentAt == document.getLong("sentAt") })
        // After sending, the app returns to the settings page.
        rule.onNodeWithText(str(R.string.txt_settings)).assertExists()
    }

    @Test
    fun j23_versionLicencesAndOtherApps() {
        openSettings()
        // The version label is checked by its exact text.
        rule.onNodeWithText("ver.2.1.0").performScrollTo().assertExists()

        click(str(R.string.txt_other_apps))
        val view = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Other apps opens a VIEW intent on the Play store host.
        assertEquals("play.google.com", view.data?.host)

        click(str(R.string.txt_license))
        listOf(R.string.license_icon_app, R.string.license_audio_lion, R.string.license_font_lato).forEach { rule.onNodeWithText(str(it)).assertExists() }
        click(str(R.string.txt_software_licences))
        // Software licences start OssLicensesMenuActivity.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component?.className)
    }
}
