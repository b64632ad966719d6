/*
 * Holds one holiday entry as an immutable value; every property except id is nullable, so readers
 * must handle absent values.
 */
package com.pribero.calendar.nlb.bean

data class HolidayList(
    val date: String?,
    val description: String?,
    val holidayDays: Int?,
    val holidayDes: String?,
    val holidayWorkdayDes: String?,
    val id: Int,
    val imageUrl: String?,
    val lunar: String?,
    val name: String?,
    val remainDay: Int?,
    val week: String?,
    val smallImageUrl:String?
)
