/*
 * Holds reusable composable lambdas for app bars in a companion object, so every call site shares
 * the same instance instead of building a new lambda.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Suppress("EXPERIMENTAL_API_USAGE", "PackageDirectoryMismatch")
internal class AppBarLambdas {
  companion object {
    /**
     * Draws nothing and fits an app bar's actions slot when no action buttons are wanted.
     */
    internal val emptyActions: @Composable RowScope.() -> Unit = {}

    internal val backArrowIcon: @Composable () -> Unit = @Composable {
      Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.onBackground
      )
    }
  }
}
