/*
 * Wraps a handler of a fastjson JSONObject, and each invocation of the wrapper calls that handler
 * with the same object.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SignInUserErrorFunction = (JSONObject) -> Unit

private class SignInUserErrorCallback(private val wrongData: SignInUserErrorFunction) : SignInUserErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
