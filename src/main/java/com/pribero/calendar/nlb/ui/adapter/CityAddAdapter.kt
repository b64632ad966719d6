/*
 * Binds city search results into rows that show only the city name.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.CitySearch

class CityAddAdapter : BaseQuickAdapter<CitySearch, BaseViewHolder>(R.layout.item_city_hot) {

    override fun convert(holder: BaseViewHolder, item: CitySearch) {
        val txtName = holder.getView<TextView>(R.id.txt_name)

        // If name is null, the string template shows the literal text "null".
        txtName.text = "${item.name}"
    }

}
