/*
 * Lets the user delete their account after confirming it with an SMS code. Clicks wired in
 * initListener lead to cancelDialog. That dialog's code button calls sendCode, and its confirm
 * button passes the typed code to cancelAccount. Both requests post a JSON body through a view
 * model with two callbacks: the first turns the response's message into a toast, and the trailing
 * one handles the returned object. The isEditChange flag links the dialog to the resend countdown,
 * and a successful deletion wipes local storage and opens the login screen.
 */
package com.pribero.calendar.nlb.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityCancelAccountBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.WebActivity
import com.pribero.calendar.nlb.utils.CodeCountDownUtil
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.showToast
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * *账号注销页面
 * */
class CancelAccountActivity : BaseActivity() {
    /**
     * Inflating the binding also installs its root as the content view, so the layout is set the
     * first time binding is read. NONE mode skips locking, and binding is only read from UI
     * callbacks here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCancelAccountBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val viewModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    private var dialogTip: AlertDialog? = null
    /**
     * True while a new code may be requested. It is set false when a code is sent and back to true
     * when the 90-second countdown ends.
     */
    var isEditChange = true

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 初始化view
     * */
    override fun initView() {
        //适配沉浸式
        binding.layoutTitle.padding(0, getStatusBarHeight())
    }

    /**
     * 初始化事件监听
     * */
    override fun initListener() {
        with(binding) {
            layoutFinish.setOnClickListener { finish() }
            layoutKf.setOnClickListener { chatbotToken() }
            txtFinish.setOnClickListener { finish() }
            txtSubmit.setOnClickListener { cancelDialog() }
        }
    }

    /**
     * 数据申请
     * */
    override fun initEvent() {}

    /**
     * *发送验证码
     * */
    private fun sendCode(txtGain: TextView) {
        // The body holds the phone and a scene value of 7, serialized with fastjson and sent as
        // application/json.
        val obj = JSONObject().apply {
            put("phone", phone)
            put("scene", 7)
        }.toJSONString()
            .toRequestBody("application/json".toMediaType())
        comModel.smsCode(obj, { res: JSONObject? ->
            waitingDismiss()
            // A missing message becomes an empty string through orEmpty. That empty string, a
            // blank message, or the literal text "null" all fall back to the default failure text.
            val msg = res?.get("message")?.toString().orEmpty().let {
                if (it.isBlank() || it == "null") "验证码发送失败！"
                else {
                    it
                }
            }
            showToast(msg)
        }) {
            waitingDismiss()
            if (it != null) {
                showToast("验证码已发送~")
                isEditChange = false
                // 90000 ms is 90 seconds. Each tick writes the remaining seconds into the given
                // button, so 45 seconds left reads "重新获取(45s)".
                CodeCountDownUtil.get().start(90000L, object : CodeCountDownUtil.OnCountDownListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(seconds: Long) {
                        txtGain.text = "重新获取(${seconds}s)"
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onFinish() {
                        isEditChange = true
                        txtGain.text = "重新获取"
                    }
                })
            } else showToast("验证码发送失败！")
        }
    }

    /**
     * 注销弹窗
     * */
    private fun cancelDialog() {
        val build: AlertDialog.Builder = AlertDialog.Builder(activity)
        val dialogStyle: View = LayoutInflater.from(activity).inflate(R.layout.dialog_logoff, null)
        val txtTitle: TextView = dialogStyle.findViewById(R.id.txt_title)
        val txtContent: TextView = dialogStyle.findViewById(R.id.txt_content)
        val editCode: TextView = dialogStyle.findViewById(R.id.edit_code)
        val txtCode: TextView = dialogStyle.findViewById(R.id.txt_code)
        val txtNo: TextView = dialogStyle.findViewById(R.id.txt_no)
        val txtYes: TextView = dialogStyle.findViewById(R.id.txt_yes)
        // The code field switches to 20f bold once it has any text and returns to 16f normal when
        // it is emptied.
        editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (editCode.text.isNotEmpty()) {
                    editCode.setTextSize(20f)
                    editCode.setTypeface(null, Typeface.BOLD)
                } else {
                    editCode.setTextSize(16f)
                    editCode.setTypeface(null, Typeface.NORMAL)
                }
            }
        })
        build.setView(dialogStyle)
        // A new dialog is built on every submit tap, and dialogTip keeps only the latest one for
        // the cancel button to dismiss.
        dialogTip = build.create()
        // Touches outside do not close the dialog, so the user has to pick cancel or confirm.
        dialogTip?.setCanceledOnTouchOutside(false)
        txtCode.setOnClickListener {
            // Taps are ignored while the countdown runs, which prevents a second code request
            // before it ends.
            if (isEditChange) sendCode(txtCode)
        }
        txtNo.setOnClickListener {
            dialogTip?.let {
                it.dismiss()
            }
        }
        txtYes.setOnClickListener {
            // The dialog stays open during the request, and the blank-code check happens inside
            // cancelAccount.
            cancelAccount(editCode.text.toString())
        }
        dialogTip?.show()
    }

    /**
     * *账号注销
     * */
    private fun cancelAccount(captcha: String) {
        // The check runs before waitingShow, so an empty code only shows a toast and leaves no
        // waiting indicator up.
        if (captcha.isBlank()) {
            showToast("请输入验证码！")
            return
        }
        waitingShow()
        val obj = JSONObject().apply {
            put("captcha", captcha)
        }.toJSONString()
            .toRequestBody("application/json".toMediaType())
        // The first callback builds the failure toast from the response message. The trailing
        // callback treats any non-null result as success.
        viewModel.cancelAccount(obj, { res: JSONObject? ->
            waitingDismiss()
            val msg = res?.get("message")?.toString().orEmpty().let {
                if (it.isBlank() || it == "null") "账号注销失败！"
                else {
                    it
                }
            }
            showToast(msg)
        }) {
            waitingDismiss()
            if (it != null) {
                showToast("账号已注销！")
                //清除数据
                MMKV.defaultMMKV().clearAll()
                startActivity(Intent(activity, LoginActivity::class.java).apply {
                    putExtra("isFinish", false)
                })
                // Finishing this screen means back navigation from the login screen cannot return
                // to it.
                finish()
            } else showToast("账号注销失败！")
        }
    }

    /**
     * 获取在线客服并打开
     */
    private fun chatbotToken() {
        waitingShow()
        comModel.chatbotToken({
            waitingDismiss()
            if (it != null) {
                // The result is reparsed from its string form, and the code is compared as text.
                // For example, code "0" with data "abc" opens the web page with abc appended as
                // the access token parameter.
                val jsonObject = JSONObject.parseObject(it.toString())
                val code = jsonObject["code"].toString()
                var msg = jsonObject["msg"].toString()
                val data = jsonObject["data"].toString()
                if (msg.isBlank() || msg == "null") {
                    msg = "获取在线客服失败"
                }
                // Any other code shows msg, which was already replaced with a default when it was
                // blank or the text "null".
                if (code == "0") {
                    startActivity(Intent(context, WebActivity::class.java).apply {
                        putExtra("title", "在线客服")
                        putExtra("url","https://chatbot.aliyuncs.com/intl/index.htm?locale=zh-CN&from=CHATBOT_APP_ID&_user_access_token=$data")
                    })
                } else {
                    showToast(msg)
                }
            } else {
                showToast("获取在线客服失败")
            }
        })
    }
}
