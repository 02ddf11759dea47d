/*
 * Holds the fixed composable pieces of the main page's dialogs and of the custom timer sort page
 * as lambdas, grouped into one nested object per dialog. Each piece is a reassignable @JvmField
 * property, so it is exposed on the JVM as a plain static field with no getter or setter. Every
 * reader gets the same lambda instance until something assigns a new one. Dialogs read these
 * fields and place them in their title, body, icon or button slots. Strings are looked up through
 * stringResource only when a lambda runs inside composition, so the current locale applies each
 * time it composes.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.icon.FluentCheckmark24Filled
import com.zalravan.ut_app.uttimer.ui.icon.FluentDelete24Regular
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize

// Shared composable content (titles, messages, button labels) of the main page dialogs.
internal object MainDialogLambdas {
    /**
     * Labels with a RowScope receiver can only be invoked where a RowScope is in scope, such as a
     * button's content slot. The icon lambdas are plain () -> Unit and have no such requirement.
     */
    internal object CustomTimerListDialog {
        @JvmField
        internal var deleteIcon: @Composable () -> Unit = {
            Icon(FluentDelete24Regular, "")
        }
        /**
         * Each dialog object keeps its own cancelLabel with identical content, so reassigning one
         * does not change the others.
         */
        @JvmField
        internal var cancelLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_cancel))
        }
    }
    internal object DeleteAllCustomTimerDialog {
        /**
         * Title, Spacer and message are emitted one after another with no container of their own,
         * so the calling slot decides their layout. The 12dp Spacer only separates them vertically
         * when that slot stacks its children.
         */
        @JvmField
        internal var content: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_delete_all),
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(12.dp))
            AppText(stringResource(R.string.txt_custom_timer_delete_all_message))
        }
        @JvmField
        internal var cancelLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_cancel))
        }
        @JvmField
        internal var deleteAllLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_delete_all))
        }
    }
    internal object DeleteCustomTimerDialog {
        @JvmField
        internal var content: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_delete),
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(12.dp))
            AppText(stringResource(R.string.txt_custom_timer_delete_message))
        }
        @JvmField
        internal var cancelLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_cancel))
        }
        @JvmField
        internal var deleteLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_delete))
        }
    }
    internal object PremiumGracePeriodDialog {
        /**
         * The literal 15 is passed as the format argument of txt_premium_description_info_3, so
         * that resource must contain a placeholder that accepts it. Changing the resource's
         * placeholders without changing this call breaks the formatting.
         */
        @JvmField
        internal var content: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_notice),
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(12.dp))
            AppText(stringResource(R.string.txt_premium_plan_expired))
            AppText(stringResource(R.string.txt_premium_description_info_3, 15))
        }
        /**
         * "OK" is a literal, so unlike the other labels it is the same in every locale. The same
         * holds in TermsUpdatedDialog.
         */
        @JvmField
        internal var okLabel: @Composable RowScope.() -> Unit = {
            AppText("OK")
        }
    }
    internal object RateAppDialog {
        /**
         * This dialog uses a 16dp gap between title and message, while the delete and premium
         * dialogs use 12dp.
         */
        @JvmField
        internal var content: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_rate_app),
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            AppText(stringResource(R.string.txt_rate_app_message))
        }
        @JvmField
        internal var rateNowLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_rate_now))
        }
        @JvmField
        internal var noThanksLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_no_thanks))
        }
        /**
         * This is the third button label of this dialog. The order and placement of the three
         * buttons are set by the dialog that reads them, not here.
         */
        @JvmField
        internal var remindMeLaterLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_remind_me_later))
        }
    }
    internal object SortCustomTimerPage {
        @JvmField
        internal var checkmarkIcon: @Composable () -> Unit = {
            Icon(FluentCheckmark24Filled, "")
        }
    }
    internal object TermsUpdatedDialog {
        /**
         * Two bold lines precede the message: the title at appBarFontSize and the heading at the
         * default size. They are followed by a 16dp gap and then a 4dp gap.
         */
        @JvmField
        internal var content: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_notice),
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            AppText(
                stringResource(R.string.txt_tos_and_pp_updated),
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(4.dp))
            AppText(stringResource(R.string.txt_tos_and_pp_updated_message))
        }
        @JvmField
        internal var okLabel: @Composable RowScope.() -> Unit = {
            AppText("OK")
        }
    }
    internal object UpsertCustomTimerDialog {
        @JvmField
        internal var timerNameLabel: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_timer_name),
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = appBarFontSize
            )
        }
        @JvmField
        internal var minLabel: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_min),
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = appBarFontSize
            )
        }
        @JvmField
        internal var secLabel: @Composable () -> Unit = {
            AppText(
                stringResource(R.string.txt_sec),
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = appBarFontSize
            )
        }
        @JvmField
        internal var cancelLabel: @Composable RowScope.() -> Unit = {
            AppText(stringResource(R.string.txt_cancel))
        }
    }
}
