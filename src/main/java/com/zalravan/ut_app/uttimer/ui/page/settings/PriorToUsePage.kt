/*
 * Builds a settings page that reuses two pieces of the introduction: the powered-off description
 * and the terms rows. Both cards read their color from the settings view model's state on each
 * recomposition, so a change there restyles them. The content scrolls under the app bar.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.page.TermsCards
import com.zalravan.ut_app.uttimer.ui.page.IntroductionPageLambdas

/**
 * The notes and terms the introduction shows before use, to read again from the settings.
 */
@Composable
fun PriorToUsePage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    // The Scaffold padding is applied before the horizontal inset and the scroll modifier, so
    // scrolled content starts below the app bar instead of behind it.
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(id = R.string.txt_prior_to_use)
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
                // The introduction's "when powered off" card; its item is the description text.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(id = R.string.txt_when_powered_off),
                    cardItems = listOf(IntroductionPageLambdas.poweredOffDescription)
                )
                // The introduction's terms rows, to read the terms again (and their revised versions).
                TermsCards(navController, settingsViewModel.state.value.settingsCardColor)
            }
        }
    )
}
