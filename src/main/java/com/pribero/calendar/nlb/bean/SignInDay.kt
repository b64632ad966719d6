/*
 * Immutable per-day sign-in entry, holding its time as Long and text.
 */
package com.pribero.calendar.nlb.bean

data class SignInDay(
    val day: Int,
    val score: Int,
    val signInStatus: Boolean,
    val signInTime: Long,
    val signInTimeStr: String
)
