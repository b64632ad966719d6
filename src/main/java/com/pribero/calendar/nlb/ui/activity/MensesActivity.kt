/*
 * Shows a month of menstrual-cycle data in a seven-column grid, lets the user change the selected
 * date and toggle a period mark for it. Every path that changes the date (a horizontal swipe over
 * the grid, the date dialog or tapping a day cell) writes the shared checkTime string. Most of
 * these paths then call mensesCalendar, which fetches that month, rebuilds listCalendar with
 * leading blank cells and updates the status panel for the selected day. mensesType and
 * mensesBegin hold the selected day's state, and the setting switch reads them to decide whether
 * to add or delete a period mark.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.MensesCalendar
import com.pribero.calendar.nlb.databinding.ActivityMensesBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.MensesCalendarAdapter
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeGetWeekday
import com.pribero.calendar.nlb.utils.timeMonthLast
import com.pribero.calendar.nlb.utils.timeMonthNext
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.pribero.calendar.nlb.widget.CalendarTimeDialog
import java.util.Date
import kotlin.math.abs

class MensesActivity : BaseActivity() {

    // 绑定/userModel/comModel
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The first access inflates the layout and attaches it with setContentView, so binding
        // must be touched before any view is used; NONE skips locking, which assumes main-thread
        // access only.
        ActivityMensesBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val userModel by viewModels<UserModel>()
    /**
     * Runs the calendar, add and delete requests; each takes the date string, a failure callback
     * whose response is read with get("message") and a success callback.
     */
    private val comModel by viewModels<ComModel>()

    // 日历
    private val listCalendar = mutableListOf<MensesCalendar>()
    /**
     * Fed from listCalendar through setList after every rebuild or selection change; positions in
     * click callbacks index straight into listCalendar.
     */
    private val adapterCalendar = MensesCalendarAdapter()

    // 时间变量
    private var currentTime = getCurrentTimeFormat("yyyy-MM-dd")  // 当前时间
    /**
     * Always held as yyyy-MM-dd; it is the date sent with every request and the value compared
     * against cell dates to mark the selection.
     */
    var checkTime = getCurrentTimeFormat("yyyy-MM-dd")  // 选择时间，初始化为当前时间

    // 经期
    private var mensesType = 5  // 月经状态 1(月经期) 2(预测期) 3(易孕期) 4(排卵日) 5及其他(安全期)
    /**
     * Stays -1 when the selected cell has no start/end marker; read together with mensesType to
     * pick the status icons.
     */
    private var mensesBegin = -1  // 经期标记 1(开始) 2(结束)

    override fun initEvent() {

    }

    /**
     * Reloads on every resume, so the first display and any return from MensesSettingActivity both
     * show fresh data.
     */
    override fun onResume() {
        super.onResume()
        mensesCalendar()
    }

    override fun initView() {
        // 状态栏高度
        binding.layoutTitle.padding(0, getStatusBarHeight())

        /* 展示日期 */
        binding.txtTime.text = getCurrentTimeFormat("yyyy年M月d日")

        /* 日历 */
        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            // Seven columns make each row one week; mensesCalendar pads the start of the list so
            // the first day falls in its weekday column.
            layoutManager = GridLayoutManager(context, 7)
            adapter = adapterCalendar
        }
        // 日历的网格滑动
        val gestureDetector = GestureDetector(
            binding.recyclerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // 标记是否已触发滑动逻辑，避免重复触发
                private var hasTriggered = false

                // 滑动距离阈值（非严格，仅避免误触，可根据需求调整）
                private val SCROLL_THRESHOLD = 50f

                // 必须重写onDown，否则后续事件无法接收
                override fun onDown(e: MotionEvent): Boolean {
                    eLog("触摸按下 onDown")
                    // Reset per touch sequence so one drag changes the month at most once, however
                    // far the finger travels.
                    hasTriggered = false // 每次按下重置标记
                    return true // 必须返回true，才能接收后续事件
                }

                /**
                 * 滑动回调
                 * @param e1 MotionEvent?：滑动起始点事件（可能为null，需判空）
                 * @param e2 MotionEvent：滑动过程中的当前点事件
                 * @return Boolean：true表示消费事件，false表示不消费
                 */
                override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
                ): Boolean {
                    eLog("触摸滑动 onScroll")
                    // Offset is measured from the down point, not per step; e.g. x going from 300
                    // to 240 gives -60, which passes the 50 threshold and counts as a left swipe.
                    if (hasTriggered || e1 == null) return false // 已触发/起始点为空，不处理

                    // 核心：计算「当前滑动点X - 起始点X」的实时X轴位移（相对起始点）
                    val realXDistance = e2.x - e1.x

                    // 触发条件：X轴位移绝对值超过阈值
                    if (abs(realXDistance) > SCROLL_THRESHOLD) {
                        // 判断水平滑动方向（基于实时位移符号）
                        if (realXDistance < 0) {
                            // A left swipe moves forward one month and a right swipe back one; the
                            // header is reformatted from the new checkTime before the animation
                            // and reload.
                            eLog("向左滑 checkTime = $checkTime timeMonthNext = ${timeMonthNext(checkTime)}")
                            checkTime = timeMonthNext(checkTime)
                            binding.txtTime.text = checkTime.timeStringToFormat(
                                "yyyy-MM-dd", "yyyy年M月d日"
                            )
                            // 向左滑动（位移为负）
                            animateAndRefresh("left")
                            mensesCalendar()
                        } else {
                            eLog("向右滑 checkTime = $checkTime timeMonthLast = ${timeMonthLast(checkTime)}")
                            checkTime = timeMonthLast(checkTime)
                            binding.txtTime.text = checkTime.timeStringToFormat(
                                "yyyy-MM-dd", "yyyy年M月d日"
                            )
                            // 向右滑动（位移为正）
                            animateAndRefresh("right")
                            mensesCalendar()
                        }

                        hasTriggered = true // 标记已触发，避免重复执行
                        return true // 消费事件，阻止后续滑动分发
                    }
                    // X轴位移不足阈值，不处理（让事件继续分发/消耗）
                    return false
                }
            })
        // 启用长按检测
        gestureDetector.setIsLongpressEnabled(true)
        // 给RecyclerView设置触摸监听，绑定GestureDetector
        binding.recyclerView.setOnTouchListener { _, event ->
            // 手势检测器处理触摸事件
            gestureDetector.onTouchEvent(event)
            // 返回false，不拦截事件，让RecyclerView实现原本的滑动功能
            false
        }
    }

    override fun initListener() {
        /* 关闭 */
        binding.layoutFinish.setOnClickListener {
            finish()
        }

        /* 选择时间 */
        binding.layoutTime.setSingleClickListener {
            // Opens the dialog at the selected date, falling back to the current Date only when
            // currentTime is blank.
            val currentTimeObj: Date = if (currentTime.isBlank()) Date() else checkTime.timeStringToDate(
                "yyyy-MM-dd"
            )
            CalendarTimeDialog(binding.layoutTime.context, currentTimeObj).also { dialog ->
                // 输出选择的日期为时间戳
                dialog.setOnDateAndTimeListener {
                    // The picked value's time is turned into a timestamp string and formatted
                    // twice: yyyy-MM-dd for checkTime and the requests, the long form for the
                    // header.
                    val timestamp = it.time.toString()
                    checkTime = timestamp.timestampToFormat("yyyy-MM-dd")
                    binding.txtTime.text = timestamp.timestampToFormat("yyyy年M月d日")
                    // 刷新日历
                    mensesCalendar()
                }
            }
        }

        /* 经期设置 */
        binding.layoutSetting.setSingleClickListener {
            startActivity(Intent(activity, MensesSettingActivity::class.java))
        }

        // 列表点击
        adapterCalendar.addChildClickViewIds(R.id.txt_time) // 设置需要点击的子控件id
        adapterCalendar.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.txt_time -> {
                    // Padding cells carry an empty date, so the blank check makes taps on them do
                    // nothing.
                    val date = listCalendar[position].date ?: ""
                    if (date.isNotBlank()) {
                        checkTime = date
                        binding.txtTime.text = checkTime.timeStringToFormat(
                            "yyyy-MM-dd", "yyyy年M月d日"
                        )
                        // Keeps exactly one cell checked, the tapped position, before the adapter
                        // is refreshed.
                        listCalendar.forEachIndexed { index, _ ->
                            listCalendar[index].isChecked = index == position
                        }
                        adapterCalendar.setList(listCalendar)
                        // 选中状态信息
                        mensesType = listCalendar[position].type ?: 5
                        mensesBegin = listCalendar[position].menstruaDateType ?: -1
                        initTodayType(mensesType)
                        // The same icon and text mapping appears in mensesCalendar; both must
                        // change together. Period days get the on switch only when marked as start
                        // (1) or end (2); unmarked period days and all other types get the off
                        // switch.
                        if (mensesType == 1) {
                            if (mensesBegin == 1) {
                                binding.imgType.setImageResource(R.drawable.menses_start)
                                binding.txtSetting.text = "大姨妈来了"
                                binding.imgSetting.setImageResource(R.drawable.icon_switch)
                            } else if (mensesBegin == 2) {
                                binding.imgType.setImageResource(R.drawable.menses_end)
                                binding.txtSetting.text = "大姨妈走了"
                                binding.imgSetting.setImageResource(R.drawable.icon_switch)
                            } else {
                                binding.imgType.setImageResource(R.drawable.menses_end)
                                binding.txtSetting.text = "大姨妈走了"
                                binding.imgSetting.setImageResource(R.drawable.icon_switch_)
                            }
                        } else {
                            binding.imgType.setImageResource(R.drawable.menses_start)
                            binding.txtSetting.text = "大姨妈来了"
                            binding.imgSetting.setImageResource(R.drawable.icon_switch_)
                        }
                    }
                }
            }
        }

        // 选中状态设置
        binding.viewSetting.setOnClickListener {
            // A selected day already in the period (type 1) is removed, any other day is added;
            // both calls reload the month on success.
            if (mensesType == 1) {
                mensesDelete()
            } else {
                mensesAdd()
            }
        }
    }

    /**
     * 月经日历
     */
    private fun mensesCalendar() {
        // Both callbacks begin with waitingDismiss, so the pairing holds on failure as well as
        // success.
        waitingShow()
        comModel.mensesCalendar(checkTime, {
            waitingDismiss()
            // A missing message renders as an empty string and a null value as "null"; either
            // case, or a blank one, falls back to the default failure text.
            val msg = "${it?.get("message") ?: ""}".let { if (it.isBlank() || it == "null") "日历获取失败!" else it }
            showToast(msg)
        }, {
            waitingDismiss()
            it?.let {
                listCalendar.clear()
                if (it.isNotEmpty()) {
                    // 起始空白
                    val start = timeGetWeekday(it[0].date ?: "")
                    if (start > 0) {
                        for (w in 1..start) {
                            listCalendar.add(MensesCalendar("", "", 0, 0, false))
                        }
                    }
                }
                // 列表数据添加
                listCalendar.addAll(it)
                // Only the cell whose date equals checkTime is checked, so after a month swipe the
                // matching day in the new month is highlighted.
                listCalendar.forEachIndexed { index, mensesCalendar ->
                    listCalendar[index].isChecked = checkTime == mensesCalendar.date
                }
                adapterCalendar.setList(listCalendar)
                // 选中状态设置
                listCalendar.forEach {
                    val date = it.date ?: ""
                    val type = it.type ?: 5
                    val beginType = it.menstruaDateType ?: -1
                    if (checkTime == date) {
                        initTodayType(type)
                        mensesType = type
                        mensesBegin = beginType
                        if (mensesType == 1) {
                            if (mensesBegin == 1) {
                                binding.imgType.setImageResource(R.drawable.menses_start)
                                binding.txtSetting.text = "大姨妈来了"
                                binding.imgSetting.setImageResource(R.drawable.icon_switch)
                            } else if (mensesBegin == 2) {
                                binding.imgType.setImageResource(R.drawable.menses_end)
                                binding.txtSetting.text = "大姨妈走了"
                                binding.imgSetting.setImageResource(R.drawable.icon_switch)
                            } else {
                                binding.imgType.setImageResource(R.drawable.menses_end)
                                binding.txtSetting.text = "大姨妈走了"
                                binding.imgSetting.setImageResource(R.drawable.icon_switch_)
                            }
                        } else {
                            binding.imgType.setImageResource(R.drawable.menses_start)
                            binding.txtSetting.text = "大姨妈来了"
                            binding.imgSetting.setImageResource(R.drawable.icon_switch_)
                        }
                    }
                }
            } ?: run {
                showToast("日历获取失败")
            }
        })
    }

    /**
     * 添加经期
     */
    private fun mensesAdd() {
        // On success the month is refetched, so cell colours and the panel come from the server
        // rather than local edits.
        comModel.mensesAdd(checkTime, {
            val msg = "${it?.get("message") ?: ""}".let { if (it.isBlank() || it == "null") "设置失败!" else it }
            showToast(msg)
        }, {
            eLog("添加经期 mensesAdd $it")
            mensesCalendar()
        })
    }

    /**
     * 删除经期
     */
    private fun mensesDelete() {
        // Same shape as mensesAdd: the default text appears when the message is missing or empty,
        // and a success reloads the calendar.
        comModel.mensesDelete(checkTime, {
            val msg = "${it?.get("message") ?: ""}".let { if (it.isBlank() || it == "null") "设置失败!" else it }
            showToast(msg)
        }, {
            eLog("删除经期 mensesDelete $it")
            mensesCalendar()
        })
    }

    /**
     * 当日状态
     */
    private fun initTodayType(type: Int) {
        // Types 1 to 4 each get their own text; 5 and any unknown value share the safe-period
        // text.
        if (type == 1) {
            binding.txtToday.text = "当日处于月经期"
        } else if (type == 2) {
            binding.txtToday.text = "当日处于月经预测期"
        } else if (type == 3) {
            binding.txtToday.text = "当日处于月经易孕期"
        } else if (type == 4) {
            binding.txtToday.text = "当日处于月经排卵日"
        } else if (type == 5) {
            binding.txtToday.text = "当日处于月经安全期"
        } else {
            binding.txtToday.text = "当日处于月经安全期"
        }
    }

    /**
     * 动画
     */
    fun animateAndRefresh(direction: String) {
        // Width is read at call time; e.g. with 1080 px a left swipe places the grid at +1080 and
        // slides it to 0 in 300 ms. The slide plays on the current cells, and mensesCalendar
        // replaces them once its response arrives.
        val width = binding.recyclerView.width.toFloat()
        // 向左滑动时，从右侧整宽处开始平移；向右滑动时，从左侧负整宽处开始平移
        val startTranslateX = if (direction == "left") width else -width

        // 设置子区域的初始位置（向左滑动时移动到右侧，向右滑动时移动到左侧）
        binding.recyclerView.translationX = startTranslateX

        // 动画过程耗时300毫秒，最终位置为0（即恢复到原来的位置）
        binding.recyclerView.animate().translationX(0f).setDuration(300).start()
    }
}
