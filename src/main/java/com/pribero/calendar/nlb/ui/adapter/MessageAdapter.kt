/*
 * Binds a UserMessage.Message to a row showing title, content, creation time and an unread dot.
 * Content may be a JSON object, in which case only its "msg" field is shown; otherwise the raw
 * content is shown as-is.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.UserMessage
import com.pribero.calendar.nlb.utils.isJsonObject
import com.pribero.calendar.nlb.utils.timestampToFormat

class MessageAdapter : BaseQuickAdapter<UserMessage.Message, BaseViewHolder>(R.layout.item_message) {
    override fun convert(holder: BaseViewHolder, item: UserMessage.Message) {
        val txtTitle = holder.getView<TextView>(R.id.txt_title)
        val txtTime = holder.getView<TextView>(R.id.txt_time)
        val txtContent = holder.getView<TextView>(R.id.txt_content)
        val viewRed = holder.getView<View>(R.id.view_red)

        val readStatus = item.readStatus
        val title = item.templateNickname
        val content = item.templateContent
        val creatTime = item.createTime

        // The dot is INVISIBLE rather than GONE once the message is read, so the row's layout does
        // not shift between read and unread.
        if (readStatus) {
            viewRed.visibility = View.INVISIBLE
        } else {
            viewRed.visibility = View.VISIBLE
        }
        // For a JSON object body, the text shown is its "msg" string, and a missing "msg" key
        // shows an empty line.
        if (content.isJsonObject()) {
            val jsonObject = JSONObject.parseObject(content)
            val msg = jsonObject.getString("msg") ?: ""
            jsonObject.getIntValue("id")
            txtContent.text = msg
        } else {
            txtContent.text = "" + content
        }
        txtTitle.text = "" + title
        // createTime is rendered to the second with a 24-hour clock.
        txtTime.text = "" + creatTime.timestampToFormat("yyyy-MM-dd HH:mm:ss")
    }
}
