/*
 * Holds holiday data for a year or month, in which each holiday group lists its own days, and
 * every top-level field may be null.
 */
package com.pribero.calendar.nlb.bean

data class CalendarHoliday(
    val holiday_array: List<HolidayArray>?,
    val year: String?,
    val yearMonth: String?
){
    data class HolidayArray(
        val desc: String,
        val festival: String,
        val list: List<HolidayDay>,
        val name: String,
        val rest: String
    ){
        data class HolidayDay(
            val date: String,
            val status: String//1放假，2补上班
        )
    }

}
