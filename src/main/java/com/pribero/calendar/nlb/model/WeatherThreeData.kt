/*
 * Wraps a callback as a function object, forwarding each received WeatherThree list, even a null
 * one, unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.WeatherThree

class WeatherThreeData(private val onData: (response: List<WeatherThree>?) -> Unit) :
  (List<WeatherThree>?) -> Unit {
  override fun invoke(list: List<WeatherThree>?) {
    onData.invoke(list)
  }

}
