/*
 * Streams server-sent events over one OkHttp GET. connect launches an IO coroutine in
 * viewModelScope that sets connectionState to Connecting, then to Connected once a successful
 * response arrives. The state goes to Disconnected when the stream ends, the response is
 * unsuccessful (skipping Connected) or an exception is caught and logged. Each line whose trimmed
 * text starts with "data:" is emitted on messages with the prefix and surrounding whitespace
 * removed, unless nothing is left.
 */
package com.pribero.calendar.nlb.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribero.calendar.nlb.utils.eLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * SSE 流式请求：connect 后逐行读取响应，"data:" 行的内容依次发到 messages，连接状态发到 connectionState
 */
class SseViewModel : ViewModel() {

    sealed class ConnectionState {
        object Connecting : ConnectionState()
        object Connected : ConnectionState()
        object Disconnected : ConnectionState()
    }

    private val client = OkHttpClient()

    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    val connectionState: StateFlow<ConnectionState> = _connectionState

    /**
     * With no replay, emissions made while nobody collects are dropped. Up to 64 messages can wait
     * for slow collectors before emit suspends the reading loop.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 64)
    val messages: SharedFlow<String> = _messages

    fun connect(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _connectionState.value = ConnectionState.Connecting
            val request = Request.Builder().url(url).header("Accept", "text/event-stream").build()
            val call = client.newCall(request)
            // Cancelling the coroutine, for example when the ViewModel is cleared, cancels the
            // call, which breaks a blocking execute or read that coroutine cancellation alone
            // would not interrupt.
            coroutineContext[Job]?.invokeOnCompletion { call.cancel() }
            try {
                call.execute().use { response ->
                    if (!response.isSuccessful) return@use
                    _connectionState.value = ConnectionState.Connected
                    response.body?.charStream()?.buffered()?.useLines { lines ->
                        lines.forEach { line ->
                            val trimmed = line.trim()
                            if (trimmed.startsWith("data:")) {
                                val data = trimmed.removePrefix("data:").trim()
                                if (data.isNotEmpty()) _messages.emit(data)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                eLog("SSE流式请求 异常 ${e.message}")
            }
            _connectionState.value = ConnectionState.Disconnected
        }
    }
}
