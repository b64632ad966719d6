/*
 * Lets the user edit a nickname and send it to the server. Reading binding for the first time
 * inflates the layout and sets it as the screen content. initView pre-fills the field, and
 * initListener wires up the close button, the submit button and a text watcher that restyles the
 * field and the submit label. Submitting runs updateUserInfo, which posts a JSON body through
 * userModel and handles the result in two callbacks.
 */
package com.pribero.calendar.nlb.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityUserNameBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.statusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.showToast
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UserNameActivity : BaseActivity() {

    /**
     * NONE skips locking, so binding must only be read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUserNameBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()

    override fun initView() {
        binding.layoutTitle.padding(0, statusBarHeight)


        // If nickname is blank the field stays empty; otherwise it is pre-filled in 14sp bold.
        if (nickname.isNotBlank()) {
            binding.editName.setText(nickname)
            binding.editName.textSize = 14F
            binding.editName.setTypeface(null, Typeface.BOLD)
        }
    }

    override fun initEvent() {

    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener { finish() }
        binding.txtSubmit.setOnClickListener {
            updateUserInfo()
        }
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Reads the field itself rather than p0. A lone space counts as non-empty here, so the
            // submit label turns theme-colored, but submit later trims it and rejects it.
            override fun afterTextChanged(p0: Editable?) {
                val name = binding.editName.text
                if (name.isNotEmpty()) {
                    binding.editName.textSize = 16F
                    binding.editName.setTypeface(null, Typeface.BOLD)
                    binding.txtSubmit.setTextColor(appColor(R.color.theme_color))
                } else {
                    binding.editName.textSize = 14F
                    binding.editName.setTypeface(null, Typeface.NORMAL)
                    binding.txtSubmit.setTextColor(appColor(R.color.txt_gray))
                }
            }

        });
    }

    private fun updateUserInfo() {
        // For example, "  Ann " is sent as "Ann", while "   " trims to blank and shows a toast
        // without sending a request.
        val name = binding.editName.text.toString().trim()
        if (name.isBlank()) {
            showToast("请输入昵称！")
            return
        }
        val json = JSONObject().apply {
            put("id", getUserId())
            put("nickname", name)
        }
        // Sends a body such as {"id":…,"nickname":"Ann"} as application/json.
        val body = json.toJSONString().toRequestBody("application/json".toMediaType())
        userModel.updateUserInfo(body, { res ->
            var msg = if (res != null) "${res.get("message")}" else ""
            // Both "" and "null" are replaced by the fallback failure message.
            if (msg.isBlank() || msg == "null") msg = "保存失败！"
            showToast(msg)
        }, { res ->
            if (res != null) {
                showToast("保存成功！")
                finish()
            } else {
                showToast("保存失败！")
            }
        })
    }
}
