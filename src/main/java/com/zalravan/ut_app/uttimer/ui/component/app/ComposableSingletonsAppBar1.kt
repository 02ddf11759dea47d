package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("EXPERIMENTAL_API_USAGE", "PackageDirectoryMismatch")
internal class ComposableSingletonsAppBar1 {
  companion object {
    /**
     * Empty row content, held in one instance so every caller shares it.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {}
  }
}
