/*
 * Wraps a lambda as a (StarMonth?) -> Unit and forwards each bean to it, including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.StarMonth

internal class ComModelStarMonthData(val data: (bean: StarMonth?) -> Unit) : (StarMonth?) -> Unit {
    override fun invoke(bean: StarMonth?) = data.invoke(bean)
}
