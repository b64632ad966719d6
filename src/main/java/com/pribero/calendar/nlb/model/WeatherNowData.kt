/*
 * Wraps a callback as a function object, passing each received WeatherNow, null included, straight
 * through to it.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.WeatherNow

class WeatherNowData(private val onData: (now: WeatherNow?) -> Unit) :
  (WeatherNow?) -> Unit {
  override fun invoke(now: WeatherNow?) {
    onData.invoke(now)
  }

}
