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

/**
 * The ten accent colours: the stored key and its name; each swatch is the colour
 * SettingsPrefData.primaryColor gives that key. Choosing one stores it, and MainActivity's theme
 * follows.
 */
@Composable
fun AccentColorSettingsPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val accentColors = listOf(
        SharedPrefValue.accentColorBlue to R.string.txt_blue,
        SharedPrefValue.accentColorLightBlue to R.string.txt_light_blue,
        SharedPrefValue.accentColorGreen to R.string.txt_green,
        SharedPrefValue.accentColorLightGreen to R.string.txt_light_green,
        SharedPrefValue.accentColorYellow to R.string.txt_yellow,
        SharedPrefValue.accentColorOrange to R.string.txt_orange,
        SharedPrefValue.accentColorPurple to R.string.txt_purple,
        SharedPrefValue.accentColorDeepPurple to R.string.txt_deep_purple,
        SharedPrefValue.accentColorPink to R.string.txt_pink,
        SharedPrefValue.accentColorLightPink to R.string.txt_light_pink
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
                    accentColors.forEach { (accentColor, nameResId) ->
                        // The chosen colour's swatch carries the check mark.
                        SettingsItem(
                            title = stringResource(nameResId),
                            onClick = { settingsViewModel.changeAccentColor(accentColor) },
                            trailingContent = {
                                Box(
                                    modifier = Modifier
                                        .size(28.dp)
                                        .background(settingsViewModel.state.value.copy(accentColor = accentColor).primaryColor, CircleShape),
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
