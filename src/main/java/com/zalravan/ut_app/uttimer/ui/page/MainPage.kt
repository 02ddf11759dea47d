/*
 * Renders the main timer page and wires its models, dialogs and outside signals together. MainPage
 * keeps the custom-timer dialog state as remembered MutableStates, with noCustomTimer meaning
 * none, and hands them to MainPageBody and the dialogs; the start-up notice flags survive
 * recreation and are filled once by the first LaunchedEffect. A broadcast receiver and an
 * ON_RESUME observer reload the models when stored timer or plan data changes elsewhere. The
 * top-level helpers change the countdown by updating RegistrationService and RemainingTimeModel
 * together, and create, start or gate custom timers.
 */
package com.zalravan.ut_app.uttimer.ui.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.Toast
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.zalravan.ut_app.uttimer.AppConstants
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.enumclass.Route
import com.zalravan.ut_app.uttimer.enumclass.TermAction
import com.zalravan.ut_app.uttimer.enumclass.TermType
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.room.entity.TermEvent
import com.zalravan.ut_app.uttimer.service.DataFixService
import com.zalravan.ut_app.uttimer.service.LaunchLogService
import com.zalravan.ut_app.uttimer.service.PlanStatusService
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.service.RemoteConfigService
import com.zalravan.ut_app.uttimer.service.ToastService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.RemoveLifecycleObserver
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.main.CustomTimerAddButton
import com.zalravan.ut_app.uttimer.ui.component.main.CustomTimerButton
import com.zalravan.ut_app.uttimer.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.uttimer.ui.model.CustomTimerListModel
import com.zalravan.ut_app.uttimer.ui.model.RemainingTimeModel
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.page.main.CustomTimerListDialog
import com.zalravan.ut_app.uttimer.ui.page.main.CustomTimerMenuDialog
import com.zalravan.ut_app.uttimer.ui.page.main.DeleteCustomTimerDialog
import com.zalravan.ut_app.uttimer.ui.page.main.PremiumGracePeriodDialog
import com.zalravan.ut_app.uttimer.ui.page.main.RateAppDialog
import com.zalravan.ut_app.uttimer.ui.page.main.ReleaseNoteSheet
import com.zalravan.ut_app.uttimer.ui.page.main.TermsUpdatedDialog
import com.zalravan.ut_app.uttimer.ui.page.main.UpsertCustomTimerDialog
import com.zalravan.ut_app.uttimer.ui.theme.mainPagePhoneWidthLimit
import com.zalravan.ut_app.uttimer.util.NavigationUtil
import com.zalravan.ut_app.uttimer.util.ReleaseNoteUtil
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stands for "no timer" in the custom-timer states: Room gives saved timers ids from 1.
 */
private val noCustomTimer = CustomTimer(0L, "", "", 0L, 0L, 0L)

/**
 * Owns the page's dialog and notice state, while the view models come from the caller; model
 * states are read during composition, so their changes recompose this page.
 */
