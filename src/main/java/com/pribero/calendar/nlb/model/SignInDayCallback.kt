/*
 * Wraps a function that takes a nullable list of SignInDay and forwards each call to it unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.SignInDay

private typealias SignInDayFunction = (List<SignInDay>?) -> Unit

private class SignInDayCallback(private val data: SignInDayFunction) : SignInDayFunction {
    /**
     * Both null and empty lists pass through.
     */
    override fun invoke(list: List<SignInDay>?) {
        data.invoke(list)
    }
}
