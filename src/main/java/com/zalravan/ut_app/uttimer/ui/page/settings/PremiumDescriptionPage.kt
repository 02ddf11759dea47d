/*
 * Shows the premium plan page: a bottom sheet holds the RevenueCat packages, which are fetched
 * once when the page enters composition, and the description content sits behind it. Choosing a
 * package calls execPurchase, which raises a loading overlay, blocks back navigation and starts
 * the RevenueCat purchase flow; restoring goes through execRestorePurchase, which gives feedback
 * only through toasts. Both flows refresh the plan status from the returned customer info and pop
 * this page only when the premium subscription then counts as continued. Failures show an error
 * toast and upload a report in a coroutine. The remaining helpers pick the sheet color and draw
 * the feature cards.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.dataclass.RevenuecatPackages
import com.zalravan.ut_app.uttimer.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.uttimer.service.PlanStatusService
import com.zalravan.ut_app.uttimer.service.ToastService
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns the page state and the purchase callbacks, and passes them down to the sheet and content
 * composables.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumDescriptionPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val localContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // The sheet opens partially expanded and accepts every value change. Because skipHiddenState
    // is true it cannot be hidden, so at least the peek strip always stays on screen.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = SheetState(
            skipPartiallyExpanded = false,
            density = density,
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { sheetValue -> true },
            skipHiddenState = true
        )
    )

    // Stays null until the fetch below assigns a result; the sheet gets both this and the fetching
    // flag so it can tell loading apart from a finished fetch.
    var revenuecatPackages by remember { mutableStateOf<RevenuecatPackages?>(null) }
    // Starts as true so the sheet already shows its loading state on the first frame, before the
    // effect has run.
    var isFetchingRevenuecatPackages by remember { mutableStateOf(true) }
    // Drives the overlay, the BackHandler and the app bar's back button together, so all three
    // switch in step.
    var isShowLoadingUI by remember { mutableStateOf(false) }

    // 購入パッケージを非同期で取得
    LaunchedEffect(Unit) {
        // With the Unit key, this effect runs once each time the page enters composition, not on
        // every recomposition.
        isFetchingRevenuecatPackages = true
        revenuecatPackages = PlanStatusService.fetchRevenuecatPackages()
        isFetchingRevenuecatPackages = false
    }
    // バックキー無効化
    BackHandler(enabled = isShowLoadingUI) {
        // 何もしない
    }

    // 購入実行
    fun execPurchase(
        revenuecatPackage: Package,
        situation: RevenuecatPurchaseErrorSituation
    ) {
        // Set before the purchase starts so that the overlay and the back block are already active
        // while the store dialog is open.
        isShowLoadingUI = true

        // The purchase builder needs an Activity, but LocalContext can be a ContextWrapper, so the
        // context is unwrapped first.
        val activity = localContext.findActivity() ?: return

        // Both callbacks clear the overlay. On success the plan status is refreshed from
        // customerInfo before it is checked, so the check reads the new purchase.
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, revenuecatPackage).build(),
            onError = { purchasesError, userCancelled ->
                isShowLoadingUI = false
                if (userCancelled) {
                    // A cancellation by the user only clears the overlay; it shows no toast and
                    // uploads no report.
                    return@purchaseWith
                }

                // エラーが発生した場合の処理
                ToastService.showToast(localContext, R.string.txt_error_occurred, Toast.LENGTH_LONG)
                coroutineScope.launch {
                    // Runs in the page's remembered scope, so the upload is cancelled if the page
                    // leaves composition first.
                    uploadPurchaseErrorReport(localContext, situation, purchasesError)
                }
            },
            onSuccess = { storeTransaction, customerInfo ->
                // 購入成功時の処理
                PlanStatusService.refreshPlanStatus(activity, customerInfo)

                isShowLoadingUI = false

                if (PlanStatusService.isPremiumSubscriptionContinued(activity)) {
                    // This branch is reached only when the status, refreshed just above, reports
                    // the subscription as continued.
                    ToastService.showToast(
                        localContext,
                        R.string.txt_premium_plan_purchase_complete,
                        Toast.LENGTH_LONG
                    )
                    // Leaves the page after a successful purchase, so the user returns to the
                    // previous screen.
                    navController.popBackStack()
                } else {
                    // サブスクリプションが購入されていなければエラーを表示
                    ToastService.showToast(localContext, R.string.txt_error_occurred, Toast.LENGTH_LONG)
                }
            }
        )
    }

    // Children of a Box are drawn in order, so the overlay added after the scaffold covers both
    // the scaffold and its sheet.
    Box(modifier = Modifier.fillMaxSize()) {
        // The peek height is the navigation bar inset plus 40dp. For example, with a 48dp bar
        // inset the collapsed sheet shows 88dp.
        BottomSheetScaffold(
            sheetContent = {
                PremiumDescriptionSheet(
                    isFetchingRevenuecatPackages = isFetchingRevenuecatPackages,
                    revenuecatPackages = revenuecatPackages,
                    onPurchase = { revenuecatPackage, situation ->
                        execPurchase(revenuecatPackage, situation)
                    },
                    onRestorePurchase = { execRestorePurchase(localContext, coroutineScope, navController) }
                )
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 40.dp,
            sheetShadowElevation = 16.dp,
            sheetDragHandle = { BottomSheetDefaults.DragHandle() },
            topBar = {
                AppBar(
                    navController = navController,
                    title = stringResource(R.string.txt_about_premium_plan),
                    showBackButton = !isShowLoadingUI
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
            sheetContainerColor = settingsViewModel.getSheetContainerColor(),
            content = {
                PremiumDescriptionContent(
                    settingsViewModel = settingsViewModel,
                    coroutineScope = coroutineScope,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    currentContext = localContext,
                    navController = navController
                )(it)
            }
        )
        // ローディング
        if (isShowLoadingUI) {
            // A half-transparent black layer. Its empty click handler takes taps, so nothing
            // underneath reacts while a purchase is running.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .blur(16.dp)
                .clickable { })
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Drawn in a separate Box so the spinner stays centered on top of the dimmed
                // layer.
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Takes the context, scope and controller as parameters, so it can be called outside this
 * composable. It shows no overlay and gives feedback through toasts only.
 */
