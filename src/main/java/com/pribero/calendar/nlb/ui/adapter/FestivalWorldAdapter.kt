/*
 * Shows one FestivalList entry per item_home_cycle row. Missing fields fall back to empty text or
 * 0, the lunar date loses its year prefix, the date is reformatted, and Glide center-crops the
 * small image into the cover with ic_launcher as the error image.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.FestivalList
import com.pribero.calendar.nlb.utils.timeStringToFormat

class FestivalWorldAdapter : BaseQuickAdapter<FestivalList, BaseViewHolder>(R.layout.item_home_cycle) {
    override fun convert(holder: BaseViewHolder, item: FestivalList) {
        val img_line = holder.getView<View>(R.id.view_line)
        val img_cover = holder.getView<ShapeableImageView>(R.id.img_cover)
        val txt_name = holder.getView<TextView>(R.id.txt_name)
        val txt_time = holder.getView<TextView>(R.id.txt_time)
        val txt_last = holder.getView<TextView>(R.id.txt_last)

        // Position 0 hides view_line and every other position shows it, so the line never appears
        // on the top row.
        img_line.visibility = if (holder.layoutPosition == 0) View.GONE else View.VISIBLE

        val name = item.name ?: ""
        val imageUrl = item.imageUrl ?: ""
        var date = item.date ?:""
        val dateDay = item.remainDay ?: 0
        var lunar = item.lunar ?: ""
        // Keeps the text after 年. For 甲辰年八月十五 the index is 2, leaving 八月十五; when 年 is absent, the
        // whole string is kept.
        val lSTime = lunar.indexOf("年")
        if (lSTime != -1) {
            lunar = lunar.substring(lSTime + 1) ?: ""
        }
        val smallImage = item.smallImageUrl ?: ""

        txt_name.text = "$name"
        // The pattern arguments are yyyy-MM-dd for the input and M月d日 for the output.
        date = timeStringToFormat(date, "yyyy-MM-dd", "M月d日")
        txt_time.text = "$date   农历$lunar"
        txt_last.text = "${dateDay}天后"

        Glide.with(img_cover.context)
            .load(smallImage)
            .error(R.drawable.ic_launcher)
            .centerCrop()
            .into(img_cover)
    }
}
