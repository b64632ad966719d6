/*
 * Shows a bottom dialog for picking a gender and a date, and all of it runs from the constructor.
 * The init block inflates the layout, and initContentView binds the views, sets the opening gender
 * highlight from mSex and shows or hides pickers two to five according to type. showContent then
 * wires the click handlers and shows the dialog. Gender taps store 1 or 2 in setSex, and submit
 * turns the visible pickers into a Date through isDateEffective and passes it with setSex to the
 * block from setOnDateAndTimeListener, while year or month changes call judgeDate to fit the day
 * picker to that month.
 */
package com.pribero.calendar.nlb.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.utils.appColor
import java.util.Calendar
import java.util.Date

/**
 * The dialog is built and shown as soon as the object is constructed, so callers only construct it
 * and then attach a listener. type selects the fields: -1 for year to minute, 0 for year to day, 1
 * for year and month, 2 for year only.
 */
class StarTimeDialog(
    private val context: Context,
    private val mDate: Date,
    private val mSex: Int? = 2,
    private val type: Int? = 0
) {

    private lateinit var txtDismiss: TextView
    private lateinit var txtTitle: TextView
    private lateinit var txtSubmit: TextView

    private lateinit var picker1: NumberPicker
    private lateinit var picker2: NumberPicker
    private lateinit var picker3: NumberPicker
    private lateinit var picker4: NumberPicker
    private lateinit var picker5: NumberPicker

    /**
     * Separators in the layout, shown and hidden together with the pickers that follow them.
     */
    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var view3: View
    private lateinit var view4: View

    private lateinit var layout_finish: LinearLayoutCompat
    /**
     * Gender passed to the listener, 1 for man and 2 for woman. Only the two gender click handlers
     * change it.
     */
    private var setSex = 2
    private lateinit var layout_woman: LinearLayoutCompat
    private lateinit var img_woman: ImageView
    private lateinit var txt_woman: TextView
    private lateinit var layout_man: LinearLayoutCompat
    private lateinit var img_man: ImageView
    private lateinit var txt_man: TextView

    /**
     * Must be assigned through setOnDateAndTimeListener before the user taps submit, because
     * reading an unassigned lateinit property throws.
     */
    private lateinit var mListenerBlock: (selectedDate: Date, sex: Int) -> Unit


    init { showContent(context) }

    private fun showContent(context:Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_date_time_star, null, false)
        // Runs before the dialog is created, so the pickers and gender views are already bound
        // when the handlers below capture them.
        initContentView(view)

        val dialog = BottomDialog(context, view, R.style.BottomDialogTheme)

        txtTitle = view.findViewById(R.id.txt_title)
        txtSubmit = view.findViewById(R.id.txt_submit)

         layout_woman = view.findViewById(R.id.layout_woman)
         img_woman = view.findViewById(R.id.img_woman)
         txt_woman =  view.findViewById(R.id.txt_woman)
         layout_man =  view.findViewById(R.id.layout_man)
         img_man =  view.findViewById(R.id.img_man)
         txt_man =  view.findViewById(R.id.txt_man)

        layout_finish =  view.findViewById(R.id.layout_finish)
        // Closes the dialog and, when the host is an Activity, finishes that screen as well.
        layout_finish.setOnClickListener {
            dialog.dismiss()
            if( context is Activity)   context.finish()
        }

        // The woman and man handlers mirror each other: the tapped side gets the star background,
        // filled icon and star text colour, and the other side gets the white and gray styling.
        layout_woman.setOnClickListener {
            this@StarTimeDialog.setSex=2
            layout_woman.setBackgroundResource(R.drawable.shape_circle_star)
            img_woman.setImageResource(R.drawable.gender_woman)
            txt_woman.setTextColor(appColor(context,R.color.txt_star))
            layout_man.setBackgroundResource(R.drawable.shape_circle_white)
            img_man.setImageResource(R.drawable.gender_man_)
            txt_man.setTextColor(appColor(context,R.color.txt_gray))
        }
        layout_man.setOnClickListener {
            this@StarTimeDialog.setSex=1
            layout_woman.setBackgroundResource(R.drawable.shape_circle_white)
            img_woman.setImageResource(R.drawable.gender_woman_)
            txt_woman.setTextColor(appColor(context,R.color.txt_gray))
            layout_man.setBackgroundResource(R.drawable.shape_circle_star)
            img_man.setImageResource(R.drawable.gender_man)
            txt_man.setTextColor(appColor(context,R.color.txt_star))
        }

        //提交
        txtSubmit.setOnClickListener {
            dialog.dismiss()

            // Each branch passes only the pickers its type shows, so hidden pickers never reach
            // the date. A null type, or a value outside these four, dismisses without calling the
            // listener.
            when(type){
                -1 -> isDateEffective(setSex,picker1.value, picker2.value, picker3.value,picker4.value,picker5.value)
                0 ->  isDateEffective(setSex,picker1.value, picker2.value, picker3.value)
                1 ->  isDateEffective(setSex,picker1.value, picker2.value)
                2 ->  isDateEffective(setSex,picker1.value)
            }

        }

        // Cancelling is turned off before show, so closing goes through the submit or finish
        // handlers, which both call dismiss.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Calendar.getInstance() starts from the current moment, so any field not passed keeps today's
     * value, with the day capped at the length of the chosen month. With type 2 and year 1990, the
     * result is 1990 with today's month, day, time, seconds and milliseconds.
     */
    private fun isDateEffective(sex : Int, mYear: Int, mMonth: Int? = null, mDay: Int? = null, mHour: Int? = null, mMinute: Int? = null) {
        val cal = Calendar.getInstance()
        // Today's day is read before the day field is overwritten, so it can be reused when no day
        // is passed.
        val today = cal.get(Calendar.DAY_OF_MONTH)
        // Setting day 1 before the year and month keeps getActualMaximum from measuring a
        // rolled-over month. For example, with today as the 31st and month 2 of a non-leap year
        // chosen, the maximum is 28 and the day becomes min(31, 28) = 28.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.YEAR, mYear)
        mMonth?.let { cal.set(Calendar.MONTH, mMonth - 1) }
        cal.set(Calendar.DAY_OF_MONTH, mDay ?: minOf(today, cal.getActualMaximum(Calendar.DAY_OF_MONTH)))
        // Hour and minute are passed only for type -1. Every other type keeps the current time of
        // day.
        mHour?.let { cal.set(Calendar.HOUR_OF_DAY, mHour) }
        mMinute?.let { cal.set(Calendar.MINUTE, mMinute) }
        mListenerBlock(cal.time,sex)
    }

    private fun initContentView(contentView: View) {
        layout_woman = contentView.findViewById(R.id.layout_woman)
        img_woman = contentView.findViewById(R.id.img_woman)
        txt_woman =  contentView.findViewById(R.id.txt_woman)
        layout_man =  contentView.findViewById(R.id.layout_man)
        img_man =  contentView.findViewById(R.id.img_man)
        txt_man =  contentView.findViewById(R.id.txt_man)

        // Only value 1 highlights man. Null, 2 or any other value highlights woman.
        when(mSex){
            1 ->{
                layout_woman.setBackgroundResource(R.drawable.shape_circle_white)
                img_woman.setImageResource(R.drawable.gender_woman_)
                txt_woman.setTextColor(appColor(context,R.color.txt_gray))
                layout_man.setBackgroundResource(R.drawable.shape_circle_star)
                img_man.setImageResource(R.drawable.gender_man)
                txt_man.setTextColor(appColor(context,R.color.txt_star))
            }else ->{
                layout_woman.setBackgroundResource(R.drawable.shape_circle_star)
                img_woman.setImageResource(R.drawable.gender_woman)
                txt_woman.setTextColor(appColor(context,R.color.txt_star))
                layout_man.setBackgroundResource(R.drawable.shape_circle_white)
                img_man.setImageResource(R.drawable.gender_man_)
                txt_man.setTextColor(appColor(context,R.color.txt_gray))
            }
        }


        picker1 = contentView.findViewById(R.id.picker1)
        picker2 = contentView.findViewById(R.id.picker2)
        picker3 = contentView.findViewById(R.id.picker3)
        picker4 = contentView.findViewById(R.id.picker4)
        picker5 = contentView.findViewById(R.id.picker5)

        view1 = contentView.findViewById(R.id.view1)
        view2 = contentView.findViewById(R.id.view2)
        view3 = contentView.findViewById(R.id.view3)
        view4 = contentView.findViewById(R.id.view4)
        // Keeps the year wheel from jumping from its last year back to its first.
        picker1.wrapSelectorWheel = false

        // picker1 is never hidden here, so the year always shows. A type outside these four
        // branches leaves the visibility set in the layout.
        when(type){
            -1 ->{
                picker2.visibility = View.VISIBLE
                picker3.visibility = View.VISIBLE
                picker4.visibility = View.VISIBLE
                picker5.visibility = View.VISIBLE
                view1.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
                view4.visibility = View.VISIBLE
            }
            0 ->{
                picker2.visibility = View.VISIBLE
                picker3.visibility = View.VISIBLE
                picker4.visibility = View.GONE
                picker5.visibility = View.GONE
                view1.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.GONE
                view4.visibility = View.GONE

            }
            1 ->{
                picker2.visibility = View.VISIBLE
                picker3.visibility = View.GONE
                picker4.visibility = View.GONE
                picker5.visibility = View.GONE
                view1.visibility = View.VISIBLE
                view2.visibility = View.GONE
                view3.visibility = View.GONE
                view4.visibility = View.GONE

            }
            2 ->{
                picker2.visibility = View.GONE
                picker3.visibility = View.GONE
                picker4.visibility = View.GONE
                picker5.visibility = View.GONE
                view1.visibility = View.GONE
                view2.visibility = View.GONE
                view3.visibility = View.GONE
                view4.visibility = View.GONE

            }

        }

        // Breaks mDate into the picker fields. One is added to the month because Calendar counts
        // months from 0, so March reads as 2 and shows as 3.
        val c = Calendar.getInstance()
        c.time = mDate
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH) + 1
        val day = c.get(Calendar.DAY_OF_MONTH)
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        //当前年份
        val now = Calendar.getInstance()
        now.time = Date()
        val currentYear = now.get(Calendar.YEAR)

        //可选时间
        val maxYear = currentYear + 2
        // With a current year Y, the year picker offers Y-100 through Y+2, which is 103 values.
        val minYear = currentYear - 100

        val formatter = DateFormatter()

        picker1.maxValue = maxYear
        picker1.minValue = minYear
        // A year in mDate outside that range is pulled to the nearest end, because the year wheel
        // does not wrap.
        picker1.value = year
        picker1.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        picker2.maxValue = 12
        picker2.minValue = 1
        picker2.value = month
        picker2.setFormatter(formatter)
        picker2.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        picker3.maxValue = 31
        picker3.minValue = 1
        // The day maximum starts at 31 and is narrowed to the opening month here, and again
        // whenever the year or month picker changes.
        picker3.value = day
        // When the maximum is lowered below the day just set, NumberPicker lowers the value with
        // it. A day of 31 in month 4 therefore opens as 30.
        judgeDate(year, month)
        picker3.setFormatter(formatter)
        picker3.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        picker4.maxValue = 23
        picker4.minValue = 0
        picker4.value = hour
        picker4.setFormatter(formatter)
        picker4.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        picker5.maxValue = 59
        picker5.minValue = 0
        picker5.value = minute
        picker5.setFormatter(formatter)
        picker5.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // 年或月变化时更新当月天数上限
        picker1.setOnValueChangedListener { picker, oldVal, newVal -> judgeDate(newVal, picker2.value) }
        // Each listener pairs the new value with the other picker's current value, so judgeDate
        // always sees the latest year and month together.
        picker2.setOnValueChangedListener { picker, oldVal, newVal -> judgeDate(picker1.value, newVal) }

        setNumberPickerDividerColor(picker1)
        setNumberPickerDividerColor(picker2)
        setNumberPickerDividerColor(picker3)
        setNumberPickerDividerColor(picker4)
        setNumberPickerDividerColor(picker5)
    }


    inner class DateFormatter : NumberPicker.Formatter {

        override fun format(value: Int): String {
            // Pads single digits for month, day, hour and minute, so 5 shows as 05 and 12 stays
            // 12. The year picker is left without this formatter.
            return if (value < 10) "0$value" else "" + value
        }

    }

    //判断月份大小变化picker3的最大值
    private fun judgeDate(mYear: Int, mMonth: Int) {
        // Leap-year rule: a year divisible by 400 gets 29, and so does one divisible by 4 but not
        // by 100. So 2000 and 2024 give 29, while 1900 and 2023 give 28.
        if (picker2.value == 2) {
            //判断闰年
            if (mYear % 400 == 0) {
                picker3.maxValue = 29
            } else if (mYear % 4 == 0 && mYear % 100 != 0) {
                picker3.maxValue = 29
            } else {
                picker3.maxValue = 28
            }
            return
        }
        // After the February branch, the months listed here get 30 and all others 31. For example,
        // month 4 gives 30 and month 7 gives 31.
        if (mMonth == 2 || mMonth == 4 || mMonth == 6 || mMonth == 9 || mMonth == 11) {
            picker3.maxValue = 30
        } else {
            picker3.maxValue = 31
        }
    }

    /**
     * Stores the block that receives the built Date and gender on submit. It can be called after
     * construction because the block is read only when submit is tapped.
     */
    fun setOnDateAndTimeListener( block: (selectedDate: Date,sex : Int) -> Unit ) {
        this.mListenerBlock = block
    }

    /**
     * 修改NumberPicker分割线的颜色值
     */
    private fun setNumberPickerDividerColor(numberPicker: NumberPicker) {
        // NumberPicker exposes no setter for its divider, so the private field is found by name
        // among its declared fields.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                // Opens the private field for writing. If no field has that name, the loop ends
                // and the picker keeps its default divider.
                pf.isAccessible = true
                try {
                    // Replaces the divider drawable with a plain white one. Any failure is only
                    // printed, and the picker keeps working.
                    pf.set(numberPicker, ColorDrawable(ContextCompat.getColor(context, R.color.white)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Stops after the first matching field, since only one field can carry that name.
                break
            }

        }
    }

}
