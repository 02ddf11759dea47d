package com.zalravan.ut_app.uttimer.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The app's navigation host: every page of Route is registered here.
 */
@Composable
fun MainContent(
    context: Context,
    settingsViewModel: SettingsViewModel,
    lifecycleOwner: LifecycleOwner,
    initialSetupCompleted: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    activity: Activity,
    showMigrationDialog: MutableState<Boolean>,
    isShowKeepProductDialog: MutableState<Boolean>,
    isShowButtonRoleSettingsDialog: MutableState<Boolean>,
    isShowResetButtonRoleSettingsDialog: MutableState<Boolean>
) {
}