@Composable
fun MainPage(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
    countdownAlarmDurationModel: CountdownAlarmDurationModel,
    remainingTimeModel: RemainingTimeModel,
    customTimerListModel: CustomTimerListModel
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val dialogColor = settingsViewModel.state.value.dialogBackgroundColor

    // Shrink when the countdown row and the four panel rows (a quarter of their width high each)
    // don't fit under the app bar; a banner when less than a medium rectangle's 250 dp is left
    // for the ad while a timer runs.
    val countdownHeight = configuration.screenWidthDp / 2.67f
    // The width is capped at mainPagePhoneWidthLimit before it is quartered. For example, with the
    // limit at or above 400, a 400 by 800 dp screen gives a 149.8 dp countdown row, 100 dp panel
    // rows and 736 dp of content.
    val panelRowHeight = minOf(configuration.screenWidthDp.toFloat(), mainPagePhoneWidthLimit.value) / 4f
    val contentHeight = configuration.screenHeightDp - 64f
    // In that example, 149.8 + 4 × 100 = 549.8 fits in 736, so the page doesn't shrink; a 400 by
    // 600 dp screen leaves only 536 and does shrink.
    val shrink = contentHeight < countdownHeight + panelRowHeight * 4f
    // Keyed on shrink: when a resize or rotation flips it, a new state holding the new value
    // replaces the old one.
    val isVerticalShrink = remember(shrink) { mutableStateOf<Boolean?>(shrink) }
    // Unshrunk, the ad gets what the countdown and one panel row leave: 736 − 149.8 − 100 = 486.2
    // dp. Shrunk, it gets three quarters of the space under the countdown: (536 − 149.8) × 3 / 4 ≈
    // 289.7 dp. Both stay above 250, so neither case uses a banner.
    val adHeight = if (shrink) (contentHeight - countdownHeight) * 3f / 4f else contentHeight - countdownHeight - panelRowHeight
    // Keyed on the comparison, so the state is rebuilt only when the banner choice flips, not on
    // every height change.
    val isBannerAd = remember(adHeight < 250f) { mutableStateOf<Boolean?>(adHeight < 250f) }

    // The timer the upsert dialog works on; noCustomTimer here makes the dialog create a new
    // timer.
    val editingCustomTimer = remember { mutableStateOf(noCustomTimer) }
    val isShowUpsertCustomTimerDialog = remember { mutableStateOf(false) }
    // A real timer here opens its menu dialog, and writing noCustomTimer back closes it;
    // deletingCustomTimer below works the same way for the delete confirmation.
    val menuOpeningCustomTimer = remember { mutableStateOf(noCustomTimer) }
    val deletingCustomTimer = remember { mutableStateOf(noCustomTimer) }
    val isShowCustomTimerListDialog = remember { mutableStateOf(false) }
    // Copied from SharedPrefs and refreshed by the receiver below; it keys MainPageBody.
    val planStatus = remember { mutableIntStateOf(SharedPrefs.getPlanStatus(context)) }

    // Checked once per visit of the app; kept while other pages are on top.
    val isStartDialogsChecked = rememberSaveable { mutableStateOf(false) }
    val isShowReleaseNoteSheet = rememberSaveable { mutableStateOf(false) }
    val isShowTermsUpdatedDialog = rememberSaveable { mutableStateOf(false) }
    val isShowPremiumGracePeriodDialog = rememberSaveable { mutableStateOf(false) }
    val isShowRateAppDialog = rememberSaveable { mutableStateOf(false) }

    // Runs each time the page enters composition, such as on return from the sort or settings
    // page. The data steps repeat every time, but the start-up checks run only while
    // isStartDialogsChecked is still false.
    LaunchedEffect(Unit) {
        // Timers copied from the old version may share a position; the list dialog looks them up by it.
        DataFixService.check(context)
        // The sort page writes positions straight to Room.
        customTimerListModel.reInit()
        // A stored -1 skips the trim. Otherwise, timers are cut to the free-plan limit only when
        // premium access is gone and the expiry time lies in the past.
        val gracePeriodExpiresAt = SharedPrefs.getPremiumGracePeriodExpiresAt(context)
        if (!PlanStatusService.hasPremiumAccess(context) && gracePeriodExpiresAt != -1L && gracePeriodExpiresAt < Instant.now().toEpochMilli()) {
            customTimerListModel.deleteToFitFreePlanLimit()
        }
        if (!isStartDialogsChecked.value) {
            // Set before the suspending checks below, so a re-entry can't start a second round.
            isStartDialogsChecked.value = true
            LaunchLogService.recordLaunch(context)
            // Each flag is set independently; the when block at the end shows only the first true
            // one, and the next appears once that one's flag goes false.
            isShowReleaseNoteSheet.value = ReleaseNoteUtil.showReleaseNote(context)
            isShowTermsUpdatedDialog.value = isTermsUpdated(context)
            isShowPremiumGracePeriodDialog.value = !SharedPrefs.isNeverShowPremiumGracePeriodDialog(context)
            isShowRateAppDialog.value = RemoteConfigService.getShowRateAppDialog() && !SharedPrefs.isNeverShowRateAppDialog(context)
        }
    }

    DisposableEffect(Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    // Both actions mean the stored timer changed outside this page: the remaining
                    // time reloads at once, and the list reloads in the page scope, as in the
                    // LaunchedEffect above.
                    AppConstants.REFRESH_MAIN_PAGE_ACTION, AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION -> {
                        remainingTimeModel.reInit()
                        coroutineScope.launch { customTimerListModel.reInit() }
                    }

                    AppConstants.PLAN_STATUS_CHANGED_ACTION -> {
                        // The new plan rekeys MainPageBody, and the grace-period notice is set to
                        // show again unless the user chose never to see it.
                        planStatus.intValue = SharedPrefs.getPlanStatus(context)
                        isShowPremiumGracePeriodDialog.value = !SharedPrefs.isNeverShowPremiumGracePeriodDialog(context)
                    }
                }
            }
        }
        val intentFilter = IntentFilter(AppConstants.REFRESH_MAIN_PAGE_ACTION).apply {
            addAction(AppConstants.PLAN_STATUS_CHANGED_ACTION)
            addAction(AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION)
        }
        // Not exported, so broadcasts from other apps can't reach this receiver.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // The receiver stays registered exactly as long as the page is composed.
        onDispose { context.unregisterReceiver(receiver) }
    }

    // Back from the background, the stored timer may have moved on (dismissed from the
    // notification, reset at boot) while the model kept its state.
    DisposableEffect(lifecycleOwner) {
        // Reloads only when the stored status differs from the model's, for example when the model
        // says Paused while storage reports NotRunning.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && RegistrationService.getCurrentTimerStatus(context) != remainingTimeModel.state.value.status) {
                remainingTimeModel.reInit()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // As the block's last expression, it supplies the effect's dispose result.
        RemoveLifecycleObserver(lifecycleOwner, observer)
    }

    Scaffold(
        topBar = {
            AppBar(navController = navController, showBackButton = false) {
                // Custom timers are offered only while no timer runs, as in MainPageBody.
                if (remainingTimeModel.state.value.status == TimerStatus.NotRunning) {
                    // The add button goes through the free-plan check before any dialog opens.
                    IconButton(
                        onClick = { context.openAddCustomTimerDialog(customTimerListModel, navController, editingCustomTimer, isShowUpsertCustomTimerDialog) },
                        content = MainPageLambdas.addCustomTimerIcon
                    )
                    IconButton(onClick = { isShowCustomTimerListDialog.value = true }, content = MainPageLambdas.customTimerListIcon)
                }
                // Settings stay reachable whatever the timer status.
                IconButton(
                    onClick = { NavigationUtil.navigate(navController, Route.SettingsPage.name) },
                    content = MainPageLambdas.settingsIcon
                )
            }
        },
        snackbarHost = { SnackbarHost(snackBarHostState, snackbar = MainPageLambdas.snackbar) }
    ) { padding ->
        // A plan change redraws the page, so the ad area follows it.
        key(planStatus.intValue) {
            // MainPageBody's result is called with the Scaffold padding; the dialog states passed
            // here are the same objects the dialogs below read.
            MainPageBody(
                remainingTimeModel, context, isVerticalShrink, isBannerAd, configuration, countdownAlarmDurationModel,
                coroutineScope, snackBarHostState, customTimerListModel, settingsViewModel, navController,
                editingCustomTimer, isShowUpsertCustomTimerDialog, menuOpeningCustomTimer, isShowCustomTimerListDialog
            )(padding)
        }
    }

    // Dialogs after the Scaffold draw over the page, and more than one can be open at once, such
    // as the menu over the list.
    if (isShowCustomTimerListDialog.value) {
        // Tapping a list item starts that timer right away; a long tap opens its menu.
        CustomTimerListDialog(
            onDismissRequest = { isShowCustomTimerListDialog.value = false },
            containerColor = dialogColor,
            customTimerList = customTimerListModel.state.value,
            onTap = { context.startCustomTimer(it, remainingTimeModel, countdownAlarmDurationModel, coroutineScope, snackBarHostState) },
            onLongTap = { menuOpeningCustomTimer.value = it },
            onDeleteAllTap = { coroutineScope.launch { customTimerListModel.deleteAll() } }
        )
    }
    // noCustomTimer has id 0, so only a real timer opens the menu.
    if (menuOpeningCustomTimer.value.id != 0L) {
        CustomTimerMenuDialog(
            onDismissRequest = { menuOpeningCustomTimer.value = noCustomTimer },
            color = dialogColor,
            customTimer = menuOpeningCustomTimer.value,
            onEditTap = {
                editingCustomTimer.value = menuOpeningCustomTimer.value
                isShowUpsertCustomTimerDialog.value = true
            },
            onSortTap = { NavigationUtil.navigate(navController, Route.SortCustomTimerPage.name) },
            onDeleteTap = { deletingCustomTimer.value = menuOpeningCustomTimer.value }
        )
    }
    if (isShowUpsertCustomTimerDialog.value) {
        // takeIf turns noCustomTimer into null, so the dialog opens empty for a new timer.
        UpsertCustomTimerDialog(
            timer = editingCustomTimer.value.takeIf { it.id != 0L },
            onDismissRequest = { isShowUpsertCustomTimerDialog.value = false },
            backgroundColor = dialogColor,
            onPositiveTap = { id, draftName, draftMinute, draftSecond ->
                var seconds = (draftMinute ?: 0L) * 60L + (draftSecond ?: 0L)
                if (seconds > AppConstants.COUNTDOWN_ALARM_MAX_SECOND) {
                    // Example: 700 minutes and 0 seconds give 42 000 seconds. Anything above
                    // COUNTDOWN_ALARM_MAX_SECOND is cut to that limit with a toast, and the save
                    // still goes ahead; null fields count as 0.
                    seconds = AppConstants.COUNTDOWN_ALARM_MAX_SECOND
                    ToastService.showToast(context, R.string.txt_countdown_alarm_max_limit, Toast.LENGTH_SHORT)
                }
                coroutineScope.launch {
                    // A null id creates a timer, and any other id updates that one; a null name is
                    // saved as an empty string.
                    if (id == null) customTimerListModel.create(draftName ?: "", seconds)
                    else customTimerListModel.update(id, draftName ?: "", seconds)
                }
            }
        )
    }
    if (deletingCustomTimer.value.id != 0L) {
        // The id is captured at composition, so the confirm tap deletes the timer the dialog was
        // opened for.
        val id = deletingCustomTimer.value.id
        DeleteCustomTimerDialog(
            onDismissRequest = { deletingCustomTimer.value = noCustomTimer },
            color = dialogColor,
            onPositiveTap = { coroutineScope.launch { customTimerListModel.delete(id) } }
        )
    }

    // One start-up notice at a time, in this order.
    when {
        // Release notes come first; dismissing the sheet lets the terms notice through, and so on
        // down the list.
        isShowReleaseNoteSheet.value -> ReleaseNoteSheet(
            onDismissRequest = { isShowReleaseNoteSheet.value = false },
            containerColor = dialogColor
        )

        isShowTermsUpdatedDialog.value -> {
            // Records Notified once when this branch enters composition, not on each
            // recomposition.
            LaunchedEffect(Unit) { insertTermEvents(context, TermAction.Notified) }
            // Only the positive tap writes NotificationClosed, which isTermsUpdated counts as
            // seen; a plain dismissal hides the dialog only until the next start-up check.
            TermsUpdatedDialog(
                onDismissRequest = { isShowTermsUpdatedDialog.value = false },
                color = dialogColor,
                onPositiveTap = { coroutineScope.launch { insertTermEvents(context, TermAction.NotificationClosed) } }
            )
        }

        // The positive tap stores the never-show choice; a plain dismissal only hides the dialog
        // until the next start-up check or plan change.
        isShowPremiumGracePeriodDialog.value -> PremiumGracePeriodDialog(
            onDismissRequest = { isShowPremiumGracePeriodDialog.value = false },
            color = dialogColor,
            onPositiveTap = { SharedPrefs.setNeverShowPremiumGracePeriodDialog(context, true) }
        )

        // Both answers store the never-show choice, and Rate now also opens the app's store page
        // through a view intent.
        isShowRateAppDialog.value -> RateAppDialog(
            onDismissRequest = { isShowRateAppDialog.value = false },
            color = dialogColor,
            onRateNowTap = {
                SharedPrefs.setNeverShowRateAppDialog(context, true)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
            },
            onNoThanksTap = { SharedPrefs.setNeverShowRateAppDialog(context, true) }
        )
    }
}

