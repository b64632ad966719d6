/*
 * Runs the phone-number and WeChat sign-in screen. Both paths are gated by the agreement checkbox;
 * if it is unticked, dialogProtocol asks for consent and then resumes the chosen action. The phone
 * path asks comModel to send an SMS code and then hands the phone number to LoginVerifyActivity.
 * The WeChat path sets isWeChatLogin and launches WeChat; the code it returns arrives on the
 * "WX_ENTRY_CALLBACK" bus. wechatLogin trades that code for tokens, userInfo then loads and stores
 * the profile, and loginOK leaves the screen. Every step writes to shared globals and to mkv, and
 * the waiting indicator stays up from one request to the next until a failure or the end of the
 * chain.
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
import com.pribero.calendar.nlb.base.viewBind
import com.pribero.calendar.nlb.databinding.ActivityLoginCodeBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.utils.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** 登陆首页 */
class LoginCodeActivity : BaseActivity() {
    private val binding: ActivityLoginCodeBinding by viewBind()
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * Set just before WeChat is launched. The bus observer acts only while this is true and clears
     * it at once, so a callback this screen did not start, or a repeated one, is ignored.
     */
    var isWeChatLogin = false
    /**
     * Read from the launching intent. When true, a successful login only closes this screen
     * instead of opening MainActivity. It is also passed on to the password and verify screens.
     */
    private var isFinish = false
    /**
     * Invite code from the launching intent, or empty if the extra is absent. It is sent as
     * inviteCode with the WeChat login and forwarded to the verify screen.
     */
    private var shareUserCode = ""

