/*
 * Screen for setting or changing the account password using an SMS code. Opening the screen reads
 * whether this is a first-time set, which picks the title. A code request posts the phone and
 * scene to the common model and, on success, starts a 90-second countdown. Submitting checks the
 * three fields locally, then posts phone, code and password to the user model. Three text watchers
 * restyle each field and call checkSubmit, which only changes how the submit button looks.
 */
package com.pribero.calendar.nlb.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityPasswordBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.CodeCountDownUtil
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.phoneToEncrypt
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PasswordActivity : BaseActivity() {
    /**
     * The first access inflates the layout and also calls setContentView, so whichever method
     * touches binding first installs the screen. NONE is used because the views are only read on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPasswordBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * Sent unchanged as the "scene" field of every code request; nothing in this class changes it.
     */
    private var scene = 4
    private var isSet = false
    /**
     * True while a new code may be requested. smsCode success clears it, and the countdown's
     * onFinish sets it again, so taps during the countdown do nothing.
     */
    private var isEditChange = true

    override fun initView() {
        isSet = intent.getBooleanExtra("isSet", false)
        binding.layoutTitle.padding(0, getStatusBarHeight())
        // The phone text is only replaced when it is non-blank and longer than 10 characters;
        // otherwise the layout's own text stays.
        if (phone.isNotBlank() && phone.length > 10) binding.txtPhone.text =  phone.phoneToEncrypt()

        if (isSet) {
            binding.txtTitle.text = "设置密码"
        } else {
            binding.txtTitle.text = "修改密码"
        }
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }

        binding.txtCode.setSingleClickListener {
            // Taps are ignored while a countdown is running.
            if (isEditChange) smsCode()
        }

        binding.txtSubmit.setSingleClickListener {
            retrieveCheck()
        }

        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Non-empty text is shown larger and bold, and empty text returns to 14sp normal.
            // Either way the submit button's look is recomputed.
            override fun afterTextChanged(s: Editable?) {
                if (binding.editCode.text.isNotBlank()) {
                    binding.editCode.textSize = 16f
                    binding.editCode.setTypeface(null, Typeface.BOLD)
                    checkSubmit()
                } else {
                    binding.editCode.textSize = 14f
                    binding.editCode.setTypeface(null, Typeface.NORMAL)
                }
                checkSubmit()
            }
        })

        binding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (binding.editPwd.text.isNotBlank()) {
                    binding.editPwd.textSize = 16f
                    binding.editPwd.setTypeface(null, Typeface.BOLD)
                } else {
                    binding.editPwd.textSize = 14f
                    binding.editPwd.setTypeface(null, Typeface.NORMAL)
                }
                checkSubmit()
            }
        })

        binding.editAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (binding.editAgain.text.isNotBlank()) {
                    binding.editAgain.textSize = 16f
                    binding.editAgain.setTypeface(null, Typeface.BOLD)
                } else {
                    binding.editAgain.textSize = 14f
                    binding.editAgain.setTypeface(null, Typeface.NORMAL)
                }
                checkSubmit()
            }
        })
    }

    private fun smsCode() {
        waitingShow()
        val json = JSONObject()
        json["phone"] = phone
        json["scene"] = scene
        val stringUpload = json.toJSONString()
        val requestBody: RequestBody = stringUpload.toRequestBody("application/json".toMediaType())
        // The first callback handles a failed request. It shows the server's message field, or a
        // fixed failure text when the response or message is missing, blank, or has become the
        // literal "null".
        comModel.smsCode(requestBody, { response ->
            waitingDismiss()
            var msg = response?.let {
                "${it["message"]}"
            } ?: ""
            if (msg.isBlank() || msg == "null") msg = "验证码发送失败!"
            showToast(msg)
        }, { response ->
            waitingDismiss()
            // A null success response is still treated as a failure, and no countdown starts.
            if (response != null) {
                showToast("验证码已发送")
                with(binding.txtCode) {
                    setBackgroundResource(R.drawable.shape_theme_10_)
                    isEditChange = false
                    // 90 * 1000L is 90,000 ms. Each tick shows the remaining seconds, and onFinish
                    // restores the label, the button background and the ability to request again.
                    CodeCountDownUtil.get().start(90 * 1000L, object : CodeCountDownUtil.OnCountDownListener {
                        override fun onTick(second: Long) {
                            binding.txtCode.text = "重新获取(${second}s)"
                        }

                        override fun onFinish() {
                            isEditChange = true
                            binding.txtCode.text = "重新获取"
                            setBackgroundResource(R.drawable.shape_theme_10)
                        }
                    })
                }
            } else {
                showToast("验证码获取失败")
            }
        })
    }

    /**
     * Checks are run in a fixed order, and only the first failure is shown: missing code, missing
     * password, missing confirmation, mismatch, then length. For example, "abc12" typed twice
     * passes the match check but stops at the length check because 5 < 6.
     */
    private fun retrieveCheck() {
        val code = binding.editCode.text.toString()
        val pwd = binding.editPwd.text.toString()
        val pwdRe = binding.editAgain.text.toString()

        if (code.isBlank()) {
            showToast("请输入验证码！")
            return
        }
        if (pwd.isBlank()) {
            showToast("请输入密码！")
            return
        }
        if (pwdRe.isBlank()) {
            showToast("请输入确认密码！")
            return
        }
        if (pwd != pwdRe) {
            showToast("两次输入的密码不一致！")
            return
        }
        if (pwd.length < 6) {
            showToast("密码至少设置6位字符！")
            return
        }
        waitingShow()
        val json = JSONObject()
        json["phone"] = phone
        json["captcha"] = code
        // pwdRe is sent, which equals pwd at this point because the mismatch check returned
        // earlier.
        json["password"] = pwdRe
        val stringUpload = json.toJSONString()
        eLog("retrieveCheck stringUpload")
        val requestBody: RequestBody = stringUpload.toRequestBody("application/json".toMediaType())
        // Error handling mirrors smsCode. On success the screen closes, while a null success
        // response shows the failure toast and leaves the screen open.
        userModel.retrieveCheck(requestBody, { response ->
            waitingDismiss()
            var msg = response?.let {
                "${it["message"]}"
            } ?: ""
            if (msg.isBlank() || msg == "null") msg = "密码设置失败！"
            showToast(msg)
        }, { response ->
            waitingDismiss()
            if (response != null) {
                showToast("密码设置成功！")
                finish()
            } else {
                showToast("密码设置失败！")
            }
        })
    }

    /**
     * Only the background changes, not whether the button is enabled. Taps on a dimmed button
     * still reach retrieveCheck, which repeats these checks. The button is reset to the dimmed
     * drawable first, and the active drawable is set only when all three fields are non-blank.
     */
    private fun checkSubmit() {
        binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
        if (binding.editCode.text.toString().isBlank()) {
            return
        }
        if (binding.editPwd.text.toString().isBlank()) {
            return
        }
        if (binding.editAgain.text.toString().isBlank()) {
            return
        }
        binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
    }


    /**
     * No events are registered for this screen.
     */
    override fun initEvent() {

    }
}
