package com.pribero.calendar.nlb.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.utils.appColor

/**
 * Pill-shaped bar: a grey track spanning startTemp..endTemp, with a gradient segment for
 * currentMinTemp..currentMaxTemp.
 */
class TemperatureProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startTemp = 5f
    private var endTemp = 15f
    private var currentMinTemp = 8f
    private var currentMaxTemp = 10f
    private var colorForMinTemp = appColor(context, R.color.progress_start)
    private var colorForMaxTemp = appColor(context, R.color.progress_end)
    private val backgroundColor = appColor(context, R.color.btn_gray)
    private val rectF = RectF()

    fun setTemperatureRange(start: Float, end: Float) {
        this.startTemp = start
        this.endTemp = end
        invalidate() // Call to invalidate to update the view
    }

    fun setCurrentTemperatureRange(min: Float, max: Float) {
        this.currentMinTemp = min
        this.currentMaxTemp = max
        invalidate() // Call to invalidate to update the view
    }

    fun setColorsForTemperature(minColor: Int, maxColor: Int) {
        this.colorForMinTemp = minColor
        this.colorForMaxTemp = maxColor
        invalidate() // Call to invalidate to update the view
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f

        // Skip drawing to avoid dividing by a zero or negative span, and to skip an inverted
        // segment; in that case nothing is drawn, not even the track.
        if (endTemp <= startTemp || currentMaxTemp < currentMinTemp) {
            return
        }

        // Draw background in grey
        paint.color = backgroundColor
        paint.shader = null // Ensure there's no shader for the background
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)

        // Calculate the positions for the temperature range
        val rangeSpan = endTemp - startTemp
        // Fractions are not clamped, so a current range outside start..end draws beyond the view
        // bounds. Example: start 5, end 15, min 8, max 10 give 0.3 and 0.5 of the width.
        val minPosition = (currentMinTemp - startTemp) / rangeSpan
        val maxPosition = (currentMaxTemp - startTemp) / rangeSpan

        // Calculate x1 and x2 for the main progress bar
        val x1 = minPosition * width
        val x2 = maxPosition * width

        // Draw progress within the calculated range
        val progressShader = LinearGradient(
            x1, 0f, x2, height.toFloat(),
            intArrayOf(colorForMinTemp, colorForMaxTemp),
            null,
            Shader.TileMode.CLAMP
        )
        paint.shader = progressShader
        rectF.set(x1, 0f, x2, height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }
}
