/*
 * Supplies the fragment it holds, returning that same instance on every call.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.fragment.app.Fragment

class MineFragmentSpecialInlinedViewModelsDefault6(val thisViewModels: Fragment) :
    Function0<Fragment> {
    public override fun invoke(): Fragment {
      return thisViewModels
    }
}
