/*
 * Wraps a function that receives a nullable LoginInfo and forwards every call to it unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.LoginInfo

private typealias SmsLoginFunction = (LoginInfo?) -> Unit

private class SmsLoginCallback(private val data: SmsLoginFunction) : SmsLoginFunction {
    /**
     * A null LoginInfo is passed on as null.
     */
    override fun invoke(info: LoginInfo?) {
        data.invoke(info)
    }
}
