/*
 * Forwards to ownerProducer, calling it again on each invoke.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class CalendarFragmentViewModels2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
