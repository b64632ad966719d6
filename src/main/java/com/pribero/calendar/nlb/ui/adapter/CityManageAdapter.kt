/*
 * Binds the saved cities in the management list, showing each city's temperature and a weather
 * icon, and switches each row between a located-position style and a regular style with delete,
 * sort and warning controls. moveItem reorders the backing list in place and tells the list which
 * row moved.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.UserCity

class CityManageAdapter : BaseQuickAdapter<UserCity, BaseViewHolder>(R.layout.item_city_manage) {

    override fun convert(holder: BaseViewHolder, item: UserCity) {
        val layoutItem = holder.getView<ConstraintLayout>(R.id.layout_item)
        val layoutDelete = holder.getView<LinearLayoutCompat>(R.id.layout_delete)
        val layoutSort = holder.getView<LinearLayoutCompat>(R.id.layout_sort)
        val txtCity = holder.getView<TextView>(R.id.txt_city)
        val txtCityLocation = holder.getView<TextView>(R.id.txt_city_location)
        val txtOc = holder.getView<TextView>(R.id.txt_oc)
        val txtWarn = holder.getView<TextView>(R.id.txt_warn)
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)

        txtOc.text = "${item.now.temp}°"
        // When the icon load fails, Glide shows icon_sun instead.
        Glide.with(imgIcon.context)
            .load(item.now.icon)
            .error(R.drawable.icon_sun)
            .into(imgIcon)

        // Both branches set all four visibilities and the background because rows are reused and
        // must not keep the other style; the position row hides the delete, sort and warning
        // controls.
        if (item.isPosition) {
            layoutDelete.visibility = View.GONE
            layoutSort.visibility = View.GONE
            txtWarn.visibility = View.GONE
            txtCityLocation.visibility = View.VISIBLE
            layoutItem.setBackgroundResource(R.drawable.shape_white_8)
            txtCity.text = "我的位置"
            txtCityLocation.text = item.cityName
        } else {
            layoutDelete.visibility = View.VISIBLE
            layoutSort.visibility = View.VISIBLE
            txtWarn.visibility = View.VISIBLE
            txtCityLocation.visibility = View.GONE
            layoutItem.setBackgroundResource(R.drawable.shape_line_white_8)
            txtCity.text = item.cityName
        }
    }

    /**
     * 处理移动逻辑
     */
    fun moveItem(from: Int, to: Int) {
        // Removes then reinserts, so to is an index into the shortened list: moving from 0 to 2 on
        // [A, B, C] gives [B, C, A]; both indices must be in range.
        if (from != to) {
            val moveItem = data.removeAt(from)
            data.add(to, moveItem)
            notifyItemMoved(from, to)
        }
    }
}
