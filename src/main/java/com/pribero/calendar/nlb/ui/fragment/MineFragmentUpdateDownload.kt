/*
 * Click handler that starts an APK download for a given version. It makes sure an apk folder
 * exists under the app's private files directory, builds the target file path, and passes the URL,
 * that path and the progress views to the fragment's downloadApk.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.pribero.calendar.nlb.App
import com.pribero.calendar.nlb.utils.eLog
import java.io.File

class MineFragmentUpdateDownload(
    private val version: String,
    private val url: String,
    private val mineFragment: MineFragment,
    private val txtDownload: TextView,
    private val mProgress: ProgressBar,
) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        val fp = App.mApplication.filesDir
        val path = fp.absolutePath + "/apk"
        val apkDir = File(path)
        // mkdirs also creates any missing parent folders.
        if (!apkDir.exists()) {
            apkDir.mkdirs()
        }
        // The file is named after the version, so for example version 2.1.0 gives
        // filesDir/apk/2.1.0.apk, and the same version always maps to the same path.
        val filePath = "$path/$version.apk"
        eLog("downloadApk 下载 url = $url path = $filePath")
        mineFragment.downloadApk(url, filePath, txtDownload, mProgress)
    }
}
