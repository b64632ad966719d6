/*
 * Wraps an Any? handler, forwarding each value, null included, unchanged.
 */
package com.pribero.calendar.nlb.model

internal  class UserMsgReadAllDataCallback(private val data:(Any?)->Unit):(Any?)->Unit {
    override fun invoke(data: Any?) {
        this.data(data)
    }

}
