/*
 * Qzone share callback whose four methods all ignore their input, so success, failure, cancel and
 * warning leave no trace.
 */
package com.pribero.calendar.nlb.ui.fragment

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**分享到QQ空间*/
class MineFragmentQzoneShareListener : IUiListener {
    override fun onComplete(response: Any) {}

    override fun onError(err: UiError) {}

    override fun onCancel() {}
    override fun onWarning(warning: Int) {}
}
