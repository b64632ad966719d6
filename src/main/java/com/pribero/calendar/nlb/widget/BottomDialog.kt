/*
 * Shows the given layout as a dialog with the supplied theme, anchored to the screen bottom at
 * full width and content height, animated with the AnimBottom window style.
 */
package com.pribero.calendar.nlb.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.pribero.calendar.nlb.R

class BottomDialog(context: Context, layout: View, theme: Int) : Dialog(context, theme) {
    init {
        setContentView(layout)
        window?.apply {
            attributes = attributes?.apply {
                gravity = Gravity.BOTTOM
            }
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.AnimBottom)
        }
    }
}
