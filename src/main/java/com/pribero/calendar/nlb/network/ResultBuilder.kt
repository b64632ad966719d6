/*
 * Routes an ApiResponse to callbacks. parseData creates a ResultBuilder, lets the caller's lambda
 * assign handlers, runs onSuccess or onFailed, and then always runs onComplete.
 */
package com.pribero.calendar.nlb.network

import com.pribero.calendar.nlb.App
import com.pribero.calendar.nlb.utils.showToast

class ResultBuilder<T> {

    var onSuccess: ((T) -> Unit) = {}
    var onFailed: ((Int, String) -> Unit) = { _, _ -> }
    var onError: ((Throwable) -> Unit) = {}
    var onComplete: (() -> Unit) = {}
}

fun <T> ApiResponse<T>.parseData(listenerBuilder: ResultBuilder<T>.() -> Unit) {
    val resultBuilder = ResultBuilder<T>()
    listenerBuilder(resultBuilder)

    if (success) {
        resultBuilder.onSuccess(data as T)
    } else {
        // A 401 code shows no toast, but onFailed still receives it.
        if (code != 401) {
            App.mApplication.showToast(msg, 0)
        }
        resultBuilder.onFailed(code, msg)
    }
    resultBuilder.onComplete()
}
