/*
 * Launches MainActivity through launchApp and tells the pages apart by text. No setup and no
 * agreed terms give the introduction message without START. The defaults give START and a 00:00
 * time without it.
 */
package com.zalravan.ut_app.uttimer.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zalravan.ut_app.uttimer.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the app starts at the introduction until the initial setup is completed, then at the main page. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * The empty rule starts no activity; launchApp starts it after the stored state is written.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = closeApp()

    @Test
    fun firstRunShowsIntroduction() {
        launchApp(setupCompleted = false, termsAgreed = false)
        compose.onNodeWithText(appContext.getString(R.string.txt_introduction_message)).assertExists()
        compose.onNodeWithText("START").assertDoesNotExist()
    }

    @Test
    fun completedSetupShowsMainPage() {
        launchApp()
        compose.onNodeWithText("START").assertExists()
        compose.onNodeWithText("00:00").assertExists()
        compose.onNodeWithText(appContext.getString(R.string.txt_introduction_message)).assertDoesNotExist()
    }
}
