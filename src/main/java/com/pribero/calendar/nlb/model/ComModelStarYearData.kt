/*
 * Wraps a lambda as a (StarYear?) -> Unit and forwards each bean to it, including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.StarYear

internal class ComModelStarYearData(val data: (bean: StarYear?) -> Unit) : (StarYear?) -> Unit {
    override fun invoke(bean: StarYear?) = data.invoke(bean)
}
