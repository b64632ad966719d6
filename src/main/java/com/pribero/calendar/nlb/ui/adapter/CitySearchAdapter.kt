/*
 * Shows each search result as one line joining its adm1 value and its name with a single space.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.CitySearch

class CitySearchAdapter : BaseQuickAdapter<CitySearch, BaseViewHolder>(R.layout.item_city_search) {

    override fun convert(holder: BaseViewHolder, item: CitySearch) {
        val txtName = holder.getView<TextView>(R.id.txt_name)
        txtName.text = "${item.adm1} ${item.name}"
    }
}
