/*
 * Binds a phone number through a verification-code flow. Two text watchers restyle the phone and
 * code inputs and set the submit button background according to whether both are filled. Tapping
 * the resend label runs bindPhoneCheck, which asks userModel whether the number is already bound.
 * Only a "false" answer leads to smsCode, which requests a code through comModel and starts a
 * 90-second countdown. The isEditChange flag blocks the resend tap while that countdown runs, and
 * submitting posts the phone and captcha to userModel.bindPhone, closing the screen on success.
 */
package com.pribero.calendar.nlb.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityPhoneBindBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.CodeCountDownUtil
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.isValidPhone
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PhoneBindActivity : BaseActivity() {
    /**
     * The first access inflates the layout and installs it as the content view, so initView's use
     * of binding is what builds the screen. NONE skips locking, so binding must only be touched
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPhoneBindBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * True while a new code may be requested. smsCode sets it false after a successful send, and
     * the countdown's onFinish sets it true again.
     */
    var isEditChange = true

    override fun initView() {
        binding.layoutTitle.padding(0, getStatusBarHeight())
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }
        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A non-blank phone gets larger bold text, but the filled button background is applied
            // only if the code field is non-blank too. Clearing the field reverts the font and
            // sets the unfilled background.
            override fun afterTextChanged(s: Editable?) {
                if (binding.editPhone.text.isNotBlank()) {
                    binding.editPhone.textSize = 22f
                    binding.editPhone.setTypeface(null, Typeface.BOLD)
                    if (binding.editCode.text.isNotBlank()) {
                        binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                    }
                } else {
                    binding.editPhone.textSize = 16f
                    binding.editPhone.setTypeface(null, Typeface.NORMAL)
                    binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                }
            }
        })
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirrors the phone watcher: the filled background needs both fields non-blank, and an
            // empty code reverts the style.
            override fun afterTextChanged(s: Editable?) {
                if (binding.editCode.text.isNotBlank()) {
                    binding.editCode.textSize = 20f
                    binding.editCode.setTypeface(null, Typeface.BOLD)
                    if (binding.editPhone.text.isNotBlank()) {
                        binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                    }
                } else {
                    binding.editCode.textSize = 16f
                    binding.editCode.setTypeface(null, Typeface.NORMAL)
                    binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                }
            }
        })
        binding.txtAgain.setSingleClickListener {
            // Taps during the countdown are ignored.
            if (!isEditChange) return@setSingleClickListener
            bindPhoneCheck()
        }
        binding.txtSubmit.setSingleClickListener {
            bindPhone()
        }
    }

    /**
     * Validation runs before the waiting dialog opens, so an early return never leaves the dialog
     * showing.
     */
    private fun bindPhoneCheck() {
        val phone = binding.editPhone.text.toString()
        if (phone.isBlank()) {
            showToast("请先输入您的手机号!")
            return
        }
        if (!phone.isValidPhone()) {
            showToast("请您输入正确的手机号码!")
            return
        }
        waitingShow()
        userModel.bindPhoneCheck(phone) {
            waitingDismiss()
            it?.let {
                val data = JSONObject.parseObject(it.toString())
                // A missing key yields the literal string "null", because Kotlin's toString on a
                // null value returns "null". The msg == "null" check below exists for that reason.
                val code = data.get("code").toString()
                val msg = data.get("msg").toString()
                var show = data.get("data").toString()
                val info =
                    if (msg.isNullOrBlank() || msg == "null") "验证码获取失败" else msg
                // A code of "0" with data "false" moves on to sending the SMS. Any other data
                // value with code "0" reports that the number is already bound, and a non-zero
                // code shows the server msg or the fallback text.
                if (code == "0") {
                    if (show == "false") {
                        smsCode()
                    } else {
                        showToast("该手机号已经被绑定过了~")
                    }
                } else {
                    showToast(info)
                }
            }
                ?: showToast("验证码获取失败")
        }
    }

    /**
     * The checks run in order (blank phone, phone format, blank code), and the first failing one
     * shows its toast and stops.
     */
    private fun bindPhone() {
        val phone = binding.editPhone.text.toString()
        val code = binding.editCode.text.toString()
        if (phone.isBlank()) {
            showToast("请先输入您的手机号!")
            return
        }
        if (!phone.isValidPhone()) {
            showToast("请您输入正确的手机号码!")
            return
        }
        if (code.isBlank()) {
            showToast("请输入验证码!")
            return
        }
        waitingShow()
        val json = JSONObject()
        json["phone"] = phone
        json["captcha"] = code
        val requestBody = json.toJSONString().toRequestBody("application/json".toMediaType())
        // The first callback handles failure by showing the response's message or a default. The
        // second handles success, treating a non-null result as bound and closing the screen.
        userModel.bindPhone(requestBody, {
            waitingDismiss()
            // As in bindPhoneCheck, a null response or key becomes "null" and falls back to the
            // default text.
            val message = it?.get("message").toString()
            showToast(if (message.isNullOrBlank() || message == "null") "绑定手机号失败！" else message)
        }, {
            waitingDismiss()
            it?.let {
                showToast("绑定成功！")
                finish()
            }
                ?: showToast("绑定手机号失败！")
        })
    }

    /**
     * The phone checks are repeated so that this method stays valid even when called without
     * bindPhoneCheck.
     */
    private fun smsCode() {
        val phone = binding.editPhone.text.toString()
        if (phone.isBlank()) {
            showToast("请先输入您的手机号!")
            return
        }
        if (!phone.isValidPhone()) {
            showToast("请您输入正确的手机号码!")
            return
        }
        waitingShow()
        val json = JSONObject()
        json["phone"] = phone
        json["scene"] = 2
        val requestBody = json.toJSONString().toRequestBody("application/json".toMediaType())
        comModel.smsCode(requestBody, {
            waitingDismiss()
            val message = it?.get("message").toString()
            showToast(if (message.isNullOrBlank() || message == "null") "验证码发送失败!" else message)
        }, {
            waitingDismiss()
            it?.let {
                showToast("验证码已发送")
                // The flag is cleared before the countdown starts, so the resend label stays
                // blocked for the whole duration.
                isEditChange = false
                CodeCountDownUtil.get()
                    .start(90 * 1000.toLong(), object : CodeCountDownUtil.OnCountDownListener {
                        override fun onTick(seconds: Long) {
                            binding.txtAgain.text = "重新获取(" + seconds.toString() + "s)"
                        }

                        // Re-enables resending and restores the plain label.
                        override fun onFinish() {
                            isEditChange = true
                            binding.txtAgain.text = "重新获取"
                        }
                    })
            }
                ?: showToast("验证码获取失败")
        })
    }

    /**
     * Left empty, because all listeners are registered in initListener.
     */
    override fun initEvent() {

    }
}
