package com.pribero.calendar.nlb.bean

/**
 * 梦含义数据
 */
data class DreamSearch(
    val content: String?,
    val name: String?
)
