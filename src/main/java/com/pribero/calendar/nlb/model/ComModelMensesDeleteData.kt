/*
 * Wraps a lambda as an (Any?) -> Unit and forwards each object to it unchanged.
 */
package com.pribero.calendar.nlb.model

internal class ComModelMensesDeleteData(val data: (obj: Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(obj: Any?) = data.invoke(obj)
}
