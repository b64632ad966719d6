/*
 * Runs network calls for view models: each request block runs on the IO dispatcher inside a
 * one-value flow, and its outcome is delivered on the main thread to caller callbacks. launch
 * unwraps an ApiResponse. Code 0 passes data to result. Any other code, or a thrown exception,
 * becomes a JSONObject with "code" and "message" that goes to wrongData. launchString passes the
 * raw string through, or an empty string on failure. Both run in viewModelScope, so pending calls
 * are cancelled when the view model is cleared.
 */
package com.pribero.calendar.nlb.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.network.ApiClient
import com.pribero.calendar.nlb.network.ApiResponse
import com.pribero.calendar.nlb.network.ApiService
import com.pribero.calendar.nlb.utils.eLog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    val api: ApiService by lazy {
        ApiClient.service
    }

    val apiString: ApiService by lazy {
        ApiClient.serviceString
    }

    /**
     * result runs only for code 0; on exceptions or other codes only wrongData runs, so a caller
     * that omits wrongData gets no callback on failure.
     */
    fun <T> launch(
        block: suspend () -> ApiResponse<T>,
        wrongData: ((JSONObject) -> Unit)? = null,
        result: (T?) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            flow {
                emit(block())
            }
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    eLog("请求异常 message ${exception.message} ")
                    var json = JSONObject()
                    json["code"] = "500"
                    json["message"] = "网络连接失败！"
                    wrongData?.invoke(json)
                }
                .flowOn(Dispatchers.Main)
                .collect {
                    if (it.code == 0) {
                        result(it.data)
                    } else {
                        var json = JSONObject()
                        json["code"] = it.code.toString()
                        // 503 reuses the connection-failure text instead of the server msg, e.g.
                        // code 503 yields {"code":"503","message":"网络连接失败！"}.
                        if (it.code == 503) {
                            json["message"] = "网络连接失败！"
                        } else {
                            json["message"] = it.msg
                        }
                        wrongData?.invoke(json)
                        // 401 also overwrites the stored "bearer" entry in default MMKV, after
                        // wrongData has already run.
                        if (it.code == 401 /* 登录失效 */) {
                            eLog("登录失效未登录 抹除用户信息")
                            MMKV.defaultMMKV().encode("bearer", "")
                        }
                    }
                }
        }
    }

    fun launchString(
        block: suspend () -> String,
        result: (String) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // 请求异常时回调空字符串
            flow {
                emit(block())
            }
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    eLog("launchString catch 请求异常 ${exception.message} ")
                    // Failure and an empty response body both arrive as "", so callers cannot tell
                    // them apart.
                    result("")
                }
                .flowOn(Dispatchers.Main)
                .collect {
                    result(it)
                }
        }
    }
}
