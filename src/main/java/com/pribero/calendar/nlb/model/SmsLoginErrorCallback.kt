/*
 * Wraps an error handler that takes a fastjson JSONObject, and calling the wrapper forwards the
 * object directly to it.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SmsLoginErrorFunction = (JSONObject) -> Unit

private class SmsLoginErrorCallback(private val wrongData: SmsLoginErrorFunction) : SmsLoginErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
