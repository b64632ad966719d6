/*
 * Wraps a function that takes a nullable list of UserCity and forwards each call to it unchanged.
 */
package com.pribero.calendar.nlb.model

import com.pribero.calendar.nlb.bean.UserCity

private typealias UserCityFunction = (List<UserCity>?) -> Unit

private class UserCityCallback(private val data: UserCityFunction) : UserCityFunction {
    /**
     * The same list reference, or null, is handed on.
     */
    override fun invoke(list: List<UserCity>?) {
        data.invoke(list)
    }
}
