/*
 * Forwards each nullable argument given to invoke, unchanged, to the wrapped data callback.
 */
package com.pribero.calendar.nlb.model

private class ComModelActionCreateData(
    private val data: (Any?) -> Unit


) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) = data(it)
}
