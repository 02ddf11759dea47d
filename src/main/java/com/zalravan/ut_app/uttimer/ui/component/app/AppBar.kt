/*
 * Builds a screen's centre-aligned top bar with a title in the app's bar font size, optional
 * caller-supplied actions, and a back arrow that navigates up the stack. The container is
 * transparent, and the title and action icons take the theme's onBackground colour so they stay
 * readable over whatever lies behind the bar.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize

@Composable
fun AppBar(
    navController: NavController,
    title: String = "",
    showBackButton: Boolean = true,
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    val topAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = Color.Transparent,
        titleContentColor = MaterialTheme.colorScheme.onBackground,
        actionIconContentColor = MaterialTheme.colorScheme.onBackground
    )

    CenterAlignedTopAppBar(
        title = {
            AppText(
                text = title,
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Medium
            )
        },
        navigationIcon = {
            if (showBackButton && navController.previousBackStackEntry != null) {
                IconButton(
                    onClick = navController::navigateUp,
                    content = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back",
                        )
                    }
                )
            }
        },
        actions = actions,
        colors = topAppBarColors
    )
}
