/*
 * Wraps a function that takes a nullable ScheduleList in a class that passes each call straight
 * through, null included.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.ScheduleList

private typealias ScheduleListFunction = (ScheduleList?) -> Unit

private class ScheduleListCallback(private val data: ScheduleListFunction) : ScheduleListFunction {
    override fun invoke(list: ScheduleList?) {
        data.invoke(list)
    }
}
