/*
 * Groups one day's data into a single value: numeric day, month, week and year fields, plus a
 * nested Calendar record and an optional Yellow record. Every field of both nested records is
 * nullable, so readers must check each one before use.
 */
package com.pribero.calendar.nlb.bean

/**
 * Because yellow is nullable, a day can exist without a Yellow record.
 */
data class CalendarDay(
    val calendar: Calendar,
    val date: String,
    val day: Int,
    val month: Int,
    val week: Int,
    val year: Int,
    val yellow: Yellow?,
) {
    // UI state, kept out of equals/hashCode/copy
    var isChecked: Boolean? = false
    /**
     * status starts as the string "0" but accepts null or any other string.
     */
    var status: String? = "0"

    /**
     * weekOfMonth is the only numeric field here; the rest are strings.
     */
    data class Calendar(
        val animalsYear: String?,
        val avoid: String?,
        val date: String?,
        val desc: String?,
        val holiday: String?,
        val lunar: String?,
        val lunarYear: String?,
        val suit: String?,
        val weekday: String?,
        val yearMonth: String?,
        val weekOfMonth: Int?
    )

    /**
     * ji, suici and yi hold lists; every other field holds a single string.
     */
    data class Yellow(
        val caishen: String?,
        val chong: String?,
        val day: String?,
        val emonth: String?,
        val eweek: String?,
        val fushen: String?,
        val ji: List<String>?,
        val jiri: String?,
        val jishenyiqu: String?,
        val month: String?,
        val nongli: String?,
        val sha: String?,
        val shengxiao: String?,
        val star: String?,
        val suici: List<String>?,
        val taishen: String?,
        val week: String?,
        val wuxing: String?,
        val xiongshen: String?,
        val xishen: String?,
        val yangli: String?,
        val year: String?,
        val yi: List<String>?,
        val zhiri: String?
    )
}
