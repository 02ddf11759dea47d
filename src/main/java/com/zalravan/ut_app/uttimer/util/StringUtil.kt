/*
 * Formats counts of minutes, seconds and months as a number plus a localized unit word, using the
 * singular string only for exactly 1. It also formats milliseconds as an mm:ss countdown.
 */
package com.zalravan.ut_app.uttimer.util

import android.content.Context
import com.zalravan.ut_app.uttimer.R

object StringUtil {
    fun getMinString(context: Context, min: Int): String {
        return if (min == 1) {
            min.toString() + " " + context.getString(R.string.txt_minute)
        } else {
            min.toString() + " " + context.getString(R.string.txt_minutes)
        }
    }

    fun getSecString(context: Context, sec: Int): String {
        return if (sec == 1) {
            sec.toString() + " " + context.getString(R.string.txt_second)
        } else {
            sec.toString() + " " + context.getString(R.string.txt_seconds)
        }
    }

    fun getMonthString(context: Context, month: Int): String {
        return if (month == 1) {
            month.toString() + " " + context.getString(R.string.txt_month)
        } else {
            month.toString() + " " + context.getString(R.string.txt_months)
        }
    }

    fun getCountdownString(millisecond: Long): String {
        // Integer division drops leftover milliseconds, and minutes are not capped at 59. For
        // example, 3,725,999 ms gives 3725 seconds, which formats as "62:05".
        val second = millisecond / 1000
        val seconds = second % 60
        val minutes = second / 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
