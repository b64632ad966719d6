package com.pribero.calendar.nlb.bean

/**
 * Current weather. icon is an image URL; iconCode is the weather code the background colour is
 * picked by.
 */
data class WeatherNow(
    val temp: String,
    val feelsLike: String,
    val icon: String,
    val iconCode: String,
    val text: String,
    val windDir: String,
    val windScale: String,
    val humidity: String
)