internal fun execRestorePurchase(context: Context, scope: CoroutineScope, navController: NavController) {
    // Shown right away, because the restore result comes back later through the callbacks.
    ToastService.showToast(context, R.string.txt_processing, Toast.LENGTH_LONG)

    Purchases.sharedInstance.restorePurchasesWith(
        onError = { error ->
            // エラーが発生した場合の処理
            ToastService.showToast(context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
            scope.launch {
                // The situation is always RestorePurchases here, which tells these reports apart
                // from purchase failures.
                uploadPurchaseErrorReport(context, RevenuecatPurchaseErrorSituation.RestorePurchases, error)
            }
        },
        onSuccess = { customerInfo ->
            PlanStatusService.refreshPlanStatus(context, customerInfo)

            if (PlanStatusService.isPremiumSubscriptionContinued(context)) {
                // As in the purchase flow, the check runs only after refreshPlanStatus has stored
                // the new customer info.
                ToastService.showToast(
                    context,
                    R.string.txt_premium_plan_restoration_complete,
                    Toast.LENGTH_LONG
                )
                // Leaves the page only after a restore that yields a continued subscription;
                // otherwise the user stays on the page.
                navController.popBackStack()
            } else {
                // 購入履歴がなければその旨を表示
                ToastService.showToast(
                    context,
                    R.string.txt_no_purchase_history_found,
                    Toast.LENGTH_LONG
                )
            }
        }
    )
}

/**
 * Composable because the light theme branch reads MaterialTheme.
 */
@Composable
internal fun SettingsViewModel.getSheetContainerColor() : Color {
    return if (state.value.darkThemeEnabled) {
        state.value.dialogBackgroundColor
    } else {
        // lerp with a fraction of 0.88 takes 88% of the way from primary toward white, so the
        // result is a pale tint that keeps 12% of the primary color.
        lerp(MaterialTheme.colorScheme.primary, Color.White, 0.88f) // 薄めた色で代替
    }
}

/**
 * One feature row: an icon tile on the left, with a bold title above a description on the right.
 */
@Composable
internal fun PremiumDescriptionCard(
    title: String,
    description: String,
    imageVector: ImageVector,
    cardColor: Color
) {
    // Modifier order matters here. The bottom padding comes before the background, so it leaves a
    // 12dp gap between cards, while the later padding sits inside the colored shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .background(shape = RoundedCornerShape(12.dp), color = cardColor)
            .padding(vertical = 16.dp, horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 8dp inner padding inside the 48dp primary tile leaves a 32dp white glyph. The empty
        // contentDescription means no description is given for the icon.
        Icon(
            imageVector = imageVector,
            contentDescription = "",
            modifier = Modifier
                .size(48.dp)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(8.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            AppText(
                text = title,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            AppText(
                text = description,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = appBarFontSize
            )
        }
    }
}

/**
 * Walks the chain of wrapped base contexts until it finds an Activity. It returns null if the
 * chain ends in a context that is not a wrapper.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
