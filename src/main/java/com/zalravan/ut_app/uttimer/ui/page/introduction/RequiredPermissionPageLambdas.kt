/*
 * Provides the top app bar for the required-permission introduction page: a centered bar with a
 * transparent background, whose title slot is filled by the shared title lambda.
 */
package com.zalravan.ut_app.uttimer.ui.page.introduction

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize
import com.zalravan.ut_app.uttimer.ui.theme.textColorLight

/**
 * Composable lambdas for the required-permission page.
 * They capture no variables, so each is created once and shared.
 */
internal object RequiredPermissionPageLambdas {

    /**
     * Shows the about-permission string resource at the app's app-bar font size and medium weight.
     * It is passed as the title slot of appBar below.
     */
    val appBarTitle: @Composable () -> Unit = {
        AppText(
            text = stringResource(R.string.txt_about_permission),
            fontSize = appBarFontSize,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Because the container is transparent, whatever lies behind the bar shows through. Both the
     * title and any action icons are drawn in textColorLight.
     */
    val appBar: @Composable () -> Unit = {
        CenterAlignedTopAppBar(
            title = appBarTitle,
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                titleContentColor = textColorLight,
                actionIconContentColor = textColorLight,
            ),
        )
    }
}
