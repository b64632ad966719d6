/*
 * Holds one year's reading for a name: career, finance and love text lists, plus a Mima.
 */
package com.pribero.calendar.nlb.bean

data class StarYear(
    val career: List<String>,  //事业
    val date: String,
    val finance: List<String>,  //财运
    val love: List<String>,  //爱情
    val mima: Mima,  //密码
    val name: String,
    val year: String  //年份
) {
    /**
     * Pairs one info string with a list of text entries.
     */
    data class Mima(
        val info: String,
        val text: List<String>
    )
}
