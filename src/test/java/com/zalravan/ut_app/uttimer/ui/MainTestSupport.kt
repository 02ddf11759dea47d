package com.zalravan.ut_app.uttimer.ui

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.uttimer.enumclass.TermAction
import com.zalravan.ut_app.uttimer.enumclass.TermType
import com.zalravan.ut_app.uttimer.room.AppDatabase
import com.zalravan.ut_app.uttimer.room.RoomConstants
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.room.entity.TermEvent
import com.zalravan.ut_app.uttimer.service.RemoteConfigService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.forgetDatabase
import com.zalravan.ut_app.uttimer.setDatabaseInstance
import com.zalravan.ut_app.uttimer.useThisTestsDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

val appContext: Application get() = ApplicationProvider.getApplicationContext()

val shadowAlarmManager get() = shadowOf(appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

/**
 * Starts ui.MainActivity as the launcher does, after [prepare] wrote the stored state. By default
 * the initial setup is completed, with both terms agreed as the introduction page records them.
 */
fun launchApp(
    setupCompleted: Boolean = true,
    termsAgreed: Boolean = true,
    prepare: (AppDatabase) -> Unit = {}
): ActivityScenario<MainActivity> {
    prepareApp(setupCompleted, termsAgreed, prepare)
    return ActivityScenario.launch(MainActivity::class.java).also { launched += it }
}

/**
 * Starts ui.MainActivity as the launcher does on a first run, with this test's database run on the
 * main looper: the compose test's dispatcher resumes a coroutine on the thread that resumed it (the
 * app's own goes back to the main thread), and the pages navigate after a Room call.
 */
fun launchFirstRun(): ActivityScenario<MainActivity> {
    useThisTestsDatabase(appContext).close()
    val main = Handler(Looper.getMainLooper())
    val db = Room.databaseBuilder(appContext.createDeviceProtectedStorageContext(), AppDatabase::class.java, RoomConstants.DATABASE_NAME)
        .addMigrations(AppDatabase.MIGRATION_1_2).allowMainThreadQueries().setQueryExecutor { main.post(it) }.build()
    setDatabaseInstance(db)
    return ActivityScenario.launch(MainActivity::class.java)
}

private val launched = mutableListOf<ActivityScenario<MainActivity>>()

/** Destroys the activities [launchApp] started, so nothing of them runs on in a later test. */
fun closeApp() {
    launched.forEach { it.close() }
    launched.clear()
    forgetDatabase()
}

/** The stored state of [launchApp]. */
fun prepareApp(
    setupCompleted: Boolean = true,
    termsAgreed: Boolean = true,
    prepare: (AppDatabase) -> Unit = {}
): AppDatabase {
    val db = useThisTestsDatabase(appContext)
    SharedPrefs.setInitialSetupCompleted(appContext, setupCompleted)
    if (termsAgreed) runBlocking {
        val now = System.currentTimeMillis()
        db.termEventDao().insert(TermEvent(0L, TermType.TOS, RemoteConfigService.getTosVersionInfo().currentVersion, TermAction.Agreed, now))
        db.termEventDao().insert(TermEvent(0L, TermType.PP, RemoteConfigService.getPpVersionInfo().currentVersion, TermAction.Agreed, now))
    }
    prepare(db)
    return db
}

/** Custom timers as the app stores them, at positions 0, 1, ... */
fun AppDatabase.insertCustomTimers(vararg namesAndSeconds: Pair<String, Long>) = runBlocking {
    namesAndSeconds.forEachIndexed { index, (name, seconds) ->
        customTimerDao().insert(CustomTimer(0L, "uuid-$index", name, seconds, index.toLong(), 0L))
    }
}

/** The stored custom timers' names, as the DAO lists them. */
fun AppDatabase.customTimerNames() = runBlocking { customTimerDao().getAll().map { it.name } }

/** A dialog's button whose label is also its title (or a text behind it): the last such node. */
fun ComposeTestRule.clickLast(text: String) = onAllNodesWithText(text).onLast().performClick()

/** Waits (Room works on its own threads) until [text] is shown, or with [shown] false, gone. */
fun ComposeTestRule.waitForText(text: String, shown: Boolean = true, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() == shown }
