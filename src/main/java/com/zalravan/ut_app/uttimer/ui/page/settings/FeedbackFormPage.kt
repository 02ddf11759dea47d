package com.zalravan.ut_app.uttimer.ui.page.settings

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.dataclass.SelectionData
import com.zalravan.ut_app.uttimer.dataclass.UserFeedback
import com.zalravan.ut_app.uttimer.enumclass.FeedbackCategory
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.room.entity.UserFeedbackLog
import com.zalravan.ut_app.uttimer.service.FirestoreService
import com.zalravan.ut_app.uttimer.service.ToastService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.uttimer.ui.component.app.AppSwitch
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.util.AppUtil
import com.zalravan.ut_app.uttimer.util.DeviceUtil
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Feedback: a category, the text and, if the user allows it, usage data. A sent feedback is
 * uploaded to Firestore and logged in the user_feedback_logs table.
 */
@Composable
fun FeedbackFormPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    var category by remember { mutableStateOf(FeedbackCategory.Unselected) }
    var text by remember { mutableStateOf("") }
    var sendUsageData by remember { mutableStateOf(false) }
    var isSending by remember { mutableStateOf(false) }

    fun send() {
        // A missing category or text is refused with the hint that names it.
        if (category == FeedbackCategory.Unselected) {
            ToastService.showToast(context, R.string.txt_category_unselected, Toast.LENGTH_LONG)
            return
        }
        if (text.isBlank()) {
            ToastService.showToast(context, R.string.txt_input_feedback, Toast.LENGTH_LONG)
            return
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!DeviceUtil.isDeviceOnline(connectivityManager)) {
            ToastService.showToast(
                context,
                context.getString(R.string.txt_failed_to_send) + "\n" + context.getString(R.string.txt_check_network_connection),
                Toast.LENGTH_LONG
            )
            return
        }

        isSending = true
        val userFeedback = UserFeedback(
            userFeedbackId = UUID.randomUUID().toString(),
            category = category,
            text = text,
            usageData = if (sendUsageData) getUsageData(context, settingsViewModel) else null,
            sentAt = Instant.now().toEpochMilli()
        )
        // On the main thread throughout, so the toast and the navigation after Room's insert are
        // never run on Room's thread.
        coroutineScope.launch(Dispatchers.Main) {
            if (FirestoreService.uploadUserFeedback(userFeedback)) {
                DatabaseProvider.getDatabase(context).userFeedbackLogDao().insert(
                    UserFeedbackLog(0, userFeedback.userFeedbackId, userFeedback.category, userFeedback.sentAt)
                )
                ToastService.showToast(
                    context,
                    context.getString(R.string.txt_sending_completed) + "\n" + context.getString(R.string.txt_appreciate_feedback),
                    Toast.LENGTH_LONG
                )
                navController.popBackStack()
            } else {
                ToastService.showToast(context, R.string.txt_failed_to_send_and_try_again, Toast.LENGTH_LONG)
            }
            isSending = false
        }
    }

    Scaffold(
        topBar = { AppBar(navController, stringResource(R.string.txt_send_feedback), showBackButton = !isSending) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SettingsCard(
                cardColor = settingsViewModel.state.value.settingsCardColor,
                category = stringResource(R.string.txt_category),
                cardItems = listOf {
                    SettingsRadioSelection(
                        itemData = listOf(
                            SelectionData(title = stringResource(R.string.txt_category_bug), value = FeedbackCategory.Bug),
                            SelectionData(title = stringResource(R.string.txt_category_feature_request), value = FeedbackCategory.FeatureRequest),
                            SelectionData(title = stringResource(R.string.txt_category_mistranslation), value = FeedbackCategory.Mistranslation),
                            SelectionData(title = stringResource(R.string.txt_category_other), value = FeedbackCategory.Other)
                        ),
                        onOptionSelected = { category = it },
                        selectedOption = category
                    )
                }
            )
            SettingsCard(
                cardColor = settingsViewModel.state.value.settingsCardColor,
                cardItems = listOf {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .fillMaxWidth(),
                        placeholder = { AppText(text = stringResource(R.string.txt_input_feedback)) },
                        minLines = 5
                    )
                }
            )
            SettingsCard(
                cardColor = settingsViewModel.state.value.settingsCardColor,
                cardItems = listOf {
                    SettingsItem(
                        title = stringResource(R.string.txt_send_usage_data_optional),
                        description = stringResource(R.string.msg_send_usage_data),
                        trailingContent = {
                            AppSwitch(checked = sendUsageData, onCheckedChange = { sendUsageData = it })
                        }
                    )
                }
            )
            AppElevatedButton(
                modifier = Modifier.padding(vertical = 16.dp),
                text = stringResource(if (isSending) R.string.txt_sending_feedback else R.string.txt_send_feedback),
                enabled = !isSending,
                onClick = { send() }
            )
        }
    }
}

// The app version, the device and the settings, to help find the cause of a reported problem.
private fun getUsageData(context: Context, settingsViewModel: SettingsViewModel): Map<String, Any> {
    val settings = settingsViewModel.state.value
    return mapOf(
        "versionCode" to AppUtil.getVersionCode(context),
        "deviceModel" to Build.MODEL,
        "osVersion" to Build.VERSION.SDK_INT.toString(),
        "planStatus" to SharedPrefs.getPlanStatus(context),
        "soundContent" to settings.soundContent,
        "soundVolumeIndex" to settings.soundVolumeIndex,
        "preAlarmEnabled" to settings.preAlarmEnabled,
        "useMediaVolumeEnabled" to settings.useMediaVolumeEnabled,
        "vibrateEnabled" to settings.vibrateEnabled,
        "autoStopSecond" to settings.autoStopSecond,
        "buttonRole" to settings.buttonRole
    )
}
