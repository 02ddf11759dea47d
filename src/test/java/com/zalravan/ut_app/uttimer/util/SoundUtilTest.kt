/*
 * Runs under Robolectric to check SoundUtil.getResIdBySoundContent: each stored sound key listed
 * here must map to a raw resource whose entry name equals the key and which yields at least one
 * byte, and a key not in the mapping must throw UnsupportedOperationException.
 */
package com.zalravan.ut_app.uttimer.util

import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context

@RunWith(RobolectricTestRunner::class)
class SoundUtilTest {
    /**
     * Robolectric's application context, whose resources turn the returned ids into entry names
     * and open the raw streams.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun everyStoredSoundKeyOpensItsRawFile() {
        val keys = listOf(
            SharedPrefValue.soundTimer1, SharedPrefValue.soundTimer2, SharedPrefValue.soundTimer3,
            SharedPrefValue.soundEineKleine, SharedPrefValue.soundForElise, SharedPrefValue.soundFourSeasonsSpring,
            SharedPrefValue.soundJoyOfMansDesiring, SharedPrefValue.soundPompAndCircumstance,
            SharedPrefValue.soundTurkishMarchMozart, SharedPrefValue.soundWaltzOfTheFlowers,
            SharedPrefValue.soundThePlanetsJupiter, SharedPrefValue.soundLovesGreeting, SharedPrefValue.soundAveMaria,
            SharedPrefValue.soundCuckooClock, SharedPrefValue.soundRotaryPhone
        )
        for (key in keys) {
            val resId = SoundUtil.getResIdBySoundContent(key)
            // The committed R.java's id must name the file of res/raw with the same name.
            assertEquals(key, context.resources.getResourceEntryName(resId))
            // read() gives -1 only for an empty stream, so a zero-byte file fails here; the key is
            // the failure message.
            context.resources.openRawResource(resId).use { assertTrue(key, it.read() >= 0) }
        }
    }

    @Test(expected = UnsupportedOperationException::class)
    fun unknownSoundKeyThrows() {
        SoundUtil.getResIdBySoundContent("no_such_sound")
    }
}
