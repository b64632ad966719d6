/*
 * A Function1 typed over String whose invoke hands the string to an Any callback.
 */
package com.pribero.calendar.nlb.model

private class ComModelDateCalculateData(
    private val data: (Any) -> Unit


) : Function1<String, Unit> {
    override fun invoke(it: String) = data(it)
}
