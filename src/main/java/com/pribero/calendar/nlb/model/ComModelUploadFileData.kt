/*
 * Accepts only a non-null String and hands it to a lambda that takes Any?.
 */
package com.pribero.calendar.nlb.model

internal class ComModelUploadFileData(val data: (url: Any?) -> Unit) : (String) -> Unit {
    override fun invoke(url: String) =  data.invoke(url)
}
