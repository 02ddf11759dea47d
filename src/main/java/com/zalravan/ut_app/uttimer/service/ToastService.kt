/*
 * Keeps the last toast it showed, so each call through either overload cancels that toast before
 * showing a new one, leaving at most one toast from this service on screen.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import android.widget.Toast

/**
 * Toastを1つだけ表示させるためのサービスクラスです。
 */
object ToastService {
    private var toast: Toast? = null

    fun showToast(context: Context, resId: Int, length: Int) {
        toast?.cancel()

        toast = Toast.makeText(context, context.getString(resId), length)
        toast?.show()
    }

    fun showToast(context: Context, message: String, length: Int) {
        toast?.cancel()

        toast = Toast.makeText(context, message, length)
        toast?.show()
    }
}
