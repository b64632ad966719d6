/*
 * Immutable data class of fifteen non-null fields, all Strings except the Boolean isSelect and the
 * Int sort; the generated equals and hashCode use every field.
 */
package com.pribero.calendar.nlb.bean

data class CitySearch(
    val adm1: String,
    val adm2: String,
    val country: String,
    val fxLink: String,
    val id: String,
    val isDst: String,
    val isSelect: Boolean,
    val lat: String,
    val lon: String,
    val name: String,
    val rank: String,
    val sort: Int,
    val type: String,
    val tz: String,
    val utcOffSet: String
)
