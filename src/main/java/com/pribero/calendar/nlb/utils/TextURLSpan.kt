/*
 * Styles a clickable link in red without an underline. On click, it treats the span's URL as a
 * short key and maps it to an in-app web page with its own title.
 */
package com.pribero.calendar.nlb.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.pribero.calendar.nlb.ui.WebActivity

class TextURLSpan(context: Context, url: String) : URLSpan(url) {
    private val mContext = context
    private val urlString = url

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // Overrides the link color that super set from the paint, and parses the color again on
        // every redraw.
        ds.color = Color.parseColor("#FE515A")
    }

    override fun onClick(widget: View) {
        super.onClick(widget)
        "TextURLSpan url = $urlString".eLog()
        val intent = Intent(mContext, WebActivity::class.java)
        // Only the keys userRegister and secretPolicy open WebActivity; any other value gets only
        // the default URLSpan click handling above.
        when (urlString) {
            "userRegister" -> {
                intent.putExtra("title", "用户服务协议")
                intent.putExtra("url", "https://service.example/genericUserAgreement?code=nlb")
                mContext.startActivity(intent)
            }
            "secretPolicy" -> {
                intent.putExtra("title", "隐私保护政策")
                intent.putExtra("url", "https://service.example/genericUserAgreement?code=nlb")
                mContext.startActivity(intent)
            }
        }
    }
}
