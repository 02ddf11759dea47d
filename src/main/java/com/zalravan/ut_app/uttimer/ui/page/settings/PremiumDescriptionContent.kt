/*
 * Renders a vertically scrolling screen that describes premium features. It stacks two feature
 * cards, two cancellation notes, a centred pair of purchase buttons, a divider and seven info
 * paragraphs, in a fixed order separated by spacers. The class holds the view model, coroutine
 * scope, bottom-sheet state, context and NavController given at construction, and invoke() is the
 * composable entry that calls each private section. The price button opens the bottom sheet
 * through the held scope, and the restore button passes the held context, scope and NavController
 * to execRestorePurchase.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.premium_description.PremiumDescriptionIconText
import com.zalravan.ut_app.uttimer.ui.component.premium_description.PremiumDescriptionInfoText
import com.zalravan.ut_app.uttimer.ui.icon.FluentCheckmark24Filled
import com.zalravan.ut_app.uttimer.ui.icon.FluentProhibited24Regular
import com.zalravan.ut_app.uttimer.ui.icon.FluentTimer24Regular
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opt-in is required because BottomSheetScaffoldState is experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class PremiumDescriptionContent(
    private val settingsViewModel: SettingsViewModel,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val currentContext: Context,
    private val navController: NavController
) {

    /**
     * As an operator, invoke lets a caller render the screen with content(paddingValues), as if
     * the instance were a composable function.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here: the scaffold padding and the 12dp side padding are applied
        // before fillMaxSize and verticalScroll, so the scrolling area sits inside those insets.
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 12.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            premiumDescription()
            Spacer(modifier = Modifier.height(20.dp))
            cancellationInfo()
            Spacer(modifier = Modifier.height(20.dp))
            button()
            Spacer(modifier = Modifier.height(24.dp))
            Divider(color = MaterialTheme.colorScheme.onSecondary)
            Spacer(modifier = Modifier.height(32.dp))
            infoText()
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    @Composable
    private fun premiumDescription() {
        // Both cards read their colour from settingsViewModel.getSheetContainerColor(), which is
        // called again on every recomposition.
        PremiumDescriptionCard(
            title = stringResource(R.string.txt_no_ads),
            description = stringResource(R.string.txt_no_ads_description),
            imageVector = FluentProhibited24Regular,
            cardColor = settingsViewModel.getSheetContainerColor()
        )
        // The literal 15 fills the format argument of the description string. infoText passes the
        // same literal separately, so both must change together to keep the texts consistent.
        PremiumDescriptionCard(
            title = stringResource(R.string.txt_unlimited_custom_timers),
            description = stringResource(
                R.string.txt_unlimited_custom_timers_description,
                15
            ),
            imageVector = FluentTimer24Regular,
            cardColor = settingsViewModel.getSheetContainerColor()
        )
    }

    @Composable
    private fun cancellationInfo() {
        // The two cancellation notes use the same checkmark icon and differ only in their string
        // resource.
        PremiumDescriptionIconText(
            imageVector = FluentCheckmark24Filled,
            text = stringResource(R.string.txt_premium_description_cancellation_1)
        )
        PremiumDescriptionIconText(
            imageVector = FluentCheckmark24Filled,
            text = stringResource(R.string.txt_premium_description_cancellation_2)
        )
    }

    @Composable
    private fun button() {
        // The column spans the full width so that CenterHorizontally centres both buttons within
        // the screen.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // expand() is a suspending call and cannot run directly in a click handler, so it is
            // launched in the held coroutineScope.
            OutlinedButton(
                onClick = { coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.expand() } },
                shape = RoundedCornerShape(24.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp)
            ) {
                Text(text = stringResource(R.string.txt_check_price))
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The qualified this@PremiumDescriptionContent references make explicit that the
            // class's own context and NavController are passed to execRestorePurchase on each tap.
            TextButton(
                onClick = { execRestorePurchase(context = this@PremiumDescriptionContent.currentContext, scope = coroutineScope, navController = this@PremiumDescriptionContent.navController) }
            ) {
                Text(text = stringResource(R.string.txt_restore_purchase))
            }
        }
    }

    /**
     * The seven paragraphs render in resource order, and only info_3 takes a format argument.
     */
    @Composable
    private fun infoText() {
        PremiumDescriptionInfoText(text = stringResource(R.string.txt_premium_description_info_1))
        PremiumDescriptionInfoText(text = stringResource(R.string.txt_premium_description_info_2))
        PremiumDescriptionInfoText(text = stringResource(R.string.txt_premium_description_info_3, 15))
        PremiumDescriptionInfoText(text = stringResource(R.string.txt_premium_description_info_4))
        PremiumDescriptionInfoText(text = stringResource(R.string.txt_premium_description_info_5))
        PremiumDescriptionInfoText(text = stringResource(R.string.txt_premium_description_info_6))
        PremiumDescriptionInfoText(text = stringResource(R.string.txt_premium_description_info_7))
    }
}