/**
 * True when Remote Config names a newer ToS or privacy policy than the last one agreed to or whose
 * update notice was closed (none recorded counts as 0).
 */
private suspend fun isTermsUpdated(context: Context): Boolean {
    // Example: if the latest Agreed or NotificationClosed row for TOS has version 2 and Remote
    // Config says 3, the result is true. With no row, any current version above 0 counts as newer,
    // and any stops at the first type found updated.
    val termEventDao = DatabaseProvider.getDatabase(context).termEventDao()
    val actions = listOf(TermAction.Agreed, TermAction.NotificationClosed)
    return listOf(
        TermType.TOS to RemoteConfigService.getTosVersionInfo().currentVersion,
        TermType.PP to RemoteConfigService.getPpVersionInfo().currentVersion
    ).any { (type, currentVersion) -> (termEventDao.getLatestVersion(type, actions) ?: 0) < currentVersion }
}

/**
 * Writes one row per term type with the version Remote Config names now; rows with Agreed or
 * NotificationClosed then stop isTermsUpdated from flagging those versions.
 */
private suspend fun insertTermEvents(context: Context, action: TermAction) {
    val termEventDao = DatabaseProvider.getDatabase(context).termEventDao()
    termEventDao.insert(TermEvent(0L, TermType.TOS, RemoteConfigService.getTosVersionInfo().currentVersion, action, Instant.now().toEpochMilli()))
    termEventDao.insert(TermEvent(0L, TermType.PP, RemoteConfigService.getPpVersionInfo().currentVersion, action, Instant.now().toEpochMilli()))
}

