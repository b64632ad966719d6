/*
 * Binds calendar days into grid cells that show the day number, a holiday or short lunar label,
 * and a status badge. Styling depends on the item's isChecked flag and on
 * CalendarFragment.checkMonth, a value held outside the adapter. Because of that, a change to that
 * month shows up only in cells that are bound again.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.CalendarDay
import com.pribero.calendar.nlb.ui.fragment.CalendarFragment
import com.pribero.calendar.nlb.utils.appColor

class CalendarAdapter : BaseQuickAdapter<CalendarDay, BaseViewHolder>(R.layout.item_calendar_time) {
    override fun convert(holder: BaseViewHolder, item: CalendarDay) {
        val layoutItem = holder.getView<LinearLayoutCompat>(R.id.layout_item)
        val txtTime = holder.getView<TextView>(R.id.txt_time)
        val txtYellow = holder.getView<TextView>(R.id.txt_yellow)
        val txtStatus = holder.getView<TextView>(R.id.txt_status)

        val status = item.status
        val day = item.day
        val month = item.month
        val holiday = item.calendar.holiday ?: ""
        val lunar = item.calendar.lunar ?: ""
        // A lunar string longer than two characters is cut to its last two. For a four-character
        // value ABCD the label is CD; shorter strings are used whole.
        var lunarShort =
            if (lunar.length > 2) lunar.substring(lunar.length - 2) else lunar

        // A checked day overrides the month test. Every branch sets the background and both text
        // colors, so recycled cells are fully reset.
        if (item.isChecked == true) {
            layoutItem.setBackgroundResource(R.drawable.shape_circle_sign)
            txtTime.setTextColor(appColor(txtTime.context, R.color.white))
            txtYellow.setTextColor(appColor(txtYellow.context, R.color.white))
        } else {
            // Days whose month differs from checkMonth get a gray circle and gray text.
            if (month != CalendarFragment.checkMonth) {
                layoutItem.setBackgroundResource(R.drawable.shape_circle_gray)
                txtTime.setTextColor(appColor(txtTime.context, R.color.txt_gray))
                txtYellow.setTextColor(appColor(txtYellow.context, R.color.txt_gray))
            } else {
                layoutItem.setBackgroundColor(appColor(layoutItem.context, R.color.transparency))
                txtTime.setTextColor(appColor(txtTime.context, R.color.txt_black))
                txtYellow.setTextColor(appColor(txtYellow.context, R.color.txt_gray))
            }
        }

        txtTime.text = day.toString()
        // A non-blank holiday takes precedence over the lunar label.
        if (holiday.isBlank()) {
            txtYellow.text = lunarShort
        } else {
            txtYellow.text = holiday
        }

        // Status is compared as a string. Any value other than "1" or "2" hides the badge with
        // INVISIBLE, so it still keeps its space in the cell.
        if (status == "1") {
            txtStatus.visibility = View.VISIBLE
            txtStatus.text = "休"
            txtStatus.setBackgroundColor(appColor(txtStatus.context, R.color.transparency))
        } else if (status == "2") {
            txtStatus.visibility = View.VISIBLE
            txtStatus.text = "班"
            txtStatus.setBackgroundResource(R.drawable.shape_circle_green)
        } else {
            txtStatus.visibility = View.INVISIBLE
        }

    }
}
