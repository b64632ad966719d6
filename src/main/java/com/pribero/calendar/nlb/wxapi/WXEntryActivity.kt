/*
 * Receives WeChat SDK callbacks on a transparent screen and passes their results to the rest of
 * the app through LiveEventBus. Both onCreate and onNewIntent hand the current intent to the SDK,
 * which calls onReq or onResp. onResp posts the outcome and then finishes the activity, so each
 * response closes it. Login results go out as a code string on WX_ENTRY_CALLBACK and
 * WX_ENTRY_BIND, with an empty string for a failed login or any other kind of response.
 */
package com.pribero.calendar.nlb.wxapi

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.iLog
import com.pribero.calendar.nlb.utils.showToast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eLog("BillDialogActivity onCreate")
        // Set background to transparent
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.activity_wx_entry)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi?.handleIntent(this.intent, this)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent when the running activity is
        // reused.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }


    override fun onReq(baseReq: BaseReq?) {
        eLog("WXEntryActivity baseReq = $baseReq")

    }

    override fun onResp(baseResp: BaseResp?) {
        eLog("WXEntryActivity baseResp = $baseResp")
        // Responses of type 19 are cast to WXLaunchMiniProgram.Resp; only their extMsg is logged,
        // and nothing is posted.
        if (baseResp != null && baseResp.type == 19) {
            eLog("WXEntryActivity 小程序返回")
            val extra = (baseResp as WXLaunchMiniProgram.Resp).extMsg
            iLog("WXEntryActivity extraData = $extra")
        } else if (baseResp is SendAuth.Resp) {
            eLog("WXEntryActivity 登录 baseResp is SendAuth.Resp")
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The string template turns a null code into the text "null", not an empty
                    // string, so subscribers see "" only when the login fails.
                    val code = "${baseResp.code}"
                    val state = "${baseResp.state}"
                    eLog("WXEntryActivity ERR_OK 登录成功")
                    eLog("WXEntryActivity state = $state")
                    LiveEventBus.get<String>("WX_ENTRY_CALLBACK").post(code)
                    LiveEventBus.get<String>("WX_ENTRY_BIND").post(code)
                }

                else -> {

                    eLog("WXEntryActivity state = ${baseResp.state}")
                    LiveEventBus.get<String>("WX_ENTRY_CALLBACK").post("")
                    LiveEventBus.get<String>("WX_ENTRY_BIND").post("")
                    showToast("取消授权")
                }
            }

        } else {
            eLog("WXEntryActivity 登录")
            // A share result posts true only for ERR_OK, and the code then still posts empty
            // strings on both login channels.
            if (baseResp is SendMessageToWX.Resp) LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(baseResp.errCode == BaseResp.ErrCode.ERR_OK)
            LiveEventBus.get<String>("WX_ENTRY_CALLBACK").post("")
            LiveEventBus.get<String>("WX_ENTRY_BIND").post("")

        }
        // Runs after every branch, including a null response.
        finish()

    }
}
