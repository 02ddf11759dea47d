/*
 * Shows the release notes in a modal bottom sheet. It asks ReleaseNoteUtil once for a list of
 * build numbers, and it renders the note block only when that list contains 122. The sheet itself
 * is transparent and has no default drag handle. The visible card is a rounded Box painted with
 * the caller's containerColor, capped at nine tenths of the available height, with its own drawn
 * handle bar on top. Dismissal reaches onDismissRequest directly from the sheet, or from the OK
 * button, which first animates the sheet hidden on a remembered coroutine scope.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.util.ReleaseNoteUtil
import kotlinx.coroutines.launch

@Composable
fun ReleaseNoteSheet(
    onDismissRequest: () -> Unit,
    containerColor: Color
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet straight to full expansion, with no half-height
    // state in between.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Starts empty, so the first composition shows no note block; the block appears after the
    // LaunchedEffect assigns the list and triggers a recomposition.
    val targetBuildNumberList = remember { mutableStateOf<List<Int>>(emptyList()) }

    // Keyed on Unit so the lookup runs once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        targetBuildNumberList.value = ReleaseNoteUtil.getTargetBuildNumberList(context)
    }

    // The container is transparent so only the inner rounded Box paints a background, which leaves
    // the 8dp side and top margins see-through.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        dragHandle = null,
        containerColor = Color.Transparent
    ) {
        // BoxWithConstraints exposes maxHeight for the card limit; for example, with 800dp
        // available, 800 * 9 / 10 caps the card at 720dp.
        BoxWithConstraints {
            // Padding comes before background in the chain, so the color and rounded shape are
            // drawn only inside the margins.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxHeight * 9 / 10)
                    .navigationBarsPadding()
                    .padding(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 4.dp
                    )
                    .background(
                        color = containerColor,
                        shape = RoundedCornerShape(12.dp)
                    )
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AppBottomSheetDragHandle()
                    Spacer(modifier = Modifier.height(8.dp))
                    AppText(
                        stringResource(id = R.string.txt_release_note),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // weight with fill = false lets the list shrink to its content but take no
                    // more than the space left after the header and button, so the OK button stays
                    // on screen when the notes are long.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .weight(
                                weight = 1f,
                                fill = false
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each entry is a composable lambda rendered as one lazy item; the single
                        // entry emits nothing when 122 is absent, leaving an empty item.
                        val contents: List<@Composable PaddingValues.() -> Unit> = listOf({
                            if (targetBuildNumberList.value.contains(122)) {
                                Column {
                                    AppText(
                                        stringResource(id = R.string.txt_release_note_210_1),
                                        color = MaterialTheme.colorScheme.onBackground,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                    AppText(
                                        stringResource(id = R.string.txt_release_note_210_2),
                                        color = MaterialTheme.colorScheme.onBackground
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                    AppText(
                                        stringResource(id = R.string.txt_release_note_210_3),
                                        color = MaterialTheme.colorScheme.onBackground
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                    AppText(
                                        stringResource(id = R.string.txt_release_note_210_4),
                                        color = MaterialTheme.colorScheme.onBackground
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                        })
                        // Each entry is invoked with a zero PaddingValues receiver, which the
                        // entry itself never reads.
                        items(contents) { content ->
                            content(PaddingValues(0.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The label is a fixed literal, unlike the header, which comes from string
                    // resources.
                    AppOutlinedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = "OK",
                        onClick = {
                            coroutineScope.launch {
                                // hide is awaited before onDismissRequest so the slide-out
                                // animation finishes before the caller removes the sheet from
                                // composition.
                                sheetState.hide()
                                onDismissRequest()
                            }
                        },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Draws a 4dp bar, a quarter of the card's width with 12dp above and below, in place of the
 * default handle that the sheet turns off with dragHandle = null.
 */
@Composable
private fun AppBottomSheetDragHandle() {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.25f)
            .padding(vertical = 12.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(
                    color = MaterialTheme.colorScheme.onSecondary,
                    shape = RoundedCornerShape(2.5.dp)
                )
        )
    }
}
