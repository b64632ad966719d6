package com.pribero.calendar.nlb.bean

/**
 * One hour of the 24-hour forecast; fxTime like "2024-10-01T14:00+08:00".
 */
data class WeatherFuture(
    val fxTime: String,
    val temp: String,
    val icon: String
)
