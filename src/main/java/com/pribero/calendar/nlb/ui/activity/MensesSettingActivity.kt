/*
 * A settings screen where the user views and edits two numbers: the length of a menstrual period
 * and the length of the cycle. When the screen starts, it loads the saved values through comModel
 * and fills both edit fields. Tapping either row focuses its field, moves the cursor to the end
 * and opens the keyboard. Submitting checks both values against their ranges and posts them as a
 * JSON body, and the screen closes only after the server reports success.
 */
package com.pribero.calendar.nlb.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityMensesSettingBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showSoftKeyboard
import com.pribero.calendar.nlb.utils.showToast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// 经期设置页面
class MensesSettingActivity : BaseActivity() {

    /**
     * The first access calls the generated static inflate(LayoutInflater) by reflection, casts the
     * result and installs its root as the content view, so that first access is the moment the
     * layout appears.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMensesSettingBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).let {
                it as ActivityMensesSettingBinding
            }.apply {
                setContentView(root)
            }
    }

    private val userModel by viewModels<UserModel>()

    private val comModel by viewModels<ComModel>()

    override fun initView() {
        binding.layoutTitle.padding(0, getStatusBarHeight())
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }
        // Both rows share one pattern: focus the field, put the cursor after any existing text,
        // then open the keyboard.
        binding.layoutJq.setOnClickListener {
            binding.editMenses.requestFocus()
            val txt = binding.editMenses.text.toString()
            if (!txt.isNullOrBlank()) {
                binding.editMenses.setSelection(txt.length)
            }
            showSoftKeyboard(binding.editMenses)
        }
        binding.layoutZq.setOnClickListener {
            binding.editCycle.requestFocus()
            val txt = binding.editCycle.text.toString()
            if (!txt.isNullOrBlank()) {
                binding.editCycle.setSelection(txt.length)
            }
            showSoftKeyboard(binding.editCycle)
        }
        binding.editMenses.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val txt = binding.editMenses.text.toString()
                // Any entry that parses to zero is wiped at once. For example, typing "0" into an
                // empty field clears it, so a value cannot be started with a zero.
                if (!txt.isNullOrBlank() && txt.toInt() == 0) {
                    binding.editMenses.text.clear()
                }
            }
        })
        binding.editCycle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val txt = binding.editCycle.text.toString()
                if (!txt.isNullOrBlank() && txt.toInt() == 0) {
                    binding.editCycle.text.clear()
                }
            }
        })
        binding.txtSubmit.setSingleClickListener {
            // 提交数据
            mensesConfigSave()
        }
    }

    override fun initEvent() {
        mensesConfig() // 获取经期周期设置信息
    }

    // 获取经期周期设置信息
    private fun mensesConfig() {
        // The first lambda handles errors and the trailing lambda handles success. Interpolating a
        // null message gives the text "null", which is why that text is checked for along with
        // blank.
        comModel.mensesConfig({
            val errMsg = "${it?.get("message")}"
            showToast(if (errMsg.isNullOrBlank() || errMsg == "null") "设置获取失败！" else errMsg)
        }) {
            if (it != null) {
                // Missing fields fall back to 5 period days and a 28-day cycle.
                val menstrualDays = it.menstrualDays ?: 5
                val cycleDays = it.cycleDays ?: 28
                binding.editMenses.setText(menstrualDays.toString())
                binding.editCycle.setText(cycleDays.toString())
            } else {
                showToast("设置获取失败！")
            }
        }
    }

    // 保存经期周期设置信息
    private fun mensesConfigSave() {
        val menses = binding.editMenses.text.toString()
        val cycle = binding.editCycle.text.toString()
        // The checks run in this order and stop at the first failure: blank, zero, then the upper
        // bound. The accepted ranges are 1 to 15 for the period and 1 to 60 for the cycle. For
        // example, a period of 16 passes the first two checks and is rejected at the 15-day limit.
        if (menses.isNullOrBlank()) {
            showToast("请输入经期天数！")
            return
        }
        if (cycle.isNullOrBlank()) {
            showToast("请输入周期天数！")
            return
        }
        if (menses.toInt() == 0) {
            showToast("经期天数必须大于0！")
            return
        }
        if (cycle.toInt() == 0) {
            showToast("周期天数必须大于0！")
            return
        }
        if (menses.toInt() > 15) {
            showToast("经期天数超过15天！")
            return
        }
        if (cycle.toInt() > 60) {
            showToast("周期天数超过60天！")
            return
        }
        val params = JSONObject().apply {
            // Both values are stored as strings, not numbers, so the body looks like
            // {"menstrualDays":"5","cycleDays":"28"}.
            put("menstrualDays", menses)
            put("cycleDays", cycle)
        }
        val request = params.toJSONString().toRequestBody("application/json".toMediaType())
        comModel.mensesConfigSave(request, {
            val errMsg = "${it?.get("message")}"
            showToast(if (errMsg.isNullOrBlank() || errMsg == "null") "设置失败！" else errMsg)
        }) {
            // A null success result counts as a failure, and the screen stays open.
            if (it != null) {
                showToast("设置成功！")
                finish()
            } else {
                showToast("设置失败！")
            }
        }
    }

}
