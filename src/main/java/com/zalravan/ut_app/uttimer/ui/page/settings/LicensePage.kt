/*
 * Shows the app's licence screen: a Scaffold whose top bar is the shared AppBar, given the
 * NavController and the licence title, over a scrollable column of three SettingsCard blocks. The
 * first two cards show fixed licence notices from string resources, and the third opens the Google
 * Play services open-source licence list in a separate activity. All three cards take their colour
 * from settingsViewModel.state.value.settingsCardColor, read while composing.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel

@Composable
fun LicensePage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    // The context is read here, during composition, because the click lambda below runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // The Scaffold's inner padding is applied before the extra 8.dp side margin, so the column
    // starts below the top bar. The scroll modifier lets long notices extend past the screen.
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(id = R.string.txt_license)
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(horizontal = 8.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // listOf with a trailing lambda builds a list of one element. Here cardItems
                // receives a single composable that draws both Text notices, not two separate
                // items.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(id = R.string.txt_sound_files),
                    cardItems = listOf {
                        Text(
                            text = stringResource(R.string.license_icon_app),
                            modifier = Modifier.padding(
                                horizontal = 20.dp, vertical = 16.dp
                            )
                        )
                        Text(
                            text = stringResource(R.string.license_audio_lion),
                            modifier = Modifier.padding(
                                horizontal = 20.dp, vertical = 16.dp
                            )
                        )
                    }
                )

                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(id = R.string.txt_font_files),
                    cardItems = listOf {
                        Text(
                            text = stringResource(R.string.license_font_lato),
                            modifier = Modifier.padding(
                                horizontal = 20.dp, vertical = 16.dp
                            )
                        )
                    }
                )

                // This card passes no category argument, so the card header comes from
                // SettingsCard's own default for that parameter.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    cardItems = listOf {
                        // The click starts OssLicensesMenuActivity with an explicit Intent from
                        // the captured context. That activity lists the licences of bundled
                        // libraries, and this screen stays on the back stack beneath it.
                        SettingsItem(
                            title = stringResource(id = R.string.txt_software_licences),
                            trailingIcon = FluentChevronRight24Regular,
                            onClick = {
                                val intent = Intent(context, OssLicensesMenuActivity::class.java)
                                context.startActivity(intent)
                            }
                        )
                    }
                )
            }
        }
    )
}
