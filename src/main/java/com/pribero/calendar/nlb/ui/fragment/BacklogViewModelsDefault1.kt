/*
 * Owner producer that always returns the fragment it was built with.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.fragment.app.Fragment

class BacklogViewModelsDefault1(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
