/*
 * Passes each JSONObject received by invoke straight to the wrapped wrongData callback.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private class ComModelActionCreateWrongData(
    private val wrongData: (JSONObject) -> Unit


) : Function1<JSONObject, Unit> {
    override fun invoke(it: JSONObject) = wrongData(it)
}
