/*
 * Forwards each fastjson JSONObject to the wrapped error function, with one delegated call per
 * invocation.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SignInErrorFunction = (JSONObject) -> Unit

private class SignInErrorCallback(private val wrongData: SignInErrorFunction) : SignInErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
