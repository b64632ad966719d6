package com.pribero.calendar.nlb.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 放在滚动布局里的GridView：按全部行的高度测量，不再自己滚动
 */
class MyGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size is shifted right by two because MeasureSpec keeps its mode in the top two bits;
        // with AT_MOST every row then fits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
