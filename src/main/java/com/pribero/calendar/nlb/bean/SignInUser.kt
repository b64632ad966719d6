/*
 * Immutable holder for one user's sign-in streak counts, points and repair settings.
 */
package com.pribero.calendar.nlb.bean

/**
 * Only signInRemindSwitch is nullable, so readers must handle its absent case.
 */
data class SignInUser(
    val continuityDays: Int,
    val continuityMaxDay: Int,
    val continuityMaxReward: Int,
    val pointsTotal: Int,
    val repairDeductScore: Int,
    val repairEnableStatus: Boolean,
    val signInRemindSwitch: Boolean?,
    val todayIsSignIn: Boolean
)
