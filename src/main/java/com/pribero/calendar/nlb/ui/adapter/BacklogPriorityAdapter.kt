/*
 * Binds priority options into list rows: a checked option gets its own color behind the name and
 * white text, and an unchecked one gets a fixed light background and gray text. Each item
 * contributes only its name, isChecked flag and color.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.SchedulePriority
import com.pribero.calendar.nlb.utils.appColor

class BacklogPriorityAdapter : BaseQuickAdapter<SchedulePriority, BaseViewHolder>(R.layout.item_backlog_priority) {

    override fun convert(holder: BaseViewHolder, item: SchedulePriority) {
        val imgBgd = holder.getView<ShapeableImageView>(R.id.img_bgd)
        val txtName = holder.getView<TextView>(R.id.txt_name)

        // If name is null, the string template shows the literal text "null".
        txtName.text = "${item.name}"
        if (item.isChecked) {
            txtName.setTextColor(appColor(txtName.context, R.color.white))
            // A null color falls back to a fixed default. A malformed color string makes
            // Color.parseColor throw IllegalArgumentException.
            imgBgd.setBackgroundColor(
                Color.parseColor(
                    item.color ?: "#3C3C43"
                )
            )
        } else {
            txtName.setTextColor(appColor(txtName.context, R.color.txt_gray))
            imgBgd.setBackgroundColor(Color.parseColor("#FAFAFC"))
        }

    }
}
