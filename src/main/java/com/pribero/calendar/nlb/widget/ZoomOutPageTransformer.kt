package com.pribero.calendar.nlb.widget

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * 星座卡片切换：居中的卡片原大，两侧的卡片缩小变淡
 */
class ZoomOutPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.6f
    }

    override fun transformPage(page: View, position: Float) {
        // position 0 是居中的页，±1 是左右相邻的页
        val offset = abs(position).coerceAtMost(1f)
        // Offset is capped at 1, so pages beyond a neighbour stay at the minimum. Position 0.5
        // gives scale 0.925 and alpha 0.8.
        val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - offset)
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - offset)
    }
}
