/*
 * Defines composable building blocks for the introduction page: a centered, transparent top app
 * bar and a description text block. The bar's title slot is the appBarTitle lambda, so changing
 * the title text or style only touches that value. All of them read strings from resources, so the
 * shown text follows the device locale.
 */
package com.zalravan.ut_app.uttimer.ui.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize
import com.zalravan.ut_app.uttimer.ui.theme.textColorLight

/**
 * Because the lambdas are stored as vals in an object, each is created once and the same instance
 * is handed to every caller that uses it as a slot.
 */
object IntroductionPageLambdas {

    // Title of the introduction page's top app bar
    internal val appBarTitle: @Composable () -> Unit = {
        AppText(stringResource(R.string.txt_prior_to_use), fontSize = appBarFontSize, fontWeight = FontWeight.Medium)
    }

    /**
     * The transparent container lets whatever is drawn behind the bar show through. Title and
     * action icons use textColorLight, with appBarTitle as the title.
     */
    internal val appBar: @Composable () -> Unit = {
        CenterAlignedTopAppBar(
            title = appBarTitle,
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent, titleContentColor = textColorLight, actionIconContentColor = textColorLight
            )
        )
    }

    /**
     * Takes the slot's PaddingValues but spaces itself with fixed values instead: 16dp
     * horizontally and 6dp vertically around the text, then an 8dp gap below it.
     */
    internal val poweredOffDescription: @Composable (PaddingValues) -> Unit = {
        AppText(stringResource(R.string.txt_when_powered_off_description), Modifier.padding(16.dp, 6.dp))
        Spacer(Modifier.height(8.dp))
    }
}
