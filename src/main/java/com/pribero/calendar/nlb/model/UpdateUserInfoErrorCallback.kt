/*
 * Wraps a handler that takes a fastjson JSONObject, and each call on the wrapper delegates to it
 * with the same object.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias UpdateUserInfoErrorFunction = (JSONObject) -> Unit

private class UpdateUserInfoErrorCallback(private val wrongData: UpdateUserInfoErrorFunction) : UpdateUserInfoErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
