/*
 * Shows the first-run introduction screen: a fixed message at the top, a scrollable body with the
 * powered-off explanation and the two terms links, and an agree button below it. Pressing the
 * button launches a coroutine that records one Agreed TermEvent for the terms of service and one
 * for the privacy policy. Each event is stamped with the current version read from
 * RemoteConfigService and the current epoch milliseconds. Only after both inserts does the
 * coroutine navigate to RequiredPermissionPage, passing IntroductionPage as the inclusive page
 * name.
 */
package com.zalravan.ut_app.uttimer.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.enumclass.TermAction
import com.zalravan.ut_app.uttimer.enumclass.TermType
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.room.entity.TermEvent
import com.zalravan.ut_app.uttimer.service.RemoteConfigService
import com.zalravan.ut_app.uttimer.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.uttimer.ui.theme.accentColorPink
import com.zalravan.ut_app.uttimer.ui.theme.settingsCardColorLight
import com.zalravan.ut_app.uttimer.util.NavigationUtil
import java.time.Instant
import kotlinx.coroutines.launch

@Composable
fun IntroductionPage(
    navController: NavController,
) {
    val context = LocalContext.current
    // The scope is tied to this composition, so any write still running is cancelled if the page
    // leaves the composition before the coroutine finishes.
    val coroutineScope = rememberCoroutineScope()

    // The app bar and the powered-off text come from IntroductionPageLambdas.
    Scaffold(topBar = IntroductionPageLambdas.appBar) {
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // タイトルテキスト
            AppText(
                text = stringResource(id = R.string.txt_introduction_message),
                modifier = Modifier
                    .padding(horizontal = 4.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            // 本文
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SettingsCard(
                    cardColor = settingsCardColorLight,
                    category = stringResource(id = R.string.txt_when_powered_off),
                    cardItems = listOf(IntroductionPageLambdas.poweredOffDescription)
                )
                // The same light card color as the powered-off card is passed in, so all cards in
                // the body match.
                TermsCards(navController, settingsCardColorLight)
            }

            Spacer(modifier = Modifier.height(8.dp))

            // 同意ボタン
            AppElevatedButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.txt_agree_and_use),
                color = accentColorPink,
                onClick = {
                    coroutineScope.launch {
                        // The database and DAO are fetched inside the coroutine on each press
                        // rather than once per composition.
                        val termEventDao = DatabaseProvider.getDatabase(context).termEventDao()
                        val tosTermEvent = TermEvent(
                            0L,
                            TermType.TOS,
                            RemoteConfigService.getTosVersionInfo().currentVersion,
                            TermAction.Agreed,
                            Instant.now().toEpochMilli()
                        )
                        // The two inserts run one after the other, so the privacy policy row is
                        // written only after the terms of service row. If either call throws, the
                        // coroutine stops, no navigation happens and the user stays on this page.
                        termEventDao.insert(tosTermEvent)
                        val ppTermEvent = TermEvent(
                            0L,
                            TermType.PP,
                            RemoteConfigService.getPpVersionInfo().currentVersion,
                            TermAction.Agreed,
                            Instant.now().toEpochMilli()
                        )
                        termEventDao.insert(ppTermEvent)

                        // Navigation comes last in the block, so the next page is reached only
                        // after both agreement rows have been inserted.
                        NavigationUtil.navigate(
                            navController,
                            "RequiredPermissionPage",
                            inclusivePageName = "IntroductionPage"
                        )
                    }
                }
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * The terms of service and privacy policy rows, each opening its document on TermsPage; shown on
 * this page and again on the settings' prior-to-use page.
 */
@Composable
fun TermsCards(navController: NavController, cardColor: Color) {
    // Each link gets its own SettingsCard holding a one-item list, so the two rows are drawn as
    // separate cards rather than as one card with two rows.
    SettingsCard(
        cardColor = cardColor,
        cardItems = listOf {
            SettingsItem(
                title = stringResource(id = R.string.txt_tos),
                trailingIcon = FluentChevronRight24Regular,
                onClick = { NavigationUtil.navigate(navController, "TermsPage/${TermType.TOS.ordinal}") }
            )
        }
    )
    SettingsCard(
        cardColor = cardColor,
        cardItems = listOf {
            SettingsItem(
                title = stringResource(id = R.string.txt_privacy_policy),
                trailingIcon = FluentChevronRight24Regular,
                onClick = { NavigationUtil.navigate(navController, "TermsPage/${TermType.PP.ordinal}") }
            )
        }
    )
}
