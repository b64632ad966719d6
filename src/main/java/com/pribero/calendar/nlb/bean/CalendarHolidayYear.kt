/*
 * Describes one day's work or rest state, where the date is a list of integers and only the status
 * may be null.
 */
package com.pribero.calendar.nlb.bean

data class CalendarHolidayYear(
    val createTime: Long,
    val creator: String,
    val date: List<Int>,
    val deleted: Boolean,
    val id: Int,
    val source: Any,
    val status: Int?,//1休息，0工作
    val statusDesc: String,//'休息','工作','周六休息'
    val updateTime: Long,
    val updater: String,
    val week: String
){

}
