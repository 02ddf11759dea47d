/*
 * Shows a modal menu for one custom timer, with its countdown length and name at the top and edit,
 * sort and delete rows below. Each row runs its own handler and then onDismissRequest, so any
 * choice closes the dialog. CustomTimerMenuItem draws one row: an icon, a gap, and a label that
 * fills the rest of the width. The whole padded row takes the tap. The countdown font size is
 * picked from three theme sizes by screen width.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.ui.component.app.AppDialog
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.icon.FluentArrowSort24Regular
import com.zalravan.ut_app.uttimer.ui.icon.FluentDelete24Regular
import com.zalravan.ut_app.uttimer.ui.icon.FluentEdit24Regular
import com.zalravan.ut_app.uttimer.ui.theme.dangerBackgroundColor
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize360
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize480
import com.zalravan.ut_app.uttimer.util.StringUtil

/**
 * The dialog never hides itself. It only asks the caller through onDismissRequest, either from
 * AppDialog or after a menu action has run, so the caller must remove it from composition in that
 * callback.
 */
@Composable
fun CustomTimerMenuDialog(
    onDismissRequest: () -> Unit,
    color: Color,
    customTimer: CustomTimer,
    onEditTap: () -> Unit,
    onSortTap: () -> Unit,
    onDeleteTap: () -> Unit
) {
    // response to screen size
    val config = LocalConfiguration.current

    // The timer details and the three rows are all passed as one content lambda. They are placed
    // in the order written, with fixed spacers of 16, 16 and 12 dp around the divider.
    AppDialog(
        onDismissRequest,
        color,
        false,
        content = {
            Spacer(modifier = Modifier.height(16.dp))
            // seconds to milliseconds for the countdown text
            val countdownString = StringUtil.getCountdownString(customTimer.seconds * 1000L)
            AppText(
                text = countdownString,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = with(LocalDensity.current) {
                    // Widths of 480 dp or more use the 480 size, 360 to 479 use the 360 size, and
                    // anything narrower uses the base size. For example, a 400 dp wide screen gets
                    // mainButtonFontSize360. The chosen value is converted to sp with the current
                    // density.
                    if (config.screenWidthDp >= 480) mainButtonFontSize480.toSp()
                    else if (config.screenWidthDp >= 360) mainButtonFontSize360.toSp()
                    else mainButtonFontSize.toSp()
                }
            )

            AppText(
                text = customTimer.name,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSecondary
            )
            Spacer(modifier = Modifier.height(16.dp))
            Divider(color = MaterialTheme.colorScheme.onSecondary)
            Spacer(modifier = Modifier.height(12.dp))
            CustomTimerMenuItem(
                FluentEdit24Regular,
                text = stringResource(id = R.string.txt_edit),
                onTap = {
                    onEditTap()
                    onDismissRequest()
                }
            )
            CustomTimerMenuItem(
                FluentArrowSort24Regular,
                text = stringResource(id = R.string.txt_sort),
                onTap = {
                    onSortTap()
                    onDismissRequest()
                }
            )
            CustomTimerMenuItem(
                FluentDelete24Regular,
                text = stringResource(id = R.string.txt_delete),
                iconColor = dangerBackgroundColor,
                onTap = {
                    onDeleteTap()
                    onDismissRequest()
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    )
}

/**
 * iconColor defaults to null. In this menu only the delete row passes a color, so the other rows
 * use the theme's onBackground tint.
 */
@Composable
fun CustomTimerMenuItem(
    imageVector: ImageVector,
    text: String,
    iconColor: Color? = null,
    onTap: () -> Unit
) {

    // clickable is applied before padding, so the tap area and its feedback cover the 16 dp and 12
    // dp padding as well as the content.
    var modifier = Modifier.clickable(onClick = onTap)
        .padding(horizontal = 16.dp, vertical = 12.dp)
        .fillMaxWidth()
    // The label's weight of 1f takes all remaining width after the icon and spacer. This leaves
    // SpaceBetween no free space to distribute.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
        content = {
            Icon(imageVector, "", tint = iconColor ?: MaterialTheme.colorScheme.onBackground)
            Spacer(modifier = Modifier.width(12.dp))
            AppText(text = text, modifier = Modifier.weight(1f))
        }
    )
}
