/*
 * Click handler that shares a web link with a thumbnail into a WeChat chat. It closes the dialog
 * and registers the fragment's WeChat API on first use. It wraps the URL, title and description in
 * a media message and sends it as a session-scene request.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.graphics.BitmapFactory
import android.view.View
import com.pribero.calendar.nlb.utils.regToWx
import com.pribero.calendar.nlb.widget.BottomDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class MineFragmentShareToWxSession(
    private val dialogInfo: BottomDialog?,
    private val mineFragment: MineFragment,
    private val webpageUrl: String,
    private val title: String,
    private val description: String,
    private val thumbImg: Int?,
) :
    Function1<View, Unit> {

    override fun invoke(p1: View) {
        dialogInfo?.dismiss()
        // The API handle is kept on the fragment, so later shares reuse it, and regToWx runs only
        // while it is still null.
        if (mineFragment.iwxapi == null) {
            mineFragment.iwxapi = mineFragment.context?.regToWx()
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description

        // thumbImg must not be null here, or the !! throws before anything is sent.
        val thumbBmp =
            BitmapFactory.decodeResource(mineFragment.resources, thumbImg!!, null)
        msg.setThumbImage(thumbBmp)
        val req = SendMessageToWX.Req()
        // transaction标识请求的唯一性
        req.transaction = System.currentTimeMillis().toString()
        // 分享的消息
        req.message = msg
        // 分享到好友会话
        req.scene = SendMessageToWX.Req.WXSceneSession

        // If the fragment had no context, iwxapi is still null at this point and this !! throws.
        mineFragment.iwxapi!!.sendReq(req)
    }
}
