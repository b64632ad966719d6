/*
 * Binds reminder options into rows whose check mark and background follow isChecked. Both branches
 * set both properties, so a recycled row never keeps the previous item's look.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.ScheduleRemind

class BacklogRemindAdapter : BaseQuickAdapter<ScheduleRemind, BaseViewHolder>(R.layout.item_backlog_remind) {
    override fun convert(holder: BaseViewHolder, item: ScheduleRemind) {
        val txtName = holder.getView<TextView>(R.id.txt_name)
        val imgCheck = holder.getView<ImageView>(R.id.img_check)
        val layoutItem = holder.getView<ConstraintLayout>(R.id.layout_item)

        txtName.text = "${item.name}"
        // Unchecked rows use GONE rather than INVISIBLE, so the hidden check mark takes no room in
        // the layout.
        if (item.isChecked){
            imgCheck.visibility = View.VISIBLE
            layoutItem.setBackgroundResource(R.drawable.shape_backlog_remind)
        }else{
            imgCheck.visibility = View.GONE
            layoutItem.setBackgroundResource(R.drawable.shape_backlog_remind_)
        }
    }
}
