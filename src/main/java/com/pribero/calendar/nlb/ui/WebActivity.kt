/*
 * Shows a web page in a WebView under a title bar, taking both the page address and the title from
 * the launching intent.
 */
package com.pribero.calendar.nlb.ui

import android.view.KeyEvent
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityWebBinding
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.base.viewBind

class WebActivity : BaseActivity() {

    private val binding : ActivityWebBinding by viewBind()

    private var title = ""

    private var url = ""

    /**
     * Forwarding the activity lifecycle lets the WebView pause and resume its own work, such as
     * timers and media.
     */
    override fun onPause() {
        super.onPause()
        binding.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView?.onResume()
    }

    override fun initView() {
        // The non-null assertions throw NullPointerException if the intent lacks either extra, so
        // every launcher must supply both "title" and "url".
        title = intent.getStringExtra("title")!!
        url = intent.getStringExtra("url")!!

        binding.run {
            layoutTitle.padding(0,getStatusBarHeight(this@WebActivity))
            webView.setInitialScale(100)
        }
    }

    override fun initListener() {
        binding.run {
            layoutFinish.setOnClickListener {
                finish()
            }
        }
    }

    override fun initEvent() {
        binding.run {
            txtTitle.text = title
            webView.loadUrl(url)
        }
    }

    /**
     * The back key finishes the activity instead of going back through the WebView's history, and
     * false is returned for every key, including back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish()
        }
        return false
    }
}
