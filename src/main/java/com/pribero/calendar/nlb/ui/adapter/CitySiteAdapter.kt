package com.pribero.calendar.nlb.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.WeatherAir

/**
 * 城市空气质量
 */
class CitySiteAdapter : BaseQuickAdapter<WeatherAir.Station, BaseViewHolder>(R.layout.item_city_site) {

    override fun convert(holder: BaseViewHolder, item: WeatherAir.Station) {
        val txtName = holder.getView<TextView>(R.id.txt_name)
        val txtAir = holder.getView<TextView>(R.id.txt_air)
        val txtPm = holder.getView<TextView>(R.id.txt_pm)

        val name = item.name
        val pollutants = item.pollutants
        txtName.text = name
        // The pm text is cleared first, so a null pollutant list or a list without pm2p5
        // leaves it empty.
        txtPm.text = ""
        pollutants?.forEach {
            val code = it.code
            val num = it.concentration.value
            // Only pm2p5 is shown; if it appears twice the last one wins.
            if (code == "pm2p5"){
                txtPm.text = num
            }
        }
    }
}
