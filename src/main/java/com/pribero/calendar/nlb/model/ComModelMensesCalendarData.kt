/*
 * Wraps a lambda as a (List<MensesCalendar>?) -> Unit and forwards each list to it unchanged,
 * including null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.MensesCalendar

internal class ComModelMensesCalendarData(val data: (list: List<MensesCalendar>?) -> Unit) : (List<MensesCalendar>?) -> Unit {
    override fun invoke(list: List<MensesCalendar>?) = data.invoke(list)
}
