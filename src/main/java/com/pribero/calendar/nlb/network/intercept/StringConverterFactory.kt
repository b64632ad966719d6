package com.pribero.calendar.nlb.network.intercept

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands a response body over as its text, for the calls declared to return String.
 */
class StringConverterFactory : Converter.Factory() {

    /**
     * Any type other than String returns null, so Retrofit moves on to the next registered
     * converter factory.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null

    companion object {
        fun create() = StringConverterFactory()
    }
}
