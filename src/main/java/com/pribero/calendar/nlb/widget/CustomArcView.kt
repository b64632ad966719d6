package com.pribero.calendar.nlb.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pribero.calendar.nlb.R

/**
 * 空气质量圆弧：灰色底弧 270°，按 AQI（0~500）画出对应长度、对应等级颜色的弧
 */
class CustomArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CustomArcView.strokeWidth
    }
    private val rectF = RectF()
    private var aqi = 0

    fun setAqi(aqi: Int) {
        this.aqi = aqi.coerceIn(0, 500)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the arc, so the square shrinks by one stroke width to keep half
        // a stroke clear on each side.
        val size = minOf(width, height) - strokeWidth
        val left = (width - size) / 2
        val top = (height - size) / 2
        rectF.set(left, top, left + size, top + size)

        paint.color = ContextCompat.getColor(context, R.color.arc_g)
        // Runs clockwise from 135° at the lower left, over the top, to 45° at the lower right,
        // leaving a 90° gap at the bottom.
        canvas.drawArc(rectF, 135f, 270f, false, paint)

        // 等级与首页空气质量一致：>300 严重，>201 重度，>151 中度，>101 轻度，>51 良，其余优
        val color = when {
            aqi > 300 -> R.color.arc_f
            aqi > 201 -> R.color.arc_e
            aqi > 151 -> R.color.arc_d
            aqi > 101 -> R.color.arc_c
            aqi > 51 -> R.color.arc_b
            else -> R.color.arc_a
        }
        paint.color = ContextCompat.getColor(context, color)
        // The sweep grows with AQI: 250 gives 270 * 250 / 500 = 135°.
        canvas.drawArc(rectF, 135f, 270f * aqi / 500, false, paint)
    }
}
