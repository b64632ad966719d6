/*
 * Adapts a callback over a nullable CitySearch list into a Function1 that relays each list
 * unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.CitySearch

private class ComModelCitySearchData(
    private val data: (List<CitySearch>?) -> Unit


) : Function1<List<CitySearch>?, Unit> {
    override fun invoke(it: List<CitySearch>?) = data(it)
}
