/*
 * Returns the ViewModelStore of the lazily held owner, and the owner is resolved only when the
 * store is first asked for.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class MineFragmentSpecialInlinedViewModelsDefault3(val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
      return ownerDelegate.value.viewModelStore
    }
}
