/*
 * Draws the main timer screen from a MainPageBody, which holds the timer, duration, custom-timer
 * and settings models plus the shared dialog flags. The layout is a column whose rows appear or
 * hide according to the TimerStatus in remainingTimeModel: a countdown readout, a
 * reset/start-pause-stop row, a custom-timer strip, two rows of preset buttons and an ad area.
 * Clicks go to Context extension functions and models declared elsewhere (startTimer, pauseTimer,
 * resetTimer, setTime), which change that status and so recompose the body. Nothing is drawn
 * except an empty box until the layout flags isVerticalShrink and isBannerAd both hold a value.
 */
package com.zalravan.ut_app.uttimer.ui.page

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.service.AlarmDismissService
import com.zalravan.ut_app.uttimer.service.PlanStatusService
import com.zalravan.ut_app.uttimer.ui.component.main.AdMobContent
import com.zalravan.ut_app.uttimer.ui.component.main.CountdownText
import com.zalravan.ut_app.uttimer.ui.component.main.MainElevatedButton
import com.zalravan.ut_app.uttimer.ui.component.main.MainOutlinedButton
import com.zalravan.ut_app.uttimer.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.uttimer.ui.model.CustomTimerListModel
import com.zalravan.ut_app.uttimer.ui.model.RemainingTimeModel
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.theme.mainPagePhoneWidthLimit
import com.zalravan.ut_app.uttimer.util.StringUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Composes the whole body inside the given scaffold padding. All row choices read
 * remainingTimeModel.state.value.status during composition, so a status change redraws the layout.
 * In shrink mode the weights add to 4 for each status: NotRunning 1+1+1+1, Paused 1+1+1+1 (spacer
 * in place of the custom-timer row), Running 1+3 with the ad box, and Finished 1+3 with the
 * closing spacer.
 */
