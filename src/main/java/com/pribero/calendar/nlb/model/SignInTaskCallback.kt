/*
 * Wraps a function that receives a nullable list of SignInTask and passes each call through
 * unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.SignInTask

private typealias SignInTaskFunction = (List<SignInTask>?) -> Unit

private class SignInTaskCallback(private val data: SignInTaskFunction) : SignInTaskFunction {
    /**
     * A null list is forwarded as null.
     */
    override fun invoke(list: List<SignInTask>?) {
        data.invoke(list)
    }
}
