/*
 * Wraps a callback as a function object and hands each received fastjson JSONObject directly to
 * it.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

class WeatherFutureWrongData(private val onWrongData: (it: JSONObject) -> Unit) :
    (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        onWrongData.invoke(it)
    }

}
