/*
 * Builds a new HomeCalendarFragment with an empty argument on every call.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.fragment.app.Fragment

internal object CalendarFragmentHomeCalendarFactory : (() -> Fragment) {
    override fun invoke(): Fragment = HomeCalendarFragment.newInstance("")
}
