/*
 * Draws a filled area chart of integer values with a smoothed gradient line and a marker with a
 * text tip at one chosen index. setData stores the values, index, tip and scale maximum and
 * requests a redraw; onDraw then paints the fill, the curve and the marker in that order, so each
 * later layer covers the earlier one. All three steps map index and value to pixels with the same
 * spacing and baseline formulas, and nothing is drawn while the list is empty.
 */
package com.pribero.calendar.nlb.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.dpToPx

/**
 * 湿度图表
 */
class AirChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val humidityData: MutableList<Int> = mutableListOf()
    /**
     * Out-of-range values are replaced by 0 at draw time.
     */
    private var currentTimeIndex = -1  // 记录当前时间的索引
    /**
     * Value that maps to the top edge: points scale linearly from 0 at the baseline to this value
     * at y 0.
     */
    private var maxValue = 100  // 最大值，默认为 100
    private var tipText: String = ""

    private val curvePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }

    private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFCCCCCC.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFF0000.toInt()
        style = Paint.Style.FILL
    }

    private val dashedLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f) // 虚线效果
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 14f.spToPx(context)
    }

    private val textBgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7CDEE2")
        style = Paint.Style.FILL
        setShadowLayer(4f, 0f, 4f, Color.GRAY)  // 增加阴影效果
    }

    /**
     * The first point sits this far from the left edge and the last on the right edge.
     */
    private val leftMargin = 35.dpToPx()  // 左边留出的空白区域
    private val dashedLineHeight = 66.dpToPx()  // 虚线高度

    /**
     * 创建渐变色
     */
    private fun getGradientLineShader(): Shader {
        // Four colors spread evenly from 10dp to the current width, fading in from transparent and
        // out to 0, which is fully transparent; built on each draw because it depends on width.
        val startX = 10.dpToPx()  // 起始位置
        val endX = width.toFloat()   // 结束位置
        val colors = intArrayOf(
            context.appColor(R.color.transparency),
            context.appColor(R.color.chart_a),
            context.appColor(R.color.chart_b),
            0
        )
        return LinearGradient(
            startX, 0f, endX, 0f,
            colors, null, Shader.TileMode.CLAMP
        )

    }

    /**
     * Copies the values into the view's own list, so later changes to the caller's list are not
     * drawn until setData is called again.
     */
    fun setData(humidity: List<Int>, tipText: String, currentIndex: Int, maxValue: Int = 100) {
        this.tipText = tipText
        this.humidityData.clear()
        this.humidityData.addAll(humidity)

        this.currentTimeIndex = currentIndex
        this.maxValue = maxValue
        invalidate()  // 触发重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (humidityData.isEmpty()) {
            return
        }

        drawGradientBackground(canvas)

        // 绘制湿度曲线
        drawCurve(canvas)

        // 绘制当前时间点和对应的值
        drawCurrentPoint(canvas)

    }

    private fun drawCurve(canvas: Canvas) {

        curvePaint.shader = getGradientLineShader()

        val path = Path()

        // Gap between points, e.g. width 1080 px and leftMargin 105 px with 25 values give 975 /
        // 24 = 40.625 px.
        val spacingX = (width - leftMargin).toFloat() / (humidityData.size - 1)

        // X 轴的基准线
        val baseLineY = height.toFloat() - 10.dpToPx()

        humidityData.forEachIndexed { index, currentValue ->
            val x = leftMargin + index * spacingX
            // The scale factor equals baseLineY, so with height 200 px and 10dp = 30 px, baseLineY
            // is 170 and value 50 of 100 lands at y 85.
            val y = baseLineY - (currentValue / maxValue.toFloat()) * (height.toFloat() - 10.dpToPx()) // 反转 y 轴，使得 0 在底部

            if (index == 0) {
                path.moveTo(x, y)
            } else {
                val prevX = leftMargin + (index - 1) * spacingX
                val prevY = baseLineY - (humidityData[index - 1] / maxValue.toFloat()) * (height.toFloat() - 10.dpToPx())

                // 平滑控制点计算
                val controlPointX1 = (prevX + x) / 2
                // Both control points share the midpoint x and take the y of their own end, so
                // each segment meets its points with a flat tangent and stays between the two
                // values without overshooting.
                val controlPointY1 = prevY

                val controlPointX2 = (prevX + x) / 2
                val controlPointY2 = y

                // 使用三次贝塞尔曲线平滑连接
                path.cubicTo(controlPointX1, controlPointY1, controlPointX2, controlPointY2, x, y)
            }

        }

        canvas.drawPath(path, curvePaint)  // 绘制平滑曲线
    }

    private fun drawCurrentPoint(canvas: Canvas) {
        // 确保 currentTimeIndex 在有效的范围内
        if (currentTimeIndex < 0 || currentTimeIndex >= humidityData.size) {
            // The clamp is written back to the field, so a bad index stays 0 until setData sets
            // another.
            currentTimeIndex = 0
        }

        val spacingX = (width - leftMargin).toFloat() / (humidityData.size - 1)
        val baseLineY = height.toFloat() - 10.dpToPx()  // X 轴的基准线

        // Same mapping as drawCurve; the dashed line and dot below are drawn 10dp to the right of
        // this point.
        val x = leftMargin + currentTimeIndex * spacingX
        val y = baseLineY - (humidityData[currentTimeIndex] / maxValue.toFloat()) * (height.toFloat() - 10.dpToPx())


        // 绘制当前点下方的虚线
        val circleStartY = y + 2.dpToPx()  // 从圆心下移 2dp 开始
        canvas.drawLine(
            x + 10.dpToPx(),  // 向右偏移 10dp
            circleStartY,
            x + 10.dpToPx(),  // 向右偏移 10dp
            circleStartY + dashedLineHeight,
            dashedLinePaint
        )

        // 绘制当前点（2dp 边缘）
        val circleRadius = 12.dpToPx() / 2  // 圆半径
        // A 6dp white disc under a 4dp orange disc leaves a 2dp white ring.
        val innerRadius = circleRadius - 2.dpToPx()  // 内部圆半径

        // 绘制白色外圈
        dotPaint.color = Color.WHITE
        canvas.drawCircle(x + 10.dpToPx(), y, circleRadius, dotPaint)  // 向右偏移 10dp

        // 绘制橙色内圈
        dotPaint.color = Color.parseColor("#FFA439")
        canvas.drawCircle(x + 10.dpToPx(), y, innerRadius, dotPaint)  // 向右偏移 10dp

        // 绘制当前时间对应的数值
        val textWidth = textPaint.measureText(tipText)
        val padding = 14.dpToPx()
        val boxHeight = 28.dpToPx()
        val cornerRadius = 8.dpToPx()

        // The tip box starts at the data point x, not at the shifted dot, and ends 10dp above the
        // point.
        val bgLeft = x
        val bgTop = y - boxHeight - 10.dpToPx()  // 10dp 间距
        val bgRight = bgLeft + textWidth + padding * 2
        val bgBottom = y - 10.dpToPx()  // 10dp 间距

        val rect = RectF(bgLeft, bgTop, bgRight, bgBottom)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, textBgPaint)

        // 绘制文本
        val textY = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        // textY puts the text's middle at the box center since ascent is negative: ascent -30 and
        // descent 8 put the baseline 11 px below center.
        canvas.drawText(tipText, x + padding, textY, textPaint)
    }

    private fun drawGradientBackground(canvas: Canvas) {
        val path = Path()
        val spacingX = (width - leftMargin).toFloat() / (humidityData.size - 1) // 计算 X 轴间隔
        val baseLineY = height.toFloat() - 10.dpToPx()  // X 轴的基准线

        // Points are joined with straight lines, not the cubic segments of drawCurve, so the fill
        // edge can sit slightly off the curve between points.
        humidityData.forEachIndexed { index, currentValue ->
            val x = leftMargin + index * spacingX
            val y = baseLineY - (currentValue / maxValue.toFloat()) * (height.toFloat() - 10.dpToPx())

            if (index == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }

        // 添加底部边界点
        path.lineTo(width.toFloat(), height.toFloat())  // 右下角
        // The area closes along the view's bottom edge, below the curve's baseline, back to
        // leftMargin.
        path.lineTo(leftMargin.toFloat(), height.toFloat()) // 左下角
        path.close()  // 闭合路径

        // 设置渐变色
        val gradient = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            intArrayOf(Color.parseColor("#F2F8F7"), Color.TRANSPARENT),
            null,
            Shader.TileMode.CLAMP
        )

        // A new Paint and gradient are made on every draw; the gradient spans the whole view
        // height, not just the filled shape.
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = gradient
        }

        canvas.drawPath(path, backgroundPaint)
    }

    private fun Float.dpToPx(context: Context): Float {
        return this * context.resources.displayMetrics.density
    }

    /**
     * sp 转 px
     */
    private fun Float.spToPx(context: Context): Float {
        // scaledDensity includes the user's font size setting, so the tip text grows with it.
        val scale = context.resources.displayMetrics.scaledDensity
        return this * scale
    }

}
