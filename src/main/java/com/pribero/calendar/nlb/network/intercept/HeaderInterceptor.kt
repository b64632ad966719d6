/*
 * Adds headers to every outgoing request: a millisecond Timestamp, an SM4-encrypted Base64
 * device-info blob, and an Authorization Bearer header when a token is stored. The blob is a JSON
 * object built from identifiers in the phone_info SharedPreferences and from the MMKV store. The
 * encrypted value is also saved to MMKV under device-info. Every value is re-read on each request,
 * so anything written elsewhere takes effect on the next call.
 */
package com.pribero.calendar.nlb.network.intercept

import android.content.Context
import cn.hutool.core.util.HexUtil
import cn.hutool.crypto.SmUtil
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.App
import com.pribero.calendar.nlb.utils.eLog
import com.tencent.mmkv.MMKV
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class HeaderInterceptor : Interceptor {

    companion object {
        var pageUrl: String = ""

        val creativeId: String = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var reque = chain.request()

        var joj = ""

        // The same timestamp string fills both the Timestamp header and eventTime inside the blob,
        // so the two match for any one request.
        val ad = System.currentTimeMillis().toString()
        val kv = MMKV.defaultMMKV()
        // A missing token decodes to the empty string, which later selects the header set without
        // Authorization.
        var bearerTokenJwt = kv.decodeString("bearer", "") ?: ""
        val newBuilder = reque.newBuilder()


        var androidId = ""
        var pushDeviceId = ""  //个推的推送id
        // The push id is read only when a bearer token exists; otherwise pushDeviceId stays empty
        // in the blob.
        if (bearerTokenJwt.isNotBlank()) {
            pushDeviceId = kv.decodeString("pushDeviceId", "") ?: ""
        }

        val phoneInfoShared = App.mApplication.getSharedPreferences("phone_info", Context.MODE_PRIVATE)

        androidId = phoneInfoShared.getString("androidId", "") ?: ""
        phoneInfoShared.getString("pageUrl", "")
        val oaid = phoneInfoShared.getString("oaid", "") ?: ""
        val imei = phoneInfoShared.getString("imei", "") ?: ""
        val ua = phoneInfoShared.getString("ua", "") ?: ""
        phoneInfoShared.getString("ip", "")
        phoneInfoShared.getString("netType", "")
        phoneInfoShared.getString("clientType", "")
        var source = phoneInfoShared.getString("source", "") ?: ""
        var channel = phoneInfoShared.getString("channel", "") ?: ""
        var pid = phoneInfoShared.getString("pid", "") ?: ""
        var tagid = phoneInfoShared.getString("tagid", "") ?: ""
        phoneInfoShared.getString("creativeId", "")
        phoneInfoShared.getString("reqId", "")

        // When no source is stored, a fixed default is written back, so later requests reuse the
        // same downloadChannel.
        if (source.isBlank()) {
            val e = phoneInfoShared.edit()
            source = "BAIDU_250102"
            e.putString("source", "BAIDU_250102")
            e.apply()
        }

        if (channel.isBlank()) {
            channel = ""
        }
        if (pid.isBlank()) {
            pid = ""
        }
        if (tagid.isBlank()) {
            tagid = ""
        }

        joj = JSONObject().run {
            put("pkgName", "com.pribero.calendar.nlb")
            put("imei", imei)
            put("androidId", androidId)
            put("oaId", oaid)
            put("uaId", ua)
            put("eventTime", ad) //0000字段默认取当前时间
            put("code", "calendar_nlb")
            put("downloadChannel", source)
            put("pushDeviceId", pushDeviceId)
            toJSONString()
        }

        var ende: String
        var key: String
        try {
            key = "YOUR_SM4_KEY_HEX"
            val sm4key = HexUtil.decodeHex(key)
            // The Base64 ciphertext becomes the header value, and the same string is cached in
            // MMKV.
            ende = SmUtil.sm4(sm4key).encryptBase64(joj)
            kv.encode("device-info", ende)
        } catch (e: Exception) {
            ende = ""
            eLog("加密失败 err = ${e.message}")
        } catch (e: Error) {
            ende = ""
            eLog("加密失败 error = ${e.message}")
        }


        // Both branches build on the same newBuilder from the original request and differ only in
        // whether they add Authorization.
        return if (bearerTokenJwt.isBlank()) {
            chain.proceed(
                newBuilder.addHeader("Timestamp", ad)
                    .addHeader("device-info", ende)
                    .build()
            )

        } else {
            chain.proceed(
                newBuilder.addHeader("Timestamp", ad)
                    .addHeader("device-info", ende)
                    .addHeader("Authorization", "Bearer $bearerTokenJwt")
                    .build()
            )
        }
    }


    private fun getRequestBody(requestBody: RequestBody?): String? {
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            var charset = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            if (charset != null) {
                return buffer.readString(charset)
            }
        }
        return null
    }
}
