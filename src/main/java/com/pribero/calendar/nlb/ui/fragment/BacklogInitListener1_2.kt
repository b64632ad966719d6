/*
 * Opens the date picker from the time header. It closes an open filter panel, gives the dialog a
 * starting date and routes the picked date to BacklogDatePicked.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.view.View
import com.pribero.calendar.nlb.databinding.FragmentBacklogBinding
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.widget.CalendarTimeDialog
import java.util.Date

internal class BacklogInitListener1_2(
    private val binding: FragmentBacklogBinding, private val fragment: BacklogFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 关闭已展开的筛选项
        if (binding.layoutStatus.visibility == View.VISIBLE) {
            with(fragment) { binding.layoutStatus.hideView() }
        }

        // 如果当前时间为空，就放入当前日期，如果不为空，找到选中项的日期
        val date = if (fragment.currentTime.isBlank()) {
            Date()
        } else {
            fragment.checkTime.timeStringToDate("yyyy-MM-dd")
        }

        CalendarTimeDialog(binding.layoutTime.context, date).apply {
            this.setOnDateAndTimeListener(BacklogDatePicked(fragment, binding))
        }
    }
}
