/*
 * Wraps each response body so that reading it reports progress. Each read adds its byte count to a
 * running total and calls the listener with the url, that total, the wrapped body's content length
 * and whether the end of the stream was reached. Nothing is reported until the caller actually
 * reads the body.
 */
package com.pribero.calendar.nlb.network.intercept

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Reports download progress while a response body is read: (url, bytes read so far, content
 * length, done). Called on the thread that reads the body.
 */
class ProgressInterceptor(
    private val listener: (url: String, bytesRead: Long, contentLength: Long, done: Boolean) -> Unit
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        val url = chain.request().url.toString()
        return response.newBuilder().body(ProgressBody(url, body)).build()
    }

    private inner class ProgressBody(private val url: String, private val body: ResponseBody) : ResponseBody() {
        /**
         * Lazy, so every source() call returns the same wrapper and the total keeps counting
         * rather than restarting at zero.
         */
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var total = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    if (read != -1L) total += read
                    // The final read returns -1, leaves total unchanged, and is the only call with
                    // done set to true.
                    listener(url, total, contentLength(), read == -1L)
                    return read
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
