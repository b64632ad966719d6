/*
 * Describes one reminder option by its code and name.
 */
package com.pribero.calendar.nlb.bean

/**
 *  Description : 提醒
 */
data class ScheduleRemind(
    val code: Int,
    val name: String?
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isChecked = false
}
