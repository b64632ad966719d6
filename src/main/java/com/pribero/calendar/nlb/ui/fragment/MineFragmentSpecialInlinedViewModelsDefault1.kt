/*
 * Supplies the fragment it was built with, returning the same instance on every call.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.fragment.app.Fragment

class MineFragmentSpecialInlinedViewModelsDefault1(val thisViewModels: Fragment) :
    Function0<Fragment> {
    public override fun invoke(): Fragment {
      return thisViewModels
    }
}
