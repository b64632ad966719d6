/*
 * Wraps a callback as a function object, forwarding each received WeatherIndices list, even a null
 * one, unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.WeatherIndices

class WeatherIndicesData(private val onData: (response: List<WeatherIndices>?) -> Unit) :
    (List<WeatherIndices>?) -> Unit {
    override fun invoke(list: List<WeatherIndices>?) {
        onData.invoke(list)
    }

}
