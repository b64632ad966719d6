/*
 * Floats short text bubbles up from the bottom of a RelativeLayout along random curved paths,
 * fading them out and removing each one when it is done. Each call to addView() builds a TextView
 * with a random text slot and colour, adds it, and starts two animations in sequence: a 500 ms
 * grow-and-fade-in, then a 3000 ms cubic Bézier move to a random x at the top edge. The path's
 * points come from the size captured in onMeasure, so bubbles should only be added once the layout
 * has been measured. One shared Random, seeded with the current time, drives every choice.
 */
package com.pribero.calendar.nlb.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.random.Random

class RandomAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Measured size saved by onMeasure; every start, end and control point is computed from these
     * two values.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var dWidth = 0
    private var dHeight = 0
    private lateinit var lp: LayoutParams
    private val interpolators: Array<Interpolator> = arrayOf(
        LinearInterpolator(),
        AccelerateInterpolator(),
        DecelerateInterpolator(),
        AccelerateDecelerateInterpolator()
    )
    /**
     * Packed colour ints written as signed hex; addView picks one at random for each bubble's
     * text.
     */
    private val colors = intArrayOf(
        -0x1a8c8d, -0xe8a, -0x9b4a0a, -0x7e387c,
        -0x1, -0x459738, -0x48b3, -0x512a7f, -0xb03c09, -0x5e7781
    )

    /**
     * All ten slots hold the same text once setText has run, so the random pick in addView always
     * shows the latest setText value, or "+1" before any call.
     */
    private val textList = Array(10) { "+1" }
    private val random = Random(System.currentTimeMillis())

    init {
        initLayout()
    }

    /**
     * Sets the 120 by 120 box used to place the start of the path: for a 600 by 1000 layout the
     * start point is (240, 880).
     */
    private fun initLayout() {
        dWidth = 120
        dHeight = 120
        lp = LayoutParams(dWidth, dHeight).apply {
            addRule(CENTER_HORIZONTAL, TRUE)
            addRule(ALIGN_PARENT_BOTTOM, TRUE)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    fun setText(text: String) {
        for (i in textList.indices) {
            textList[i] = text
        }
    }

    fun addView() {
        val textView = TextView(context).apply {
            text = textList[random.nextInt(10)]
            setTextColor(colors[random.nextInt(colors.size)])
            textSize = 20f
            setTypeface(null, Typeface.BOLD)
            maxLines = 1
            isSingleLine = true
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(CENTER_HORIZONTAL, TRUE)
                addRule(ALIGN_PARENT_BOTTOM, TRUE)
            }
        }

        addView(textView)

        val animator = getAnimator(textView).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs when the whole sequential set ends, so finished bubbles do not pile up
                    // as children.
                    removeView(textView)
                }
            })
            start()
        }
    }

    private fun getAnimator(target: View): Animator {
        val inAnim = getEnterAnimator(target)
        val bezierAnim = getBezierValueAnimator(target)

        return AnimatorSet().apply {
            playSequentially(inAnim, bezierAnim)
            // Picked for each bubble, so each one eases along its path differently.
            interpolator = interpolators[random.nextInt(interpolators.size)]
            setTarget(target)
        }
    }

    private fun getEnterAnimator(target: View): AnimatorSet {
        // Alpha and both scales go from 0.2 to 1 together, so the bubble grows in place before it
        // starts to move.
        val alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f)
        val scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f)

        return AnimatorSet().apply {
            duration = 500
            interpolator = LinearInterpolator()
            playTogether(alpha, scaleX, scaleY)
            setTarget(target)
        }
    }

    private fun getBezierValueAnimator(target: View): ValueAnimator {
        // The first control point has its y divided by 2, which keeps it in the upper half of the
        // allowed range; the second uses the full height range.
        val evaluator = BezierEvaluator(getPointF(2), getPointF(1))
        val startPoint = PointF((mWidth - dWidth) / 2f, (mHeight - dHeight).toFloat())
        // End y is 0 and end x is random across the width, so each bubble leaves through a
        // different spot on the top edge.
        val endPoint = PointF(random.nextInt(width).toFloat(), 0f)

        return ValueAnimator.ofObject(evaluator, startPoint, endPoint).apply {
            duration = 3000
            addUpdateListener { valueAnimator ->
                val point = valueAnimator.animatedValue as PointF
                target.x = point.x
                target.y = point.y
                // Fades from 1 to 0 over the whole path, starting from the full alpha that the
                // fade-in reached.
                target.alpha = 1 - valueAnimator.animatedFraction
            }
        }
    }

    /**
     * Returns x in [0, mWidth - 100) and y in [0, mHeight - 100) divided by scale; for a 1100 px
     * tall layout with scale 2, y falls in [0, 500).
     */
    private fun getPointF(scale: Int): PointF {
        return PointF().apply {
            x = random.nextInt(mWidth - 100).toFloat()
            y = random.nextInt(mHeight - 100).toFloat() / scale
        }
    }

    private class BezierEvaluator(
        private val pointF1: PointF,
        private val pointF2: PointF
    ) : TypeEvaluator<PointF> {
        /**
         * Cubic Bézier from startValue to endValue through the two stored control points; at t =
         * 0.5, u is also 0.5 and the four weights are 0.125, 0.375, 0.375 and 0.125, which add up
         * to 1 as they do for every t.
         */
        override fun evaluate(t: Float, startValue: PointF, endValue: PointF): PointF {
            val u = 1.0f - t
            val tt = t * t
            val uu = u * u
            val uuu = uu * u
            val ttt = tt * t

            return PointF().apply {
                x = uuu * startValue.x +           // x * (1 - t) * (1 - t) * (1 - t)
                    3 * uu * t * pointF1.x +       // 3 * x1 * t * (1 - t) * (1 - t)
                    3 * u * tt * pointF2.x +       // 3 * x2 * t * t * (1 - t)
                    ttt * endValue.x              // endPoint * ttt

                y = uuu * startValue.y +           // y * (1 - t) * (1 - t) * (1 - t)
                    3 * uu * t * pointF1.y +       // 3 * y1 * t * (1 - t) * (1 - t)
                    3 * u * tt * pointF2.y +       // 3 * y2 * t * t * (1 - t)
                    ttt * endValue.y               // endPoint * ttt
            }
        }
    }
}
