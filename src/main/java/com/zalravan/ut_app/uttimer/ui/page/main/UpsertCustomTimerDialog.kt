/*
 * Shows a dialog that adds a new custom timer or edits an existing one, depending on whether a
 * CustomTimer is passed in. The name, minute and second fields each keep a draft string in
 * remembered Compose state. When editing, these drafts start from the timer's name and its total
 * seconds split into minutes and leftover seconds. Input filters cap the length of each field and
 * keep the time fields to digits only. Confirming hands the drafts and the timer's id (null when
 * adding) to onPositiveTap and then requests dismissal, while cancelling only requests dismissal.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.ui.component.app.AppDialog
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize

@Composable
fun UpsertCustomTimerDialog(
    timer: CustomTimer? = null,
    onDismissRequest: () -> Unit,
    backgroundColor: Color,
    onPositiveTap: (
        id: Long?,
        draftName: String?,
        draftMinute: Long?,
        draftSecond: Long?,
    ) -> Unit,
) {
    // remember has no key, so the drafts are seeded only on first composition. If a different
    // timer is passed while the dialog stays composed, the fields keep their earlier values.
    var draftName by remember { mutableStateOf(timer?.name ?: "") }
    var draftMinuteStr by remember {
        // Whole minutes come from integer division. For example, a timer of 125 seconds gives "2"
        // here.
        mutableStateOf(if (timer == null) "" else (timer.seconds / 60L).toString())
    }
    var draftSecondStr by remember {
        // The remainder fills the seconds field without zero padding. With 125 seconds it shows
        // "5", not "05".
        mutableStateOf(if (timer == null) "" else (timer.seconds % 60L).toString())
    }

    // The title and the confirm label both use timer == null to tell adding apart from editing, so
    // the two always agree.
    AppDialog(
        onDismissRequest = onDismissRequest,
        color = backgroundColor,
        content = {
            AppText(
                text = stringResource(
                    id = if (timer == null) {
                        R.string.txt_add
                    } else {
                        R.string.txt_edit
                    }
                ),
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Any edit that would push the name past 20 characters is rejected as a whole and
                // the previous value is kept. A paste that overflows is therefore dropped rather
                // than truncated.
                OutlinedTextField(
                    value = draftName,
                    onValueChange = { input ->
                        draftName = if (input.length <= 20) input else draftName
                    },
                    placeholder = { AppText(text = "Name") },
                    singleLine = true,
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = appBarFontSize,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A minute edit is accepted only if the result is at most 3 characters and all of
                // them are digits, so "999" is the largest value that can be typed. Any other edit
                // leaves the field unchanged, and clearing it to "" is allowed.
                OutlinedTextField(
                    value = draftMinuteStr,
                    onValueChange = { input ->
                        draftMinuteStr = if (input.length <= 3 && input.all(Char::isDigit)) {
                            input
                        } else {
                            draftMinuteStr
                        }
                    },
                    placeholder = { AppText(text = "min") },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = appBarFontSize,
                    ),
                    modifier = Modifier.width(80.dp),
                )

                // This separator only draws "min : sec" between the fields and holds no state.
                AppText(
                    text = ":",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = appBarFontSize,
                )

                // A second edit is limited to 2 digits, so values from 60 to 99 can be entered.
                // They are not clamped to 59. For example, 1 and 75 are sent as minute 1 and
                // second 75, and the caller decides how to combine them.
                OutlinedTextField(
                    value = draftSecondStr,
                    onValueChange = { input ->
                        draftSecondStr = if (input.length <= 2 && input.all(Char::isDigit)) {
                            input
                        } else {
                            draftSecondStr
                        }
                    },
                    placeholder = { AppText(text = "sec") },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = appBarFontSize,
                    ),
                    modifier = Modifier.width(80.dp),
                )
            }
        },
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel calls only onDismissRequest, so onPositiveTap is never invoked and no
                // draft leaves the dialog.
                TextButton(
                    onClick = { onDismissRequest() },
                    content = {
                        AppText(text = stringResource(id = android.R.string.cancel))
                    }
                )

                // A blank field is sent as null rather than 0, so the caller decides the default
                // for each part. toLong cannot get a blank or non-digit string here, because of
                // the isEmpty() checks below and the input filters. The dialog always closes right
                // after the callback.
                TextButton(
                    onClick = {
                        onPositiveTap(
                            timer?.id,
                            if (draftName.isEmpty()) null else draftName,
                            if (draftMinuteStr.isEmpty()) null else draftMinuteStr.toLong(),
                            if (draftSecondStr.isEmpty()) null else draftSecondStr.toLong(),
                        )
                        onDismissRequest()
                    },
                    content = {
                        AppText(
                            text = stringResource(
                                id = if (timer == null) {
                                    // A new timer is confirmed with the add label.
                                    R.string.txt_add
                                } else {
                                    // An existing timer is confirmed with the save label, and its
                                    // id is passed back so the caller can update it rather than
                                    // insert a new one.
                                    R.string.txt_save
                                }
                            ),
                        )
                    },
                )
            }
        }
    )
}
