/*
 * Renders each item as a clickable row with a radio icon, a label and an optional description, in
 * list order. Selection is compared with ==, so data-class values match by content, and a null
 * selectedOption marks no row unless an item's value is itself null. getLabel and getDescription
 * default to the item's title and description and can be replaced to show other text.
 */
package com.zalravan.ut_app.uttimer.ui.component.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.dataclass.SelectionData
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.appSubFontSize

/**
 * A list of radio rows; the row whose value equals the selected value shows the filled icon.
 * Tapping a row reports its value; the caller stores it and passes it back as the selection.
 */
@Composable
fun <T> SettingsRadioSelection(
    itemData: List<SelectionData<T>>,
    onOptionSelected: (T) -> Unit,
    selectedOption: T?,
    getLabel: (SelectionData<T>) -> String = { it.title },
    getDescription: (SelectionData<T>) -> String? = { it.description },
) {
    // A plain Column rather than a lazy list, so every row is composed at once, however long
    // itemData is.
    Column(modifier = Modifier.fillMaxWidth()) {
        itemData.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOptionSelected(item.value) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If two items hold the selected value, both show as selected.
                if (item.value == selectedOption) {
                    SettingsRadioSelectionLambdas.selectedIcon()
                } else {
                    SettingsRadioSelectionLambdas.unselectedIcon()
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    AppText(text = getLabel(item))
                    // A null description adds no second line and no top padding.
                    getDescription(item)?.let {
                        AppText(
                            text = it,
                            modifier = Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.onSecondary,
                            fontSize = appSubFontSize
                        )
                    }
                }
            }
        }
    }
}
