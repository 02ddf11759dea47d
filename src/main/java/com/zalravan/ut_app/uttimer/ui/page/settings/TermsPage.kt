/*
 * Fetches the current terms document from Cloud Storage, and then the next-numbered version,
 * inside one LaunchedEffect keyed on the language and a retry counter. The screen shows one of
 * three states: fetching, a failure row that retries, or the document. A notice card appears only
 * when the revised file exists, and its button toggles which of the two texts is shown. The
 * language menu in the app bar changes the key, so the effect runs again in the new language.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.enumclass.TermType
import com.zalravan.ut_app.uttimer.service.CloudStorageService
import com.zalravan.ut_app.uttimer.service.RemoteConfigService
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.theme.noticeBackgroundColor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the ToS or the privacy policy in force (Remote Config's current version), fetched from
 * Cloud Storage in English or Japanese. A revised version, the next number, is offered when the
 * storage already holds it.
 */
@Composable
fun TermsPage(
    navController: NavController,
    termType: TermType
) {
    // The version number becomes the file name; the revised version is looked up as this number
    // plus one.
    val currentVersion = when (termType) {
        TermType.TOS -> RemoteConfigService.getTosVersionInfo().currentVersion
        TermType.PP -> RemoteConfigService.getPpVersionInfo().currentVersion
    }
    // Starts in Japanese only when the device language is "ja"; every other locale gets English.
    // Being saveable, the choice outlives a configuration change.
    val language = rememberSaveable { mutableStateOf(if (Locale.getDefault().language == "ja") "ja" else "en") }
    // Also saveable, so a reader on the revised text stays there after rotation.
    val isShowRevisedVersion = rememberSaveable { mutableStateOf(false) }
    // Plain remember: the menu closes again after a configuration change.
    val isLanguageMenuExpanded = remember { mutableStateOf(false) }
    // Each retry counts up, which runs the fetch again.
    val fetchCount = remember { mutableIntStateOf(0) }
    // Starts true so the first frame shows the fetching text instead of the failure row.
    val isFetching = remember { mutableStateOf(true) }
    // The fetched texts are not saved, so a configuration change fetches them again.
    val currentDocument = remember { mutableStateOf<String?>(null) }
    val revisedDocument = remember { mutableStateOf<String?>(null) }

    // A change of language or a retry cancels any fetch in progress and restarts from the
    // beginning.
    LaunchedEffect(language.value, fetchCount.intValue) {
        isFetching.value = true
        // The download path depends on termType, the language and the version, for example
        // terms/tos/en/3.md.
        currentDocument.value = fetchTermDocument(termType, language.value, currentVersion)
        // The revised version is tried only when the current one arrived. A missing revised file
        // just leaves null, which hides the notice.
        revisedDocument.value = currentDocument.value?.let { fetchTermDocument(termType, language.value, currentVersion + 1) }
        // Cleared only after both fetches finish, so the fetching text covers the whole run.
        isFetching.value = false
    }

    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(if (termType == TermType.TOS) R.string.txt_tos else R.string.txt_privacy_policy),
                actions = {
                    TextButton(onClick = { isLanguageMenuExpanded.value = true }) {
                        AppText(stringResource(R.string.txt_switch_language))
                    }
                    DropdownMenu(
                        expanded = isLanguageMenuExpanded.value,
                        onDismissRequest = { isLanguageMenuExpanded.value = false }
                    ) {
                        DropdownMenuItem(
                            text = { AppText(stringResource(R.string.txt_switch_english)) },
                            onClick = { language.value = "en"; isLanguageMenuExpanded.value = false }
                        )
                        DropdownMenuItem(
                            text = { AppText(stringResource(R.string.txt_switch_japanese)) },
                            onClick = { language.value = "ja"; isLanguageMenuExpanded.value = false }
                        )
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The toggle chooses which of the two fetched texts feeds the branches below.
            val document = if (isShowRevisedVersion.value) revisedDocument.value else currentDocument.value
            when {
                // While fetching, nothing else shows, even if older texts are still held.
                isFetching.value -> AppText(stringResource(R.string.txt_fetching), Modifier.padding(16.dp))
                // A failure tap bumps fetchCount, a key of the LaunchedEffect, which starts the
                // fetch again.
                document == null -> SettingsItem(
                    title = stringResource(R.string.txt_failed_fetch),
                    description = stringResource(R.string.txt_check_network_connection),
                    onClick = { fetchCount.intValue++ },
                    trailingIcon = Icons.Default.Refresh
                )
                else -> {
                    // The card's message and button label swap with the toggle, so the same button
                    // leads back to the current version.
                    if (revisedDocument.value != null) {
                        Card(
                            modifier = Modifier
                                .padding(vertical = 4.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = noticeBackgroundColor)
                        ) {
                            AppText(
                                text = stringResource(
                                    if (isShowRevisedVersion.value) R.string.txt_revised_version else R.string.txt_revised_version_message
                                ),
                                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
                            )
                            AppOutlinedButton(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                text = stringResource(
                                    if (isShowRevisedVersion.value) R.string.txt_show_current_version else R.string.txt_show_revised_version
                                ),
                                onClick = { isShowRevisedVersion.value = !isShowRevisedVersion.value }
                            )
                        }
                    }
                    // The null case was handled above, so document is a non-null String here.
                    AppText(text = document, modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp))
                }
            }
        }
    }
}

/**
 * The document's text, or null when it can't be fetched. Its Cloud Storage path is
 * terms/<tos|pp>/<en|ja>/<version>.md.
 */
private suspend fun fetchTermDocument(termType: TermType, language: String, version: Int): String? {
    // The enum name is lowercased for the path, so TermType.PP with "ja" and version 2 becomes
    // terms/pp/ja/2.md. A null download ends the fetch with null.
    val file = CloudStorageService.downloadFile("terms/${termType.name.lowercase()}/$language/$version.md") ?: return null
    // The read runs on the IO dispatcher, since file reading blocks. The downloaded file is
    // deleted after its text is read.
    return withContext(Dispatchers.IO) {
        file.readText().also { file.delete() }
    }
}
