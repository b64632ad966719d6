/*
 * Wraps a lambda as a (StarToday?) -> Unit and forwards each bean to it, including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.StarToday

internal class ComModelStarTodayData(val data: (bean: StarToday?) -> Unit) : (StarToday?) -> Unit {
    override fun invoke(bean: StarToday?) = data.invoke(bean)
}
