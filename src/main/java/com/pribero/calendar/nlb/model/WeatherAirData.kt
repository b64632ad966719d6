/*
 * Wraps a callback as a function object, passing each received WeatherAir, null included, straight
 * through to it.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.WeatherAir

class WeatherAirData(private val onData: (air: WeatherAir?) -> Unit) :
  (WeatherAir?) -> Unit {
  override fun invoke(air: WeatherAir?) {
    onData.invoke(air)
  }

}
