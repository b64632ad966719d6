/*
 * Holds a list of sign-in records plus a separate total, which nothing here ties to list.size.
 */
package com.pribero.calendar.nlb.bean

data class SignInfo(
    val list: List<Info>,
    val total: Int
) {
    /**
     * One record, with timestamps held as Long and a numeric type beside its text name.
     */
    data class Info(
        val createTime: Long,
        val creator: String,
        val deleted: Boolean,
        val id: Int,
        val score: Int,
        val type: Int,
        val typeName: String,
        val updateTime: Long,
        val updater: String
    )
}
