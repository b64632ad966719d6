package com.pribero.calendar.nlb.bean

/**
 * One day of the forecast, fxDate as "yyyy-MM-dd". tempMax and tempMin are numeric strings.
 */
data class WeatherSeven(
    val fxDate: String,
    val sunrise: String,
    val sunset: String,
    val tempMax: String,
    val tempMin: String,
    val iconDay: String
)
