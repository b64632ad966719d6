package com.pribero.calendar.nlb.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.databinding.DialogDateTimeBinding
import java.util.Calendar
import java.util.Date

/**
 * 年月日选择弹窗
 * 和 StarTimeDialog 一样，创建即显示；确定后把选中的日期（时分秒取 mDate 的）交给 setOnDateAndTimeListener 的回调。
 */
open class MyDateTimeDialog(
    private val context: Context,
    private val mDate: Date
) {

    private val binding = DialogDateTimeBinding.inflate(LayoutInflater.from(context))
    private val dialog = BottomDialog(context, binding.root, R.style.BottomDialogTheme)
    private var mListenerBlock: ((Date) -> Unit)? = null

    /**
     * The dialog shows during construction; a listener set afterwards still receives the submit.
     */
    init { showContent() }

    private fun showContent() {
        val c = Calendar.getInstance()
        c.time = mDate
        binding.apply {
            picker4.visibility = View.GONE
            picker5.visibility = View.GONE
            initPicker(picker1, 1901, 2099, c.get(Calendar.YEAR))
            initPicker(picker2, 1, 12, c.get(Calendar.MONTH) + 1)
            // The day limit starts at the length of mDate's month.
            initPicker(picker3, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH))
            picker1.wrapSelectorWheel = false
            // 年或月变化时更新当月天数上限
            picker1.setOnValueChangedListener { _, _, _ -> judgeDate() }
            picker2.setOnValueChangedListener { _, _, _ -> judgeDate() }

            layoutDismiss.setOnClickListener { dialog.dismiss() }
            txtSubmit.setOnClickListener {
                dialog.dismiss()
                val cal = Calendar.getInstance()
                cal.time = mDate
                // Only the date changes; hour, minute and second stay those of mDate.
                cal.set(picker1.value, picker2.value - 1, 1)
                cal.set(Calendar.DAY_OF_MONTH, picker3.value)
                mListenerBlock?.invoke(cal.time)
            }
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun initPicker(picker: NumberPicker, min: Int, max: Int, value: Int) {
        picker.minValue = min
        picker.maxValue = max
        picker.value = value
        // 一位数补0，如 7 显示为 07
        picker.setFormatter { if (it < 10) "0$it" else "$it" }
        // Keeps the inner field from taking focus, so no keyboard opens.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    private fun judgeDate() {
        val cal = Calendar.getInstance()
        // Day 1 keeps today's day from rolling the month over, e.g. the 31st with February.
        // 2024-02 gives 29 and 2023-02 gives 28.
        cal.set(binding.picker1.value, binding.picker2.value - 1, 1)
        // A lower maximum pulls a larger selected day down to it.
        binding.picker3.maxValue = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun setOnDateAndTimeListener(block: (Date) -> Unit) {
        this.mListenerBlock = block
    }
}
