/*
 * Shows a bottom-sheet date picker whose visible number wheels depend on type, and hands the
 * chosen date to a callback only if it lies after the current moment and not after endDate.
 * Construction runs showContent at once: initContentView binds the five wheels, sets their ranges
 * and starting values and wires change listeners, then the dialog is built, the text views are
 * looked up and the dialog is shown. Each wheel change goes through judgeDate or initTimeTextSet,
 * which rebuild a Date from the wheels via initPickerTime and rewrite the start label. Submit
 * passes the visible wheel values to isDateEffective, which validates, dismisses and calls the
 * block given to setOnDateAndTimeListener, so that setter must run before the user taps submit.
 */
package com.pribero.calendar.nlb.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timestampToFormat
import java.util.Calendar
import java.util.Date

/**
 * 开始和终止时间
 *@param type 日期格式类型。-1代表：年月日时分，0代表：年月日，1代表：年月，2代表：年
 * checkDate：规定时间日期，一般是多长时间后的日期，比如30天后，那么当前日期就是1月后的日期
 * endDate：判断大小时间日期，如果选择款没有设定结束时间，则不传此字段
 */
class BacklogStartDialog (
    private val mContext: Context,
    private val type: Int? = 0,
    private val timeText: String, //详情界面选中的结束时间
    private val endDate: Date? = null, //判断大小时间日期，如果选择款没有设定结束时间，则不传此字段
    private val checkDate: Date? = null //规定时间日期，一般是多长时间后的日期，比如30天后，那么当前日期就是1月后的日期
) {
    /**
     * Set through setOnDateAndTimeListener and read only in isDateEffective after validation;
     * because it is lateinit, reading it before it is set throws.
     */
    private lateinit var mListenerBlock: (Date) -> Unit
    /**
     * Wheels for year, month, day, hour and minute in that order, as their ranges in
     * initContentView show; type decides how many of them are visible and read.
     */
    private lateinit var picker1: NumberPicker
    private lateinit var picker2: NumberPicker
    private lateinit var picker3: NumberPicker
    private lateinit var picker4: NumberPicker
    private lateinit var picker5: NumberPicker
    /**
     * Created in showContent around the inflated layout; dismissed by the close button and by a
     * successful submit.
     */
    private var timeDialog: BottomDialog? = null
    private var layout_close: LinearLayoutCompat? = null
    /**
     * Shows the date built from the wheels, formatted for the current type; txt_time_end instead
     * shows timeText.
     */
    private var txt_time_start: TextView? = null
    private var txt_time_end: TextView? = null
    private var txtSubmit: TextView? = null

    init {
        showContent(mContext)
    }

    private fun showContent(context: Context){
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_backlog_star_end, null,false)
        // Runs before the dialog is created and before the text views are looked up, so the
        // judgeDate call inside it finds txt_time_start still null and writes no label.
        initContentView(contentView)

        timeDialog = BottomDialog(context, contentView, R.style.BottomDialogTheme)

        layout_close = contentView.findViewById(R.id.layout_close)
        txt_time_start = contentView.findViewById(R.id.txt_time_start)
        txt_time_end = contentView.findViewById(R.id.txt_time_end)
        txtSubmit = contentView.findViewById(R.id.txt_submit)


        // The label is filled here because the earlier refresh inside initContentView ran before
        // txt_time_start was found; it shows endDate, or now when there is none, until a wheel
        // moves.
        if(endDate != null){
            //初始化时间表
            initTimeTextSet(endDate)
        }else{
            //初始化时间表
            initTimeTextSet(Date())
        }
        txt_time_start?.setBackgroundResource(R.drawable.shape_backlog_remind)
        txt_time_start?.setTextColor(context.appColor(R.color.theme_color))
        txt_time_end?.setBackgroundResource(R.drawable.shape_backlog_remind_)
        // A blank timeText shows a gray placeholder asking for a start time; otherwise the passed
        // text is shown in black.
        if (timeText.isBlank()) {
            txt_time_end?.text = "选择开始时间"
            txt_time_end?.setTextColor(context.appColor(R.color.txt_gray))
        } else {
            txt_time_end?.text = timeText
            txt_time_end?.setTextColor(context.appColor(R.color.txt_black))
        }

        //cancel
        layout_close?.setOnClickListener {
            timeDialog?.dismiss()
        }

        //submit
        txtSubmit?.setOnClickListener {
            // Only the visible wheels are passed, so the argument count matches type; with a null
            // or other type the tap does nothing.
            when{
                type == -1 ->{
                    isDateEffective(picker1.value,picker2.value, picker3.value, picker4.value,picker5.value)
                }
                type == 0 ->{
                    isDateEffective(picker1.value, picker2.value,picker3.value)
                }
                type == 1 ->{
                    isDateEffective(picker1.value, picker2.value)
                }
                type == 2 ->{
                    isDateEffective(picker1.value)
                }
            }

        }

        timeDialog?.setCancelable(true)
        timeDialog?.show()
    }


    /**
     * Zero-pads single digits for the month, day, hour and minute wheels: 5 shows as 05, 12 as 12;
     * the year wheel keeps the default formatter.
     */
    inner class DateFormatter : NumberPicker.Formatter {

        override fun format(value: Int): String {
            return if (value < 10) {
                "0$value"
            } else {
                "" + value
            }
        }
    }

    //开始时间与当前时间判断
    private fun isDateEffective(mYear: Int, mMonth: Int? = null, mDay:Int? = null, mHour:Int? = null, mMinute:Int? = null){
        // Starts from the current moment, so every field not passed, plus seconds and
        // milliseconds, keeps its present value; with type 0, picking today gives a time no later
        // than now, which the check below rejects.
        val calendar = Calendar.getInstance()
        val today = calendar[Calendar.DAY_OF_MONTH]
        // The day is reset to 1 before year and month change so that getActualMaximum below
        // measures the chosen month; left at, say, 31 with February, the lenient calendar would
        // roll into March.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = mYear
        if (mMonth != null) {
            calendar[Calendar.MONTH] = mMonth - 1
        }
        if (mDay != null) {
            calendar[Calendar.DAY_OF_MONTH] = mDay
        } else {
            // Without a day wheel the current day of month is kept but clamped to the chosen
            // month's length: today being the 31st and the choice February of a non-leap year
            // gives the 28th.
            calendar[Calendar.DAY_OF_MONTH] = minOf(today, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        if (mHour != null) {
            calendar[Calendar.HOUR_OF_DAY] = mHour
        }
        if (mMinute != null) {
            calendar[Calendar.MINUTE] = mMinute
        }
        val afterDate = calendar.time
        // A start equal to or before now is rejected with a toast and the dialog stays open.
        if (afterDate.compareTo(Date()) <= 0) {
            showToast(mContext,"开始时间必须大于当前时间！")
            return
        }

        // Checked only when endDate was given; a start equal to endDate is accepted.
        if (endDate != null && endDate.compareTo(afterDate) < 0) {
            showToast(mContext,"开始时间不能晚于结束时间！")
            return
        }

        // Reached only after both checks pass, so the callback never sees a rejected date.
        timeDialog?.dismiss()
        mListenerBlock(afterDate)
    }

    /**
     * Builds a Date from the visible wheels over the current moment, used only for the label;
     * unlike isDateEffective it does not clamp the day or reject past values.
     */
    private fun initPickerTime(): Date {
        val mYear: Int = picker1.value
        var mMonth: Int? = null
        var mDay: Int? = null
        var mHour: Int? = null
        var mMinute: Int? = null

        when{
            type == -1 ->{
                mMonth = picker2.value
                mDay = picker3.value
                mHour = picker4.value
                mMinute = picker5.value
            }
            type == 0 ->{
                mMonth = picker2.value
                mDay = picker3.value
            }
            type == 1 ->{
                mMonth = picker2.value
            }
        }

        eLog("日程开始时间 mYear = $mYear mMonth = $mMonth mDay = $mDay mHour = $mHour mMinute = $mMinute")
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = mYear
        if (mMonth != null) {
            calendar[Calendar.MONTH] = mMonth - 1
        }
        if (mDay != null) {
            calendar[Calendar.DAY_OF_MONTH] = mDay
        }
        if (mHour != null) {
            calendar[Calendar.HOUR_OF_DAY] = mHour
        }
        if (mMinute != null) {
            calendar[Calendar.MINUTE] = mMinute
        }
        return calendar.time
    }


    private fun initContentView(contentView: View){
        picker1 = contentView.findViewById(R.id.picker1)
        picker2 = contentView.findViewById(R.id.picker2)
        picker3 = contentView.findViewById(R.id.picker3)
        picker4 = contentView.findViewById(R.id.picker4)
        picker5 = contentView.findViewById(R.id.picker5)
        // The year wheel does not wrap from its lowest to its highest year; the other wheels keep
        // wrapping.
        picker1.wrapSelectorWheel = false
        // Hides the wheels beyond what type needs; picker1 is never hidden here, and with a null
        // or other type the layout's visibility stays.
        when {
            type == -1 ->{
                picker2.visibility = View.VISIBLE
                picker3.visibility = View.VISIBLE
                picker4.visibility = View.VISIBLE
                picker5.visibility = View.VISIBLE
            }
            type == 0 ->{
                picker2.visibility =View.VISIBLE
                picker3.visibility =View.VISIBLE
                picker4.visibility =View.GONE
                picker5.visibility =View.GONE
            }
            type == 1 ->{
                picker2.visibility =View.VISIBLE
                picker3.visibility =View.GONE
                picker4.visibility =View.GONE
                picker5.visibility =View.GONE
            }
            type == 2 ->{
                picker2.visibility =View.GONE
                picker3.visibility =View.GONE
                picker4.visibility =View.GONE
                picker5.visibility =View.GONE
            }
        }


        // The initial wheel values come from endDate, or now when it is absent.
        val endCalendar = Calendar.getInstance()
        if(endDate != null){
            endCalendar.time = endDate
        }else{
            endCalendar.time = Date()
        }
        var yearEnd = endCalendar[Calendar.YEAR]
        var monthEnd = endCalendar[Calendar.MONTH] + 1
        var dayEnd = endCalendar[Calendar.DAY_OF_MONTH]
        val hourEnd = endCalendar[Calendar.HOUR_OF_DAY]
        val minuteEnd = endCalendar[Calendar.MINUTE]

        val startCalendar = Calendar.getInstance()
        if(checkDate != null){
            startCalendar.time = checkDate
        }else{
            startCalendar.time = Date()
        }
        // If checkDate, or now, is no later than that, year, month and day take it instead, so the
        // wheels open on the earlier of the two; hour and minute always come from endCalendar.
        // Example: endDate June 10 10:30 and checkDate May 1 open on May 1 10:30.
        if(startCalendar.time.compareTo(endCalendar.time)<=0){
            yearEnd = startCalendar[Calendar.YEAR]
            monthEnd = startCalendar[Calendar.MONTH] + 1
            dayEnd = startCalendar[Calendar.DAY_OF_MONTH]
        }

        val formatter: NumberPicker.Formatter =  DateFormatter()

        // The year wheel spans fifty years either side of the starting year.
        picker1.maxValue = yearEnd + 50
        picker1.minValue = yearEnd - 50
        picker1.value = yearEnd
        // FOCUS_BLOCK_DESCENDANTS keeps the wheel's inner text field from taking focus, so values
        // change only by scrolling.
        picker1.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        picker2.maxValue = 12
        picker2.minValue = 1
        picker2.value = monthEnd
        picker2.setFormatter(formatter)
        picker2.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // The range starts at 31 so dayEnd is always accepted before judgeDate narrows it; dayEnd
        // comes from a real date, so it survives the narrowing.
        picker3.maxValue = 31
        picker3.minValue = 1
        picker3.value = dayEnd
        picker3.setFormatter(formatter)
        picker3.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // The day range is narrowed to the initial month.
        judgeDate(picker1.value, picker2.value)

        picker4.maxValue = 23
        picker4.minValue = 0
        picker4.value = hourEnd
        picker4.setFormatter(formatter)
        picker4.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        picker5.maxValue = 59
        picker5.minValue = 0
        picker5.value = minuteEnd
        picker5.setFormatter(formatter)
        picker5.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // Year and month changes re-evaluate the day range; day, hour and minute changes only
        // refresh the label.
        picker1.setOnValueChangedListener { _, _, newVal ->
            judgeDate(newVal, picker2.value)
        }

        picker2.setOnValueChangedListener { _, _, newVal ->
            judgeDate(picker1.value, newVal)
        }

        picker3.setOnValueChangedListener { _, _, _ ->
            initTimeTextSet()
        }

        picker4.setOnValueChangedListener { _, _, _ ->
            initTimeTextSet()
        }

        picker5.setOnValueChangedListener { _, _, _ ->
            initTimeTextSet()
        }

    }

    /**
     * Sets the day wheel's maximum for the given year and month, then refreshes the label.
     * Lowering maxValue below the current day makes NumberPicker clamp the day, so March 31 moved
     * to April becomes April 30.
     */
    private fun judgeDate(mYear: Int, mMonth: Int) {
        //判断大小月及是否闰年,用来确定"日"的数据
        if (picker2.value == 2) {
            // Gregorian leap rule: divisible by 400, or by 4 but not by 100, so 2000 and 2024 give
            // 29 and 1900 gives 28.
            if (mYear % 400 == 0) {
                picker3.maxValue = 29
            } else {
                if (mYear % 4 == 0 && mYear % 100 != 0) {
                    picker3.maxValue = 29
                } else {
                    picker3.maxValue = 28
                }
            }
        } else {
            if (mMonth == 2 || mMonth == 4 || mMonth == 6 || mMonth == 9 || mMonth == 11) {
                picker3.maxValue = 30
            } else {
                picker3.maxValue = 31
            }
        }
        initTimeTextSet()
    }

    /**
     * Formats inputTime, or the wheels' current date when none is passed, as epoch milliseconds
     * handed to timestampToFormat with a pattern holding only the visible fields; an unknown type
     * clears the label.
     */
    private fun initTimeTextSet(inputTime: Date? = null){
        val stringTime: String = if(inputTime == null){
            initPickerTime().time.toString()
        }else{
            inputTime.time.toString()
        }
        val startTime = when {
            type == -1 ->{
                timestampToFormat(stringTime,"yyyy-MM-dd HH:mm")
            }
            type == 0 ->{
                timestampToFormat(stringTime,"yyyy-MM-dd")
            }
            type == 1 ->{
                timestampToFormat(stringTime,"yyyy-MM")
            }
            type == 2 ->{
                timestampToFormat(stringTime,"yyyy")
            }
            else -> ""
        }
        txt_time_start?.text = startTime
    }

    /**
     * Stores the callback invoked with the validated start date; the dialog is already showing
     * when the constructor returns, so this belongs right after construction.
     */
    fun setOnDateAndTimeListener(block: (Date) -> Unit) {
        this.mListenerBlock = block
    }

}
