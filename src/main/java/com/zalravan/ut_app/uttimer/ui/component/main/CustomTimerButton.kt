/*
 * Renders one saved custom timer as a card: the upper part shows its duration as a countdown
 * string and the lower part shows its name, with a divider between them. A tap plays a touch sound
 * when the shared-preferences setting allows it and then calls onTap. A long press calls onLongTap
 * directly, with no sound. The duration's font size steps with screen width, while the name text
 * resizes itself with the app's base font size as its upper limit.
 */
package com.zalravan.ut_app.uttimer.ui.component.main

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.service.TouchSoundService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppAutoResizeText
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.appFontSize
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize360
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize480
import com.zalravan.ut_app.uttimer.util.StringUtil

/**
 * color fills the card background; what tap and long tap do is left entirely to the caller.
 */
@Composable
fun CustomTimerButton (
    color: Color,
    customTimer: CustomTimer,
    onTap: () -> Unit,
    onLongTap: () -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // seconds is multiplied by 1000L below because the countdown formatter takes milliseconds; the
    // Long literal keeps the product a Long.
    val seconds = customTimer.seconds
    val name = customTimer.name

    // aspectRatio 1.63 makes the card's width 1.63 times its height, so its height follows
    // whatever width the surrounding layout gives it.
    Card(
        modifier = Modifier
            .aspectRatio(1.63F)
            .padding(3.dp)
            .combinedClickable(
                onClick = {
                    if (SharedPrefs.isTouchSoundEnabled(context)) {
                        // The setting is read on every click, so a change to it applies to the
                        // next tap without recomposition.
                        TouchSoundService.play()
                    }
                    onTap()
                },
                onLongClick = onLongTap
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = color
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.6.dp
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weights 2 and 1 share the column height left after the divider, giving two thirds to
            // the time and one third to the name.
            Box (
                modifier = Modifier
                    .weight(2F)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ){
                AppText(
                    text = StringUtil.getCountdownString(seconds * 1000L),
                    fontSize = LocalDensity.current.run {
                        // Thresholds are checked widest first: a 400 dp wide screen fails the 480
                        // check, passes 360 and uses mainButtonFontSize360. Converting through
                        // Density.toSp divides by the font scale, so the text keeps a fixed dp
                        // size whatever the system font scale is.
                        when {
                            configuration.screenWidthDp >= 480 -> mainButtonFontSize480.toSp()
                            configuration.screenWidthDp >= 360 -> mainButtonFontSize360.toSp()
                            else -> mainButtonFontSize.toSp()
                        }
                    }
                )
            }

            Divider(color = MaterialTheme.colorScheme.onSecondary)

            Box (
                modifier = Modifier
                    .weight(1F)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // maxFontSizeValue takes an Int, so any fraction of appFontSize's value is
                // dropped.
                AppAutoResizeText(
                    modifier = Modifier,
                    text = name,
                    maxFontSizeValue = appFontSize.value.toInt()
                )
            }

        }

    }

}
