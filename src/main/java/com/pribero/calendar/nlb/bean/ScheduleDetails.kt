package com.pribero.calendar.nlb.bean

/**
 *  Description : 日程信息
 */
data class ScheduleDetails(
    val endTime: String?,
    val file: String?,
    val id: Int,
    val priority: Int?,
    val remark: String?,
    val remindList: List<Int>?,
    val repeatType: Int?,
    val startTime: String?,
    val status: Int?,
    val title: String?
)
