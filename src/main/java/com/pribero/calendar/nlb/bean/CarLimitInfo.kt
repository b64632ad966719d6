/*
 * Immutable holders for vehicle restriction details: a list of per-weekday entries plus three
 * separately typed day snapshots, with equality and copy provided by the data class.
 */
package com.pribero.calendar.nlb.bean

/**
 * Only id, henceforth, today and tomorrow are non-null; every other property may be null and must
 * be checked before use.
 */
data class CarLimitInfo(
    val carLimitList: List<CarLimit>?,
    val henceforth: Henceforth,
    val id: Int,
    val initial: String?,
    val name: String?,
    val restrictions: Int?,
    val restrictionsCar: String?,
    val restrictionsRang: String?,
    val restrictionsRegion: String?,
    val restrictionsRules: String?,
    val restrictionsTime: String?,
    val spelling: String?,
    val today: Today,
    val tomorrow: Tomorrow
) {
    /**
     * Unlike the three day snapshots below, these list entries carry no restrictions flag.
     */
    data class CarLimit(
        val limitData: String?,
        val weekDay: Int?
    )

    data class Henceforth(
        val limitData: String?,
        val restrictions: Boolean?,
        val weekDay: Int?
    )

    data class Today(
        val limitData: String?,
        val restrictions: Boolean?,
        val weekDay: Int?
    )

    data class Tomorrow(
        val limitData: String?,
        val restrictions: Boolean?,
        val weekDay: Int?
    )
}
