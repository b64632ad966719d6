/*
 * Wraps a lambda as an (AppInfos?) -> Unit and forwards each bean to it, including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.AppInfos

internal class ComModelLatestAppData(val data: (bean: AppInfos?) -> Unit) : (AppInfos?) -> Unit {
    override fun invoke(bean: AppInfos?) = data.invoke(bean)
}
