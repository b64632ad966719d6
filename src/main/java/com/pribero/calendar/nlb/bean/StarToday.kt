package com.pribero.calendar.nlb.bean

/**
 * Daily fortune record. qfriend is the only nullable field here, so readers must handle it being
 * null.
 */
data class StarToday(
    val all: String,  //总运
    val color: String,  //幸运色
    val date: String,
    val datetime: String,
    val health: String,  //健康运
    val love: String,  //爱情运
    val money: String,  //财运运
    val name: String,
    val number: String,  //幸运数字
    val qfriend: String?,  //速配星座
    val summary: String,  //综述
    val work: String  //工作运
)
