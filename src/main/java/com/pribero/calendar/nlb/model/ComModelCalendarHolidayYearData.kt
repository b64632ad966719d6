/*
 * Wraps a callback for a nullable list of CalendarHolidayYear, and invoke forwards whatever list
 * it gets, including null, without inspecting it.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.CalendarHolidayYear

private class ComModelCalendarHolidayYearData(
    private val data: (List<CalendarHolidayYear>?) -> Unit


) : Function1<List<CalendarHolidayYear>?, Unit> {
    override fun invoke(it: List<CalendarHolidayYear>?) = data(it)
}
