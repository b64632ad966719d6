/*
 * Supplies the ViewModelStore of the owner held in ownerDelegate, and the first call forces that
 * lazy owner to resolve.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class BacklogViewModelsDefault8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
