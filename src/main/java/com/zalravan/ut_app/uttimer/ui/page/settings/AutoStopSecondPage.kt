/*
 * Shows a settings page where the auto-stop second count is chosen from six fixed values: 3, 5,
 * 10, 30, 60 and 90. Each value is offered through SettingsRadioSelection with a label built by
 * StringUtil.getSecString. Picking one passes the integer to
 * settingsViewModel.changeAutoStopSecond. The marked option is read back from
 * settingsViewModel.state.value.autoStopSecond, so the page itself keeps no selection state.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.dataclass.SelectionData
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.util.StringUtil

/**
 * navController is only handed to AppBar, whose title comes from R.string.txt_auto_stop_after.
 */
@Composable
fun AutoStopSecondPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    // The context is passed to StringUtil.getSecString for every option label. For example, the 30
    // option gets getSecString(context, 30) as its title and 30 as its value, so a label and its
    // stored number must be changed together.
    val context = LocalContext.current

    // Scaffold's paddingValues are applied before the 8dp horizontal inset, so the column starts
    // below the top bar. fillMaxSize comes after both paddings, so the column fills only the area
    // left inside them.
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(id = R.string.txt_auto_stop_after),
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Radio Selection
            SettingsRadioSelection(
                itemData = listOf(
                    SelectionData(
                        title = StringUtil.getSecString(
                            context,
                            3
                        ), value = 3
                    ),
                    SelectionData(
                        title = StringUtil.getSecString(
                            context,
                            5
                        ), value = 5
                    ),
                    SelectionData(
                        title = StringUtil.getSecString(
                            context,
                            10
                        ), value = 10
                    ),
                    SelectionData(
                        title = StringUtil.getSecString(
                            context,
                            30
                        ), value = 30
                    ),
                    SelectionData(
                        title = StringUtil.getSecString(
                            context,
                            60
                        ), value = 60
                    ),
                    SelectionData(
                        title = StringUtil.getSecString(
                            context,
                            90
                        ), value = 90
                    )
                ),
                onOptionSelected = {
                    settingsViewModel.changeAutoStopSecond(it)
                },
                selectedOption = settingsViewModel.state.value.autoStopSecond
            )
        }
    }
}
