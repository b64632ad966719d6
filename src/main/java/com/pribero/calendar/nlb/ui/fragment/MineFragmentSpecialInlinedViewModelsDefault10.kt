/*
 * Supplies a ViewModel factory for a lazily resolved owner: the owner's own default factory when
 * it offers one, else the fragment's default factory.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class MineFragmentSpecialInlinedViewModelsDefault10(
    val thisViewModels: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
      // Reading value resolves the lazy owner here, on the first call.
      val owner = ownerDelegate.value
      var factory: ViewModelProvider.Factory? = null
              	if (owner is HasDefaultViewModelProviderFactory)  {
              	   factory = owner.defaultViewModelProviderFactory
              	}
              	
              	if (factory != null)  {
              	     return factory
              	}
              	else  {
              	        // Reached when the owner does not implement
              	        // HasDefaultViewModelProviderFactory.
              	        return thisViewModels.defaultViewModelProviderFactory
              	     }
              }
}
