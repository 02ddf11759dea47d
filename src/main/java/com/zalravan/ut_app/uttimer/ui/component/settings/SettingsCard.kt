package com.zalravan.ut_app.uttimer.ui.component.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalravan.ut_app.uttimer.ui.component.app.AppText

/**
 * Groups settings rows in one rounded card. With an empty list, only the title and the 8dp and 4dp
 * spacers remain.
 */
@Composable
fun SettingsCard(
    cardColor: Color,
    category: String? = null,
    cardItems: List<@Composable (PaddingValues) -> Unit>
) {
    Card(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = cardColor
        ),
        elevation = CardDefaults.cardElevation()
    ) {
        Column {
            // A null category draws no title, but the spacer still separates the first row from
            // the card top.
            category?.let {
                AppText(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    text = it,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Each item is a row composable. Rows are called in list order with
            // zero padding, so each row sets its own insets.
            cardItems.forEach { item ->
                item(PaddingValues(0.dp))
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
