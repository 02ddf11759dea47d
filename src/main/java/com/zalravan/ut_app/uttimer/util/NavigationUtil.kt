/*
 * Wraps NavController.navigate so that callers can pass the single-top and pop-up-to options as
 * plain arguments.
 */
package com.zalravan.ut_app.uttimer.util

import androidx.navigation.NavController

object NavigationUtil {
    /**
     * 指定された画面に遷移
     *
     * @param navController
     * @param routeName 遷移先の画面のルート名
     * @param isLaunchSingleTop 指定された画面が複数積み上がるのを防ぐフラグ(デフォルトではtrue)
     * @param inclusivePageName この画面まで(この画面を含む)バックスタックから削除する画面名(デフォルトではnull)
     */
    fun navigate(navController: NavController,
                 routeName: String,
                 isLaunchSingleTop: Boolean = true,
                 inclusivePageName: String? = null) {
        navController.navigate(routeName) {
            launchSingleTop = isLaunchSingleTop
            if (null != inclusivePageName) {
                // When inclusivePageName is given, the entries above it and the entry itself are
                // popped before routeName is pushed. With null, the back stack is left as it is.
                popUpTo(inclusivePageName) { inclusive = true }
            }
        }
    }
}
