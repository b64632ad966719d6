/*
 * Returns the ViewModelStore of the lazily resolved owner, and the first call resolves that owner.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CalendarFragmentViewModels3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
