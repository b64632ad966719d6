/*
 * Turns vertical swipes on the calendar list into folding and unfolding. onDown resets the shared
 * scroll total and trigger flag. onScroll adds up vertical movement and switches the RecyclerView
 * at most once per gesture, when the total passes scrollThreshold. An upward swipe folds the month
 * grid into a single line scrolled to the checked day, and a downward swipe restores the
 * seven-column grid.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribero.calendar.nlb.databinding.FragmentBacklogBinding
import com.pribero.calendar.nlb.utils.eLog
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class BacklogGestureListener(
    private val totalScrollY: Ref.FloatRef,
    private val isScrollTriggered: Ref.BooleanRef,
    private val scrollThreshold: Float,
    private val fragment: BacklogFragment,
    private val binding: FragmentBacklogBinding,
    private val linearLayoutManager: LinearLayoutManager
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        // 需要始终返回true，以便后续手势（如onScroll）能继续被接收
        totalScrollY.element = 0f
        isScrollTriggered.element = false
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // 判断是否为垂直滑动（距离Y更大）
        return if (abs(distanceY) > abs(distanceX)) {
            // 累积垂直滑动距离（distanceY为正表示向上滑动）
            totalScrollY.element += distanceY

            // 当滑动距离超过阈值且未触发过一次
            if (!isScrollTriggered.element && abs(totalScrollY.element) > scrollThreshold) {
                // 标记为已触发，确保只执行一次
                isScrollTriggered.element = true

                // Example with a threshold of 50: deltas of 20, 20 and 15 sum to 55 and fold the
                // list, and any further movement in that gesture is ignored.
                if (totalScrollY.element > 0) {
                    eLog("折叠列表 向上滑动")
                    // 向上滑动：折叠为单行列表并定位到选中日期
                    if (!fragment.isFold) {
                        fragment.isFold = true
                        binding.recyclerView.apply {
                            layoutManager = linearLayoutManager
                            adapter = fragment.adapterCalendarLine

                            // If several days are checked, the last one's scrollToPosition call
                            // wins.
                            fragment.listCalendar.forEachIndexed { index, calendarDay ->
                                if (calendarDay.isChecked == true) {
                                    scrollToPosition(index)
                                }
                            }
                        }
                    }
                } else {
                    eLog("展开列表 向下滑动")
                    // 向下滑动：展开为月视图网格
                    if (fragment.isFold) {
                        fragment.isFold = false
                        binding.recyclerView.apply {
                            // A new GridLayoutManager is built on each unfold, while the folded
                            // view reuses the shared linearLayoutManager.
                            layoutManager = GridLayoutManager(context, 7)
                            adapter = fragment.adapterCalendar
                        }
                    }
                }
            }
            true
        } else {
            // Scrolls that are mostly horizontal are reported as unhandled and leave the total
            // unchanged.
            false
        }
    }

    override fun onLongPress(e: MotionEvent) {

    }
}
