package com.zalravan.ut_app.uttimer

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.zalravan.ut_app.uttimer.room.AppDatabase
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.service.RemoteConfigService
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The build number of src/main/AndroidManifest.xml. */
const val BUILD_NUMBER = 122

/** Runs the main looper and lets background threads (Room, Dispatchers.IO) work until [done]. */
fun waitUntil(timeoutMillis: Long = 30_000, done: () -> Boolean): Boolean {
    val deadline = System.nanoTime() + timeoutMillis * 1_000_000
    while (System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}

/** Lets [count] frames of 16 ms pass on the main looper, with a little real time for background threads. */
fun frames(count: Int = 30) = repeat(count) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    Thread.sleep(5)
}

/** The compose roots in this view's tree, depth first. */
fun View.composeRoots(): List<ViewRootForTest> =
    (if (this is ViewRootForTest) listOf(this) else emptyList()) +
        (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).composeRoots() } else emptyList())

/** Activates [json] as the fetched Remote Config (the stand-in is one object for all tests and keeps it until the next activation). */
fun activateRemoteConfig(context: Context, json: String) {
    File(context.filesDir, "remote_config.json").writeText(json)
    RemoteConfigService.fetchAndActivate(context)
}

/**
 * DatabaseProvider keeps its instance across Robolectric tests, each with its own files: points it
 * at this test's database.
 */
fun useThisTestsDatabase(context: Context): AppDatabase {
    forgetDatabase()
    return DatabaseProvider.getDatabase(context)
}

/** Lets the next test's app open its own database instead of this test's. */
fun forgetDatabase() = setDatabaseInstance(null)

/** Sets the instance DatabaseProvider hands out. */
fun setDatabaseInstance(db: AppDatabase?) =
    DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, db)
