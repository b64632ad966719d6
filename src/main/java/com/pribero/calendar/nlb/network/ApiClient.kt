package com.pribero.calendar.nlb.network

import com.pribero.calendar.nlb.network.intercept.DecryptInterceptor
import com.pribero.calendar.nlb.network.intercept.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The app's backend services. Every request carries the header interceptor's device and login
 * headers, and answers pass the decrypt interceptor.
 */
object ApiClient : BaseRetrofitClient() {

    /**
     * Retrofit requires the base URL to end with '/'.
     */
    private const val BASE_URL = "https://backend.example/"

    /**
     * One client for both services, built on first use.
     */
    private val okHttpClient: OkHttpClient by lazy {
        // The header interceptor is added first, so it runs first on requests. The decrypt
        // interceptor sees responses first.
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(DecryptInterceptor())
            .connectTimeout(5, TimeUnit.SECONDS)
            .build()
    }

    /** For the calls that answer ApiResponse. */
    val service: ApiService by lazy { getService(ApiService::class.java, BASE_URL, okHttpClient) }

    /** For the calls declared to answer a raw String. */
    val serviceString: ApiService by lazy { getServiceString(ApiService::class.java, BASE_URL, okHttpClient) }
}
