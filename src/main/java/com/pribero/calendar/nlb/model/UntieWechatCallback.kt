/*
 * Passes any value, null included, to the wrapped function without casting or checking it.
 */
package com.pribero.calendar.nlb.model

private typealias UntieWechatFunction = (Any?) -> Unit

private class UntieWechatCallback(private val data: UntieWechatFunction) : UntieWechatFunction {
    override fun invoke(any: Any?) {
        data.invoke(any)
    }
}
