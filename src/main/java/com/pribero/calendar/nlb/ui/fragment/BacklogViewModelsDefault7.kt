/*
 * Casts whatever the producer returns to ViewModelStoreOwner, and a null or non-owner result
 * throws at the cast.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class BacklogViewModelsDefault7(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
