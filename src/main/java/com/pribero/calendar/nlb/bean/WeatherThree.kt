package com.pribero.calendar.nlb.bean

/**
 * The three-day forecast has the same day shape as the seven-day one.
 */
typealias WeatherThree = WeatherSeven
