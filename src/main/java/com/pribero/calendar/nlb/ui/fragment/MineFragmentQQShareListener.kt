/*
 * QQ share callback that only logs outcomes: success with the response, failure with the error,
 * and warnings with their code, while a cancel stays silent.
 */
package com.pribero.calendar.nlb.ui.fragment

import com.pribero.calendar.nlb.utils.eLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**分享到QQ*/
class MineFragmentQQShareListener : IUiListener {
    override fun onComplete(response: Any) {
        eLog("分享成功 $response")
    }

    override fun onError(err: UiError) {
        eLog("分享失败 $err")
    }

    override fun onCancel() {}

    override fun onWarning(warning: Int) {
        eLog("警告 $warning")
    }
}
