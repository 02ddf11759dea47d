/*
 * Shows a settings screen where the user picks one of three button roles from a radio list. Each
 * option pairs a string resource title with a SharedPrefValue constant. A pick is handed to the
 * view model's changeButtonRole, and the view model's current buttonRole state decides which
 * option is marked. The top bar is built from the shared AppBar with the navigation controller.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.dataclass.SelectionData
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue

@Composable
fun ButtonRoleSettingsPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    // The Scaffold's padding is applied before the 8dp horizontal inset, so the list starts below
    // the app bar.
    Scaffold(
        topBar = { AppBar(navController, stringResource(R.string.txt_button_role)) }
    ) { padding ->
        Column (
            modifier = Modifier.padding(padding).padding(horizontal = 8.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arguments are positional: the options, the callback that receives the chosen
            // option's value, then the current selection.
            SettingsRadioSelection(
                listOf(
                    SelectionData(title = stringResource(R.string.txt_button_role_0), value = SharedPrefValue.buttonRole0),
                    SelectionData(title = stringResource(R.string.txt_button_role_1), value = SharedPrefValue.buttonRole1),
                    SelectionData(title = stringResource(R.string.txt_button_role_2), value = SharedPrefValue.buttonRole2),
                ),
                { value -> settingsViewModel.changeButtonRole(value) },
                settingsViewModel.state.value.buttonRole
            )
        }
    }
}
