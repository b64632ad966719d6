/*
 * Wraps a function taking a nullable SignIn and forwards every call to it unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.SignIn

private typealias SignInBuFunction = (SignIn?) -> Unit

private class SignInBuCallback(private val data: SignInBuFunction) : SignInBuFunction {
    /**
     * A null SignIn is passed on as null.
     */
    override fun invoke(signIn: SignIn?) {
        data.invoke(signIn)
    }
}
