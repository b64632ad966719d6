package com.pribero.calendar.nlb.bean

/**
 * isChecked lives in the body, so copy() resets it to false and equality ignores it.
 */
data class MensesCalendar(
    val date: String?,
    val name: String?,
    val type: Int?,
    val menstruaDateType:Int?,
    val isFertileBegin:Boolean?
){
    // Selection state; not part of equals/hashCode/toString
    var isChecked:Boolean? = false
}
