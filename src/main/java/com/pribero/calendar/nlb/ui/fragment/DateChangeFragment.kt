/*
 * Converts the chosen solar date (阳历) through comModel.dateChange and shows the returned text in
 * txtNl. onViewCreated registers the click listener, then initEvent sets timeA to the current time
 * and requests a first conversion. Tapping txtYl opens MyDateTimeDialog at timeA, and each pick
 * rewrites timeA and the label, then requests again. timeA is the only state the listener,
 * initEvent and dateChange share.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentDateChangeBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.pribero.calendar.nlb.widget.MyDateTimeDialog
import java.util.Date

/**
 * @function 日期互转
 */
class DateChangeFragment: Fragment(R.layout.fragment_date_change), LifecycleOwner {

    private val binding: FragmentDateChangeBinding by FragmentBindingDelegate(FragmentDateChangeBinding::class.java)
    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    // 阳历
    private var timeA = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        binding.run {

        }
        initListener()
    }

    private fun initListener() {
        binding.run {
            txtYl.setSingleClickListener {
                // Reopens the picker on the last chosen date, falling back to now only while timeA
                // is blank.
                val todayString: Date = if (timeA.isNotBlank()) timeA.timeStringToDate() else Date()
                MyDateTimeDialog(requireContext(), todayString).apply {
                    setOnDateAndTimeListener {
                        // it.time is epoch milliseconds; formatting it keeps timeA in the string
                        // form that timeStringToDate reads on the next tap.
                        timeA = it.time.toString().timestampToFormat()
                        txtYl.text = "阳历  $timeA"
                        dateChange()
                    }
                }
            }
        }
    }

    private fun initEvent() {
        timeA = getCurrentTimeFormat()
        binding.txtYl.text = "阳历  $timeA"
        dateChange()
    }

    /**
     * 日期互转
     */
    fun dateChange() {
        // Guard so an empty date is never sent; the user gets a toast instead.
        if (timeA.isBlank()) {
            this@DateChangeFragment.context?.showToast("请选择日期！")
            return
        }
        comModel.dateChange(timeA) {
            "日期互转 it = $it".eLog()
            when {
                it != null -> {
                    val json: JSONObject = JSONObject.parseObject("$it")
                    // String templates turn a missing key into the literal "null", hence the msg
                    // check on the next lines.
                    val code = "${json["code"]}"
                    val msg = "${json["msg"]}"
                    val data = "${json["data"]}"
                    val showMsg = if (msg.isNotBlank() && msg != "null") msg else "日期转换失败"
                    // Only code "0" counts as success and fills txtNl; any other code shows the
                    // server message or the fallback text.
                    if (code == "0") {
                        binding.txtNl.text = "$data"
                    } else {
                        this@DateChangeFragment.context?.showToast(showMsg)
                    }
                }
                else -> {
                    // A null result means no usable response arrived, so only a generic failure
                    // toast is shown.
                    this@DateChangeFragment.context?.showToast("日期转换失败！")
                }
            }
        }
    }
}
