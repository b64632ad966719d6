/*
 * Wraps a JSONObject handler as a function object, passing each received object straight to it.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

internal class UserInfoWrongDataCallback(private val wrongData:(JSONObject)->Unit):(JSONObject)->Unit {
    override fun invoke(it: JSONObject) {
        wrongData(it)
    }
}
