/*
 * Immutable record of one task, with its integral, needed and completed counts, sort order, and
 * packageName, deepLink and downloadUrl strings.
 */
package com.pribero.calendar.nlb.bean

data class SignInTask(
    val conditionType: Int,
    val cycleType: Int,
    val description: String,
    val id: Int,
    val imgUrl: String,
    val integral: Int,
    val isCanPursue: Boolean,
    val name: String,
    val needNumber: Int,
    val sort: Int,
    val packageName: String,
    val deepLink: String,
    val downloadUrl: String,
    val completeNumber: Int
)
