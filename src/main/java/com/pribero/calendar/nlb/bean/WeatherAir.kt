package com.pribero.calendar.nlb.bean

/**
 * Current air quality at a location. Lists are nullable; aqi and concentration values are numeric
 * strings.
 */
data class WeatherAir(
    val indexes: List<Index>?,
    val pollutants: List<Pollutant>?,
    val stations: List<Station>?,
    val updateTime: String?,  //数据更新时间
    val source: String?  //数据来源
) {
    data class Index(
        val aqi: String?,
        val category: String?,  //优/良/轻度污染...
        val effect: String?  //健康影响
    )

    /**
     * code is the pollutant key, e.g. pm2p5. The concentration value is a numeric string in its
     * unit.
     */
    data class Pollutant(
        val code: String,  //pm2p5, pm10, so2, no2, o3, co
        val name: String,
        val fullName: String,
        val concentration: Concentration
    )

    data class Concentration(
        val value: String,
        val unit: String
    )

    /**
     * Station readings use the same Pollutant shape, and the list may be null.
     */
    data class Station(
        val name: String,
        val pollutants: List<Pollutant>?
    )
}
