/*
 * Lets a lazily resolved owner serve as a () -> ViewModelStore, so the owner is only created when
 * a store is first requested.
 */
package com.pribero.calendar.nlb.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** 将 owner 的 ViewModelStore 获取封装成一个 Lambda 表达式 */
class MineFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
