/*
 * Wraps a callback over a nullable CarLimit list, and invoke passes the list through unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.CarLimit

private class ComModelCarLimitListData(
    private val data: (List<CarLimit>?) -> Unit


) : Function1<List<CarLimit>?, Unit> {
    override fun invoke(it: List<CarLimit>?) = data(it)
}
