/*
 * Receives WeChat payment results, passes them on through the WX_PAY_CALLBACK channel of
 * LiveEventBus, and then closes itself. The SDK handle from regToWx dispatches the starting intent
 * in onCreate and any later intent in onNewIntent to onResp. onResp posts "ok" for error code 0
 * and an empty string in every other case.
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
import com.pribero.calendar.nlb.utils.regToWx
import com.pribero.calendar.nlb.utils.showToast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eLog("BillDialogActivity onCreate")
        // Set background to transparent
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.pay_result)
        wxApi = regToWx(this)
        wxApi?.handleIntent(this.intent, this)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }


    override fun onReq(baseReq: BaseReq?) {
        eLog("onReq baseReq = $baseReq")
    }


    override fun onResp(baseResp: BaseResp?) {
        eLog("onResp baseResp = $baseResp baseResp ${baseResp?.errStr}")
        baseResp?.let { resp ->
            when (resp.errCode) {
                // Only code 0 counts as success, so subscribers can tell success apart only by the
                // "ok" text.
                0 -> {
                    LiveEventBus.get<String>("WX_PAY_CALLBACK").post("ok")
                    eLog("onReq 微信支付 成功")
                }
                else -> {
                    // Every non-zero code, whether a cancel or an error, posts an empty string and
                    // shows the same toast.
                    LiveEventBus.get<String>("WX_PAY_CALLBACK").post("")
                    eLog("onReq 微信支付 取消支付")
                    showToast("取消支付")
                }
            }
        } ?: let {
            // A null response also posts an empty string, but shows no toast.
            LiveEventBus.get<String>("WX_PAY_CALLBACK").post("")
            eLog("onReq 微信支付 baseResp = null")
        }
        // Each payment result, null included, closes the transparent activity here.
        finish()

    }
}
