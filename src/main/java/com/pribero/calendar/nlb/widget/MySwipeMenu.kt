/*
 * Reveals a row's menu by scrolling the row's own offset (scrollX) rather than moving any child,
 * so children keep fixed layout positions and only the viewport slides. Measuring adds the menu
 * children's widths into menuWidth, which then bounds every drag and sets the open position. Touch
 * runs from dispatchTouchEvent to onInterceptTouchEvent, which decides when a horizontal drag
 * takes the gesture from the children, and then to onTouchEvent, which follows the finger and
 * settles open or closed on release. One static field, shared by all rows, remembers the row last
 * opened so that a press on another row can close it.
 */
package com.pribero.calendar.nlb.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.pribero.calendar.nlb.R
import kotlin.math.abs

/**
 * 侧滑菜单行
 * 第一个子View是内容，其余子View是菜单：默认排在内容右侧，isEnableLeftMenu 时排在左侧。横向拖动打开菜单，
 * 松手时拖过菜单宽度一半就打开，否则收回。
 * isOpenChoke：菜单打开时点内容只收回菜单；isClickMenuAndClose：点菜单后收回菜单。
 */
class MySwipeMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Set only in smoothOpen. smoothClose and onDetachedFromWindow clear it only while it still
     * points at their own row, so closing some other row leaves it unchanged.
     */
    companion object {
        // 同一时间只开一行：按下别的行时收回这一行
        private var openedMenu: MySwipeMenu? = null
    }

    /**
     * These starting values are also the defaults when the matching XML attribute is absent,
     * because init passes each field's current value as the fallback.
     */
    private var enableSwipe = true
    private var enableLeftMenu = false
    private var openChoke = true
    private var clickMenuAndClose = false

    /**
     * Distance in pixels a finger must travel before a move counts as a drag rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Sum of the visible menu children's measured widths, rebuilt on every measure. scrollX stays
     * within 0..menuWidth, or within -menuWidth..0 for a left menu.
     */
    private var menuWidth = 0
    /**
     * downX and downY are where the gesture began, and they tell a horizontal drag from a vertical
     * scroll. lastX is the previous move's x, so each move scrolls by the step since then.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    /**
     * True once this gesture is taken as a horizontal drag; cleared on each down and on up or
     * cancel.
     */
    private var dragging = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MySwipeMenu, defStyleAttr, 0)
        enableSwipe = array.getBoolean(R.styleable.MySwipeMenu_isEnableSwipe, enableSwipe)
        enableLeftMenu = array.getBoolean(R.styleable.MySwipeMenu_isEnableLeftMenu, enableLeftMenu)
        openChoke = array.getBoolean(R.styleable.MySwipeMenu_isOpenChoke, openChoke)
        clickMenuAndClose = array.getBoolean(R.styleable.MySwipeMenu_isClickMenuAndClose, clickMenuAndClose)
        array.recycle()
    }

    fun setEnableSwipe(enable: Boolean) {
        enableSwipe = enable
    }

    fun setEnableLeftMenu(enable: Boolean) {
        enableLeftMenu = enable
        // Only layout reads which side the menu is on, so only this setter needs a new layout. The
        // other flags are read at touch time.
        requestLayout()
    }

    fun setOpenChoke(choke: Boolean) {
        openChoke = choke
    }

    fun setClickMenuAndClose(close: Boolean) {
        clickMenuAndClose = close
    }

    /**
     * Measures each visible child against the parent's specs. Child 0 alone sets the wanted size,
     * and every later child adds to menuWidth. If child 0 is GONE, the wanted size stays 0 by 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var contentWidth = 0
        var contentHeight = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (i == 0) {
                contentWidth = child.measuredWidth
                contentHeight = child.measuredHeight
            } else {
                menuWidth += child.measuredWidth
            }
        }
        // For example, content 300 px wide gives 300 under AT_MOST 360 and gives 360 under EXACTLY
        // 360.
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec))
        // 菜单与内容等高
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // This runs after setMeasuredDimension because it reads the row's final
            // measuredHeight. Each menu keeps its first-pass width and is forced to the row's
            // height, even if it asked to wrap.
            child.measure(
                MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Uses the row's own coordinates and ignores l, t, r and b. With content 360 wide and menus 80
     * and 100 wide, right menus land at 360..440 and 440..540. Left menus stack leftwards from 0,
     * at -80..0 and -180..-80, so either set stays hidden until scrollX moves.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var right = 0
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                child.layout(0, 0, child.measuredWidth, child.measuredHeight)
                right = child.measuredWidth
            } else if (enableLeftMenu) {
                left -= child.measuredWidth
                child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            } else {
                child.layout(right, 0, right + child.measuredWidth, child.measuredHeight)
                right += child.measuredWidth
            }
        }
    }

    /** 触点是否落在内容上（菜单打开时内容随scrollX移动） */
    private fun isOnContent(x: Float): Boolean {
        val content = getChildAt(0) ?: return false
        // Adding scrollX turns a touch point into layout coordinates. With a right menu open at
        // scrollX 180, a touch at x 200 maps to 380, which is on a menu, while x 100 maps to 280,
        // which is on the content.
        val viewX = x + scrollX
        return viewX >= content.left && viewX < content.right
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Both are read before super, because super's onTouchEvent clears dragging on up and may
        // start an animation.
        val wasDragging = dragging
        val opened = scrollX != 0
        val handled = super.dispatchTouchEvent(ev)
        // Closes the menu only for a tap without a drag, released outside the content while the
        // menu was open. It runs after super has already passed the up to the menu child.
        if (clickMenuAndClose && ev.actionMasked == MotionEvent.ACTION_UP && opened && !wasDragging && !isOnContent(ev.x)) {
            smoothClose()
        }
        return handled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSwipe) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                // A press here closes any other open row, and the press itself carries on as
                // usual.
                if (openedMenu != null && openedMenu !== this) {
                    openedMenu?.smoothClose()
                }
                // 菜单打开时，点内容只收回菜单
                if (openChoke && scrollX != 0 && isOnContent(ev.x)) return true
            }

            MotionEvent.ACTION_MOVE -> {
                // 横向拖动才打开菜单，竖向的留给列表滚动
                if (abs(ev.x - downX) > touchSlop && abs(ev.x - downX) > abs(ev.y - downY)) {
                    // For example, a move from a down at (300, 50) to (280, 52) counts as a drag
                    // once 20 exceeds touchSlop, since 20 > 2. lastX is left at the down point, so
                    // the first move in onTouchEvent scrolls by the whole distance travelled.
                    dragging = true
                    // Stops the scrolling list from taking the rest of the gesture. Returning true
                    // sends the children a cancel and routes later moves to onTouchEvent.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSwipe) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                // When no child took the down, a drag is recognised here by horizontal distance
                // alone.
                if (!dragging && abs(ev.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // Moving the finger left raises scrollX: going from lastX 220 to 160 adds 60.
                    // For a left menu, dragging right gives negative values, clamped to
                    // -menuWidth..0.
                    val x = scrollX + (lastX - ev.x).toInt()
                    scrollTo(if (enableLeftMenu) x.coerceIn(-menuWidth, 0) else x.coerceIn(0, menuWidth), 0)
                }
                lastX = ev.x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Uses integer half: with menuWidth 180 the threshold is 90, so a release at
                // scrollX 91 opens and one at 90 closes. A release or cancel without a drag always
                // closes.
                if (dragging && abs(scrollX) > menuWidth / 2) smoothOpen() else smoothClose()
                dragging = false
            }
        }
        return true
    }

    fun smoothOpen() {
        // Recorded before animating, so a down on another row during the animation already finds
        // this row.
        openedMenu = this
        smoothTo(if (enableLeftMenu) -menuWidth else menuWidth)
    }

    fun smoothClose() {
        if (openedMenu === this) openedMenu = null
        smoothTo(0)
    }

    override fun onDetachedFromWindow() {
        // 离开界面的行不再留在静态字段里
        if (openedMenu === this) openedMenu = null
        super.onDetachedFromWindow()
    }

    private fun smoothTo(x: Int) {
        // Starts no animator when the row is already at the target, so closing a closed row does
        // nothing.
        if (scrollX == x) return
        // Animates from the current offset to x over 200 ms, calling scrollTo on each frame.
        ValueAnimator.ofInt(scrollX, x).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }
}
