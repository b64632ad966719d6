package com.pribero.calendar.nlb.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtils {

    /**
     * A readable file path for a picked Uri: a file Uri's own path, or a content Uri copied into
     * the cache folder under its display name. "" when the Uri can't be read.
     */
    fun getPath(context: Context, uri: Uri): String {
        // A file Uri is read in place with nothing copied; a null path gives "".
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        val resolver = context.contentResolver
        return try {
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: uri.lastPathSegment ?: "picked"
            // File(name).name drops any directory part of the display name, so the copy stays in
            // the cache folder; an earlier copy with the same name is overwritten.
            val file = File(context.cacheDir, File(name).name)
            // A null stream fails the !! and, like any other read or write error, ends in "".
            resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.path
        } catch (e: Exception) {
            ""
        }
    }
}
