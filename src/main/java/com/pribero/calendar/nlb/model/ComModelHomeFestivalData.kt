/*
 * Wraps a lambda as a (List<HomeFestival>?) -> Unit and forwards each list to it unchanged,
 * including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.HomeFestival

internal class ComModelHomeFestivalData(val data: (list: List<HomeFestival>?) -> Unit) : (List<HomeFestival>?) -> Unit {
    override fun invoke(list: List<HomeFestival>?) = data.invoke(list)
}
