/*
 * Binds each MensesCalendar entry to a day cell by showing its day of month, marking the cell
 * whose date is today, and picking the cell background and text colour from the entry's type and
 * isChecked flag. Checked entries get shape drawables and unchecked entries get flat colour
 * resources, but both branches switch on the same type values. Type 1 is the only type whose look
 * also depends on the date, split on whether the day comes after today.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.MensesCalendar
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToFormat

class MensesCalendarAdapter : BaseQuickAdapter<MensesCalendar, BaseViewHolder>(R.layout.item_menses_time) {
    override fun convert(holder: BaseViewHolder, item: MensesCalendar) {
        val txtTime = holder.getView<TextView>(R.id.txt_time)
        val txtNow = holder.getView<TextView>(R.id.txt_now)
        val imgBgd = holder.getView<ShapeableImageView>(R.id.img_bgd)

        val date = item.date ?: ""
        // The stored yyyy-MM-dd string is re-rendered with pattern "d", so the seventh of a month
        // shows as "7" with no leading zero.
        val time = timeStringToFormat(date,"yyyy-MM-dd","d")
        txtTime.text = "$time"
        // This is a plain string comparison against today formatted with the same pattern, so both
        // sides must keep yyyy-MM-dd for a match. INVISIBLE rather than GONE keeps the marker's
        // space, so every cell keeps the same layout.
        if (date == getCurrentTimeFormat("yyyy-MM-dd")) {
            txtNow.visibility = View.VISIBLE
        } else {
            txtNow.visibility = View.INVISIBLE
        }

        // A null type falls back to 5, so an untyped entry looks exactly like a type 5 entry in
        // both branches.
        val curType = item.type ?: 5
        // Only true selects the drawable styles; any other value takes the flat colour branch
        // below.
        when (item.isChecked) {
            true -> {
                when (curType) {
                    1 -> {
                        // Today is formatted and parsed back, which drops the time of day, so both
                        // values are midnight-based millis. Only a strictly later date takes the
                        // first style, and today itself uses the second.
                        val curTime = timeStringToDate(getCurrentTimeFormat("yyyy-MM-dd"), "yyyy-MM-dd").time
                        val timeLong = timeStringToDate(date, "yyyy-MM-dd").time
                        if (timeLong > curTime) {
                            imgBgd.setBackgroundResource(R.drawable.shape_fr_menses_yc)
                            txtTime.setTextColor(txtTime.context.appColor(R.color.txt_black))
                        } else {
                            imgBgd.setBackgroundResource(R.drawable.shape_fr_menses_yj)
                            txtTime.setTextColor(txtTime.context.appColor(R.color.white))
                        }
                    }
                    2 -> {
                        imgBgd.setBackgroundResource(R.drawable.shape_fr_menses_yc)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.txt_black))
                    }
                    3 -> {
                        imgBgd.setBackgroundResource(R.drawable.shape_fr_menses_yy)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.menses_yy))
                    }
                    4 -> {
                        imgBgd.setBackgroundResource(R.drawable.shape_fr_menses_pl)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.menses_pl))
                    }
                    5 -> {
                        imgBgd.setBackgroundResource(R.drawable.shape_fr_menses_aq)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.menses_aq))
                    }
                    else -> {
                        // Reached only for types outside 1 to 5.
                        imgBgd.setBackgroundResource(R.drawable.shape_fr_menses)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.theme_color))
                    }
                }
            }
            else -> {
                // Mirrors the checked branch with plain colour backgrounds; types 3, 4 and 5 keep
                // a white background and differ only in text colour.
                when (curType) {
                    1 -> {
                        // Same midnight-to-midnight comparison as the checked branch, so today
                        // again falls into the second style.
                        val curTime = timeStringToDate(getCurrentTimeFormat("yyyy-MM-dd"), "yyyy-MM-dd").time
                        val timeLong = timeStringToDate(date, "yyyy-MM-dd").time
                        if (timeLong > curTime) {
                            imgBgd.setBackgroundResource(R.color.menses_yc)
                            txtTime.setTextColor(txtTime.context.appColor(R.color.txt_black))
                        } else {
                            imgBgd.setBackgroundResource(R.color.menses_yj)
                            txtTime.setTextColor(txtTime.context.appColor(R.color.white))
                        }
                    }
                    2 -> {
                        imgBgd.setBackgroundResource(R.color.menses_yc)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.txt_black))
                    }
                    3 -> {
                        imgBgd.setBackgroundResource(R.color.white)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.menses_yy))
                    }
                    4 -> {
                        imgBgd.setBackgroundResource(R.color.white)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.menses_pl))
                    }
                    5 -> {
                        imgBgd.setBackgroundResource(R.color.white)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.menses_aq))
                    }
                    else -> {
                        // Any type outside 1 to 5 is styled the same as type 5 here, unlike the
                        // checked branch, which has its own fallback.
                        imgBgd.setBackgroundResource(R.color.white)
                        txtTime.setTextColor(txtTime.context.appColor(R.color.menses_aq))
                    }
                }
            }
        }
    }
}
