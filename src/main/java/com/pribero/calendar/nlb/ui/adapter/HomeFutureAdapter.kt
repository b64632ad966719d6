/*
 * Binds one hourly forecast row in item_day_time. The hour is cut out of fxTime and the
 * temperature gets a degree sign. The icon loads with icon_sun as the error fallback.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.WeatherFuture

class HomeFutureAdapter : BaseQuickAdapter<WeatherFuture, BaseViewHolder>(R.layout.item_day_time) {
    override fun convert(holder: BaseViewHolder, item: WeatherFuture) {
        val txt_time = holder.getView<TextView>(R.id.txt_time)
        val txt_oc = holder.getView<TextView>(R.id.txt_oc)
        val img_icon = holder.getView<ImageView>(R.id.img_icon)

        val temp = item.temp
        val icon = item.icon
        // Takes characters 11 and 12, so 2021-02-16T15:00+08:00 gives 15. An fxTime shorter than
        // 13 characters throws StringIndexOutOfBoundsException.
        val fxTime = item.fxTime.substring(11, 13)

        txt_time.text = "$fxTime"
        txt_oc.text = "${temp}°"

        Glide.with(img_icon.context)
            .load(icon)
            .error(R.drawable.icon_sun)
            .into(img_icon)
    }
}
