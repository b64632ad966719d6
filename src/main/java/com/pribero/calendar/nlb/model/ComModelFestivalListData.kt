/*
 * Adapts a callback over a nullable FestivalList list into a Function1 that passes each list
 * through directly.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.FestivalList

private class ComModelFestivalListData(
    private val data: (List<FestivalList>?) -> Unit


) : Function1<List<FestivalList>?, Unit> {
    override fun invoke(it: List<FestivalList>?) = data(it)
}
