/*
 * Picks the CreationExtras for a ViewModel in falling priority: whatever the optional producer
 * returns, then the owner's default extras, then CreationExtras.Empty.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class MineFragmentSpecialInlinedViewModelsDefault4(
    val extrasProducer: Function0<CreationExtras?>?, val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
      var extras: CreationExtras? = null
              	// A missing producer and a producer returning null both fall through to the owner.
              	if (extrasProducer != null)  {
              	   extras = extrasProducer.invoke()
              	}
              	
              	if (extras != null)  {
              	     return extras
              	}
              	
              	// The lazy owner is resolved only when the producer gave no extras.
              	val owner = ownerDelegate.value
              	var defaultExtras: CreationExtras? = null
              	if (owner is HasDefaultViewModelProviderFactory)  {
              	   defaultExtras = owner.defaultViewModelCreationExtras
              	}
              	
              	if (defaultExtras != null)  {
              	     return defaultExtras
              	}
              	else  {
              	        // Used when the owner is not a HasDefaultViewModelProviderFactory, so the
              	        // result is never null.
              	        return CreationExtras.Empty
              	     }
              }
}
