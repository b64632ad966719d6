/*
 * Rewrites successful HTTP responses so that their data field holds plain JSON. The body is read
 * in full and parsed as a JSON object, and a data string that is not already JSON is SM4-decrypted
 * with a fixed hex key. The decrypted text replaces data as a parsed JSON value, as a
 * quote-trimmed string when code is 200, or as an empty object otherwise, and a new body is built
 * from the result. An empty body becomes a 404 error object. Unsuccessful responses, null bodies
 * and any exception during rewriting all return the original response unchanged.
 */
package com.pribero.calendar.nlb.network.intercept

import cn.hutool.core.util.HexUtil
import cn.hutool.crypto.SmUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.isJsonString
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class DecryptInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // 首先判断响应是成功
        if (response.isSuccessful) {
            // 获取响应体
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    // This buffers the whole body. The text is read from a clone, so the source's
                    // bytes stay intact and the original response is still readable if rewriting
                    // fails.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    val charset = Charset.forName("UTF-8")
                    val contentType = responseBody.contentType()
                    // The charset comes from the Content-Type header and falls back to UTF-8 when
                    // the header is absent or names no charset.
                    val charset1 = if (contentType != null) contentType.charset(charset) else charset
                    val body = buffer.clone()
                    var bodyString = body.readString(charset1!!)
                    var data = ""
                    var errorMessage = ""
                    if (bodyString.isEmpty()) {
                        var error = JSONObject()
                        error["code"] = 404
                        error["message"] = "访问的数据已丢失"
                        errorMessage = error.toJSONString()
                        bodyString = errorMessage
                    } else {
                        var jsonobject = JSON.parseObject(bodyString)
                        // A missing data field becomes the empty string, which skips all
                        // decryption below and passes the body through unchanged.
                        data = jsonobject.getString("data") ?: ""
                        val code = jsonobject.getIntValue("code")

                        if (!data.isNullOrEmpty()) {
                            // Data that is already valid JSON is left as it is; only non-JSON
                            // strings are treated as ciphertext.
                            if (!isJsonString(data)) {
                                val key = "YOUR_SM4_KEY_HEX"
                                val sm4key = HexUtil.decodeHex(key)
                                val sm4 = SmUtil.sm4(sm4key)

                                // 解密失败时保留原数据
                                var jsonData = data
                                try {
                                    jsonData = sm4.decryptStr(data)
                                } catch (_: Exception) {
                                }

                                // Parsing the decrypted JSON back in makes data a nested object or
                                // array rather than a quoted string.
                                if (isJsonString(jsonData)) {
                                    //将data设为json对象
                                    jsonobject["data"] = JSON.parse(jsonData)
                                    bodyString = jsonobject.toJSONString()

                                } else {
                                    // For example, code 200 with decrypted text "abc" yields data
                                    // abc. Any other code discards the text and replaces it with
                                    // an empty object.
                                    if (code == 200) {
                                        jsonobject.put("data", jsonData.trim('"'))
                                        bodyString = jsonobject.toJSONString()
                                    } else {
                                        jsonobject.put("data", JSONObject())
                                        bodyString = jsonobject.toJSONString()
                                    }
                                }
                            }
                        }
                    }
                    // 创建新的响应体
                    val newResponseBody = ResponseBody.create(
                        contentType,
                        bodyString.trim()
                    )
                    // 创建新的响应
                    return response.newBuilder().body(newResponseBody).build()
                } catch (e: Exception) {
                    // Parse and decode errors are only logged, and control falls through to return
                    // the original response.
                    eLog("DecryptInterceptor 异常  ${e.message}")
                }
            } else {
                eLog("responseBody == null")
            }

        } else {
            return response
        }
        return response
    }

}
