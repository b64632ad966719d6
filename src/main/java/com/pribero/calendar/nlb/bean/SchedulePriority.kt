/*
 * Describes one priority option with its code, name and color.
 */
package com.pribero.calendar.nlb.bean

/**
 *  Description : 优先级
 */
data class SchedulePriority(
    val code: Int,
    val name: String?,
    val color:String?
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isChecked = false
}
