package com.pribero.calendar.nlb.bean

/**
 * The latest release on offer. An update is offered when versionNum is above the installed
 * version code; forceUpdate hides the dialog's close button.
 */
data class AppInfos(
    val name: String,
    val version: String,  //显示版本号
    val versionNum: Int,  //版本号
    val forceUpdate: Boolean,  //强制更新
    val url: String  //下载地址
)
