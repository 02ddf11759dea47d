/*
 * Renders the premium plan sheet by picking one body from a fixed chain of checks: the Remote
 * Config purchase switch, then the forbidden app version, then whether packages are still being
 * fetched, then a null result, and only after all of these the three purchase buttons. The caller
 * owns the fetch flag and the packages; the sheet only reads them. A tap hands the chosen Package
 * back through onPurchase, paired with the RevenuecatPurchaseErrorSituation for that plan. The
 * restore button sits outside the chain, so it shows in every case.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.Package
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.dataclass.RevenuecatPackages
import com.zalravan.ut_app.uttimer.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.uttimer.service.RemoteConfigService
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.premium_description.PremiumPurchaseButton
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize
import com.zalravan.ut_app.uttimer.ui.theme.appSubFontSize

/**
 * The bottom sheet of PremiumDescriptionPage: the three plans with their store prices, or why they
 * cannot be bought (purchase switched off by Remote Config, or this app version forbidden).
 */
@Composable
fun PremiumDescriptionSheet(
    isFetchingRevenuecatPackages: Boolean,
    revenuecatPackages: RevenuecatPackages?,
    onPurchase: (Package, RevenuecatPurchaseErrorSituation) -> Unit,
    onRestorePurchase: () -> Unit
) {
    // Needed only by the app-version check below.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = stringResource(R.string.txt_premium_plan),
            fontSize = appBarFontSize,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The Remote Config checks come before the fetch state, so a disabled purchase or a
        // forbidden version shows its message even while packages are loading or after their fetch
        // failed.
        if (!RemoteConfigService.getPurchaseEnabled()) {
            AppText(text = stringResource(R.string.txt_premium_plan_purchase_unavailable_currently))
        } else if (RemoteConfigService.isForbiddenPurchaseAppVersion(context)) {
            AppText(text = stringResource(R.string.txt_premium_plan_purchase_unavailable_version))
        } else if (isFetchingRevenuecatPackages) {
            CircularProgressIndicator()
        } else if (revenuecatPackages == null) {
            AppText(text = stringResource(R.string.txt_failed_fetch))
        } else {
            // Each button passes its own package and the situation for that plan, so the caller
            // can tell which plan an error belongs to. The price text is the store product's own
            // formatted price.
            PremiumPurchaseButton(
                title = stringResource(R.string.txt_1_year),
                priceText = revenuecatPackages.yearlyPackage.product.price.formatted,
                onClick = { onPurchase(revenuecatPackages.yearlyPackage, RevenuecatPurchaseErrorSituation.PurchaseYearlyPlan) }
            )
            PremiumPurchaseButton(
                title = stringResource(R.string.txt_3_months),
                priceText = revenuecatPackages.threeMonthPackage.product.price.formatted,
                onClick = { onPurchase(revenuecatPackages.threeMonthPackage, RevenuecatPurchaseErrorSituation.PurchaseThreeMonthPlan) }
            )
            PremiumPurchaseButton(
                title = stringResource(R.string.txt_1_month),
                priceText = revenuecatPackages.monthlyPackage.product.price.formatted,
                onClick = { onPurchase(revenuecatPackages.monthlyPackage, RevenuecatPurchaseErrorSituation.PurchaseMonthlyPlan) }
            )
            // Shown only together with the buttons, under the monthly plan.
            AppText(
                text = stringResource(R.string.txt_save_price_description),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = appSubFontSize
            )
        }
        // Restore purchase stays reachable whichever branch above was taken, including when
        // purchase is switched off.
        Spacer(modifier = Modifier.height(8.dp))
        TextButton(onClick = onRestorePurchase) {
            AppText(text = stringResource(R.string.txt_restore_purchase))
        }
    }
}
