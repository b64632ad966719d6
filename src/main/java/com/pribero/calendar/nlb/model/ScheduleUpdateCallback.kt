/*
 * Passes any value, null included, to the wrapped function without inspecting or casting it.
 */
package com.pribero.calendar.nlb.model

private typealias ScheduleUpdateFunction = (Any?) -> Unit

private class ScheduleUpdateCallback(private val data: ScheduleUpdateFunction) : ScheduleUpdateFunction {
    override fun invoke(o: Any?) {
        data.invoke(o)
    }
}
