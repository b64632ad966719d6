/*
 * Click callback that reads the code field's current text when clicked and passes it, possibly
 * empty, to untieWechat.
 */
package com.pribero.calendar.nlb.ui.activity

import android.view.View
import android.widget.EditText

class UntieWechatClickListener(
    private val editCode: EditText,
    private val activity: UserSettingActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val code = editCode.text.toString()
        activity.untieWechat(code)
    }
}
