/*
 * Pairs an integer id with a name that may be null.
 */
package com.pribero.calendar.nlb.bean

data class CarLimit(
    val id: Int,
    val name: String?
){

}
