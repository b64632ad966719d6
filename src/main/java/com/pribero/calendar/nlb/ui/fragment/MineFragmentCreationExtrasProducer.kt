/*
 * Acts as a function object that fits any parameter of type () -> CreationExtras. Because the
 * owner is held as a Lazy, it is only resolved when the caller's producer is absent or returns
 * null.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 如果传进来的 extrasProducer 有返回值就用这个，
 * 否则判断 ownerDelegate 是否实现了 HasDefaultViewModelProviderFactory 接口，
 * 是的话就返回它的 defaultViewModelCreationExtras，不是的话就返回 Empty
 */
class MineFragmentCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
