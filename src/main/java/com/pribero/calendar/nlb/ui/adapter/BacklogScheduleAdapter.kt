/*
 * Binds schedule entries into swipeable rows that show start and end clock times, a title and a
 * remark. The background of the time block is picked by priority. Each bind applies the swipe
 * settings again, reformats both timestamps from the full date-time pattern to hours and minutes,
 * and then fills the text views.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.ScheduleList
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.pribero.calendar.nlb.widget.MySwipeMenu

class BacklogScheduleAdapter : BaseQuickAdapter<ScheduleList.Schedule, BaseViewHolder>(R.layout.item_backlog) {

    override fun convert(holder: BaseViewHolder, item: ScheduleList.Schedule) {
        val txtTimeStart = holder.getView<TextView>(R.id.txt_time_start)
        val txtTimeEnd = holder.getView<TextView>(R.id.txt_time_end)
        val txtTitle = holder.getView<TextView>(R.id.txt_title)
        val txtContent = holder.getView<TextView>(R.id.txt_content)
        val layoutTime = holder.getView<ConstraintLayout>(R.id.layout_time)
        val swipeMenu = holder.getView<MySwipeMenu>(R.id.swipeMenu)

        // These settings are applied on every bind because view holders are reused across items.
        // Swiping is on and the left menu is off.
        swipeMenu.setEnableSwipe(true)
        swipeMenu.setEnableLeftMenu(false)
        swipeMenu.setOpenChoke(true)
        swipeMenu.setClickMenuAndClose(true)

        val startTime = item.startTime
        // A null end time becomes an empty string, so the formatter never receives null for it.
        val endTime = item.endTime ?: ""
        val priority = item.priority
        val title = item.title
        val remark = item.remark


        // The input must match yyyy-MM-dd HH:mm:ss. For example, a value whose time part is
        // 09:30:00 is shown as 09:30.
        txtTimeStart.text = "${timeStringToFormat(startTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")}"
        txtTimeEnd.text = "${timeStringToFormat(endTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")}"
        txtTitle.text = "$title"
        txtContent.text = "$remark"

        // Only priorities 1, 2 and 3 set a background; any other value sets none.
        when (priority) {
            1 -> layoutTime.setBackgroundResource(R.drawable.backlog_time_jjbzy)
            2 -> layoutTime.setBackgroundResource(R.drawable.backlog_time_zybjj)
            3 -> layoutTime.setBackgroundResource(R.drawable.backlog_time_zyqjj)
        }

    }
}
