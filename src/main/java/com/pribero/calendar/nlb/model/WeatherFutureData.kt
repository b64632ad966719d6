/*
 * Wraps a callback as a function object, forwarding each received WeatherFuture list, even a null
 * one, unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.WeatherFuture

class WeatherFutureData(private val onData: (response: List<WeatherFuture>?) -> Unit) :
    (List<WeatherFuture>?) -> Unit {
    override fun invoke(list: List<WeatherFuture>?) {
        onData.invoke(list)
    }

}
