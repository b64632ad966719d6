package com.pribero.calendar.nlb.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.pribero.calendar.nlb.bean.CarLimit

/**
 * 限行城市滚轮
 * 滚到的城市（以及设置监听时已选中的城市）通过 setOnItemSelectedListener 的回调报出城市id和名称。
 */
class LimitCityPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    private val listCity = mutableListOf<CarLimit>()

    init {
        // Stops the inner text field taking focus, so a tap does not open the keyboard.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    fun setData(list: List<CarLimit>) {
        listCity.clear()
        listCity.addAll(list)
        // 先清空显示值，再改范围，避免新范围比旧显示值多
        displayedValues = null
        minValue = 0
        maxValue = (listCity.size - 1).coerceAtLeast(0)
        // An empty list still needs one value for the range 0..0, so it shows a single blank
        // entry.
        displayedValues = if (listCity.isEmpty()) arrayOf("") else listCity.map { it.name ?: "" }.toTypedArray()
        wrapSelectorWheel = false
    }

    fun setDefaultSelected(name: String) {
        val index = listCity.indexOfFirst { it.name == name }
        if (index >= 0) value = index
    }

    fun setOnItemSelectedListener(block: (Int, String?) -> Unit) {
        setOnValueChangedListener { _, _, newVal ->
            listCity.getOrNull(newVal)?.let { block(it.id, it.name) }
        }
        // Reports the current selection at once; an empty list reports nothing.
        listCity.getOrNull(value)?.let { block(it.id, it.name) }
    }
}
