package com.zalravan.ut_app.uttimer.ui.page.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.icon.FluentCheckmark24Filled
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.theme.*

/**
 * The ten accent colours: the stored key, its name and its colour (the same pairs as
 * SettingsPrefData.primaryColor). Choosing one stores it, and MainActivity's theme follows.
 */
@Composable
fun AccentColorSettingsPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val accentColors = listOf(
        Triple(SharedPrefValue.accentColorBlue, R.string.txt_blue, accentColorBlue),
        Triple(SharedPrefValue.accentColorLightBlue, R.string.txt_light_blue, accentColorLightBlue),
        Triple(SharedPrefValue.accentColorGreen, R.string.txt_green, accentColorGreen),
        Triple(SharedPrefValue.accentColorLightGreen, R.string.txt_light_green, accentColorLightGreen),
        Triple(SharedPrefValue.accentColorYellow, R.string.txt_yellow, accentColorYellow),
        Triple(SharedPrefValue.accentColorOrange, R.string.txt_orange, accentColorOrange),
        Triple(SharedPrefValue.accentColorPurple, R.string.txt_purple, accentColorPurple),
        Triple(SharedPrefValue.accentColorDeepPurple, R.string.txt_deep_purple, accentColorDeepPurple),
        Triple(SharedPrefValue.accentColorPink, R.string.txt_pink, accentColorPink),
        Triple(SharedPrefValue.accentColorLightPink, R.string.txt_light_pink, accentColorLightPink)
    )

    Scaffold(
        topBar = { AppBar(navController, stringResource(R.string.txt_accent_color)) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            SettingsCard(
                cardColor = settingsViewModel.state.value.settingsCardColor,
                cardItems = listOf {
                    accentColors.forEach { (accentColor, nameResId, color) ->
                        // The chosen colour's swatch carries the check mark.
                        SettingsItem(
                            title = stringResource(nameResId),
                            onClick = { settingsViewModel.changeAccentColor(accentColor) },
                            trailingContent = {
                                Box(
                                    modifier = Modifier
                                        .size(28.dp)
                                        .background(color, CircleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    if (settingsViewModel.state.value.accentColor == accentColor) {
                                        Icon(FluentCheckmark24Filled, stringResource(nameResId), tint = Color.White)
                                    }
                                }
                            }
                        )
                    }
                }
            )
        }
    }
}
