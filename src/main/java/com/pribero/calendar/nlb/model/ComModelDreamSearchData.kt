/*
 * Wraps a callback for a nullable DreamSearch list so that invoke forwards the list, or null,
 * unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.DreamSearch

private class ComModelDreamSearchData(
    private val data: (List<DreamSearch>?) -> Unit


) : Function1<List<DreamSearch>?, Unit> {
    override fun invoke(it: List<DreamSearch>?) = data(it)
}
