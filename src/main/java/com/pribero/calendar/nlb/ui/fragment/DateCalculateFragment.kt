/*
 * Lets the user pick a start date, enter a day count and choose solar or lunar output, then asks
 * ComModel for the date that many days later and shows it. The start date string timeA, the text
 * field and the type flag are shared state read by dateCalculate(), which every input change
 * funnels into. initListener() runs before initEvent(), so the watcher is already attached when
 * the defaults are written, and writing the default day count itself triggers a calculation. The
 * reply is parsed as JSON with code, msg and data fields.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentDateCalculateBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showSoftKeyboard
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.pribero.calendar.nlb.widget.MyDateTimeDialog
import java.util.Date

//日期推算
class DateCalculateFragment : Fragment(R.layout.fragment_date_calculate), LifecycleOwner {
    private val binding by FragmentBindingDelegate(FragmentDateCalculateBinding::class.java)

    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    /**
     * Formatted start date; blank means no date is chosen, and then dateCalculate() only shows a
     * prompt toast.
     */
    var timeA = ""

    private var type = 1        //1=阳历  2=农历

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initEvent()
    }

    private fun initView() {
        binding
        initListener()
    }

    private fun initListener() {
        binding.txtTimeA.setSingleClickListener {
            //选择日期
            val dateA = if (timeA.isBlank()) {
                //日期为空时默认当前日期
                Date()
            } else {
                // Reopening the picker starts from the previously chosen date by parsing timeA
                // back into a Date.
                timeStringToDate(timeA)
            }

            MyDateTimeDialog(requireContext(), dateA).apply {
                setOnDateAndTimeListener { date ->
                    //选中的日期
                    timeA = timestampToFormat(date.time.toString())
                    binding.txtTimeA.text = "阳历  $timeA"

                    // An empty day field is counted as 30 days by dateCalculate(), as it is shown.
                    dateCalculate()
                }
            }
        }

        binding.layoutEdit.setOnClickListener {
            binding.editText.requestFocus()
            //设置光标在文本末尾
            val nameText = binding.editText.text.toString()
            if (nameText.isNotBlank()) {
                binding.editText.setSelection(nameText.length)
            }
            showSoftKeyboard(binding.layoutEdit.context, binding.editText)
        }
        // Every edit, including programmatic setText calls, recomputes the result through this
        // watcher.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var day = binding.editText.text.toString()
                if (day.isNotBlank()){
                    // A lone "-" is a negative count still being typed: wait for its digits.
                    if (day == "-") return

                    // Inputs such as "0", "00" or "-0" all parse to zero and are cleared.
                    if (day.toInt() == 0){
                        //日期不能为0
                        binding.editText.setText("")
                        // Clearing the field has already fired this watcher again with blank text,
                        // which recalculated with the 30-day default, so day is blanked here to
                        // skip a second request below.
                        day = ""
                    }

                    if (day.isNotBlank() && timeA.isNotBlank()){
                        dateCalculate()
                    }
                }else{
                    dateCalculate()
                }

            }
        })
        binding.txtYl.setOnClickListener {
            // Tapping the tab that is already active does nothing, so no repeat request is sent.
            if (type != 1) {
                type = 1
                binding.txtYl.setTextColor(appColor(binding.txtYl.context, R.color.white))
                binding.txtYl.setBackgroundResource(R.drawable.shape_theme_8)
                binding.txtNl.setTextColor(appColor(binding.txtNl.context, R.color.txt_black))
                binding.txtNl.setBackgroundResource(R.color.white)

                dateCalculate()
            }
        }
        binding.txtNl.setOnClickListener {
            if (type != 2) {
                type = 2
                binding.txtYl.setTextColor(appColor(binding.txtYl.context, R.color.txt_black))
                binding.txtYl.setBackgroundResource(R.color.white)
                binding.txtNl.setTextColor(appColor(binding.txtNl.context, R.color.white))
                binding.txtNl.setBackgroundResource(R.drawable.shape_theme_8)

                dateCalculate()
            }
        }
    }

    private fun initEvent() {
        //默认获取当前日期
        timeA = getCurrentTimeFormat()
        binding.txtTimeA.text = "阳历  $timeA"

        // Because the watcher is attached and timeA is already set, this setText triggers
        // dateCalculate(), and the call below requests it again.
        binding.editText.setText("30")


        type = 1
        dateCalculate()
    }

    fun dateCalculate(){
        var dayDiff = binding.editText.text.toString()
        if (timeA.isBlank()){
            // If the fragment is detached, context is null and the method returns without a toast.
            showToast(context?:return,"请选择日期！")
            return
        }
        if (dayDiff.isBlank()){
            //天数为空时默认30天
            dayDiff = "30"
        }
        // The callback captures dayDiff, so the hint shows the count actually used, for example
        // "30天后是" when the field was empty.
        comModel.dateCalculate(timeA,dayDiff.toInt(),type){
            eLog("日期间隔 it = $it")
            if (it != null){
                val json = JSONObject.parseObject(it.toString())
                val code = json.get("code").toString()
                // get() returns null for a missing key, and Kotlin's toString() on null yields
                // "null", which is why that text is checked below as well as a blank one.
                var msg = json.get("msg").toString()
                val data = json.get("data").toString() //推算出的日期
                if (msg.isBlank() || msg == "null"){
                    msg = "日期计算失败"
                }

                // Only a code of "0" counts as success; data is then shown with a prefix that
                // matches the current calendar type.
                if (code == "0") {
                    binding.hintTime.text = "${dayDiff}天后是"

                    if (type == 1) {
                        //阳历
                        binding.txtContent.text = "阳历 $data"
                    } else {
                        //农历
                        binding.txtContent.text = "农历 $data"
                    }
                }else{
                    //计算失败
                    showToast(context?:return@dateCalculate,msg)
                }
            }else{
                showToast(context?:return@dateCalculate,"日期推算失败！")
            }
        }
    }

}
