/*
 * Holds a handler for a nullable list of SchedulePriority and forwards each invocation to it
 * unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.SchedulePriority

private typealias SchedulePriorityFunction = (List<SchedulePriority>?) -> Unit

private class SchedulePriorityCallback(private val data: SchedulePriorityFunction) : SchedulePriorityFunction {
    /**
     * A null list reaches the wrapped handler as null, with no empty-list substitution.
     */
    override fun invoke(list: List<SchedulePriority>?) {
        data.invoke(list)
    }
}
