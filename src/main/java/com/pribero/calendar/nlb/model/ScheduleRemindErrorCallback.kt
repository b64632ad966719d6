/*
 * Forwards a non-null fastjson JSONObject to the wrapped error handler, in exactly one call per
 * invocation.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias ScheduleRemindErrorFunction = (JSONObject) -> Unit

private class ScheduleRemindErrorCallback(private val wrongData: ScheduleRemindErrorFunction) : ScheduleRemindErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
