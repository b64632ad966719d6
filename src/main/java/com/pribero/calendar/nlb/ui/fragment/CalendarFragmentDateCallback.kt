/*
 * Handles a date picked on the calendar by storing month and day strings on the fragment, showing
 * the month in the header and then reloading events.
 */
package com.pribero.calendar.nlb.ui.fragment

import com.pribero.calendar.nlb.databinding.FragmentCalendarBinding
import com.pribero.calendar.nlb.utils.timestampToFormat
import java.util.Date

/** 描述：
 * 设置点击日历事件
 */
internal class CalendarFragmentDateCallback(private val fragment: CalendarFragment,
    private val binding: FragmentCalendarBinding): ((Date) -> Unit) {
    override fun invoke(date: Date) {//选择日期
        // timestampToFormat is called on a String, so the epoch milliseconds are first turned into
        // text.
        val checkTimestamp = date.time.toString()
        //格式后年月 yyyy-MM
        fragment.currentTime = checkTimestamp.timestampToFormat("yyyy-MM")
        //格式后年月日 yyyy-MM-dd
        fragment.checkTime = checkTimestamp.timestampToFormat("yyyy-MM-dd")
        //设置文字 例：「2011年12月」
        binding.txtTime.text = checkTimestamp.timestampToFormat("yyyy年MM月")
        // Called only after currentTime, checkTime and the header text have been updated.
        fragment.initEvent()
    }
}
