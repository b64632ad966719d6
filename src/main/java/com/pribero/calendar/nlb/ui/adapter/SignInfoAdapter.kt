/*
 * Binds a SignInfo.Info record to a row showing its type name, its creation time to the minute,
 * and a signed score.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.SignInfo
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.timestampToFormat

class SignInfoAdapter : BaseQuickAdapter<SignInfo.Info, BaseViewHolder>(R.layout.item_sign_info) {
    override fun convert(holder: BaseViewHolder, item: SignInfo.Info) {
        val txtName = holder.getView<TextView>(R.id.txt_name)
        val txtTime = holder.getView<TextView>(R.id.txt_time)
        val txtNum = holder.getView<TextView>(R.id.txt_num)

        txtName.text = "${item.typeName}"
        txtTime.text = item.createTime.toString().timestampToFormat("yyyy-MM-dd HH:mm")
        // The sign decides the prefix and colour: -5 shows "-5" in black, while 0 shows "+0" and
        // 10 shows "+10" in the theme colour.
        if (item.score < 0) {
            txtNum.text = "${item.score}"
            txtNum.setTextColor(txtNum.context.appColor(R.color.txt_black))
        } else {
            txtNum.text = "+${item.score}"
            txtNum.setTextColor(txtNum.context.appColor(R.color.theme_color))
        }
    }
}
