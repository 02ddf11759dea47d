/*
 * Exercises custom timers through the main page's compose UI. Results are read back from
 * RegistrationService and from the Room database launchApp prepared, which the prepare lambda
 * captures. A timer is added with the upsert dialog and started by a tap, then edited and deleted
 * through its long-press menu after PAUSE and RESET. The list dialog starts one timer and deletes
 * all of them. With 15 stored timers a free plan cannot add another, while Premium still opens the
 * dialog.
 */
package com.zalravan.ut_app.uttimer.ui.page

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.room.AppDatabase
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.appContext
import com.zalravan.ut_app.uttimer.ui.closeApp
import com.zalravan.ut_app.uttimer.ui.clickLast
import com.zalravan.ut_app.uttimer.ui.customTimerNames
import com.zalravan.ut_app.uttimer.ui.insertCustomTimers
import com.zalravan.ut_app.uttimer.ui.launchApp
import com.zalravan.ut_app.uttimer.ui.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J12: custom timers on the main page, with the free plan's limit (sorting: SortCustomTimerTest). */
// No screen-size qualifier here: with one, a text field in a dialog never gets idle (robolectric#8460).
@RunWith(RobolectricTestRunner::class)
class CustomTimerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = closeApp()

    private val txtAdd get() = appContext.getString(R.string.txt_add)

    private fun fillUpsertDialog(name: String, minutes: String, seconds: String) {
        // The dialog's text fields in screen order are 0 name, 1 minutes and 2 seconds. Clearing
        // first replaces what the edit dialog already shows.
        listOf(name, minutes, seconds).forEachIndexed { index, text ->
            compose.onAllNodes(hasSetTextAction())[index].apply { performTextClearance(); performTextInput(text) }
        }
    }

    @Test
    fun addStartEditDelete() {
        lateinit var db: AppDatabase
        // The lambda runs inside prepareApp before the activity starts, so db is set before it is
        // read.
        launchApp { db = it }
        compose.onNodeWithText(txtAdd).performClick()
        fillUpsertDialog("Tea", "3", "0")
        // The label is both the page's add control and the dialog's confirm button; clickLast
        // takes the dialog's.
        compose.clickLast(txtAdd)
        compose.waitForText("Tea")
        // 3 minutes and 0 seconds show as 03:00; later, 4 and 30 show as 04:30.
        compose.onNodeWithText("03:00").assertExists()

        // A tap starts it.
        compose.onNodeWithText("Tea").performClick()
        assertEquals(TimerStatus.Running, RegistrationService.getCurrentTimerStatus(appContext))
        compose.onNodeWithText("PAUSE").performClick()
        // PAUSE then RESET takes the timer out of Running. While one runs, the custom timer
        // controls are gone (see listDialogStartsAndDeletesAll).
        compose.onNodeWithText("RESET").performClick()

        // Long press: the menu's Edit.
        compose.onNodeWithText("Tea").performTouchInput { longClick() }
        compose.onNodeWithText(appContext.getString(R.string.txt_edit)).performClick()
        fillUpsertDialog("Coffee", "4", "30")
        compose.onNodeWithText(appContext.getString(R.string.txt_save)).performClick()
        compose.waitForText("Coffee")
        compose.onNodeWithText("04:30").assertExists()

        // Long press: Delete, then confirm.
        compose.onNodeWithText("Coffee").performTouchInput { longClick() }
        compose.onNodeWithText(appContext.getString(R.string.txt_delete)).performClick()
        // The menu item and the confirm button share this label; the last node is the
        // confirmation.
        compose.clickLast(appContext.getString(R.string.txt_delete))
        compose.waitForText("Coffee", shown = false)
        assertEquals(emptyList<String>(), db.customTimerNames())
    }

    @Test
    fun listDialogStartsAndDeletesAll() {
        lateinit var db: AppDatabase
        // insertCustomTimers gives A position 0 and B position 1.
        launchApp { db = it; it.insertCustomTimers("A" to 60L, "B" to 120L) }
        compose.waitForText("A")
        // Two timers at one position, as the migration can copy them from the old version: the main
        // page renumbers them when it is shown again.
        runBlocking { db.customTimerDao().updatePositionById(db.customTimerDao().getAll()[1].id, 0) }
        compose.onNodeWithContentDescription(appContext.getString(R.string.txt_settings)).performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        // Waits for positions [0, 1], the renumbering of the two timers that were both set to 0.
        compose.waitUntil(30_000) { runBlocking { db.customTimerDao().getAll().map { it.position } } == listOf(0L, 1L) }
        // The app bar's list icon (the second icon without a description).
        compose.onAllNodesWithContentDescription("")[1].performClick()
        // B shows both as a tile and in the list dialog; the last node is the dialog's row.
        compose.clickLast("B")
        assertEquals(TimerStatus.Running, RegistrationService.getCurrentTimerStatus(appContext))
        // While a timer runs, no custom timer can be started or added.
        compose.onAllNodesWithContentDescription("").assertCountEquals(0)
        compose.onNodeWithText("PAUSE").performClick()
        compose.onNodeWithText("RESET").performClick()

        compose.onNodeWithContentDescription("Timer List").performClick()
        // The first clickable node beside the dialog's custom timer title, followed by the
        // delete-all confirmation.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(appContext.getString(R.string.txt_custom_timer))))[0].performClick()
        compose.clickLast(appContext.getString(R.string.txt_delete_all))
        compose.waitForText("A", shown = false)
        assertEquals(emptyList<String>(), db.customTimerNames())
    }

    @Test
    fun freePlanStopsAtLimitAndPremiumDoesNot() {
        // T0 to T14, one minute each: 15 timers, enough to reach the free plan's limit.
        val fifteen = Array(15) { "T$it" to 60L }
        launchApp { it.insertCustomTimers(*fifteen) }
        compose.waitForText("T0")
        compose.onNodeWithContentDescription("Timer Add").performClick()
        assertEquals(appContext.getString(R.string.txt_custom_timer_free_plan_creation_limit), ShadowToast.getTextOfLatestToast())
        // Besides the toast, the app leaves the main page for one that shows the premium plan
        // text.
        compose.onNodeWithText("START").assertDoesNotExist()
        compose.onNodeWithText(appContext.getString(R.string.txt_about_premium_plan)).assertExists()
    }

    @Test
    fun premiumPlanAddsBeyondLimit() {
        val fifteen = Array(15) { "T$it" to 60L }
        launchApp {
            it.insertCustomTimers(*fifteen)
            // Stored before launch, so the page starts with Premium.
            SharedPrefs.setPlanStatus(appContext, PlanStatus.Premium.ordinal)
        }
        compose.waitForText("T0")
        compose.onNodeWithContentDescription("Timer Add").performClick()
        // A text field means the upsert dialog opened despite the 15 timers.
        compose.onAllNodes(hasSetTextAction())[0].assertExists()
    }
}
