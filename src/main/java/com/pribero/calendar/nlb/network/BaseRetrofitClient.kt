/*
 * Builds Retrofit service implementations over one shared OkHttp client with a 5-second connect
 * timeout; getService decodes with Gson and getServiceString with the string converter, and the
 * two are otherwise identical.
 */
package com.pribero.calendar.nlb.network

import com.pribero.calendar.nlb.network.intercept.StringConverterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    /**
     * Created on first use when no customClient is passed, then reused by every service built from
     * this instance.
     */
    private val client: OkHttpClient by lazy(LazyThreadSafetyMode.NONE) {
        OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(5, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The getter builds a new interceptor on every read; it is read only inside the lazy client
     * initializer.
     */
    private val httpLoggingInterceptor: HttpLoggingInterceptor
        get() {
            return HttpLoggingInterceptor()
        }

    /**
     * Builds a new Retrofit on each call. A customClient replaces the shared client along with its
     * timeouts and interceptors. Retrofit rejects a baseUrl whose path lacks a trailing slash.
     */
    fun <Service> getService(
        serviceClass: Class<Service>,
        baseUrl: String,
        customClient: OkHttpClient? = null
    ): Service = Retrofit.Builder()
        .client(customClient ?: client)
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()
        .create(serviceClass)

    fun <Service> getServiceString(
        serviceClass: Class<Service>,
        baseUrl: String,
        customClient: OkHttpClient? = null
    ): Service = Retrofit.Builder()
        .client(customClient ?: client)
        .addConverterFactory(StringConverterFactory.create())
        .baseUrl(baseUrl)
        .build()
        .create(serviceClass)
}
