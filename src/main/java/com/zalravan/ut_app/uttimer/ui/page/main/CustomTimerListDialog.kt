/*
 * Shows a dialog listing saved custom timers, each row giving the timer's countdown text and name,
 * plus a trash icon that asks for confirmation before clearing them all. Rows are ordered by each
 * timer's position field, not by their order in the list. Tapping a row may play a touch sound,
 * then passes the timer to onTap and closes the dialog; a long press passes it to onLongTap and
 * also closes. The only state held here is a local flag for the delete-all confirmation; every
 * data change goes through the caller's callbacks.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.service.TouchSoundService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppDialog
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize360
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize480
import com.zalravan.ut_app.uttimer.util.StringUtil

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomTimerListDialog(
    onDismissRequest: () -> Unit,
    containerColor: Color,
    customTimerList: List<CustomTimer>,
    onTap: (CustomTimer) -> Unit,
    onLongTap: (CustomTimer) -> Unit,
    onDeleteAllTap: () -> Unit
) {
    // The context is needed to read the touch-sound preference when a row is tapped.
    val context = LocalContext.current
    // The configuration supplies screen height, which caps the list, and screen width, which picks
    // the countdown font size.
    val configuration = LocalConfiguration.current

    // Kept outside AppDialog's content so the confirmation dialog is composed as a sibling, not
    // nested inside the list dialog.
    var showDeleteAllDialog by remember { mutableStateOf(false) }

    AppDialog(
        onDismissRequest = onDismissRequest,
        color = containerColor,
        content = {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        text = stringResource(id = R.string.txt_custom_timer),
                        fontSize = appBarFontSize,
                        fontWeight = FontWeight.Bold
                    )

                    // The icon deletes nothing itself; it only raises the confirmation flag.
                    IconButton(
                        onClick = {
                            showDeleteAllDialog = true
                        },
                        modifier = Modifier.size(36.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The list never grows past 60% of the screen height, so an 800dp-tall screen caps
                // it at 480dp and longer lists scroll.
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = (configuration.screenHeightDp * 0.6).dp)
                ) {
                    // Each index is matched to the timer whose position equals it, so positions
                    // must be exactly 0 to size-1 with no gaps or repeats; otherwise single
                    // throws. With list [position 1, position 0], index 0 shows the second
                    // element.
                    items(customTimerList.size) { index ->
                        val customTimer = customTimerList.single { customTimer -> customTimer.position == index.toLong() }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .combinedClickable(
                                    onClick = {
                                        if (SharedPrefs.isTouchSoundEnabled(context)) {
                                            // The sound plays before the callbacks and only when
                                            // the preference is on; long presses never play it.
                                            TouchSoundService.play()
                                        }
                                        onTap.invoke(customTimer)
                                        onDismissRequest.invoke()
                                    },
                                    onLongClick = {
                                        onLongTap.invoke(customTimer)
                                        onDismissRequest.invoke()
                                    }
                                )
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The timer's seconds are multiplied by 1000 because the formatter
                            // takes milliseconds, so 90 becomes 90000. A 400dp-wide screen falls
                            // in the 360 band and uses mainButtonFontSize360.
                            AppText(
                                text = StringUtil.getCountdownString(customTimer.seconds * 1000L),
                                fontSize = with(LocalDensity.current) {
                                    // Font size depends on the screen width
                                    (if (configuration.screenWidthDp >= 480) mainButtonFontSize480
                                    else if (configuration.screenWidthDp >= 360) mainButtonFontSize360
                                    else mainButtonFontSize).toSp()
                                }
                            )

                            // Without this gap the countdown and the name would run together.
                            Spacer(modifier = Modifier.size(16.dp))

                            // The name is held to one line and ellipsized, so a long name cannot
                            // push the row taller.
                            AppText(
                                text = customTimer.name,
                                color = MaterialTheme.colorScheme.onSecondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        // Dividers go only between rows; the row at lastIndex gets none, so no
                        // line sits under the final item.
                        if (index != customTimerList.lastIndex) {
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSecondary
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel only closes the dialog and invokes no timer callback.
                    TextButton(onClick = { onDismissRequest.invoke() }) {
                        // The TextButton content's RowScope is passed as the receiver of the
                        // shared label lambda.
                        MainDialogLambdas.CustomTimerListDialog.cancelLabel(this)
                    }
                }
            }
        }
    )

    // Confirming runs onDeleteAllTap and then closes the whole list dialog, while dismissing the
    // confirmation only clears the flag and leaves the list open.
    if (showDeleteAllDialog) {
        DeleteAllCustomTimerDialog(
            onDismissRequest = { showDeleteAllDialog = false },
            color = containerColor,
            onPositiveTap = {
                onDeleteAllTap.invoke()
                onDismissRequest.invoke()
            }
        )
    }
}
