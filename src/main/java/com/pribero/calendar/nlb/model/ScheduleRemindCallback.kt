/*
 * Wraps a function that receives a nullable list of ScheduleRemind and forwards each call to it
 * unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.ScheduleRemind

private typealias ScheduleRemindFunction = (List<ScheduleRemind>?) -> Unit

private class ScheduleRemindCallback(private val data: ScheduleRemindFunction) : ScheduleRemindFunction {
    /**
     * The list object itself is handed on, so no copy is made here.
     */
    override fun invoke(list: List<ScheduleRemind>?) {
        data.invoke(list)
    }
}
