/*
 * Immutable value holder for a sign-in result: a success flag, error text, an integer total and
 * the Reward entries attached to it.
 */
package com.pribero.calendar.nlb.bean

data class SignIn(
    val errTip: String,
    val integration: Int,
    val rewardList: List<Reward>,
    val successStatus: Boolean
) {
    /**
     * Each reward also keeps its own audit fields and tqSignInRecordId.
     */
    data class Reward(
        val createTime: String,
        val creator: String,
        val deleted: Boolean,
        val id: Int,
        val remark: String,
        val rewardCalculateType: Int,
        val rewardConditionValue: Int,
        val rewardType: Int,
        val rewardValue: Int,
        val tqSignInRecordId: Int,
        val updateTime: String,
        val updater: String
    )
}
