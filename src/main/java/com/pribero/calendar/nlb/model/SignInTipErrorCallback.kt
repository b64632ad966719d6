/*
 * Forwards each fastjson JSONObject unchanged to the wrapped error function, which decides how to
 * handle it.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SignInTipErrorFunction = (JSONObject) -> Unit

private class SignInTipErrorCallback(private val wrongData: SignInTipErrorFunction) : SignInTipErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
