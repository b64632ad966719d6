/*
 * Binds one daily forecast row in item_time_seven. Positions 0 and 1 are labelled 今天 and 明天, and
 * later rows get a weekday from getDayOfWeekLegacy. The max and min temperatures show with a
 * degree sign, and the TemperatureProgressBar draws the day's range inside a scale that all rows
 * share.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.WeatherSeven
import com.pribero.calendar.nlb.ui.fragment.WeatherCityFragment
import com.pribero.calendar.nlb.utils.getDayOfWeekLegacy
import com.pribero.calendar.nlb.widget.TemperatureProgressBar
import java.math.BigDecimal

class HomeSevenAdapter : BaseQuickAdapter<WeatherSeven, BaseViewHolder>(R.layout.item_time_seven) {
    override fun convert(holder: BaseViewHolder, item: WeatherSeven) {
        val txt_time = holder.getView<TextView>(R.id.txt_time)
        val txt_max = holder.getView<TextView>(R.id.txt_max)
        val txt_min = holder.getView<TextView>(R.id.txt_min)
        val img_icon = holder.getView<ImageView>(R.id.img_icon)
        val progressBar = holder.getView<TemperatureProgressBar>(R.id.progressBar)

        val time = item.fxDate
        // If tempMax or tempMin is text that is not a number, the BigDecimal constructor throws
        // NumberFormatException.
        val max = BigDecimal(item.tempMax)
        val min = BigDecimal(item.tempMin)
        val icon = item.iconDay
        // The label depends on the row position, not on the date in fxDate.
        if (holder.layoutPosition == 0) {
            txt_time.text = "今天"
        } else if (holder.layoutPosition == 1) {
            txt_time.text = "明天"
        } else {
            txt_time.text = getDayOfWeekLegacy(time)
        }

        txt_max.text = "${max}°"
        txt_min.text = "${min}°"

        Glide.with(img_icon.context)
            .load(icon)
            .error(R.drawable.icon_sun)
            .into(img_icon)

        // The scale is read from WeatherCityFragment.minOc and maxOc at bind time. Every bar uses
        // the same bounds, so those values must be set before rows are bound.
        progressBar.setTemperatureRange(WeatherCityFragment.minOc.toFloat(), WeatherCityFragment.maxOc.toFloat())
        progressBar.setCurrentTemperatureRange(min.toFloat(),max.toFloat())
    }
}
