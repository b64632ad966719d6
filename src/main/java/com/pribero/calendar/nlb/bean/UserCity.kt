package com.pribero.calendar.nlb.bean

/**
 * A followed city with its current weather. id is the follow record (delete, sort); cityId is the
 * weather location id.
 */
data class UserCity(
    val id: Int,
    val cityId: String,
    val cityName: String,
    val lat: String,
    val lon: String,
    val isPosition: Boolean,  //定位城市
    val now: WeatherNow
) {
    // UI state, kept out of equals/hashCode/copy
    var isChecked: Boolean = false
}
