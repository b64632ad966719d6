/*
 * Wraps a nullable LoginInfo handler as a function object, forwarding every value, null included.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.LoginInfo

internal class WechatLoginDataCallback(private val data:(LoginInfo?)->Unit):(LoginInfo?)->Unit {
    override fun invoke(data: LoginInfo?) {
        this.data(data)
    }

}
