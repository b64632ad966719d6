/*
 * Click handler that closes the given bottom dialog; when the dialog reference is null, the click
 * does nothing.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.view.View
import com.pribero.calendar.nlb.widget.BottomDialog

class MineFragmentInviteDismiss(private val dialogInfo: BottomDialog?) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialogInfo?.dismiss()
    }
}
