/*
 * Click handler that closes the share dialog and packs the page title, summary, link and image URL
 * into a Bundle. It hands that Bundle to the QQ SDK's shareToQQ with a listener that only logs the
 * result. Last, it posts true on the WX_ENTRY_SHARE channel of LiveEventBus for any observer of
 * that channel.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.widget.BottomDialog
import com.tencent.tauth.Tencent

/**分享到QQ*/
class MineFragmentShareToQQ(
    private val dialogInfo: BottomDialog?,
    private val mineFragment: MineFragment,
    private val title: String,
    private val description: String,
    private val webpageUrl: String,
    private val thumbString: String,
) :
    Function1<View, Unit> {

    override fun invoke(p1: View) {
        // The dialog is closed before the share call, so it is gone before the QQ screen opens.
        dialogInfo?.dismiss()
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", description)
        params.putString("targetUrl", webpageUrl)
        params.putString("imageUrl", thumbString)
        params.putString("appName", "查查天气")
        // Both the context and the activity come from the fragment and are null while it is
        // detached from its host.
        Tencent.createInstance("YOUR_QQ_APP_ID", mineFragment.context?.applicationContext, "com.pribero.calendar.nlb.fileProvider")
            .shareToQQ(mineFragment.activity, params, MineFragmentQQShareListener())
        LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(true)
    }
}
