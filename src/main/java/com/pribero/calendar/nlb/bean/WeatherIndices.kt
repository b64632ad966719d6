package com.pribero.calendar.nlb.bean

/**
 * A life index for one day: type is the index kind, category its short verdict, text the advice.
 */
data class WeatherIndices(
    val date: String,
    val type: String,
    val name: String,
    val category: String,
    val text: String
)
