/*
 * Holds cycle and menstrual day counts; both are nullable Ints, and instances compare by value.
 */
package com.pribero.calendar.nlb.bean

data class MensesConfig(val cycleDays: Int?, val menstrualDays: Int?)
