/*
 * Wraps a callback as a function object and hands each received fastjson JSONObject directly to
 * the stored callback.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

class WeatherIndicesThreeWrongData(private val onWrongData: (it: JSONObject) -> Unit) :
    (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        onWrongData.invoke(it)
    }

}
