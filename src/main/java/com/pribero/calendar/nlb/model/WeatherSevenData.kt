/*
 * Wraps a callback as a function object, forwarding each received WeatherSeven list, even a null
 * one, unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.WeatherSeven

class WeatherSevenData(private val onData: (response: List<WeatherSeven>?) -> Unit) :
  (List<WeatherSeven>?) -> Unit {
  override fun invoke(list: List<WeatherSeven>?) {
    onData.invoke(list)
  }

}
