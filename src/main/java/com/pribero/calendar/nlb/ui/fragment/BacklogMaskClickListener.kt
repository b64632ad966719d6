/*
 * Mask click handler. It collapses the filter panel through the fragment's hideView when the panel
 * is visible, and otherwise does nothing.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.view.View
import com.pribero.calendar.nlb.databinding.FragmentBacklogBinding

internal class BacklogMaskClickListener(
    private val binding: FragmentBacklogBinding, private val fragment: BacklogFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 关闭已展开的筛选项
        if (binding.layoutStatus.visibility == View.VISIBLE) {
            with(fragment) { binding.layoutStatus.hideView() }
        }
    }
}
