package com.zalravan.ut_app.uttimer.ui.page

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.composeRoots
import com.zalravan.ut_app.uttimer.frames
import com.zalravan.ut_app.uttimer.room.AppDatabase
import com.zalravan.ut_app.uttimer.ui.appContext
import com.zalravan.ut_app.uttimer.ui.customTimerNames
import com.zalravan.ut_app.uttimer.ui.insertCustomTimers
import com.zalravan.ut_app.uttimer.ui.MainActivity
import com.zalravan.ut_app.uttimer.ui.prepareApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * J12, sorting: long press, the menu's Sort, drag on the sort page, save. Driven without the
 * compose test rule, whose dispatcher would resume the page's save on Room's thread (the app's own
 * dispatcher resumes it on the main thread, where navigation must run).
 */
@RunWith(RobolectricTestRunner::class)
class SortCustomTimerTest {
    private fun SemanticsNode.find(label: String): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
        ) this else children.firstNotNullOfOrNull { it.find(label) }

    private fun ViewRootForTest.node(label: String): SemanticsNode {
        repeat(100) { semanticsOwner.rootSemanticsNode.find(label)?.let { return it }; frames(1) }
        error("'$label' not shown")
    }

    private fun ViewRootForTest.touch(action: Int, x: Float, y: Float, downTime: Long) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))
    }

    @Test
    fun sortPageStoresDraggedOrder() {
        val db = prepareApp { it.insertCustomTimers("A" to 60L, "B" to 120L, "C" to 180L) }
        // Frames only as the clock moves (the main page's endless animation would otherwise keep
        // the looper busy), so the window gets its focus after the first frames.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible()
        try {
            sortOnTheOpenPage(controller.apply { frames(); windowFocusChanged(true) }.get(), db)
        } finally {
            // Its recomposer ends on the next frames; one left running keeps later tests' compose
            // from getting idle.
            controller.pause().stop().destroy()
            frames()
        }
    }

    private fun sortOnTheOpenPage(activity: MainActivity, db: AppDatabase) {
        val main = activity.window.decorView.composeRoots().first()

        main.node("A").config[SemanticsActions.OnLongClick].action!!.invoke()
        frames()
        val menu = ShadowDialog.getLatestDialog().window!!.decorView.composeRoots().first()
        menu.node(appContext.getString(R.string.txt_sort)).config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        main.node(appContext.getString(R.string.txt_custom_timer_sort_message))
        frames(60) // the page transition ends, the main page's "A" leaves

        // Long press on A, then drag it below C.
        val start = main.node("A").boundsInRoot.center
        val downTime = SystemClock.uptimeMillis()
        main.touch(MotionEvent.ACTION_DOWN, start.x, start.y, downTime)
        // The long-press timeout runs on the real clock.
        val longPressEnd = System.currentTimeMillis() + ViewConfiguration.getLongPressTimeout() + 200L
        while (System.currentTimeMillis() < longPressEnd) frames(1)
        for (step in 1..20) {
            main.touch(MotionEvent.ACTION_MOVE, start.x, start.y + step * 15f, downTime)
            frames(1)
        }
        main.touch(MotionEvent.ACTION_UP, start.x, start.y + 300f, downTime)
        frames()

        main.node("Check").config[SemanticsActions.OnClick].action!!.invoke()
        main.node("START")
        assertEquals(listOf("B", "C", "A"), db.customTimerNames())
    }
}
