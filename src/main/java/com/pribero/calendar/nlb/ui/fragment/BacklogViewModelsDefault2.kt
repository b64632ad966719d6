/*
 * Casts the producer's result to ViewModelStoreOwner, and any other value, including null, fails
 * the cast.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class BacklogViewModelsDefault2(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
