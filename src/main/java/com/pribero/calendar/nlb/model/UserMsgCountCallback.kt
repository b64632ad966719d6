/*
 * Adapts an Any? handler to accept non-null Strings, passing each string through.
 */
package com.pribero.calendar.nlb.model

internal  class UserMsgCountCallback(private val data:(Any?)->Unit):(String)->Unit {
    override fun invoke(it: String) {
        this.data(it)
    }

}
