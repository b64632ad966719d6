/*
 * Wraps a callback for a nullable CycleList list, and invoke forwards the list as is.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.CycleList

private class ComModelCycleListData(
    private val data: (List<CycleList>?) -> Unit


) : Function1<List<CycleList>?, Unit> {
    override fun invoke(it: List<CycleList>?) = data(it)
}
