/*
 * Passes any value, null included, straight to the wrapped function with no type check.
 */
package com.pribero.calendar.nlb.model

private typealias UpdateUserInfoFunction = (Any?) -> Unit

private class UpdateUserInfoCallback(private val data: UpdateUserInfoFunction) : UpdateUserInfoFunction {
    override fun invoke(any: Any?) {
        data.invoke(any)
    }
}
