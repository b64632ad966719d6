/*
 * Wraps a lambda as a (JSONObject) -> Unit and passes each JSONObject straight to wrongData.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

internal class ComModelStarYearWrongData(val wrongData: (data: JSONObject) -> Unit) : (JSONObject) -> Unit {
    override fun invoke(data: JSONObject) = wrongData.invoke(data)
}
