/*
 * Wraps a lambda as a (StarWeek?) -> Unit and forwards each bean to it, including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.StarWeek

internal class ComModelStarWeekData(val data: (bean: StarWeek?) -> Unit) : (StarWeek?) -> Unit {
    override fun invoke(bean: StarWeek?) = data.invoke(bean)
}