@Composable
internal operator fun MainPageBody.invoke(padding: PaddingValues) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(padding)
    ) {

        // Both layout flags start out null; until they are set, the else branch shows an empty
        // full-size box so that no row is measured with an unknown mode.
        if (isVerticalShrink != null && isBannerAd != null) {


            // The readout row has a fixed 2.67:1 width-to-height ratio, so its height follows the
            // screen width and not the status.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.67f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // On screens 480 dp wide or more, the side padding is 48 dp and the bottom padding
                // 22 dp; narrower screens get 36 dp and 16 dp. The last argument is true only
                // while the timer is paused.
                CountdownText(
                    StringUtil.getCountdownString(
                        when (remainingTimeModel.state.value.status) {
                            TimerStatus.NotRunning -> {
                                // Before the timer starts, the readout shows the chosen duration.
                                // 999 ms is added before formatting, so 4,001 ms is passed as
                                // 5,000 and exactly 4,000 ms as 4,999.
                                countdownAlarmDurationModel.state + 999L
                            }

                            TimerStatus.Paused, TimerStatus.Running -> {
                                // Running and paused timers show the live remaining time, with the
                                // same 999 ms added as for the chosen duration.
                                remainingTimeModel.state.value.remainingDuration + 999L
                            }

                            TimerStatus.Finished -> {
                                // 終了時は0秒を表示する
                                0L
                            }
                        }
                    ),
                    modifier = Modifier.padding(
                        start = if (configuration.screenWidthDp >= 480) 48.dp else 36.dp,
                        top = 0.dp,
                        end = if (configuration.screenWidthDp >= 480) 48.dp else 36.dp,
                        bottom = if (configuration.screenWidthDp >= 480) 22.dp else 16.dp
                    ),
                    remainingTimeModel.state.value.status == TimerStatus.Paused
                )
            }

            // Control row: the left half holds RESET or an empty spacer, and the right half holds
            // the main button.
            Row(
                modifier = Modifier.then(panelRowModifier(isVerticalShrink)),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // RESET is composed only while the timer is stopped or paused. The else branch
                // below the click handler covers statuses for which this button is not composed.
                if (listOf(
                        TimerStatus.NotRunning, TimerStatus.Paused
                    ).contains(remainingTimeModel.state.value.status)
                ) {
                    MainOutlinedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp), "RESET", true, onClick = {
                            when (remainingTimeModel.state.value.status) {
                                // With no timer running, RESET only clears the chosen duration;
                                // there is no live timer to cancel.
                                TimerStatus.NotRunning -> {
                                    countdownAlarmDurationModel.resetToZero()
                                }

                                TimerStatus.Paused -> {
                                    // When paused, RESET hands the timer model to resetTimer, so
                                    // the paused countdown is cleared, not the chosen duration.
                                    currentContext.resetTimer(
                                        remainingTimeModel
                                    )
                                }

                                else -> throw UnsupportedOperationException()
                            }

                        }
                    )
                } else {
                    // A spacer with the same weight keeps the main button in the right half when
                    // RESET is hidden.
                    Spacer(Modifier.weight(1f).fillMaxHeight().padding(3.dp))
                }

                // The label follows the status: START when stopped or paused, PAUSE while running
                // and STOP when finished. The click handler branches on the same status.
                MainElevatedButton(
                    Modifier.weight(1f).fillMaxHeight().padding(3.dp), when (remainingTimeModel.state.value.status) {
                        TimerStatus.NotRunning, TimerStatus.Paused -> {
                            "START"
                        }

                        TimerStatus.Running -> {
                            "PAUSE"
                        }

                        TimerStatus.Finished -> {
                            "STOP"
                        }
                    }, true, onClick = {
                        when (remainingTimeModel.state.value.status) {
                            // A new run starts from the duration chosen in
                            // countdownAlarmDurationModel.
                            TimerStatus.NotRunning -> {
                                currentContext.startTimer(
                                    remainingTimeModel,
                                    coroutineScope,
                                    snackBarHostState,
                                    countdownAlarmDurationModel.state
                                )

                            }

                            TimerStatus.Running -> {
                                currentContext.pauseTimer(
                                    remainingTimeModel
                                )
                            }

                            // Resuming passes the remaining time saved at pause, so the countdown
                            // continues from where it stopped rather than restarting.
                            TimerStatus.Paused -> {
                                currentContext.startTimer(
                                    remainingTimeModel,
                                    coroutineScope,
                                    snackBarHostState,
                                    remainingTimeModel.state.value.remainingDuration
                                )
                            }

                            // The alarm is dismissed before reInit, so the ringing alarm ends and
                            // the timer model returns to its starting state.
                            TimerStatus.Finished -> {
                                AlarmDismissService.dismissAlarm(currentContext)
                                remainingTimeModel.reInit()
                            }
                        }
                    }
                )
            }

            // Smart casts do not apply to delegated properties, so the non-null check above does
            // not carry over and !! is needed. Outside shrink mode, this weight-1 spacer takes the
            // spare height and pushes the rows below it to the bottom.
            if (!isVerticalShrink!!) {
                Spacer(Modifier.weight(1f))
            }

            // The custom-timer strip is shown only before a timer starts.
            if (remainingTimeModel.state.value.status == TimerStatus.NotRunning) {
                Row(
                    modifier = Modifier.then(panelRowModifier(isVerticalShrink)),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    LazyRow(modifier = Modifier.weight(1F)) {
                        // With no saved timers, the strip holds one EmptyCustomTimerContent item,
                        // which receives the dialog and navigation state.
                        if (customTimerListModel.state.value.isEmpty()) {
                            item {
                                EmptyCustomTimerContent(
                                    settingsViewModel,
                                    currentContext,
                                    customTimerListModel,
                                    navController,
                                    editingCustomTimer,
                                    isShowUpsertCustomTimerDialog
                                )
                            }
                        } else {
                            // Items are created by index; each CustomTimerItemContent reads its
                            // own entry from customTimerListModel.
                            items(customTimerListModel.state.value.size) { index ->
                                CustomTimerItemContent(
                                    index,
                                    customTimerListModel,
                                    settingsViewModel,
                                    countdownAlarmDurationModel,
                                    currentContext,
                                    remainingTimeModel,
                                    coroutineScope,
                                    snackBarHostState,
                                    menuOpeningCustomTimer
                                )
                            }
                        }
                    }
                    // The add and list icons sit beside the strip only when at least one custom
                    // timer exists.
                    if (customTimerListModel.state.value.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(start = 2.dp, end = 4.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Opens the add dialog through openAddCustomTimerDialog, passing the
                            // shared editingCustomTimer and isShowUpsertCustomTimerDialog states.
                            IconButton(
                                onClick = {
                                    currentContext.openAddCustomTimerDialog(
                                        customTimerListModel,
                                        navController,
                                        editingCustomTimer,
                                        isShowUpsertCustomTimerDialog
                                    )
                                },
                                modifier = Modifier.size(36.dp),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.Add,
                                        contentDescription = "Timer Add",
                                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                                    )
                                }
                            )
                            // Only sets the shared flag; the list dialog is drawn elsewhere from
                            // isShowCustomTimerListDialog.
                            IconButton(
                                onClick = {
                                    isShowCustomTimerListDialog.value = true
                                },
                                modifier = Modifier.size(36.dp),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.List,
                                        contentDescription = "Timer List",
                                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                                    )
                                }
                            )
                        }
                    }

                }
            }

            // In shrink mode a paused timer has no custom-timer row, so this weight-1 spacer takes
            // that row's share and the preset rows keep their height.
            if (isVerticalShrink!! && remainingTimeModel.state.value.status == TimerStatus.Paused) {
                Spacer(Modifier.weight(1f))
            }

            // First preset row, with settings slots 0 to 3. Each button shows buttonTextList[i]
            // and passes buttonMillisecondList[i] to setTime, so both lists must hold at least
            // eight entries or indexing throws.
            if (listOf(
                    TimerStatus.NotRunning, TimerStatus.Paused
                ).contains(remainingTimeModel.state.value.status)
            ) {
                Row(
                    modifier = Modifier.then(panelRowModifier(isVerticalShrink)),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Elevated style marks slots 0 to 3; the outlined row below uses the same
                    // wiring for slots 4 to 7.
                    MainElevatedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[0],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[0]
                            )
                        }
                    )
                    MainElevatedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[1],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[1]
                            )
                        }
                    )
                    MainElevatedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[2],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[2]
                            )
                        }
                    )
                    MainElevatedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[3],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[3]
                            )
                        }
                    )
                }
            }

            // Second preset row, with settings slots 4 to 7, shown under the same status condition
            // as the first row.
            if (listOf(
                    TimerStatus.NotRunning, TimerStatus.Paused
                ).contains(remainingTimeModel.state.value.status)
            ) {
                Row(
                    modifier = Modifier.then(panelRowModifier(isVerticalShrink)),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    MainOutlinedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[4],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[4]
                            )
                        }
                    )
                    MainOutlinedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[5],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[5]
                            )
                        }
                    )
                    MainOutlinedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[6],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[6]
                            )
                        }
                    )
                    MainOutlinedButton(
                        Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                        settingsViewModel.state.value.buttonTextList[7],
                        onClick = {
                            setTime(
                                remainingTimeModel,
                                countdownAlarmDurationModel,
                                currentContext,
                                settingsViewModel.state.value.buttonMillisecondList[7]
                            )
                        }
                    )
                }
            }

            // 広告コンテンツ領域
            if (!PlanStatusService.hasPremiumAccess(currentContext) && remainingTimeModel.state.value.status == TimerStatus.Running) {
                // The ad shows only while a timer runs for a user without premium access. In
                // shrink mode it takes weight 3 of the column; otherwise it fills the remaining
                // size.
                Box(
                    modifier = if (isVerticalShrink!!) Modifier.weight(3f) else Modifier.fillMaxSize(),
                    contentAlignment = if (isBannerAd!!) Alignment.BottomCenter else Alignment.Center
                ) {
                    // A banner ad is anchored to the bottom of the box; any other kind is centred.
                    AdMobContent(isBannerAd!!)
                }
            }

            // In shrink mode, a finished timer has no ad, so this weight-3 spacer fills the same
            // share and the control row stays at the top.
            if (isVerticalShrink!! && remainingTimeModel.state.value.status == TimerStatus.Finished) {
                Spacer(Modifier.weight(3f))
            }

        } else {
            // Placeholder while either layout flag is still null.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}

/**
 * Gives each panel row the phone width limit. In shrink mode the height is an equal share of the
 * column's free height (weight 1); otherwise the height is a quarter of the width. Callers must
 * pass a non-null flag, since !! throws on null.
 */
private fun ColumnScope.panelRowModifier(isVerticalShrink: Boolean?): Modifier = (if (isVerticalShrink!!) {
    Modifier
        .width(mainPagePhoneWidthLimit)
        .weight(1f)
} else {
    Modifier
        .width(mainPagePhoneWidthLimit)
        .aspectRatio(4f)
})

/**
 * Holds every model, state and service handle the main body needs, so the invoke operator can draw
 * with no long parameter list. Callers own and keep the MutableState objects; changes made to them
 * elsewhere show on the next recomposition.
 */
internal class MainPageBody(
    val remainingTimeModel: RemainingTimeModel,
    val currentContext: Context,
    isVerticalShrinkState: MutableState<Boolean?>,
    isBannerAdState: MutableState<Boolean?>,
    val configuration: Configuration,
    val countdownAlarmDurationModel: CountdownAlarmDurationModel,
    val coroutineScope: CoroutineScope,
    val snackBarHostState: SnackbarHostState,
    val customTimerListModel: CustomTimerListModel,
    val settingsViewModel: SettingsViewModel,
    val navController: NavController,
    val editingCustomTimer: MutableState<CustomTimer>,
    val isShowUpsertCustomTimerDialog: MutableState<Boolean>,
    val menuOpeningCustomTimer: MutableState<CustomTimer>,
    val isShowCustomTimerListDialog: MutableState<Boolean>,
) {
    // Both layout flags are delegated reads of the given MutableState, not copies, so each access
    // gets the current value and composition tracks it. Null means the mode has not yet been
    // decided.
    val isVerticalShrink: Boolean? by isVerticalShrinkState
    val isBannerAd: Boolean? by isBannerAdState
}
