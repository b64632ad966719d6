/*
 * Wraps a handler of a fastjson JSONObject so that calling the wrapper passes the object directly
 * to it.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias SchedulePriorityErrorFunction = (JSONObject) -> Unit

private class SchedulePriorityErrorCallback(private val wrongData: SchedulePriorityErrorFunction) : SchedulePriorityErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
