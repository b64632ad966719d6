/*
 * Wraps a fastjson JSONObject handler so that each call on the wrapper invokes it with the same
 * object.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SignInDayErrorFunction = (JSONObject) -> Unit

private class SignInDayErrorCallback(private val wrongData: SignInDayErrorFunction) : SignInDayErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
