/*
 * Wraps a lambda as a (MensesConfig?) -> Unit and forwards each bean to it unchanged, including
 * null.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.MensesConfig

internal class ComModelMensesConfigData(val data: (bean: MensesConfig?) -> Unit) : (MensesConfig?) -> Unit {
    override fun invoke(bean: MensesConfig?) = data.invoke(bean)
}
