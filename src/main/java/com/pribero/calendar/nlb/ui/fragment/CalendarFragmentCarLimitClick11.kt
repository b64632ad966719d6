/*
 * Click handler that starts CarLimitActivity, handing it the city field's current text under the
 * "inputName" key.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.content.Intent
import android.view.View
import com.pribero.calendar.nlb.databinding.FragmentCalendarBinding
import com.pribero.calendar.nlb.ui.activity.CarLimitActivity

internal class CalendarFragmentCarLimitClick11(private val binding: FragmentCalendarBinding,
    private val fragment: CalendarFragment) : ((View) -> Unit) {
    override fun invoke(it: View) {
        // The field is read on each click rather than stored earlier, so edits made before the
        // click are included.
        val txtString = binding.txtCity.text.toString()
        val intent = Intent(fragment.activity, CarLimitActivity::class.java)
        intent.putExtra("inputName", txtString)
        fragment.startActivity(intent)
    }
}
