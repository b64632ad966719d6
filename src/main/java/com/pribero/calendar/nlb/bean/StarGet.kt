/*
 * Flat, immutable holder of twenty String fields, all non-null.
 */
package com.pribero.calendar.nlb.bean

/**
 * As a data class, equality, hashCode and copy cover every field, and each field must be supplied.
 */
data class StarGet(
    val bx: String,
    val gxmd: String,
    val jbtz: String,
    val jssw: String,
    val jttz: String,
    val kyjs: String,
    val name: String,
    val qd: String,
    val range: String,
    val sssx: String,
    val xsfg: String,
    val xyhm: String,
    val xyys: String,
    val yd: String,
    val yysx: String,
    val zdtz: String,
    val zggw: String,
    val zgxx: String,
    val zj: String,
    val zxtd: String
)
