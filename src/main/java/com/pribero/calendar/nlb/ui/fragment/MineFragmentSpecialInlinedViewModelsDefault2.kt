/*
 * Calls the stored producer and casts whatever it returns to ViewModelStoreOwner, so a result of
 * another type makes the cast throw.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class MineFragmentSpecialInlinedViewModelsDefault2(val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner {
      return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
