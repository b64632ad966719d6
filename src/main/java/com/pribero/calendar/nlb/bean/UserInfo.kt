/*
 * Holds one user's profile, contact and device identifiers as an immutable value, where equality,
 * hashing, copy and toString all cover every field below.
 */
package com.pribero.calendar.nlb.bean

/**
 * Only id and registerTime are non-null, so every other field may be absent and needs a null check
 * before use.
 */
data class UserInfo(
    val address: String?,
    val androidId: String?,
    val appCode: String?,
    val avatar: String?,
    val birthday: String?,
    val constellation: String?,
    val downloadChannel: String?,
    val id: Int,
    val imei: String?,
    val nickname: String?,
    val oaId: String?,
    val phone: String?,
    val sex: Int?,
    val signature: String?,
    val status: Int?,
    val wechatOpenId: String?,
    val wechatUnionId: String?,
    val pushDeviceId: String?,
    val registerTime: Long,
    val inviteCode: String?
)
