/*
 * Callback for a picked date: it stores a formatted birthday on the activity, shows it in the
 * birthday text view, then passes it to starGet.
 */
package com.pribero.calendar.nlb.ui.activity

import com.pribero.calendar.nlb.databinding.ActivityUserSettingBinding
import com.pribero.calendar.nlb.utils.timestampToFormat
import java.util.Date

class StarRowDateSelected(
    private val activity: UserSettingActivity,
    private val binding: ActivityUserSettingBinding
) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        activity.birthday = date.time.toString().timestampToFormat()
        binding.txtBirthday.text = "${activity.birthday}"
        // This call comes last because it reads the birthday assigned just above.
        activity.starGet(activity.birthday)
    }
}
