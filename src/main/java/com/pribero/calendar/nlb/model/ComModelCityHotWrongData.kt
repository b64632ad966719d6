/*
 * Passes each JSONObject given to invoke unchanged to the wrapped wrongData callback.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private class ComModelCityHotWrongData(
    private val wrongData: (JSONObject) -> Unit


) : Function1<JSONObject, Unit> {
    override fun invoke(it: JSONObject) = wrongData(it)
}
