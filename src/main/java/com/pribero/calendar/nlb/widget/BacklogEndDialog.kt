/*
 * Shows a bottom-sheet picker for choosing an end time that must follow a start time, and passes
 * the chosen Date to a callback. Constructing the object inflates the layout, sets up to five
 * NumberPickers (year, month, day, hour, minute) and shows the dialog at once, and type decides
 * how many pickers are visible. Each picker change rebuilds a preview Date through initPickerTime
 * and writes it, formatted, into the end-time label. On submit, isDateEffective rebuilds the Date
 * from the visible pickers, rejects it when a starDate is given and the result is not over a
 * minute after it, and otherwise dismisses the dialog and calls the listener.
 */
package com.pribero.calendar.nlb.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timestampToFormat
import java.util.Calendar
import java.util.Date

/**
 * type picks the precision: -1 is date and time, 0 is date, 1 is year and month, 2 is year only.
 * timeText fills the start label. starDate seeds the pickers and is the lower bound on submit.
 * checkDate can move the initial year, month and day forward.
 */
class BacklogEndDialog (
    private val context: Context,
    private val type: Int? = 0,
    private val timeText: String,
    private val starDate: Date? = null,
    private val checkDate: Date? = null){

    private var timeDialog: BottomDialog? = null
    private var layout_close: LinearLayoutCompat? = null
    private var txt_time_start: TextView? = null
    private var txt_time_end: TextView? = null
    private var txtSubmit: TextView? = null
    /**
     * Holds the submit callback. It is lateinit, so setOnDateAndTimeListener must run before the
     * user presses submit, or the invoke throws UninitializedPropertyAccessException.
     */
    private lateinit var mListenerBlock: (Date) -> Unit

    /**
     * picker1 to picker5 hold year, month (1 to 12), day, hour (0 to 23) and minute (0 to 59). All
     * five exist in the layout, and only their visibility depends on type.
     */
    private lateinit var picker1:NumberPicker
    private lateinit var picker2:NumberPicker
    private lateinit var picker3:NumberPicker
    private lateinit var picker4:NumberPicker
    private lateinit var picker5:NumberPicker


    init {
        showContent(context)
    }

    private fun showContent(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_backlog_star_end, null, false)
        initContentView(contentView)
        timeDialog = BottomDialog(context, contentView, R.style.BottomDialogTheme)
        layout_close = contentView.findViewById(R.id.layout_close)
        txt_time_start = contentView.findViewById(R.id.txt_time_start)
        txt_time_end = contentView.findViewById(R.id.txt_time_end)
        txtSubmit = contentView.findViewById(R.id.txt_submit)

        if (starDate != null){
            initTimeTextSet(starDate)
        }else{
            initTimeTextSet(Date())
        }

        txt_time_start?.setBackgroundResource(R.drawable.shape_backlog_remind_)

        // A blank timeText shows the gray placeholder "select start time". Any other value is
        // shown in black as given.
        if (timeText.isBlank()){
            txt_time_start?.text = "选择开始时间"
            txt_time_start?.setTextColor(context.appColor(R.color.txt_gray))
        }else{
            txt_time_start?.text = "${timeText}"
            txt_time_start?.setTextColor(context.appColor(R.color.txt_black))
        }
        txt_time_end?.setBackgroundResource(R.drawable.shape_backlog_remind)
        txt_time_end?.setTextColor(context.appColor(R.color.theme_color))

        timeDialog?.setCancelable(true)

        layout_close?.setOnClickListener {
            timeDialog?.dismiss()
        }
        txtSubmit?.setOnClickListener {
            // Any type other than -1, 0, 1 or 2, including null, matches no branch, so submit does
            // nothing and the dialog stays open.
            when (type) {
                // "yyyy-MM-dd HH:mm"
                -1 -> isDateEffective(picker1.value, picker2.value, picker3.value, picker4.value, picker5.value)
                // "yyyy-MM-dd"
                0 -> isDateEffective(picker1.value, picker2.value, picker3.value)
                // "yyyy-MM"
                1 -> isDateEffective(picker1.value, picker2.value)
                //"yyyy"
                2 -> isDateEffective(picker1.value)
            }
        }
        timeDialog?.show()
    }

    private fun isDateEffective(mYear: Int, mMonth: Int? = null, mDay: Int? = null, mHour: Int? = null, mMinute: Int? = null) {
        // Fields not passed in keep the current clock's values. With type 2, picking 2030 gives
        // today's month, day and time in 2030, with the day kept within the month's length.
        val current = Calendar.getInstance()
        val today = current.get(Calendar.DAY_OF_MONTH)
        // The day is moved to 1 before the year and month change so the lenient Calendar cannot
        // roll over. For example, with today the 31st and month 2 picked, setting the month first
        // would land in March.
        current.set(Calendar.DAY_OF_MONTH,1)
        current.set(Calendar.YEAR,mYear)
        if (mMonth!=null){
            current.set(Calendar.MONTH,mMonth-1)
        }
        if (mDay!=null){
            current.set(Calendar.DAY_OF_MONTH,mDay)
        } else {
            // Without a day picker, today's day is kept but capped at the month's length. For
            // example, today the 31st with April picked gives the 30th.
            current.set(Calendar.DAY_OF_MONTH,minOf(today,current.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        if (mHour!=null){
            current.set(Calendar.HOUR_OF_DAY,mHour)
        }
        if (mMinute!=null){
            current.set(Calendar.MINUTE,mMinute)
        }
        val time = current.time
        if (starDate != null){
            // The end must be more than 60000 ms after the start. Seconds and milliseconds come
            // from the current clock, not from a picker. For example, a start at 10:00:30 and a
            // pick of 10:01 made at second 20 gives 10:01:20, which is only 50 s later, so it is
            // rejected with a toast.
            if ((starDate.time + 60000) >= time.time){
                context.showToast("结束时间必须大于开始时间！")
                return
            }
        }

        timeDialog?.dismiss()
        mListenerBlock.invoke(time)
    }

    /**
     * Builds the preview Date for the end label from the pickers that type makes visible. Unset
     * fields keep the current clock's values, and unlike isDateEffective, the day is set directly
     * on today's date without first resetting it to 1.
     */
    private fun initPickerTime():Date{
        var mYear = picker1.value
        var mMonth:Int? = null
        var mDay:Int? = null
        var mHour:Int? = null
        var mMinute:Int? = null
        when (type) {
            // "yyyy-MM-dd HH:mm"
            -1 -> {
                mMonth = picker2.value
                mDay = picker3.value
                mHour = picker4.value
                mMinute = picker5.value
            }
            // "yyyy-MM-dd"
            0 -> {
                mMonth = picker2.value
                mDay = picker3.value
            }
            // "yyyy-MM"
            1 -> {
                mMonth = picker2.value
            }
            //"yyyy"
            2 -> {
            }
        }
        val current = Calendar.getInstance()
        current.set(Calendar.YEAR,mYear)
        if (mMonth!=null){
            current.set(Calendar.MONTH,mMonth-1)
        }
        if (mDay!=null){
            current.set(Calendar.DAY_OF_MONTH,mDay)
        }
        if (mHour!=null){
            current.set(Calendar.HOUR_OF_DAY,mHour)
        }
        if (mMinute!=null){
            current.set(Calendar.MINUTE,mMinute)
        }
        return current.time
    }


    private fun initContentView(contentView: View) {
        picker1 = contentView.findViewById(R.id.picker1)
        picker2 = contentView.findViewById(R.id.picker2)
        picker3 = contentView.findViewById(R.id.picker3)
        picker4 = contentView.findViewById(R.id.picker4)
        picker5 = contentView.findViewById(R.id.picker5)
        // Stops the year wheel wrapping, so scrolling halts at the ±50-year ends set below.
        picker1.wrapSelectorWheel = false
        when(type){
            // "yyyy-MM-dd HH:mm"
            -1 -> {
                picker2.visibility = View.VISIBLE
                picker3.visibility = View.VISIBLE
                picker4.visibility = View.VISIBLE
                picker5.visibility = View.VISIBLE
            }
            // "yyyy-MM-dd"
            0 -> {
                picker2.visibility = View.VISIBLE
                picker3.visibility = View.VISIBLE
                picker4.visibility = View.GONE
                picker5.visibility = View.GONE
            }
            // "yyyy-MM"
            1 -> {
                picker2.visibility = View.VISIBLE
                picker3.visibility = View.GONE
                picker4.visibility = View.GONE
                picker5.visibility = View.GONE
            }
            //"yyyy"
            2 -> {
                picker2.visibility = View.GONE
                picker3.visibility = View.GONE
                picker4.visibility = View.GONE
                picker5.visibility = View.GONE
            }
        }

        val c = Calendar.getInstance()
        if (starDate != null){
            c.time = starDate
        }else{
            c.time = Date()
        }
        var mYear = c.get(Calendar.YEAR)
        var mMonth = c.get(Calendar.MONTH) + 1
        var mDay = c.get(Calendar.DAY_OF_MONTH)
        var mHour = c.get(Calendar.HOUR_OF_DAY)
        var mMinute = c.get(Calendar.MINUTE)

        val ck = Calendar.getInstance()
        if (checkDate != null){
            ck.time = checkDate
        }else{
            ck.time = Date()
        }
        // When checkDate (or now) is not earlier than the start, the initial year, month and day
        // come from it, but hour and minute stay from the start. For example, a start on the 5th
        // at 09:30 with a checkDate on the 8th opens on the 8th at 09:30.
        if (ck.timeInMillis >= c.timeInMillis){
            mYear = ck.get(Calendar.YEAR)
            mMonth = ck.get(Calendar.MONTH) + 1
            mDay = ck.get(Calendar.DAY_OF_MONTH)
        }

        //时间转换格式
        val formatter = DateFormatter()

        //年
        val max = mYear + 50
        val min = mYear - 50
        picker1.maxValue = max
        picker1.minValue = min
        picker1.value = mYear
        picker1.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        //月
        picker2.maxValue = 12
        picker2.minValue = 1
        picker2.value = mMonth
        picker2.setFormatter(formatter)
        picker2.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        //日
        picker3.maxValue = 31
        picker3.minValue = 1
        picker3.value = mDay
        picker3.setFormatter(formatter)
        picker3.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Caps picker3 for the initial year and month. This runs before picker4 and picker5 get
        // their ranges.
        judgeDate(picker1.value, picker2.value)

        picker4.maxValue = 23
        picker4.minValue = 0
        picker4.value = mHour
        picker4.setFormatter(formatter)
        picker4.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        picker5.maxValue = 59
        picker5.minValue = 0
        picker5.value = mMinute
        picker5.setFormatter(formatter)
        picker5.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // Changing the year or month recomputes the day limit and refreshes the preview. Changes
        // to the day, hour or minute only refresh the preview.
        picker1.setOnValueChangedListener { picker, oldVal, newVal ->
            judgeDate(newVal, picker2.value)
        }
        picker2.setOnValueChangedListener { picker, oldVal, newVal ->
            judgeDate(picker1.value, newVal)
        }
        picker3.setOnValueChangedListener { picker, oldVal, newVal ->
            initTimeTextSet()
        }
        picker4.setOnValueChangedListener { picker, oldVal, newVal ->
            initTimeTextSet()
        }
        picker5.setOnValueChangedListener { picker, oldVal, newVal ->
            initTimeTextSet()
        }



        setNumberPickerDividerColor(picker1)
        setNumberPickerDividerColor(picker2)
        setNumberPickerDividerColor(picker3)
        setNumberPickerDividerColor(picker4)
        setNumberPickerDividerColor(picker5)
    }



    /**
     * 对日期进行判断
     * @param mYear
     * @param mMonth
     */
    private fun judgeDate(mYear: Int, mMonth: Int) {
        // The February test reads picker2 directly, while the other months use mMonth. Leap years
        // are those divisible by 400, or by 4 but not 100, so 2000 gives 29 and 1900 gives 28.
        // Lowering maxValue also pulls a larger selected day down to the new maximum.
        if (picker2?.value == 2) {
            if (mYear % 400 == 0) {
                picker3.maxValue = 29
            } else if (mYear % 4 == 0 && mYear % 100 != 0) {
                picker3.maxValue = 29
            } else {
                picker3.maxValue = 28
            }
        } else if (mMonth == 2 || mMonth == 4 || mMonth == 6
                || mMonth == 9 || mMonth == 11) {
            picker3.maxValue = 30
        } else {
            picker3.maxValue = 31
        }
        initTimeTextSet()
    }

    private fun initTimeTextSet(inputTime:Date?=null) {
        // An explicit Date wins over the picker state. Otherwise the preview from initPickerTime
        // is used, and either way it is passed to timestampToFormat as an epoch-millisecond
        // string.
        val time = inputTime?.time?.toString()?:initPickerTime().time.toString()
        val timeText = when (type) {
            // "yyyy-MM-dd HH:mm"
            -1 -> {
                time.timestampToFormat("yyyy-MM-dd HH:mm")
            }
            // "yyyy-MM-dd"
            0 -> {
                time.timestampToFormat("yyyy-MM-dd")
            }
            // "yyyy-MM"
            1 -> {
                time.timestampToFormat("yyyy-MM")
            }
            //"yyyy"
            2 -> {
                time.timestampToFormat("yyyy")
            }
            else -> {
                ""
            }
        }
        txt_time_end?.text = "$timeText"
    }

    fun setOnDateAndTimeListener(block: (Date) -> Unit) {
        mListenerBlock = block
    }

    private fun setNumberPickerDividerColor(picker: NumberPicker) {
        // Uses reflection to find NumberPicker's private mSelectionDivider field and replace it
        // with a white ColorDrawable. If no field has that name, nothing changes, and a failure
        // while setting it is only printed.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.white))
                    pf.set(picker, colorDrawable)
                } catch (e: Exception) {

                    e.printStackTrace()
                }
                break
            }
        }
    }

    /**
     * Zero-pads single-digit values so 5 shows as "05" and 12 as "12". It is applied to month,
     * day, hour and minute, but not to the year.
     */
    inner class DateFormatter : NumberPicker.Formatter{
        override fun format(value: Int): String {
            return if (value < 10) {
                "0$value"
            } else {
                "$value"
            }
        }
    }


}
