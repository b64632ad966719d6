/*
 * Models a list of user messages with a total count, each message carrying its template text, read
 * state and timestamps.
 */
package com.pribero.calendar.nlb.bean

/**
 * Total is stored apart from list, so it need not equal list.size.
 */
data class UserMessage(
    val list: List<Message>,
    val total: Int
) {
    /**
     * Only templateParams may be null.
     */
    data class Message(
        val createTime: String,
        val id: Int,
        val readStatus: Boolean,
        val readTime: String,
        val templateCode: String,
        val templateContent: String,
        val templateId: Int,
        val templateNickname: String,
        val templateParams: TemplateParams?,
        val templateType: Int,
        val userId: Int,
        val userType: String
    ) {
        /**
         * Declares no fields and is not a data class, so instances carry no data and compare by
         * identity.
         */
        class TemplateParams
    }
}
