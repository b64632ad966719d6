package com.pribero.calendar.nlb.bean

/**
 * Monthly fortune record. Every field is a non-null String.
 */
data class StarMonth(
    val all: String,  //综合运势
    val date: String,
    val happyMagic: String,
    val health: String,  //健康运势
    val love: String,  //爱情运势
    val money: String,  //财运运势
    val month: String,  //月份
    val name: String,
    val work: String  //事业学业
)
