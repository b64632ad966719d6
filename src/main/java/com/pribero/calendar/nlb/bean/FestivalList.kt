/*
 * Has the same nine fields and nullability as CycleList: id is the only non-null field, and
 * remainDay is a nullable Int.
 */
package com.pribero.calendar.nlb.bean

data class FestivalList(
    val date: String?,
    val description: String?,
    val id: Int,
    val imageUrl: String?,
    val lunar: String?,
    val name: String?,
    val remainDay: Int?,
    val week: String?,
    val smallImageUrl : String?
)
