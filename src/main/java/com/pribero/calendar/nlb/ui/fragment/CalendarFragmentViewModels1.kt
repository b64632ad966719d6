/*
 * Returns the same fragment it was constructed with on every call.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.fragment.app.Fragment

internal class CalendarFragmentViewModels1(private val thisViewModels: Fragment) :
    (() -> Fragment) {
    override fun invoke(): Fragment = thisViewModels
}
