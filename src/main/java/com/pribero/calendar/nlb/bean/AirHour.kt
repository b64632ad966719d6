package com.pribero.calendar.nlb.bean

/**
 * Air quality forecast for one hour; indexes as in WeatherAir.
 */
data class AirHour(
    val forecastTime: String,
    val indexes: List<WeatherAir.Index>?
)
