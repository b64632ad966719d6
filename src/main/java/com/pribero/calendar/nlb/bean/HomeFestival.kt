/*
 * Holds one festival entry: HolidayList's fields without holidayDays, holidayDes and
 * holidayWorkdayDes, where only id is non-null.
 */
package com.pribero.calendar.nlb.bean

data class HomeFestival(
    val date: String?,
    val description: String?,
    val id: Int,
    val imageUrl: String?,
    val lunar: String?,
    val name: String?,
    val remainDay: Int?,
    val week: String?,
    val smallImageUrl:String?
)
