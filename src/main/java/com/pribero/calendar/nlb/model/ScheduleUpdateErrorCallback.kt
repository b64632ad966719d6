/*
 * Wraps a handler that takes a fastjson JSONObject, and calling the wrapper invokes that handler
 * with the same object.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias ScheduleUpdateErrorFunction = (JSONObject) -> Unit

private class ScheduleUpdateErrorCallback(private val wrongData: ScheduleUpdateErrorFunction) : ScheduleUpdateErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
