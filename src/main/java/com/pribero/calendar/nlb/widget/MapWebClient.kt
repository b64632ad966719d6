package com.pribero.calendar.nlb.widget

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * AppWebView 的页面加载回调，按需重写
 */
interface MapWebClient {
    /**
     * Every callback has an empty body, so an implementer overrides only the ones it needs.
     */
    fun onProgressChanged(view: WebView, newProgress: Int) {}

    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

    fun onPageFinished(view: WebView, url: String) {}

    fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {}
}
