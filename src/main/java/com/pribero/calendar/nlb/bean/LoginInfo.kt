/*
 * Holds an immutable login result with nullable token and expiry strings and a required userId.
 */
package com.pribero.calendar.nlb.bean

data class LoginInfo(
    val accessToken: String?,
    val expiresTime: String?,
    val refreshToken: String?,
    val userId: Int
)
