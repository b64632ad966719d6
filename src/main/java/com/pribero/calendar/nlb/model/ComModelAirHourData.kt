/*
 * Adapts a callback over a nullable AirHour list into a Function1 that forwards the list as is.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.AirHour

private class ComModelAirHourData(
    private val data: (List<AirHour>?) -> Unit


) : Function1<List<AirHour>?, Unit> {
    override fun invoke(it: List<AirHour>?) = data(it)
}
