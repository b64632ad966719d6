/*
 * Wraps a nullable UserMessage handler as a function object, forwarding every value, null
 * included.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.UserMessage

internal class UserMsgDataCallback(private val data:(UserMessage?)->Unit):(UserMessage?)->Unit {
    override fun invoke(data: UserMessage?) {
        this.data(data)
    }

}
