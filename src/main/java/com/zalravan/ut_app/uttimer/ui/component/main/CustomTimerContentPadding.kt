package com.zalravan.ut_app.uttimer.ui.component.main

import androidx.compose.ui.unit.dp

// Inner padding of the custom timer cards on the main page (the add card and the timer cards).
val CUSTOM_TIMER_CONTENT_PADDING = 8.dp
