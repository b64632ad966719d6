/*
 * Hands each fastjson JSONObject it receives straight to the wrapped error function, adding no
 * logic of its own.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SignInBuErrorFunction = (JSONObject) -> Unit

private class SignInBuErrorCallback(private val wrongData: SignInBuErrorFunction) : SignInBuErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
