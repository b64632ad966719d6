/*
 * Configures a WebView once at construction with JavaScript, DOM storage, zoom and no cache, and
 * forwards page progress, start, finish and error events to the optional mapWebClient field. The
 * same instance is also registered as a JavaScript interface, so page scripts can call its methods
 * marked @JavascriptInterface. While mapWebClient is null, events reach only the default client
 * behaviour.
 */
package com.pribero.calendar.nlb.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pribero.calendar.nlb.utils.eLog

class AppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem()
        .getIdentifier(
            "webViewStyle",
            "attr",
            "android"
        )
) : WebView(getFixedContext(context), attrs, defStyleAttr) {
    companion object {
        private const val TAG = "MapWebView"
        private const val JAVASCRIPT_INTERFACE = "AndroidInterface"
        /**
         * Returns the given context unchanged before it reaches the WebView superclass
         * constructor.
         */
        fun getFixedContext(context: Context): Context {
            return context
        }
    }

    // 页面加载回调
    var mapWebClient: MapWebClient? = null

    init {
        // Static call: it turns off remote debugging for every WebView in the app process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        setLayerType(
            View.LAYER_TYPE_HARDWARE,
            null
        )
        // 缓存使用
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 开启DOM Storage API功能（HTML5）
        settings.domStorageEnabled = true
        // 开启数据库API功能（HTML5）
        settings.databaseEnabled = true

        // This later assignment overrides the LOAD_DEFAULT set above, so the effective mode is no
        // cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE  // 这里关闭缓存


        settings.javaScriptEnabled = true  // 关键：启用 JavaScript

        // 启用后，才能实现window.open功能
        settings.javaScriptCanOpenWindowsAutomatically = true
        // 搭配webSettings.setLoadWithOverviewMode(true)使用，
        // 当页面内容宽度超过WebView宽度时，自动缩放内容以适应屏幕；
        settings.useWideViewPort = true
        // 允许WebView访问存储在设备上的文件，
        // 这是加载本地HTML页面或其他本地资源所必需的
        settings.allowFileAccess = true
        // 不允许从file URL协议加载的页面中的JavaScript跨源访问其他file协议下的资源
        settings.allowFileAccessFromFileURLs = false
        // 不允许file URL协议下页面中的JavaScript跨源访问任意来源的资源
        settings.allowUniversalAccessFromFileURLs = false


        // 自动加载图片
        settings.loadsImagesAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 设置WebView是否应该网页内容的宽度适应屏幕宽度,     // 此处不可设为false，否则内容可能会展示不全
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.mixedContentMode = -1


        // 固定文字缩放比例
        settings.textZoom = 100

        // 设置缩放
        // 在网页上拖动时是否启用捏合缩放功能，默认是false；
        settings.setSupportZoom(true)
        // 如果supportZoom是false，则这个功能无效；
        settings.builtInZoomControls = true
        // 隐藏原生的缩放控件
        settings.displayZoomControls = false
        // Appends a fixed token to the default user agent so servers can tell requests from this
        // view apart.
        settings.userAgentString = settings.userAgentString + " space.xinzhi.cloud.android";

        // Only progress is forwarded from the chrome client; the title override just calls the
        // default.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                mapWebClient?.onProgressChanged(
                    view,
                    newProgress
                )
            }

            override fun onReceivedTitle(
                view: WebView,
                title: String?
            ) {
                super.onReceivedTitle(
                    view,
                    title
                )
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                mapWebClient?.onPageStarted(
                    view,
                    url,
                    favicon
                )
            }

            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                mapWebClient?.onPageFinished(
                    view,
                    url
                )
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // This overload is called by the platform on API 23 and later, for subresources as
                // well as the main page; each error is logged before being passed on.
                super.onReceivedError(
                    view,
                    request,
                    error
                )
                eLog("view: $view, request: $request, error: $error")
                mapWebClient?.onReceivedError(
                    view,
                    request,
                    error
                )
            }
        }

        // Registers this view as window.AndroidInterface in page scripts; on API 17 and later only
        // methods annotated @JavascriptInterface are exposed.
        addJavascriptInterface(
            this,
            JAVASCRIPT_INTERFACE
        )
    }
}
