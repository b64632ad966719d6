/*
 * Adapts a callback for a single nullable CarLimitInfo into a Function1 that forwards it directly.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.CarLimitInfo

private class ComModelCarLimitInfoData(
    private val data: (CarLimitInfo?) -> Unit


) : Function1<CarLimitInfo?, Unit> {
    override fun invoke(it: CarLimitInfo?) = data(it)
}
