/*
 * Turns arbitrary JSON into plain Kotlin values through a Gson TypeAdapter. read peeks at the next
 * token and recurses into nested values, so objects become insertion-ordered maps, arrays become
 * lists, and numbers become Long or Double depending on their text. write outputs nothing, so the
 * adapter only does real work when parsing.
 */
package com.pribero.calendar.nlb.network

import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class MapTypeAdapter : TypeAdapter<Any>() {

    // 只用于解析，写出时不输出任何内容
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Any?) {
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Any? {
        // peek does not consume the token, so each branch must consume exactly the value it
        // handles or the reader falls out of step with the stream.
        return when (`in`.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list: MutableList<Any?> = ArrayList()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    list.add(read(`in`))
                }
                `in`.endArray()
                list
            }
            JsonToken.BEGIN_OBJECT -> {
                // LinkedTreeMap keeps keys in the order they appear in the JSON, and a repeated
                // key overwrites the earlier value.
                val map: MutableMap<String, Any?> = LinkedTreeMap<String, Any?>()
                `in`.beginObject()
                while (`in`.hasNext()) {
                    map[`in`.nextName()] = read(`in`)
                }
                `in`.endObject()
                map
            }
            JsonToken.STRING -> {
                `in`.nextString()
            }
            JsonToken.NUMBER -> {
                // Reading the number as text keeps its exact spelling, so 3 becomes Long 3 while
                // 3.0 and 1e5 become Double; a whole number outside Long range makes toLong throw
                // NumberFormatException.
                val strNumStr = `in`.nextString()
                if (strNumStr.contains(".")
                    || strNumStr.contains("e", true)
                ) {
                    strNumStr.toDouble()
                } else {
                    strNumStr.toLong()
                }
            }
            JsonToken.BOOLEAN -> `in`.nextBoolean()
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            else -> throw IllegalStateException()
        }
    }
}
