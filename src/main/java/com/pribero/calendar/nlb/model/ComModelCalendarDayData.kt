/*
 * Wraps a callback for a nullable CalendarDay list so that invoke forwards the list, or null,
 * unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.CalendarDay

private class ComModelCalendarDayData(
    private val data: (List<CalendarDay>?) -> Unit


) : Function1<List<CalendarDay>?, Unit> {
    override fun invoke(it: List<CalendarDay>?) = data(it)
}
