/*
 * Holds a nullable list of schedules and a total stored apart from the list's size.
 */
package com.pribero.calendar.nlb.bean

/**
 *  Description : 日程列表
 */
data class ScheduleList(
    val list: List<Schedule>?,
    val total: Int
) {
    /**
     * Unlike ScheduleDetails, title, startTime, status, priority, remark and repeatType are
     * non-null here.
     */
    data class Schedule(
        val endTime: String?,
        val file: String?,
        val id: Int,
        val priority: Int,
        val remark: String,
        val remindList: List<Int>?,
        val repeatType: Int,
        val startTime: String,
        val status: Int,
        val title: String
    )
}
