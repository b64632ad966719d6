/*
 * Wraps a nullable UserInfo handler as a function object, forwarding every value, null included.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.UserInfo

internal class UserInfoDataCallback(private val data:(UserInfo?)->Unit):(UserInfo?)->Unit {
    override fun invoke(data: UserInfo?) {
        this.data(data)
    }

}
