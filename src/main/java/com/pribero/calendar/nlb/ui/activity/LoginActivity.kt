/*
 * Runs the login screen. Its main path sends the user to WeChat authorization once the agreement
 * box is ticked, takes the code posted on the WX_ENTRY_CALLBACK event bus, and exchanges it,
 * together with shareUserCode, for tokens. It then loads the profile, stores everything in mkv,
 * and either opens MainActivity or returns to the caller. Phone-code and password login are handed
 * to other activities along with isFinish and shareUserCode. shareUserCode comes from a clipboard
 * link read shortly after each resume, and isWeChatLogin ties a started login to the next bus
 * callback.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.ClipboardManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityLoginBinding
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.utils.TextURLSpan
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.extractQueryParams
import com.pribero.calendar.nlb.utils.isAppInstalled
import com.pribero.calendar.nlb.utils.isWeChatInstalled
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginActivity : BaseActivity() {
    /**
     * Inflating and calling setContentView both happen on first access, so the bare binding
     * reference in initView installs the layout before any listener or observer touches a view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val userModel by viewModels<UserModel>()
    /**
     * The memberId taken from a clipboard link, or empty when there is none. It is sent as
     * inviteCode on WeChat login and passed to the phone and password screens.
     */
    private var shareUserCode = ""
    /**
     * Read from the launching intent. When true, a successful login or a Back press just finishes
     * this screen instead of opening MainActivity or leaving to the home screen.
     */
    private var isFinish = false
    /**
     * Set just before toWechatLogin and cleared on the first callback, so bus events that arrive
     * when no login was started here are ignored.
     */
    private var isWeChatLogin = false

    override fun initView() {
        eLog("LoginWechatActivity initView ")
        isFinish = intent.getBooleanExtra("isFinish", false)
        // 加载布局并设置内容视图
        binding

        LiveEventBus
            .get<String>("WX_ENTRY_CALLBACK")// 对应post时的消息Key
            .observe(activity, Observer {// 订阅消息
                // The flag is consumed before the code is used, so a repeated post of the event
                // cannot start a second request.
                if (isWeChatLogin) {
                    isWeChatLogin = false

                    val code = it as String
                    // A blank code is ignored. The waiting state from the button press then lasts
                    // until the next onResume calls waitingDismiss.
                    if (!code.isBlank()) {
                        waitingShow()
                        wechatLogin(code)
                    }
                }
            })

        getPhoneInfo()
    }

    override fun onResume() {
        super.onResume()
        // Clears any waiting state left by a login that produced no usable callback, such as when
        // the user comes back without authorizing.
        waitingDismiss()
        // Recent Android versions refuse clipboard reads to an app whose window lacks focus, and
        // focus can arrive after onResume, so the read runs 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            initCopyText()
        }, 500)
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initCopyText() {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        //判断剪切板是否有内容，如果没有则不处理
        if (!clipboardManager.hasPrimaryClip()) {
            Log.e("readClipboardContent", "获取剪贴板的文本内容 无内容")
            // 剪贴板无内容
        } else if (clipboardManager.primaryClip?.itemCount != null && clipboardManager.primaryClip?.itemCount!! > 0) {
            //获取剪贴板的剪贴数据集
            val clipData = clipboardManager.primaryClip
            // 取第一个
            val item = clipData?.getItemAt(0)
            //获取剪贴板的文本数据
            val content = item?.text

            if (content == null) {
                Log.e("readClipboardContent", "获取剪贴板的文本内容 不是文本")
            } else if (content.isBlank()) {
                // 剪贴板无内容
            } else {
                val str = content.toString()
                // Only text containing the app package name is parsed. If extractQueryParams maps
                // memberId to 42, shareUserCode becomes "42", and a link without memberId sets it
                // to "".
                if (str.contains("com.pribero.calendar.nlb")){
                    try {
                        // An exception during parsing leaves shareUserCode unchanged.
                        shareUserCode = (content.toString().extractQueryParams())["memberId"] ?: ""
                    }catch (e: Exception){
                        Log.e("readClipboardContent", "获取剪贴板的文本内容 Exception URL: ${e.message}")
                    }
                    Log.e("readClipboardContent", "获取剪贴板的文本内容 shareUserCode = $shareUserCode")
                }
            }
        }
    }

    override fun initEvent() {
    }

    override fun initListener() {
        // Tapping the row flips the checkbox and recolors its label. The checkbox state alone
        // decides whether the submit button starts WeChat login or opens dialogProtocol.
        binding.layoutCheck.setOnClickListener {
            if (binding.checkbox.isChecked){
                binding.checkbox.isChecked = false
                binding.txtCheck.setTextColor(appColor(R.color.txt_gray))
            }else{
                binding.checkbox.isChecked = true
                binding.txtCheck.setTextColor(appColor(R.color.theme_color))
            }
        }
        binding.layoutSubmit.setSingleClickListener {
            if (binding.checkbox.isChecked) {
                if (isWeChatInstalled()) {
                    waitingShow()
                    // The flag must be set before toWechatLogin so the observer in initView
                    // accepts the returned code.
                    isWeChatLogin = true
                    toWechatLogin()
                } else {
                    showToast("您手机中未安装微信")
                }
            } else {
                // The dialog's Login button ticks this checkbox and then continues the same WeChat
                // flow.
                dialogProtocol()
            }
        }
        binding.txtPhone.setSingleClickListener {
            // This screen finishes after handing over, so isFinish and shareUserCode travel as
            // extras to keep the return behavior and the invite code.
            val intent = Intent(activity, LoginCodeActivity::class.java)
            intent.putExtra("isFinish", isFinish)
            intent.putExtra("shareUserCode", shareUserCode)
            startActivity(intent)
            finish()
        }
        binding.txtPassword.setSingleClickListener {
            // Same hand-over as the phone option, with the same two extras.
            val intent = Intent(activity, LoginPwdActivity::class.java)
            intent.putExtra("isFinish", isFinish)
            intent.putExtra("shareUserCode", shareUserCode)
            startActivity(intent)
            finish()
        }

        binding.txtProtocol.setSingleClickListener {
            toWebClass("用户协议", "https://service.example/genericUserAgreement?code=nlb")
        }
        binding.txtPolicy.setSingleClickListener {
            toWebClass("隐私政策", "https://service.example/genericUserAgreement?code=nlb")
        }
    }

    private fun wechatLogin(code: String) {
        // With no clipboard link, the body is {"code": <code>, "inviteCode": ""}.
        val params = JSONObject().apply {
            this["code"] = code
            this["inviteCode"] = shareUserCode
        }
        val body = params.toJSONString().toRequestBody("application/json".toMediaType())
        userModel.wechatLogin(
            body,
            wrongData = {
                waitingDismiss()
                var error = it?.let { "${it["message"]}" } ?: ""
                if (error.isBlank() || error=="null") {
                    error = "登录失败!"
                }
                showToast(error)
            },
            data = {
                if (it != null) {
                    // Tokens go both into inherited fields and into mkv, and accessToken is stored
                    // a second time under "bearer". The waiting state is not dismissed here,
                    // because userInfo ends it.
                    userId = "${it.userId}"
                    accessToken = it.accessToken ?: ""
                    refreshToken = it.refreshToken ?: ""
                    expiresTime = it.expiresTime ?: ""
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
        )
    }

    /**
     * Called only from the success path of wechatLogin, after the tokens have been written.
     */
    private fun userInfo() {
        userModel.userInfo(
            wrongData = {
                waitingDismiss()
                var error = it?.let { "${it["message"]}" } ?: ""
                if (error.isBlank() || error=="null") {
                    error = "用户信息异常!"
                }
                showToast(error)
            },
            data = {
                waitingDismiss()
                if (it != null) {
                    userId = "${it.id}"
                    nickname = it.nickname ?: ""
                    address = it.address ?: ""
                    androidId = it.androidId ?: ""
                    appCode = it.appCode ?: ""
                    avatar = it.avatar ?: ""
                    birthday = it.birthday ?: ""
                    constellation = it.constellation ?: ""
                    downloadChannel = it.downloadChannel ?: ""
                    imei = it.imei ?: ""
                    oaId = it.oaId ?: ""
                    phone = it.phone ?: ""
                    signature = it.signature ?: ""
                    wechatOpenId = it.wechatOpenId ?: ""
                    wechatUnionId = it.wechatUnionId ?: ""
                    registerTime = "${it.registerTime}"
                    inviteCode = it.inviteCode ?: ""
                    // -1 marks a missing value. A null sex becomes -1 and is stored as "", while 1
                    // is stored as "1"; a server value of -1 is likewise stored as "".
                    val tempSex = it.sex ?: -1
                    sex = if (tempSex == -1) "" else "$tempSex"
                    val tempStatus = it.status ?: -1
                    status = if (tempStatus == -1) "" else "$tempStatus"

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
                    // When the server holds no push id, the device id from the cloud push service
                    // is stored instead.
                    val registrationId = it.pushDeviceId ?: ""
                    if (registrationId.isBlank()){
                        val pushService = PushServiceFactory.getCloudPushService()
                        val deviceId = pushService.deviceId
                        eLog("")
                        mkv.encode("pushDeviceId", deviceId)
                    }else{
                        mkv.encode("pushDeviceId", registrationId)
                    }

                    // Navigation happens only after the whole profile is stored, so the next
                    // screen can read it from mkv.
                    loginOK()
                } else {
                    showToast("用户信息异常!")
                }
            }
        )
    }

    private fun loginOK() {
        // When isFinish is true, the screen that opened this one is revealed; otherwise
        // MainActivity is started first.
        if (isFinish) {
            finish()
        } else {
            startActivity(Intent(activity, MainActivity::class.java))
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {// 表示按返回键 时的操作
                if (isFinish) {
                    finish()
                } else {
                    exitBy2Click()
                }
            }
        }
        // False is returned for every key, including Back after it has been handled above.
        return false
    }

    private var isExit = false
    /**
     * The first press sets isExit and a Timer clears it 2000 ms later on the Timer's own thread. A
     * second press inside that window starts the home screen without finishing this activity.
     */
    private fun exitBy2Click() {
        if (isExit) {
            // 回到手机桌面
            val intent = Intent(Intent.ACTION_MAIN).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addCategory(Intent.CATEGORY_HOME)
            }
            startActivity(intent)
        } else {
            isExit = true
            showToast("再按一次回到桌面")
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    isExit = false
                }
            }, 2000)
        }
    }

    /**
     * Shows the agreement prompt when login is attempted unticked. Its checkbox is separate from
     * the screen's own.
     */
    private fun dialogProtocol(
        title: String = "服务协议及隐私保护",
        content: String = "为了保障您的合法权益，请您阅读并同意《用户协议》、《隐私政策》"
    ) {
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_protocol, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
        val txtContent = view.findViewById<TextView>(R.id.txt_content)
        val layoutCheck = view.findViewById<LinearLayoutCompat>(R.id.layout_check)
        val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
        val txtCheck = view.findViewById<TextView>(R.id.txt_check)
        // 不同意 按钮
        val txtNo = view.findViewById<TextView>(R.id.txt_no)
        /**  登录 按钮  */
        val txtYes = view.findViewById<TextView>(R.id.txt_yes)
        txtYes.text = "登录"


        txtTitle.text = title
        val mSpannableString = SpannableString(content)
        val clickableSpan1 = TextURLSpan(activity, "userRegister")
        val clickableSpan2 = TextURLSpan(activity, "secretPolicy")
        // The spans use fixed character offsets into the default content. A custom content string
        // must keep that layout, and one shorter than 25 characters makes setSpan throw.
        mSpannableString.setSpan(clickableSpan1, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpannableString.setSpan(
            clickableSpan2,
            25,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        txtContent.text = mSpannableString
        // LinkMovementMethod is required for the TextURLSpan spans to receive taps.
        txtContent.movementMethod = LinkMovementMethod.getInstance()

        // Besides recoloring the label, ticking switches the Login button background between the
        // gray and theme shapes.
        layoutCheck.setOnClickListener {
            if (checkbox.isChecked) {
                checkbox.isChecked = false
                txtCheck.setTextColor(appColor(R.color.txt_gray))
                txtYes.setBackgroundResource(R.drawable.shape_btn_gray_25)
            } else {
                checkbox.isChecked = true
                txtCheck.setTextColor(appColor(R.color.theme_color))
                txtYes.setBackgroundResource(R.drawable.shape_theme_25)
            }
        }

        txtNo.setOnClickListener {
            dialog.dismiss()
        }
        txtYes.setOnClickListener {
            if (checkbox.isChecked) {
                dialog.dismiss()
                // Ticking the screen's checkbox lets later submit taps skip this dialog.
                binding.checkbox.isChecked = true
                val wxapi = "com.tencent.mm"
                // Installation is checked here by package name through isAppInstalled, while the
                // submit button uses isWeChatInstalled.
                if (packageManager.isAppInstalled(wxapi)) {
                    isWeChatLogin = true
                    waitingShow()
                    toWechatLogin()
                } else {
                    showToast("您手机中未安装微信")
                }
            } else {
                showToast("请您先勾选已阅读并同意以上协议内容", 1)
            }
        }

        // Outside touches do not cancel the dialog, so it closes only through the No button,
        // through Login with the box ticked, or through Back.
        dialog.show()
    }

}