    override fun onResume() {
        super.onResume()
        // Clears any indicator left up while the screen was away, such as the one shown when
        // handing off to WeChat. The bus observer shows it again if a code arrives.
        waitingDismiss()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initView() {
        isFinish = intent.getBooleanExtra("isFinish", false)
        shareUserCode = intent.getStringExtra("shareUserCode") ?: ""
        binding.layoutTitle.padding(0, getStatusBarHeight(context = this))

        // Bound to this activity's lifecycle. A blank code only clears the flag and sends no
        // request.
        LiveEventBus.get<String>("WX_ENTRY_CALLBACK").observe(this) {
            eLog("WX_ENTRY_CALLBACK $it")
            if (isWeChatLogin) {
                isWeChatLogin = false
                if (it.isNotBlank()) {
                    waitingShow()
                    wechatLogin(it)
                }
            }
        }
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }

        // The whole row toggles the checkbox. The submit button gets its active drawable only when
        // the box ends up ticked and the phone text is exactly 11 characters. For example, 10
        // digits plus a tick still shows the inactive look. This changes appearance only; clicks
        // are not blocked.
        binding.layoutCheck.setOnClickListener {
            if (binding.checkbox.isChecked) {
                binding.checkbox.isChecked = false
                binding.txtCheck.setTextColor(appColor(context = activity, R.color.txt_gray))
                binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
            } else {
                binding.checkbox.isChecked = true
                binding.txtCheck.setTextColor(appColor(context = activity, R.color.theme_color))
                if (binding.editPhone.text.isNotEmpty() && binding.editPhone.text.length == 11) {
                    binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                } else binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
            }
        }

        // With no tick, the dialog is opened with type 0, so agreeing there continues straight
        // into smsCode.
        binding.txtSubmit.setSingleClickListener {
            if (binding.checkbox.isChecked) {
                smsCode()
            } else {
                dialogProtocol(type = 0)
            }
        }
        binding.txtProtocol.setSingleClickListener {
            toWebClass(
                "用户协议",
                "https://prodservice.example/genericUserAgreement?code=nlb"
            )
        }
        binding.txtPolicy.setSingleClickListener {
            toWebClass(
                "隐私政策",
                "https://prodservice.example/genericUserAgreement?code=nlb"
            )
        }

        // The flag is set before launching, so the bus observer will accept the returning code.
        // The indicator stays up until onResume or the login chain dismisses it.
        binding.imgWechat.setSingleClickListener {
            if (binding.checkbox.isChecked) {
                if (isAppInstalled(packageManager, "com.tencent.mm")) {
                    isWeChatLogin = true
                    waitingShow()
                    toWechatLogin()
                } else {
                    showToast("您手机中未安装微信")
                }
            } else {
                dialogProtocol(type = 1)
            }
        }

        // Passes isFinish on and finishes this screen, so Back from the password screen does not
        // return here.
        binding.imgPassword.setSingleClickListener {
            val intent = Intent(activity, LoginPwdActivity::class.java)
            intent.putExtra("isFinish", isFinish)
            startActivity(intent)
            finish()
        }


        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Applies the same 11-character-plus-tick rule as the checkbox row, so the button look
            // stays in step whichever control changes last.
            override fun afterTextChanged(s: Editable?) {
                //editPhone为空时用常规小字体，有内容时用加粗大字体
                if (binding.editPhone.text.toString().isBlank()) {
                    binding.editPhone.setTextSize(16f)
                    binding.editPhone.setTypeface(null, Typeface.NORMAL)
                } else {
                    binding.editPhone.setTextSize(22f)
                    binding.editPhone.setTypeface(null, Typeface.BOLD)
                }

                if (binding.editPhone.text.isNotEmpty() && binding.editPhone.text.length == 11) {
                    if (binding.checkbox.isChecked) {
                        binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                    } else binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                } else binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
            }
        })
    }

    override fun initEvent() {

    }

    /**
     * Checks for a blank number first, then isValidPhone, and returns with a toast without any
     * request if either check fails. By how the two callbacks are used, the first handles failure
     * and the second success.
     */
    fun smsCode() {
        val getPhone = binding.editPhone.text.toString()
        if (getPhone.isBlank()) {
            showToast("请先输入您的手机号!")
            return
        }
        if (!isValidPhone(getPhone)) {
            showToast("请您输入正确的手机号码!")
            return
        }
        waitingShow()
        val params = JSONObject()
        params["phone"] = getPhone
        // The request body is the JSON {"phone": <input>, "scene": 1}.
        params["scene"] = 1
        val body =
            params.toJSONString()
                .toRequestBody("application/json".toMediaType())
        comModel.smsCode(body, {
            waitingDismiss()
            // A missing message makes toString() return the text "null", so that value is treated
            // like a blank one and replaced by the default failure text.
            val message = it?.get("message").toString()
            val getMessage = if (message.isBlank() || message == "null")
                "验证码发送失败!"
            else message
            showToast(getMessage)
        }, {
            // The success payload is not read. The typed phone goes to LoginVerifyActivity, and
            // this screen finishes.
            waitingDismiss()
            val intent = Intent(activity, LoginVerifyActivity::class.java)
            intent.putExtra("isFinish", isFinish)
            intent.putExtra("inputPhone", getPhone)
            intent.putExtra("shareUserCode", shareUserCode)
            startActivity(intent)
            finish()
        })
    }

    //微信code登录
    private fun wechatLogin(code:String) {
        // Sends the WeChat code together with the invite code. On success the indicator is left
        // up, because userInfo continues the chain and dismisses it.
        val params = JSONObject()
        params["code"] = code
        params["inviteCode"] = shareUserCode
        val body = params.toJSONString().toRequestBody("application/json".toMediaType())
        userModel.wechatLogin(body, {
            waitingDismiss()
            val message = it?.get("message").toString()
            val getMessage = if (message.isBlank() || message == "null") "登录失败!" else message
            showToast(getMessage)
        }, {
            // Tokens are saved to the globals and to mkv before userInfo runs, since that request
            // follows right after. The access token is stored a second time under "bearer". A null
            // body counts as a failed login.
            if (it != null) {
                userId = it.userId.toString()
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
        })
    }

    //获取用户信息
    private fun userInfo() {
        // Sends no parameters of its own and follows a successful token save. Every profile field
        // becomes an empty string when null and is mirrored into mkv under the same key name.
        userModel.userInfo({
            waitingDismiss()
            val message = it?.get("message").toString()
            val getMessage = if (message.isBlank() || message == "null") "用户信息异常!" else message
            showToast(getMessage)
        }, {
            waitingDismiss()
            if (it != null) {
                userId = it.id.toString()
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
                registerTime = it.registerTime.toString()
                inviteCode = it.inviteCode ?: ""
                // A value of -1 or null is stored as empty, and any other number as its digits.
                // For example, 1 becomes "1" and -1 becomes "".
                sex = it.sex?.let {
                    if (it == -1) "" else it.toString()
                } ?: ""
                status = it.status?.let {
                    if (it == -1) "" else it.toString()
                } ?: ""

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
                (it.pushDeviceId ?: "").run {
                    if (isBlank()) {
                        val deviceId = PushServiceFactory.getCloudPushService().deviceId
                        mkv.encode("pushDeviceId", deviceId)
                    } else mkv.encode("pushDeviceId", this)
                }
                loginOK()
            } else {
                // A null profile stops the chain with only a toast. The tokens already saved by
                // wechatLogin stay in place.
                showToast("用户信息异常!")
            }
        })
    }


    /**
     * Both branches finish this screen. Only when isFinish is false is MainActivity started first.
     */
    private fun loginOK() {
        if (isFinish) finish()
        else {
            val intent = Intent(activity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * type 0 resumes smsCode, and any other value resumes the WeChat launch. The dialog has its
     * own checkbox, separate from the screen's, and it must be ticked before "同意" does anything.
     */
    private fun dialogProtocol(
        type: Int,
        title: String = "服务协议及隐私保护",
        content: String = "为了保障您的合法权益，请您阅读并同意《用户协议》、《隐私政策》"
    ) {
        val builder = AlertDialog.Builder(this)
        val mAlertDialog: View = LayoutInflater.from(this).inflate(R.layout.dialog_protocol, null)
        val txtTitle = mAlertDialog.findViewById<TextView>(R.id.txt_title)
        val txtContent = mAlertDialog.findViewById<TextView>(R.id.txt_content)
        val layoutCheck = mAlertDialog.findViewById<LinearLayoutCompat>(R.id.layout_check)
        val checkbox = mAlertDialog.findViewById<CheckBox>(R.id.checkbox)
        val txtCheck = mAlertDialog.findViewById<TextView>(R.id.txt_check)
        val txtNo = mAlertDialog.findViewById<TextView>(R.id.txt_no)
        val txtYes = mAlertDialog.findViewById<TextView>(R.id.txt_yes)
        txtYes.text = "同意"

        builder.setView(mAlertDialog)
        val dialog = builder.create()
        // Tapping outside does not close the dialog; the two buttons do.
        dialog.setCanceledOnTouchOutside(false)

        txtTitle.text = title
        val spanned = SpannableString(content)
        val span1 = TextURLSpan(activity, "userRegister")
        val span2 = TextURLSpan(activity, "secretPolicy")
        // The offsets are fixed to the default content, which is 31 characters long. The range
        // 18–24 covers 《用户协议》 at indices 18–23, and 25–31 covers 《隐私政策》. A different content
        // argument must keep these positions, or the links fall on other text.
        spanned.setSpan(span1, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(span2, 25, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtContent.text = spanned
        // Without this movement method the URL spans would not receive taps.
        txtContent.movementMethod = LinkMovementMethod.getInstance()

        layoutCheck.setOnClickListener {
            if (checkbox.isChecked) {
                checkbox.isChecked = false
                txtCheck.setTextColor(appColor(context = activity, R.color.txt_gray))
                txtYes.setBackgroundResource(R.drawable.shape_btn_gray_25)
            } else {
                checkbox.isChecked = true
                txtCheck.setTextColor(appColor(context = activity, R.color.theme_color))
                txtYes.setBackgroundResource(R.drawable.shape_theme_25)
            }
        }

        txtNo.setOnClickListener {
            dialog.dismiss()
        }

        txtYes.setOnClickListener {
            if (checkbox.isChecked) {
                dialog.dismiss()
                // Agreeing in the dialog also ticks the screen's checkbox, so later taps skip the
                // dialog.
                binding.checkbox.isChecked = true
                if (type == 0) smsCode() else {
                    if (isAppInstalled(packageManager, "com.tencent.mm")) {
                        isWeChatLogin = true
                        waitingShow()
                        toWechatLogin()
                    } else {
                        showToast("您手机中未安装微信")
                    }
                }
                binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
            } else showToast("请您先勾选已阅读并同意以上协议内容", 1)
        }

        dialog.show()
    }

}
