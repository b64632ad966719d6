package com.pribero.calendar.nlb.bean

/**
 * Weekly record. It has no overall or summary field, only the four categories.
 */
data class StarWeek(
    val date: String,
    val health: String,  //健康运
    val love: String,  //爱情运
    val money: String,  //财运
    val name: String,
    val weekth: String,  //星期
    val work: String  //工作运
)