/**
 * Adds millisecond (negative to subtract) to the chosen duration, or to the remaining time of a
 * paused timer; the result stays between 0 and the 10-hour maximum.
 */
fun setTime(
    remainingTimeModel: RemainingTimeModel,
    countdownAlarmDurationModel: CountdownAlarmDurationModel,
    context: Context,
    millisecond: Long
) {
    // A paused timer is adjusted in place; in any other status, the chosen duration changes
    // instead.
    val isPaused = remainingTimeModel.state.value.status == TimerStatus.Paused
    val current = if (isPaused) remainingTimeModel.state.value.remainingDuration else countdownAlarmDurationModel.state
    // Example: paused with 30 000 ms left, adding −60 000 ms gives −30 000, which is raised to 0.
    var duration = (current + millisecond).coerceAtLeast(0L)
    // Above COUNTDOWN_ALARM_MAX_MILLISECOND, the value is clamped and a toast explains why.
    if (duration > AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND) {
        duration = AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND
        ToastService.showToast(context, R.string.txt_countdown_alarm_max_limit, Toast.LENGTH_SHORT)
    }
    if (isPaused) {
        // The model and the registration get the same value, so the stored pause matches the
        // display.
        remainingTimeModel.setInPause(duration)
        RegistrationService.pause(context, duration)
    } else {
        countdownAlarmDurationModel.changeDuration(duration)
    }
}

