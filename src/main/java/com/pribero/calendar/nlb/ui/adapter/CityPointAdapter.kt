/*
 * Draws one dot per city, using one of two background shapes depending on whether that city is
 * marked checked.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.UserCity

/**
 * 城市列表选中
 */
class CityPointAdapter: BaseQuickAdapter<UserCity, BaseViewHolder>(R.layout.item_city_point) {

    override fun convert(holder: BaseViewHolder, item: UserCity) {
        val viewPoint = holder.getView<View>(R.id.view_point)
        // Both cases set a background, so a reused dot never keeps the state of an earlier city.
        if (item.isChecked) {
            viewPoint.setBackgroundResource(R.drawable.shape_city_point)
        } else {
            viewPoint.setBackgroundResource(R.drawable.shape_city_point_)
        }
    }
}
