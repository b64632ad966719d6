/*
 * Shows two Gregorian dates and the number of days between them, asking ComModel to compute the
 * interval and rendering its JSON reply. When the view is created, both dates default to the
 * current formatted time and an interval is requested at once. Tapping either date opens
 * MyDateTimeDialog seeded with that date. Each pick stores a formatted string in timeA or timeB
 * and requests the interval again if the other date is set.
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
import com.pribero.calendar.nlb.databinding.FragmentDateIntervalBinding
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

/*
    日期相隔天数计算
 */
class DateIntervalFragment : Fragment(R.layout.fragment_date_interval),LifecycleOwner {

    private val binding: FragmentDateIntervalBinding by FragmentBindingDelegate(FragmentDateIntervalBinding::class.java)
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()

    /**
     * timeA and timeB hold formatted date strings shared by the click listeners and dateInterval;
     * a blank value means no date has been chosen.
     */
    var timeA = ""
    var timeB = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView wires the click listeners before initEvent fills both dates and triggers the
        // first calculation.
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
            txtTimeA.setSingleClickListener {
                val customDate =
                    if (timeA.isBlank()) Date() else timeStringToDate(timeA)
                val dialog = MyDateTimeDialog(requireContext(), customDate)
                dialog.setOnDateAndTimeListener {
                    // The picked date's millisecond timestamp is turned into a string and
                    // formatted through timestampToFormat before being stored.
                    timeA = it.time.toString().timestampToFormat()
                    txtTimeA.text = "阳历  $timeA"
                    if (timeB.isNotBlank()) dateInterval()
                }
            }
            txtTimeB.setSingleClickListener {
                val customDate =
                    if (timeB.isBlank()) Date() else timeStringToDate(timeB)
                val dialog = MyDateTimeDialog(requireContext(), customDate)
                dialog.setOnDateAndTimeListener {
                    timeB = it.time.toString().timestampToFormat()
                    txtTimeB.text = "阳历  $timeB"
                    if (timeA.isNotBlank()) dateInterval()
                }
            }
        }
    }

    private fun initEvent() {
        timeA = getCurrentTimeFormat()
        timeB = getCurrentTimeFormat()
        binding.txtTimeA.text = "阳历  $timeA"
        binding.txtTimeB.text = "阳历  $timeB"
        dateInterval()
    }

    fun dateInterval(){

        if (timeA.isBlank()) {
            context?.showToast("请选择第一个日期！")
            return
        }
        if (timeB.isBlank()) {
            context?.showToast("请选择第二个日期！")
            return
        }

        binding.hintTimeA.text = "阳历  $timeA"
        binding.hintTimeB.text = "阳历  $timeB"
        // The callback receives a nullable reply; a null reply skips the let block and shows the
        // failure toast through the elvis branch.
        comModel.dateInterval(timeA,timeB){
            eLog("日期间隔 it = $it")
            it?.let { item->
                val jsonItem = JSONObject.parseObject(item.toString())
                val code = "${jsonItem["code"]}"
                var msg = "${jsonItem["msg"]}"
                // A missing data field falls back to 0, which with code "0" would display as the
                // same day.
                val result = jsonItem["data"] ?: 0

                // msg is built by string interpolation, so an absent field becomes the text "null"
                // and is replaced by a generic failure message.
                if(msg.isBlank() || msg == "null"){
                    msg = "日期计算失败"
                }

                if(code == "0"){
                    binding.txtAnd.visibility = View.VISIBLE
                    // data must parse as an Int, or toInt throws. The sign is dropped for display,
                    // so -3 shows 间隔3天 and 5 shows 间隔5天.
                    val jsonFlag = result.toString().toInt()
                    when {
                        jsonFlag == 0 -> {
                            binding.txtContent.text = "是同一天"
                        }
                        (result.toString().toInt() < 0) -> {
                            binding.txtContent.text = "间隔${0-jsonFlag}天"
                        }
                        else -> {
                            binding.txtContent.text = "间隔${jsonFlag}天"
                        }
                    }
                }else{
                    // Any code other than "0" only shows msg as a toast, leaving earlier result
                    // text on screen.
                    context?.showToast(msg)
                }
            }?:context?.showToast("日期计算失败！")
        }
    }
}