/**
 * Registers the end time and starts the countdown with its alarm; nothing happens for 0.
 */
fun Context.startTimer(
    remainingTimeModel: RemainingTimeModel,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    durationMillis: Long
) {
    // A zero or negative duration starts nothing.
    if (durationMillis <= 0L) return
    // Under 5 000 ms the timer still starts; the snackbar only warns.
    if (durationMillis < 5_000L) {
        coroutineScope.launch { snackBarHostState.showSnackbar(getString(R.string.txt_less_than_five_sec_alarm_notice)) }
    }
    // The end time is absolute: 90 000 ms started at now = t is registered as t + 90 000, before
    // the model starts.
    RegistrationService.start(this, Instant.now().toEpochMilli() + durationMillis)
    remainingTimeModel.start()
}

/**
 * remainingDuration is read after pause(), so the registration receives the value pause leaves in
 * the state.
 */
fun Context.pauseTimer(remainingTimeModel: RemainingTimeModel) {
    remainingTimeModel.pause()
    RegistrationService.pause(this, remainingTimeModel.state.value.remainingDuration)
}

fun Context.resetTimer(remainingTimeModel: RemainingTimeModel) {
    RegistrationService.reset(this)
    remainingTimeModel.reset()
}

/**
 * The free plan keeps at most CUSTOM_TIMER_FREE_PLAN_CREATION_LIMIT timers; beyond it the premium
 * page opens instead of the dialog.
 */
