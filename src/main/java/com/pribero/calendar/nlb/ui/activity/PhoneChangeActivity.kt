/*
 * Drives a two-step phone number change screen. The first submit only compares the typed old
 * number with phone locally; on a match it sets isCheck, swaps layoutOld for layoutNew and
 * relabels the button, so later submits go to bindPhone. In the second step txtGain runs
 * bindPhoneCheck, which asks userModel whether the new number is free and only then chains into
 * smsCode to request a code from comModel. A successful send locks txtGain through isEditChange
 * for the countdown. bindPhone then sends the new number with the typed captcha and closes the
 * screen on success.
 */
package com.pribero.calendar.nlb.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityPhoneChangeBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.CodeCountDownUtil
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.isValidPhone
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.phoneToEncrypt
import com.pribero.calendar.nlb.utils.showToast
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PhoneChangeActivity : BaseActivity() {
    /**
     * Inflating and calling setContentView both happen inside the lazy initializer, so whichever
     * code touches binding first installs the layout; NONE skips locking, which holds only while
     * every access stays on the main thread.
     */
    private val binding: ActivityPhoneChangeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPhoneChangeBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()

    /**
     * False until the old number has been matched; decides whether txtSubmit verifies the old
     * number or submits the new binding. Nothing resets it, so once true the screen stays in the
     * second step.
     */
    private var isCheck = false
    /**
     * Gate for txtGain: cleared when a code is sent and set again only by the countdown's
     * onFinish, so taps while the timer runs request nothing.
     */
    private var isEditChange = true

    override fun initView() {
        binding.run {
            layoutTitle.padding(0, getStatusBarHeight())
            // Displays phone after phoneToEncrypt, while the submit check compares against the raw
            // phone value.
            txtPhone.text = "${phoneToEncrypt(phone)}"
        }
    }

    override fun initListener() {
        binding.run {
            layoutFinish.setOnClickListener {
                finish()
            }

            // The SMS request is reached only through bindPhoneCheck's success path, never
            // directly from this click.
            txtGain.setOnClickListener {
                if (isEditChange) {
                    bindPhoneCheck()
                }
            }

            // First confirm the current number, then switch to binding the new one
            txtSubmit.setOnClickListener {
                if (isCheck) {
                    bindPhone()
                } else {
                    // The typed text must match phone exactly, with no trimming. A leading or
                    // trailing space makes the check fail.
                    if (editPhoneOld.text.toString() == phone) {
                        isCheck = true
                        layoutOld.visibility = View.GONE
                        layoutNew.visibility = View.VISIBLE
                        txtSubmit.text = "绑定"
                    } else {
                        showToast("号码验证失败！")
                    }
                }
            }

            editPhoneOld.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // isNotBlank means whitespace-only input keeps the small normal style; the
                    // same rule repeats for editPhone and editCode, with the code field growing
                    // only to 20f.
                    if (editPhoneOld.text.toString().isNotBlank()) {
                        editPhoneOld.setTextSize(26f)
                        editPhoneOld.setTypeface(null, Typeface.BOLD)
                    } else {
                        editPhoneOld.setTextSize(16f)
                        editPhoneOld.setTypeface(null, Typeface.NORMAL)
                    }
                }
            })

            editPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (editPhone.text.toString().isNotBlank()) {
                        editPhone.setTextSize(26f)
                        editPhone.setTypeface(null, Typeface.BOLD)
                    } else {
                        editPhone.setTextSize(16f)
                        editPhone.setTypeface(null, Typeface.NORMAL)
                    }
                }
            })

            editCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (editCode.text.toString().isNotBlank()) {
                        editCode.setTextSize(20f)
                        editCode.setTypeface(null, Typeface.BOLD)
                    } else {
                        editCode.setTextSize(16f)
                        editCode.setTypeface(null, Typeface.NORMAL)
                    }
                }
            })
        }
    }

    override fun initEvent() {}

    private fun smsCode() {
        val phone = binding.editPhone.text.toString()
        if (phone.isBlank()) {
            showToast("请先输入您的手机号！")
            return
        }
        if (!phone.isValidPhone()) {
            showToast("请您输入正确的手机号码！")
            return
        }
        waitingShow()
        // Phone goes in as a string and scene as the integer 2; the JSON text is posted as an
        // application/json body.
        val jsonObject = JSONObject().apply {
            put("phone", phone)
            put("scene", 2)
        }
        val requestBody: RequestBody = jsonObject.toJSONString().toRequestBody("application/json".toMediaType())
        // The first callback handles failure: a missing message key renders as the text "null"
        // through the template, which is why that string is swapped for the default failure toast.
        // The second handles the reply, where a null reply also counts as failure.
        comModel.smsCode(requestBody, {
            waitingDismiss()
            var tip = ""
            if (it != null) {
                tip = "${it["message"]}"
            }
            if (tip.isBlank() || tip == "null") {
                tip = "验证码发送失败！"
            }
            showToast(tip)
        }, {
            waitingDismiss()
            if (it != null) {
                showToast("验证码已发送~")
                isEditChange = false
                // Reached only on a non-null reply; onTick rewrites txtGain with the seconds it
                // receives, e.g. a tick of 45 shows 重新获取(45s), and onFinish restores the plain
                // label and reopens the gate.
                CodeCountDownUtil.get().start(90_000L, object : CodeCountDownUtil.OnCountDownListener {
                    override fun onTick(seconds: Long) {
                        binding.txtGain.text = "重新获取($seconds" + "s)"
                    }

                    override fun onFinish() {
                        isEditChange = true
                        binding.txtGain.text = "重新获取"
                    }
                })
            } else {
                showToast("验证码发送失败！")
            }
        })
    }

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
        // Only one callback is passed here. The reply is reparsed from its string form and every
        // field is compared as text, so numeric 0 and boolean false both match. Example: code 0
        // with data false gives "0" and "false" and calls smsCode; data true, or data missing
        // (rendering as "null"), shows the already-bound toast; any other code shows msg or the
        // default tip.
        userModel.bindPhoneCheck(phone, {
            waitingDismiss()
            if (it != null) {
                val jsonObject = JSONObject.parseObject(it.toString())
                val code = "${jsonObject["code"]}"
                var tip = "${jsonObject["msg"]}"
                val data = "${jsonObject["data"]}"
                if (tip.isBlank() || tip == "null") {
                    tip = "获取在线客服失败"
                }
                if (code == "0") {
                    if (data == "false") {
                        smsCode()
                    } else {
                        showToast("该手机号已经被绑定过了~")
                    }
                } else {
                    showToast(tip)
                }
            } else {
                showToast("验证码获取失败")
            }
        })
    }

    private fun bindPhone() {
        // Reads editPhone afresh at submit time rather than reusing the number from the code
        // request, so the blank and format checks run again here.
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
        val jsonObject = JSONObject().apply {
            put("phone", phone)
            put("captcha", code)
        }
        val requestBody: RequestBody = jsonObject.toJSONString().toRequestBody("application/json".toMediaType())
        // Callbacks follow the same failure-then-result order as smsCode; on a non-null result the
        // activity finishes, otherwise it stays open for another try.
        userModel.bindPhone(requestBody, {
            waitingDismiss()
            var tip = ""
            if (it != null) {
                tip = "${it["message"]}"
            }
            if (tip.isBlank() || tip == "null") {
                tip = "修改手机号失败！"
            }
            showToast(tip)
        }, {
            waitingDismiss()
            if (it != null) {
                showToast("修改成功！")
                finish()
            } else {
                showToast("修改手机号失败！")
            }
        })
    }
}
