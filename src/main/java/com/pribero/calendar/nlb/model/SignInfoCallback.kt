/*
 * Forwards a nullable SignInfo to the wrapped function, passing null through as is.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.SignInfo

private typealias SignInfoFunction = (SignInfo?) -> Unit

private class SignInfoCallback(private val data: SignInfoFunction) : SignInfoFunction {
    /**
     * Whatever the wrapped function throws propagates to the caller.
     */
    override fun invoke(info: SignInfo?) {
        data.invoke(info)
    }
}
