/*
 * Wraps a lambda as a (List<HolidayList>?) -> Unit and forwards each list to it unchanged,
 * including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.HolidayList

internal class ComModelHolidayListData(val data: (list: List<HolidayList>?) -> Unit) : (List<HolidayList>?) -> Unit {
    override fun invoke(list: List<HolidayList>?) = data.invoke(list)
}
