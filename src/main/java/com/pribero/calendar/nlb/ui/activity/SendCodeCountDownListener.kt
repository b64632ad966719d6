/*
 * Shows the resend countdown with its seconds on each tick; on finish it sets the activity's
 * isEditChange to true and shows the label without seconds.
 */
package com.pribero.calendar.nlb.ui.activity

import android.widget.TextView
import com.pribero.calendar.nlb.utils.CodeCountDownUtil

class SendCodeCountDownListener(
    private val txtGain: TextView,
    private val activity: UserSettingActivity
) : CodeCountDownUtil.OnCountDownListener {
    override fun onTick(seconds: Long) {
        txtGain.text =  "重新获取(${seconds}s)"
    }

    override fun onFinish() {
        activity.isEditChange = true
        txtGain.text = "重新获取"
    }
}
