/*
 * Forwards a nullable SignIn to the wrapped function, and both typealias and class are private, so
 * only this file sees them.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.SignIn

private typealias SignInFunction = (SignIn?) -> Unit

private class SignInCallback(private val data: SignInFunction) : SignInFunction {
    override fun invoke(signIn: SignIn?) {
        data.invoke(signIn)
    }
}
