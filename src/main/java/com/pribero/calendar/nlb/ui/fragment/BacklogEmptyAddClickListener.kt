/*
 * Follows the same flow as the add button. It collapses an open filter panel, then opens
 * BacklogEditActivity when bearer is non-blank and otherwise calls toLoginClass(true).
 */
package com.pribero.calendar.nlb.ui.fragment

import android.content.Intent
import android.view.View
import com.pribero.calendar.nlb.databinding.FragmentBacklogBinding
import com.pribero.calendar.nlb.ui.activity.BacklogEditActivity

internal class BacklogEmptyAddClickListener(
    private val binding: FragmentBacklogBinding, private val fragment: BacklogFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 关闭已展开的筛选项
        if (binding.layoutStatus.visibility == View.VISIBLE) {
            // Runs in the fragment's scope so that hideView resolves against the fragment.
            with(fragment) { binding.layoutStatus.hideView() }
        }

        // A blank or whitespace-only bearer counts as missing and leads to login.
        if (fragment.bearer.isNotBlank()) {
            fragment.startActivity(
                Intent(
                    fragment.context, BacklogEditActivity::class.java
                )
            )
        } else {
            fragment.toLoginClass(true)
        }
    }
}
