/*
 * Click handler that closes the share dialog and builds a Bundle of title, summary, link and image
 * URL. It passes that Bundle to the QQ SDK's shareToQzone with a listener that ignores every
 * outcome. It then posts true on the WX_ENTRY_SHARE bus channel, as the QQ handler does.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.widget.BottomDialog
import com.tencent.tauth.Tencent

/**分享到QQ空间*/
class MineFragmentShareToQzone(
    private val dialogInfo: BottomDialog?,
    private val mineFragment: MineFragment,
    private val title: String,
    private val description: String,
    private val webpageUrl: String,
    private val thumbString: String,
) :
    Function1<View, Unit> {

    override fun invoke(p1: View) {
        dialogInfo?.dismiss()
        val params = Bundle()
        params.putString("req_type", "targetUrl")
        params.putString("title", title)
        params.putString("summary", description)
        params.putString("targetUrl", webpageUrl)
        params.putString("imageUrl", thumbString)
        params.putString("appName", "查查天气")
        // Unlike the QQ handler, this creates the SDK instance from the fragment's activity only,
        // with no file provider authority.
        Tencent.createInstance("YOUR_QQ_APP_ID", mineFragment.activity).shareToQzone(mineFragment.activity, params, MineFragmentQzoneShareListener())
        LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(true)
    }
}
