/*
 * Drives a login screen that signs the user in with either a phone number and password or a WeChat
 * authorization code. Neither path runs until the agreement checkbox is ticked; otherwise a
 * consent dialog is shown first. Both paths post a JSON body through UserModel, keep the returned
 * tokens in shared fields and in mkv, then call userInfo, which stores the profile the same way
 * and ends in loginOK. The WeChat path is split: tapping the icon sets isWeChatLogin and calls
 * toWechatLogin, and the code arrives later on the WX_ENTRY_CALLBACK bus event observed in
 * initView.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityLoginPwdBinding
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.utils.TextURLSpan
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.isAppInstalled
import com.pribero.calendar.nlb.utils.isValidPhone
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginPwdActivity : BaseActivity() {

    /**
     * Set just before handing off to the WeChat login and cleared by the next WX_ENTRY_CALLBACK
     * event, so bus events that arrive when no WeChat login was started here are ignored.
     */
    var isWeChatLogin = false

    /**
     * Inflating the binding also calls setContentView, so the first access attaches the layout.
     * NONE skips locking, which holds only while the binding is touched on the main thread.
     */
    private val binding: ActivityLoginPwdBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLoginPwdBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val userModel: UserModel by viewModels()

    /**
     * When true, a successful login just closes this screen. When false, MainActivity is opened
     * first. Read from the isFinish extra, default false.
     */
    private var isFinish = false

    /**
     * Taken from the shareUserCode extra, empty when absent, and sent only with the WeChat login,
     * as inviteCode.
     */
    private var shareUserCode = ""

    override fun onResume() {
        super.onResume()
        // Clears any waiting indicator on each resume, such as the one shown before leaving for
        // WeChat. When a code comes back on the bus, the observer shows it again before calling
        // wechatLogin.
        waitingDismiss()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initView() {
        isFinish = intent.getBooleanExtra("isFinish", false)
        shareUserCode = intent.getStringExtra("shareUserCode") ?: ""

        binding.run {
            layoutTitle.padding(0, getStatusBarHeight(this@LoginPwdActivity))
        }

        // Observed with this activity as the lifecycle owner. A blank code still clears the flag
        // but sends no request.
        LiveEventBus.get<String>("WX_ENTRY_CALLBACK").observe(this@LoginPwdActivity) {
            if (isWeChatLogin) {
                isWeChatLogin = false
                if (it.isNotBlank()) {
                    waitingShow()
                    wechatLogin(it)
                }
            }
        }
    }

    override fun initEvent() {

    }

    override fun initListener() {
        binding.run {
            layoutFinish.setSingleClickListener {
                finish()
            }
            // Tapping the row toggles the agreement box by hand. Unticking always greys the submit
            // button. Ticking highlights it only when the phone field has exactly 11 characters
            // and a password is entered, the same test the text watchers use.
            layoutCheck.setOnClickListener {
                if (checkbox.isChecked) {
                    checkbox.isChecked = false
                    txtCheck.setTextColor(appColor(this@LoginPwdActivity, R.color.txt_gray))
                    txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                } else {
                    checkbox.isChecked = true
                    txtCheck.setTextColor(appColor(this@LoginPwdActivity, R.color.theme_color))

                    val input = editPhone.text.toString()
                    val password = editPassword.text.toString()
                    if (input.isNotBlank() && editPhone.text.length == 11 && password.isNotBlank()) {
                        txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                    } else {
                        txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                    }
                }
            }
            // The submit button stays clickable whatever its background. Without agreement it
            // opens the consent dialog in mode 0, which runs the password login once accepted.
            txtSubmit.setSingleClickListener {
                if (checkbox.isChecked) {
                    pwdLogin()
                } else {
                    dialogProtocol(0)
                }
            }
            // Checks for the package com.tencent.mm before starting. The flag is set before
            // toWechatLogin so that the later bus event is accepted. Mode 1 of the dialog repeats
            // these same steps.
            imgWechat.setSingleClickListener {
                if (checkbox.isChecked) {
                    if (isAppInstalled(packageManager, "com.tencent.mm")) {
                        isWeChatLogin = true
                        waitingShow()
                        toWechatLogin()
                    } else {
                        showToast("您手机中未安装微信")
                    }
                } else {
                    dialogProtocol(1)
                }
            }
            // Opens the code-login screen, passing isFinish on, and closes this one.
            imgPhone.setSingleClickListener {
                val mIntent = Intent(activity, LoginCodeActivity::class.java)
                mIntent.putExtra("isFinish", isFinish)
                startActivity(mIntent)
                finish()
            }
            txtProtocol.setSingleClickListener {
                toWebClass("用户协议", "https://agreement.example/genericUserAgreement?code=nlb")
            }
            txtPolicy.setSingleClickListener {
                toWebClass("隐私政策", "https://agreement.example/genericUserAgreement?code=nlb")
            }
            editPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The phone text is bold at 22sp while the field has content and normal at 16sp
                // when it is blank. The highlighted button needs all three conditions: 11
                // characters, a non-blank password and the ticked box. For example, a 10-character
                // entry keeps it grey.
                override fun afterTextChanged(s: Editable?) {
                    val input = editPhone.text.toString()
                    val password = editPassword.text.toString()
                    if (input.isNotBlank()) {
                        editPhone.setTextSize(22f)
                        editPhone.setTypeface(null, Typeface.BOLD)
                    } else {
                        editPhone.setTextSize(16f)
                        editPhone.setTypeface(null, Typeface.NORMAL)
                    }
                    if (input.isNotBlank() && editPhone.text.length == 11 && password.isNotBlank()) {
                        if (checkbox.isChecked) {
                            txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                        } else {
                            txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                        }

                    } else {
                        txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                    }
                }
            })
            editPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Mirrors the phone watcher so the button state comes out the same whichever field
                // changes last. The password text grows to 20sp rather than 22sp.
                override fun afterTextChanged(s: Editable?) {
                    val input = editPhone.text.toString()
                    val password = editPassword.text.toString()
                    if (password.isNotBlank()) {
                        editPassword.setTextSize(20f)
                        editPassword.setTypeface(null, Typeface.BOLD)
                    } else {
                        editPassword.setTextSize(16f)
                        editPassword.setTypeface(null, Typeface.NORMAL)
                    }
                    if (input.isNotEmpty() && input.length == 11 && password.isNotBlank()) {
                        if (checkbox.isChecked) {
                            txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                        } else {
                            txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                        }

                    } else {
                        txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                    }
                }
            })
        }
    }

    /**
     * 密码登录
     */
    fun pwdLogin() {
        // Checks run in order: empty phone, phone rejected by isValidPhone, empty password. The
        // first failure shows its toast and returns before the waiting indicator appears, so
        // nothing needs dismissing.
        val input = binding.editPhone.text.toString()
        val password = binding.editPassword.text.toString()
        if (input.isBlank()) {
            showToast("请先输入您的手机号!")
            return
        }
        if (!isValidPhone(input)) {
            showToast("请您输入正确的手机号码!")
            return
        }
        if (password.isBlank()) {
            showToast("请输入您的密码!")
            return
        }
        waitingShow()
        // The body is a JSON object with phone and password, sent as application/json.
        val json = JSONObject().apply {
            put("phone", input)
            put("password", password)
        }
        val stringUpload = json.toJSONString()
        val uploadRequestBody = stringUpload.toRequestBody("application/json".toMediaType())
        // wrongData shows the server's message field when present. A null message renders as the
        // text "null" in the template, which is why that string is treated like blank and replaced
        // by the generic failure text. On success the tokens go into the shared fields and mkv,
        // with accessToken also saved under bearer. The indicator stays up until userInfo returns.
        userModel.pwdLogin(
            uploadRequestBody,
            wrongData = { jsonObject ->
                waitingDismiss()
                val msg = if (null != jsonObject) "${jsonObject["message"]}" else ""
                val showMsg = if (msg.isBlank() || msg == "null") "登录失败!" else msg
                showToast(showMsg)
            }) { loginInfo ->
            if (null != loginInfo) {
                userId = "${loginInfo.userId}"
                accessToken = loginInfo.accessToken ?: ""
                refreshToken = loginInfo.refreshToken ?: ""
                expiresTime = loginInfo.expiresTime ?: ""
                mkv.encode("userId", userId)
                mkv.encode("accessToken", accessToken)
                mkv.encode("refreshToken", refreshToken)
                mkv.encode("expiresTime", expiresTime)
                mkv.encode("bearer", accessToken)
                userInfo()
            } else {
                waitingDismiss()
                showToast("登录失败!")
            }
        }
    }

    /**
     * 微信登录
     */
    private fun wechatLogin(code: String) {
        // Sends the bus code together with shareUserCode as inviteCode. On success it follows the
        // same token storage and userInfo chain as pwdLogin.
        val json = JSONObject().apply {
            put("code", code)
            put("inviteCode", shareUserCode)
        }
        val stringUpload = json.toJSONString()
        val uploadRequestBody = stringUpload.toRequestBody("application/json".toMediaType())
        userModel.wechatLogin(
            uploadRequestBody,
            wrongData = { jsonObject ->
                waitingDismiss()
                val msg = if (null != jsonObject) "${jsonObject["message"]}" else ""
                val showMsg = if (msg.isBlank() || msg == "null") "登录失败!" else msg
                showToast(showMsg)
            }) { loginInfo ->
            if (null != loginInfo) {
                userId = "${loginInfo.userId}"
                accessToken = loginInfo.accessToken ?: ""
                refreshToken = loginInfo.refreshToken ?: ""
                expiresTime = loginInfo.expiresTime ?: ""
                mkv.encode("userId", userId)
                mkv.encode("accessToken", accessToken)
                mkv.encode("refreshToken", refreshToken)
                mkv.encode("expiresTime", expiresTime)
                mkv.encode("bearer", accessToken)
                userInfo()
            } else {
                showToast("登录失败!")
            }
        }
    }

    /**
     * Final step of both logins. It dismisses the waiting indicator on the error callback and at
     * the start of the result callback, so neither outcome leaves it showing.
     */
    private fun userInfo() {
        userModel.userInfo(
            wrongData = {
                waitingDismiss()
                val msg = if (null != it) "${it["message"]}" else ""
                val showMsg = if (msg.isBlank() || msg == "null") "用户信息异常!" else msg
                showToast(showMsg)
            }) { userInfo ->
            waitingDismiss()
            if (null != userInfo) {
                userId = "${userInfo.id}"
                nickname = userInfo.nickname ?: ""
                address = userInfo.address ?: ""
                androidId = userInfo.androidId ?: ""
                appCode = userInfo.appCode ?: ""
                avatar = userInfo.avatar ?: ""
                birthday = userInfo.birthday ?: ""
                constellation = userInfo.constellation ?: ""
                downloadChannel = userInfo.downloadChannel ?: ""
                imei = userInfo.imei ?: ""
                oaId = userInfo.oaId ?: ""
                phone = userInfo.phone ?: ""
                // A null sex or status is mapped to -1 and stored as an empty string. For example,
                // null gives "" and 1 gives "1"; a -1 sent by the server also becomes "".
                sex = (userInfo.sex ?: -1).let {
                    if (it == -1) "" else "$it"
                }
                signature = userInfo.signature ?: ""
                status = (userInfo.status ?: -1).let {
                    if (it == -1) "" else "$it"
                }
                wechatOpenId = userInfo.wechatOpenId ?: ""
                wechatUnionId = userInfo.wechatUnionId ?: ""
                registerTime = "${userInfo.registerTime}"
                inviteCode = userInfo.inviteCode ?: ""
                // Each value is saved under a key equal to its field name. The userId saved at
                // login is overwritten here with the profile id.
                mkv.encode("userId", userId)
                mkv.encode("nickname", nickname)
                mkv.encode("address", address)
                mkv.encode("androidId", androidId)
                mkv.encode("appCode", appCode)
                mkv.encode("avatar", avatar)
                mkv.encode("birthday", birthday)
                mkv.encode("constellation", constellation)
                mkv.encode("downloadChannel", downloadChannel)
                mkv.encode("imei", imei)
                mkv.encode("oaId", oaId)
                mkv.encode("phone", phone)
                mkv.encode("sex", sex)
                mkv.encode("signature", signature)
                mkv.encode("status", status)
                mkv.encode("wechatOpenId", wechatOpenId)
                mkv.encode("wechatUnionId", wechatUnionId)
                mkv.encode("registerTime", registerTime)
                mkv.encode("inviteCode", inviteCode)
                // Fall back to this device's push id when the server has none
                val pushDeviceId: String = userInfo.pushDeviceId.let {
                    if (it.isNullOrBlank()) PushServiceFactory.getCloudPushService().deviceId else it
                }
                mkv.encode("pushDeviceId", pushDeviceId)
                // Reached only after the profile was stored; the null branch leaves the user on
                // this screen with a toast.
                loginOK()
            } else {
                showToast("用户信息异常!")
            }
        }
    }

    private fun loginOK() {
        // With isFinish true, this screen simply closes. Otherwise MainActivity is started first
        // and then this screen finishes.
        if (isFinish) finish() else {
            startActivity(Intent(activity, MainActivity::class.java))
            finish()
        }

    }

    /**
     * 协议
     */
    private fun dialogProtocol(
        type: Int,
        title: String = "服务协议及隐私保护",
        content: String = "为了保障您的合法权益，请您阅读并同意《用户协议》、《隐私政策》"
    ) {
        // A type of 0 continues with pwdLogin after consent, and any other value starts the WeChat
        // flow. Title and content can be overridden, but the link spans below use fixed offsets.
        val mBuilder = AlertDialog.Builder(this)
        val mView: View = LayoutInflater.from(this).inflate(R.layout.dialog_protocol, null)
        //弹窗标题
        val titleTv: TextView = mView.findViewById(R.id.txt_title)
        //弹窗内容
        val contentTv: TextView = mView.findViewById(R.id.txt_content)
        //隐私授权
        val checkLayout = mView.findViewById<LinearLayoutCompat>(R.id.layout_check)
        //选择按钮
        val checkBox = mView.findViewById<CheckBox>(R.id.checkbox)
        //选择框文字
        val checkTxt = mView.findViewById<TextView>(R.id.txt_check)
        //取消按钮
        val btnNo: TextView = mView.findViewById(R.id.txt_no)
        //确定按钮
        val btnYes: TextView = mView.findViewById(R.id.txt_yes)
        btnYes.text = "登录"

        mBuilder.setView(mView)
        val mAlertDialog: AlertDialog = mBuilder.create()
        // Touching outside the dialog does not dismiss it.
        mAlertDialog.setCanceledOnTouchOutside(false)
        titleTv.text = "$title"
        val span2 = SpannableString(content)
        //超链接识别--用户协议
        val clickableSpan2 = TextURLSpan(activity, "userRegister")
        //超链接识别--隐私协议
        val clickableSpan3 = TextURLSpan(activity, "secretPolicy")
        // The offsets match the default content, which is 31 characters long: 18–23 is the
        // bracketed user agreement title, 24 is the unlinked separator, and 25–30 is the privacy
        // policy title. A content shorter than 24 characters makes setSpan throw.
        span2.setSpan(clickableSpan2, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span2.setSpan(clickableSpan3, 25, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTv.text = span2
        // LinkMovementMethod is what lets the clickable spans receive taps.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        // Uses the same toggle as the screen's agreement row, but styles only the dialog's confirm
        // button.
        checkLayout.setOnClickListener {
            if (checkBox.isChecked) {
                checkBox.isChecked = false
                checkTxt.setTextColor(appColor(this, R.color.txt_gray))
                btnYes.setBackgroundResource(R.drawable.shape_btn_gray_25)
            } else {
                checkBox.isChecked = true
                checkTxt.setTextColor(appColor(this, R.color.theme_color))
                btnYes.setBackgroundResource(R.drawable.shape_theme_25)
            }
        }
        //取消
        btnNo.setOnClickListener { mAlertDialog.dismiss() }
        //确定
        btnYes.setOnClickListener {
            // Accepting here also ticks the screen's own checkbox, so later taps on submit or the
            // WeChat icon skip the dialog.
            if (checkBox.isChecked) {
                mAlertDialog.dismiss()
                binding.checkbox.isChecked = true
                if (type == 0) {
                    pwdLogin()
                    // The submit background is set after pwdLogin, which may already have returned
                    // early with a validation toast.
                    binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                } else {
                    if (isAppInstalled(packageManager, "com.tencent.mm")) {
                        isWeChatLogin = true
                        waitingShow()
                        toWechatLogin()
                    } else {
                        showToast("您手机中未安装微信")
                    }
                }
            } else {
                showToast("请您先勾选已阅读并同意以上协议内容", 1)
            }
        }
        mAlertDialog.show()
    }
}
