/*
 * Forwards each fastjson JSONObject to the wrapped error function, with no filtering or
 * transformation in between.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias UntieWechatErrorFunction = (JSONObject) -> Unit

private class UntieWechatErrorCallback(private val wrongData: UntieWechatErrorFunction) : UntieWechatErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