fun Context.openAddCustomTimerDialog(
    customTimerListModel: CustomTimerListModel,
    navController: NavController,
    editingCustomTimer: MutableState<CustomTimer>,
    isShowUpsertCustomTimerDialog: MutableState<Boolean>
) {
    // Example: with as many timers saved as CUSTOM_TIMER_FREE_PLAN_CREATION_LIMIT, a free user
    // gets a long toast and the premium page instead of the dialog; premium access skips the
    // count.
    if (!PlanStatusService.hasPremiumAccess(this) && customTimerListModel.state.value.size >= AppConstants.CUSTOM_TIMER_FREE_PLAN_CREATION_LIMIT) {
        ToastService.showToast(this, R.string.txt_custom_timer_free_plan_creation_limit, Toast.LENGTH_LONG)
        NavigationUtil.navigate(navController, Route.PremiumDescriptionPage.name)
        return
    }
    // noCustomTimer tells the upsert dialog to create a timer rather than edit one.
    editingCustomTimer.value = noCustomTimer
    isShowUpsertCustomTimerDialog.value = true
}

/**
 * A custom timer's tap: its duration becomes the chosen one and the countdown starts.
 */
private fun Context.startCustomTimer(
    customTimer: CustomTimer,
    remainingTimeModel: RemainingTimeModel,
    countdownAlarmDurationModel: CountdownAlarmDurationModel,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState
) {
    // A 90-second timer becomes 90 000 ms for both calls, so the chosen duration matches the timer
    // that starts.
    countdownAlarmDurationModel.changeDuration(customTimer.seconds * 1000L)
    startTimer(remainingTimeModel, coroutineScope, snackBarHostState, customTimer.seconds * 1000L)
}

/**
 * An add button with the same free-plan check as the app bar's add icon.
 */
@Composable
fun EmptyCustomTimerContent(
    settingsViewModel: SettingsViewModel,
    context: Context,
    customTimerListModel: CustomTimerListModel,
    navController: NavController,
    editingCustomTimer: MutableState<CustomTimer>,
    isShowUpsertCustomTimerDialog: MutableState<Boolean>
) {
    CustomTimerAddButton(containerColor = settingsViewModel.state.value.settingsCardColor) {
        context.openAddCustomTimerDialog(customTimerListModel, navController, editingCustomTimer, isShowUpsertCustomTimerDialog)
    }
}

@Composable
fun CustomTimerItemContent(
    index: Int,
    customTimerListModel: CustomTimerListModel,
    settingsViewModel: SettingsViewModel,
    countdownAlarmDurationModel: CountdownAlarmDurationModel,
    context: Context,
    remainingTimeModel: RemainingTimeModel,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    menuOpeningCustomTimer: MutableState<CustomTimer>
) {
    // index must lie within the current list; the timer is read here, so both taps act on the
    // timer shown at this composition.
    val customTimer = customTimerListModel.state.value[index]
    CustomTimerButton(
        color = settingsViewModel.state.value.settingsCardColor,
        customTimer = customTimer,
        onTap = { context.startCustomTimer(customTimer, remainingTimeModel, countdownAlarmDurationModel, coroutineScope, snackBarHostState) },
        onLongTap = { menuOpeningCustomTimer.value = customTimer }
    )
}
