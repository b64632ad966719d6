/*
 * Hands each fastjson JSONObject it receives to the wrapped error function, which is called once
 * per invocation.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SignInfoErrorFunction = (JSONObject) -> Unit

private class SignInfoErrorCallback(private val wrongData: SignInfoErrorFunction) : SignInfoErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
