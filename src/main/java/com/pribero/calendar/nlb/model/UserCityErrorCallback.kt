/*
 * Forwards each non-null fastjson JSONObject to the wrapped error function, calling it once per
 * invocation.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject

private typealias UserCityErrorFunction = (JSONObject) -> Unit

private class UserCityErrorCallback(private val wrongData: UserCityErrorFunction) : UserCityErrorFunction {
    override fun invoke(it: JSONObject) {
        wrongData.invoke(it)
    }
}
