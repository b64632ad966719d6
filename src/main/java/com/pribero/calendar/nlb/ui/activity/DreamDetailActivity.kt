/*
 * Shows a dream interpretation that a server streams back for the text passed in through the
 * intent. initView reads that text, and initEvent hands it to streamPost. streamPost posts it as a
 * form and reads the reply line by line on OkHttp's thread. Each non-empty "data:" payload is
 * appended to txtContent through mainScope, which onDestroy cancels. dreamSSH offers a separate
 * SseViewModel path, and dreamSearch a ComModel lookup that replaces the text with HTML.
 */
package com.pribero.calendar.nlb.ui.activity

import android.os.Build
import android.text.Html
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityDreamDetailBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.SseViewModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.showToast
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DreamDetailActivity : BaseActivity() {

    /**
     * The first access inflates the layout and also sets it as the content view. NONE skips
     * locking, so this must be reached only from the main thread.
     */
    private val binding: ActivityDreamDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDreamDetailBinding.inflate(layoutInflater)
            .apply { setContentView(root) }
    }

    private val userModel:UserModel by viewModels()
    private val comModel:ComModel by viewModels()

    private val sseModel: SseViewModel by viewModels()

    /**
     * Empty until initView fills it from the "searchText" extra. A missing extra stays as the
     * empty string.
     */
    private var searchText = ""

    private val client = OkHttpClient()
    /**
     * Runs on the Main dispatcher so code called from OkHttp's background threads can touch views
     * here. Its own Job lets onDestroy cancel every pending append.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Holds finished paragraphs that appendMarkdownParagraph moves out of paragraph.
     */
    private val markdownBuilder = StringBuilder()
    private var paragraph = StringBuilder()

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    override fun initView() {
        searchText = intent?.getStringExtra("searchText")?:""
        binding.layoutTitle.apply {
            padding(0, getStatusBarHeight())
        }

        // Two leading spaces are written before any streamed text arrives, so the output starts
        // indented.
        binding.txtContent.append("  ")

    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }
    }

    override fun initEvent() {

        // Sends searchText, so it depends on initView having read the extra already.
        streamPost(searchText)

    }

    /**
     * Both collectors run in lifecycleScope, so they stop with the activity. State changes are
     * only logged, and each message is logged.
     */
    private fun dreamSSH(){

        sseModel.connect("https://api.calendar.example/api/app-api/calendar/dream/ai-chat-stream")

        lifecycleScope.launch {
            sseModel.connectionState.collectLatest { state ->
                when (state) {
                    SseViewModel.ConnectionState.Connecting -> {
                        eLog("SSE流式请求 正在连接...")
                    }
                    SseViewModel.ConnectionState.Connected -> {
                        eLog("SSE流式请求 连接成功！")
                    }
                    SseViewModel.ConnectionState.Disconnected -> {
                        eLog("SSE流式请求 已断开")
                    }
                    else -> {
                    }
                }
            }
        }

        lifecycleScope.launch {
            sseModel.messages.collectLatest { message ->
                eLog("收到SSE消息: ${message}")
                binding.txtContent.append("")
            }
        }
    }

    /**
     * The reply is not parsed as a whole. Text is appended chunk by chunk as the server sends it,
     * so the view grows while the stream is still open.
     */
    private fun streamPost(content: String) {
        waitingShow()

        // 表单请求体
        val formBody = FormBody.Builder()
            .add("content", content)
            .build()

        val request = Request.Builder()
            .url("https://api.calendar.example/api/app-api/calendar/dream/ai-chat-stream")
            .post(
                formBody
            )
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainScope.launch {
                    waitingDismiss()
                    binding.txtContent.append("请求失败: ${e.message}")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                waitingDismiss()

                // A non-2xx status skips the body and writes only the HTTP code.
                if (response.isSuccessful) {
                    response.body?.byteStream()?.let { inputStream ->
                        val reader = BufferedReader(InputStreamReader(inputStream))

                        // 逐行读取流式数据，只处理以 "data:" 开头的行
                        reader.useLines { lines ->
                            lines.forEach { line ->
                                val trimmed = line.trim()
                                // Only server-sent-event style lines count. For example, "data:
                                // 梦见水" yields "梦见水", while lines without the prefix and empty
                                // payloads are dropped.
                                if (trimmed.startsWith("data:")) {
                                    val dataContent = trimmed.removePrefix("data:").trim()

                                    if (dataContent.isNotEmpty()) {
                                        eLog("流式请求 dataContent = ${dataContent}")

                                        // Puts two newlines and a space before each bulb emoji so
                                        // every tip starts a new paragraph, e.g. "A💡B" becomes
                                        // "A\n\n 💡B".
                                        val result = dataContent.replace("💡", "\n\n 💡")

                                        mainScope.launch {
                                            binding.txtContent.append("${result}")
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    mainScope.launch {
                        binding.txtContent.append("响应失败: ${response.code}\n")
                    }
                }



            }
        })
    }

    /**
     * A paragraph of "  hi " adds "hi\n\n" and then starts a fresh buffer. A blank paragraph
     * leaves both buffers unchanged.
     */
    private fun appendMarkdownParagraph() {
        if (paragraph.isNotBlank()) {
            markdownBuilder.append(paragraph.trim()).append("\n\n")
            paragraph = StringBuilder()
        }
    }

    /**
     * Replaces rather than appends the view text. A missing message or the literal "null" falls
     * back to a fixed toast.
     */
    private fun dreamSearch(){
        comModel.dreamSearch(
            searchText,
            wrongData = {
                var errMsg = ""

                it?.let {json ->
                    errMsg = json.get("message").toString()
                }

                if (errMsg.isBlank() || errMsg == "null") errMsg = "城市限行获取失败!"

                showToast(errMsg)
            },
            data = {list ->
                list?.let {
                    // Only the first item's content is shown, rendered as HTML.
                    // FROM_HTML_MODE_LEGACY exists only from API 24.
                    if (it.isNotEmpty()) {

                        val result = it[0].content

                        binding.txtContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(result)
                        }

                     } else {
                        binding.txtContent.text = "梦境查询失败!"
                    }
                }?: run {
                    binding.txtContent.text = "查询失败!"
                }
            }
        )
    }
}
