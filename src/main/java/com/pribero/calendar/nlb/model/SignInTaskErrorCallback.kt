/*
 * Wraps an error handler taking a fastjson JSONObject, and every call on the wrapper forwards the
 * same object to it.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SignInTaskErrorFunction = (JSONObject) -> Unit

private class SignInTaskErrorCallback(private val wrongData: SignInTaskErrorFunction) : SignInTaskErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
