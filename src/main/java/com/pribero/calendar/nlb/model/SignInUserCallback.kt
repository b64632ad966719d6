/*
 * Wraps a function that takes a nullable SignInUser and forwards each call to it unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.SignInUser

private typealias SignInUserFunction = (SignInUser?) -> Unit

private class SignInUserCallback(private val data: SignInUserFunction) : SignInUserFunction {
    /**
     * A null user arrives at the wrapped function as null.
     */
    override fun invoke(user: SignInUser?) {
        data.invoke(user)
    }
}
