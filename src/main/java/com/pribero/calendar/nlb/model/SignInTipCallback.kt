/*
 * Passes any value, null included, to the wrapped function with no type check.
 */
package com.pribero.calendar.nlb.model

private typealias SignInTipFunction = (Any?) -> Unit

private class SignInTipCallback(private val data: SignInTipFunction) : SignInTipFunction {
    override fun invoke(o: Any?) {
        data.invoke(o)
    }
}
