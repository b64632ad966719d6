package com.pribero.calendar.nlb.utils

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Status and navigation bar helpers: the layout draws behind a transparent bar and pads itself by
 * getStatusBarHeight.
 */
object BarUtils {

    fun transparentStatusBar(activity: Activity) = setStatusBarColor(activity, Color.TRANSPARENT, true)

    /** isDecor: the content is laid out behind the bar too. */
    fun setStatusBarColor(activity: Activity, color: Int, isDecor: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, !isDecor)
        activity.window.statusBarColor = color
    }

    /** Light mode: dark icons and text on the status bar. */
    fun setStatusBarLightMode(window: Window, isLightMode: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLightMode
    }

    fun transparentNavBar(activity: Activity) = setNavBarColor(activity, Color.TRANSPARENT)

    fun setNavBarColor(activity: Activity, color: Int) {
        activity.window.navigationBarColor = color
    }

    fun getNavBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
