package com.pribero.calendar.nlb.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private fun dateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

fun getCurrentTimeFormat(format: String = "yyyy-MM-dd"): String = dateFormat(format).format(Date())

/** A millisecond timestamp string, e.g. "1709568000000" -> "2024-03-05". */
fun String.timestampToFormat(format: String = "yyyy-MM-dd"): String = dateFormat(format).format(Date(toLong()))

@JvmName("timestampToFormatOf")
fun timestampToFormat(timestamp: String, format: String = "yyyy-MM-dd"): String = timestamp.timestampToFormat(format)

fun String.timeStringToFormat(fromFormat: String, toFormat: String): String =
    if (isEmpty()) "" else dateFormat(toFormat).format(timeStringToDate(fromFormat))

@JvmName("timeStringToFormatOf")
fun timeStringToFormat(time: String, fromFormat: String, toFormat: String): String =
    time.timeStringToFormat(fromFormat, toFormat)

fun String.timeStringToDate(format: String = "yyyy-MM-dd"): Date = dateFormat(format).parse(this)!!

@JvmName("timeStringToDateOf")
fun timeStringToDate(time: String, format: String = "yyyy-MM-dd"): Date = time.timeStringToDate(format)

fun String.timeStringToTimestamp(format: String = "yyyy-MM-dd"): Long = timeStringToDate(format).time

@JvmName("timeStringToTimestampOf")
fun timeStringToTimestamp(time: String, format: String = "yyyy-MM-dd"): Long = time.timeStringToTimestamp(format)

private fun addMonths(time: String, months: Int): String {
    val calendar = Calendar.getInstance().apply {
        this.time = time.timeStringToDate()
        add(Calendar.MONTH, months)
    }
    return dateFormat("yyyy-MM-dd").format(calendar.time)
}

/** "2024-01-31" -> "2024-02-29" */
fun timeMonthNext(time: String): String = addMonths(time, 1)

fun timeMonthLast(time: String): String = addMonths(time, -1)

/** Weekday of a "yyyy-MM-dd" date as a column of a week that starts on Sunday: Sunday 0 ... Saturday 6. */
fun timeGetWeekday(time: String): Int =
    Calendar.getInstance().apply { this.time = time.timeStringToDate() }.get(Calendar.DAY_OF_WEEK) - 1

/** "yyyy-MM-dd" -> 周日 ... 周六 */
fun getDayOfWeekLegacy(time: String): String =
    arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[timeGetWeekday(time)]

/** The day before and the day after the given one. */
fun getPreviousAndNextDay(time: String, fromFormat: String, toFormat: String): Pair<String, String> {
    val calendar = Calendar.getInstance().apply { this.time = time.timeStringToDate(fromFormat) }
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    val before = dateFormat(toFormat).format(calendar.time)
    calendar.add(Calendar.DAY_OF_MONTH, 2)
    return Pair(before, dateFormat(toFormat).format(calendar.time))
}

/** A date sent as [year, month, day] -> "yyyy-MM-dd". */
fun localDateToYMD(date: List<Int>): String = String.format(Locale.ROOT, "%04d-%02d-%02d", date[0], date[1], date[2])
