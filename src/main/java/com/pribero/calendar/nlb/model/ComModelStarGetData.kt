/*
 * Wraps a lambda as a (StarGet?) -> Unit and forwards each bean to it, including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.StarGet

internal class ComModelStarGetData(val data: (bean: StarGet?) -> Unit) : (StarGet?) -> Unit {
    override fun invoke(bean: StarGet?) = data.invoke(bean)
}
