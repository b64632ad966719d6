/*
 * Provides JSON helpers around one Gson instance that uses MapTypeAdapter for Map<String, Any>,
 * plus a reachability probe and a JSON request-body builder for the ApiService calls. The fromJson
 * variants catch any exception, print it and return null, so null means the input could not be
 * parsed.
 */
package com.pribero.calendar.nlb.network

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

val apiGson: Gson = GsonBuilder().create()
/**
 * The adapter is registered for exactly the Map<String, Any> type, so only conversions to that
 * type go through it.
 */
private val gson = GsonBuilder().registerTypeAdapter(
        object : TypeToken<Map<String, Any>>() {}.type, MapTypeAdapter()
    ).create()

fun Any.toJson(): String = gson.toJson(this)

fun Any.toJsonTree(): JsonElement = gson.toJsonTree(this)

/**
 * Strings are parsed directly, while anything else is first serialized and then parsed back; a
 * non-null result is copied into a new HashMap.
 */
fun Any.toMap(): HashMap<String, Any>? = when (this) {
    is String -> fromJson<Map<String, Any>>(object : TypeToken<Map<String, Any>>() {})
    else -> toJson().fromJson<Map<String, Any>>(object : TypeToken<Map<String, Any>>() {})
}.let {
    if (it == null) null
    else HashMap(it)
}

fun <T> String.fromJson(classOfT: Class<T>): T? {
    return try {
        gson.fromJson(this, classOfT)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun <T> String.fromJson(typeOfT: TypeToken<T>): T? {
    return try {
        gson.fromJson(this, typeOfT.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun <T> JsonElement.fromJson(classOfT: Class<T>): T? {
    return try {
        gson.fromJson(this, classOfT)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun <T> JsonElement.fromJson(typeOfT: TypeToken<T>): T? {
    return try {
        gson.fromJson(this, typeOfT.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Resolves a fixed host name, so true only means the DNS lookup succeeded; the lookup blocks, so
 * it must stay off Android's main thread.
 */
fun isNetworkAvailable(): Boolean {
    return try {
        InetAddress.getByName("www.baidu.com") != null
    } catch (e: UnknownHostException) {
        e.printStackTrace()
        false
    }
}

fun JSONObject.getRequest(): RequestBody = this.toJSONString()
    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
