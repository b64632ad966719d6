/*
 * Wraps a callback for a single nullable CalendarHoliday, and invoke hands it the value or null
 * unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.CalendarHoliday

private class ComModelCalendarHolidayData(
    private val data: (CalendarHoliday?) -> Unit


) : Function1<CalendarHoliday?, Unit> {
    override fun invoke(it: CalendarHoliday?) = data(it)
}
