/*
 * Drives a to-do screen made of three parts: a month calendar that folds from a seven-column grid
 * into one horizontal row, a status filter popup, and a paged list of to-do items for the selected
 * day. initEvent is the central reload. It fetches the month's days through comModel, which then
 * starts a holiday lookup that marks day status, and it restarts the list at page one through
 * userModel. Day taps, filter choices, pull-to-refresh, deletes and returning to the screen all
 * end in scheduleList. They share pageNo, isRefresh, status and checkTime as the request state.
 * The list is requested only while a non-blank bearer string is stored in MMKV; otherwise the
 * empty layout is shown.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.bean.CalendarDay
import com.pribero.calendar.nlb.bean.CalendarHoliday
import com.pribero.calendar.nlb.bean.ScheduleList
import com.pribero.calendar.nlb.databinding.FragmentBacklogBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.activity.BacklogDetailsActivity
import com.pribero.calendar.nlb.ui.activity.BacklogEditActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.adapter.BacklogScheduleAdapter
import com.pribero.calendar.nlb.ui.adapter.CalendarAdapter
import com.pribero.calendar.nlb.ui.adapter.CalendarLineAdapter
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**  待办 */
class BacklogFragment : Fragment(R.layout.fragment_backlog), LifecycleOwner {

    /**
     * View binding for fragment_backlog, obtained through FragmentBindingDelegate. Every UI step
     * in this class goes through it, including the network result callbacks.
     */
    private val binding by FragmentBindingDelegate(FragmentBacklogBinding::class.java)
    /**
     * Fragment-scoped view models: userModel serves the to-do list and delete requests, and
     * comModel serves the month days and holidays.
     */
    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    /** 日历 */
    internal val listCalendar = arrayListOf<CalendarDay>()
    /**
     * Both calendar adapters are given the same listCalendar instance. The grid adapter lays it
     * out seven per row and the line adapter in one horizontal strip; whichever one is attached to
     * recyclerView reflects the fold state.
     */
    internal val adapterCalendar = CalendarAdapter()
    internal val adapterCalendarLine = CalendarLineAdapter()
    /**
     * Year-month (yyyy-MM) of the calendar currently loaded. After a day tap it is compared with
     * checkYM to decide whether the whole month must be reloaded or only the to-do list.
     */
    internal var currentTime = getCurrentTimeFormat("yyyy-MM")
    /**
     * Used only to seed checkTime as the starting selected day.
     */
    private val todayTime = getCurrentTimeFormat()
    /**
     * Index into listCalendar of the selected day. It is kept when a newly loaded month has no
     * entry for checkTime, and the day at that index is then marked instead.
     */
    private var checkIndex = 0              //当前选中日期下标
    internal var checkTime = todayTime       //当前选中日期
    internal var checkYM = currentTime       //当前选中年月
    /**
     * True while the calendar shows as a single horizontal row. The swipe gesture, the layoutTime
     * toggle and the holiday callback all branch on it.
     */
    internal var isFold = false

    /** 状态 */
    private var status = -1
    /**
     * Holds the delete confirmation dialog so that its button listeners can dismiss it. It is
     * replaced on each dialogTip call.
     */
    private var tipDialog: AlertDialog? = null

    /** 待办信息 */
    private val listSchedule = arrayListOf<ScheduleList.Schedule>()
    private val adapterSchedule = BacklogScheduleAdapter()
    /**
     * Page of the latest list request. It starts at 1 and each load-more adds one. A failed
     * load-more takes it back, so 2 becomes 1 and the next load-more asks for page 2 again.
     */
    private var pageNo = 1
    private var pageSize = 20
    /**
     * True when the next result replaces listSchedule, false when the result is appended after a
     * load-more.
     */
    private var isRefresh = true
    companion object {
        /**
         * Shared by every instance through the companion object. It is false until the first
         * onResume, so that resume skips the reload that onViewCreated already starts through
         * initEvent. From then on, each resume reloads page one.
         */
        var resumeRefresh = false
    }
    /** 用户信息 */
    internal var bearer = ""
    /**
     * Default MMKV store. The string under key bearer is read before each list request, and a
     * blank value is handled as not logged in.
     */
    private val mkv = MMKV.defaultMMKV()

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a value stored by another screen applies to item and edit
        // taps on return.
        bearer = mkv.decodeString("bearer", "") ?: ""
        if (resumeRefresh) {
            pageNo = 1
            isRefresh = true
            scheduleList()
        }
        resumeRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so the adapters, listeners and refresh layout exist before
        // initEvent starts the requests whose callbacks fill them.
        initView()
        initEvent()
    }

    private fun initView() {
        // Kept as a named instance because the row-mode click handler asks it for the first and
        // last visible positions. The swipe fold installs this same instance.
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.apply {
            layoutTitle.padding(0, context?.getStatusBarHeight())
            txtTime.text = getCurrentTimeFormat("yyyy年MM月")
            recyclerView.apply {
                // Starts unfolded: seven columns, one per weekday, fed by adapterCalendar.
                layoutManager = GridLayoutManager(context, 7)
                adapter = adapterCalendar
            }
            refreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
                setRefreshHeader(MaterialHeader(context))
                setRefreshFooter(ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.FixedBehind))
                // Load-more is not triggered while the list does not fill the screen, so a short
                // first page does not immediately ask for page two.
                setEnableLoadMoreWhenContentNotFull(false)
                // Pull-to-refresh restarts at page one and replaces the list; load-more advances
                // the page and appends.
                setOnRefreshListener {
                    pageNo = 1
                    isRefresh = true
                    scheduleList()
                }
                setOnLoadMoreListener {
                    pageNo += 1
                    isRefresh = false
                    scheduleList()
                }
            }
            recyclerBacklog.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = adapterSchedule
            }
            //滑动监听
            var downY = 0f
            // Gesture state read by the detector below. downY is where the finger went down, and
            // isSlid blocks further toggles until the next down. minDistance is the vertical
            // travel in pixels needed to fold or unfold.
            var isSlid = false
            val minDistance = 50f
            val mDetector = GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    downY = e.y
                    isSlid = false
                    return true
                }

                // Uses the total travel from the down point, not the per-event distance. A drag up
                // of 60 gives offsetY -60, which is below -50, so an unfolded calendar folds. A
                // drag down of 60 unfolds a folded one. Travel within 50 either way does nothing.
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    // Allows at most one fold change per gesture, so dragging up and then back
                    // down in one motion does not flip the calendar twice.
                    if (isSlid) return true
                    val offsetY = e2.y - downY
                    if (offsetY < -minDistance && !isFold) {
                        isSlid = true
                        isFold = true
                        imgArrow.rotationX = 180f
                        // Swaps in the horizontal manager and the line adapter, then scrolls so
                        // that the selected day at checkIndex is on screen.
                        recyclerView.layoutManager = manager
                        recyclerView.adapter = adapterCalendarLine
                        adapterCalendarLine.setList(listCalendar)
                        recyclerView.scrollToPosition(checkIndex)
                    } else if (offsetY > minDistance && isFold) {
                        isSlid = true
                        isFold = false
                        imgArrow.rotationX = 0f
                        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 7)
                        recyclerView.adapter = adapterCalendar
                        adapterCalendar.setList(listCalendar)
                    }
                    return true
                }
            })
            // Touches on layoutChange first close an open filter popup and then go to the
            // detector. Returning true consumes every event, so the detector receives the whole
            // gesture from down to up.
            layoutChange.setOnTouchListener { _, event ->
                if (layoutStatus.visibility == View.VISIBLE) {
                    layoutStatus.hideView()
                }
                mDetector.onTouchEvent(event)
                true
            }
            // Day tap in row mode. It follows the same rules as the grid tap in initListener and
            // also nudges the strip when the tapped day is near either edge.
            adapterCalendarLine.setOnItemClickListener { _, _, position ->
                if (layoutStatus.visibility == View.VISIBLE) {
                    layoutStatus.hideView()
                }
                if (listCalendar[position].isChecked == true) return@setOnItemClickListener
                currentTime.let {
                    // Days whose year differs from the device's current year are ignored, so only
                    // days of the current year can be selected.
                    if (listCalendar[position].year.toString() != getCurrentTimeFormat("yyyy")) return@setOnItemClickListener
                    checkIndex = position
                    // Writes the tapped day's month into the shared CalendarFragment.checkMonth
                    // field.
                    CalendarFragment.checkMonth = listCalendar[position].month
                    checkTime = listCalendar[position].date
                    checkYM = checkTime.timeStringToFormat("yyyy-MM-dd", "yyyy-MM")
                    // A day from another month reloads that month and the list through initEvent,
                    // and calendarDay later marks the day by matching checkTime. A day in the
                    // loaded month only reloads the list and moves the checked flag here, which
                    // leaves exactly one day checked.
                    if (checkYM != currentTime) {
                        currentTime = checkYM
                        txtTime.text = checkTime.timeStringToFormat("yyyy-MM-dd", "yyyy年MM月")
                        initEvent()
                    } else {
                        pageNo = 1
                        isRefresh = true
                        scheduleList()
                        for (i in listCalendar.indices) listCalendar[i].isChecked = i == position
                        adapterCalendarLine.setList(listCalendar)
                    }
                    // If the tapped cell is the first or second visible one, the strip scrolls
                    // back 160 pixels; if it is the last or second to last, it scrolls forward
                    // 160. For example, with cells 10 to 16 visible, a tap on 11 scrolls back and
                    // a tap on 15 scrolls forward.
                    val firstIndex = manager.findFirstVisibleItemPosition()
                    val lastIndex = manager.findLastVisibleItemPosition()
                    if (position == firstIndex || position == firstIndex + 1) {
                        recyclerView.smoothScrollBy(-160, 0)
                    } else if (position == lastIndex || position == lastIndex - 1) {
                        recyclerView.smoothScrollBy(160, 0)
                    }
                }
            }
        }
        initListener()
    }

    private fun initListener() {
        binding.apply {
            //遮罩层点击事件
            viewFull.setSingleClickListener(BacklogMaskClickListener(binding, this@BacklogFragment))
            //日期收展事件 ==================================================================================
            layoutTime.setSingleClickListener {
                if (layoutStatus.visibility == View.VISIBLE) {
                    layoutStatus.hideView()
                }
                // A header tap toggles the fold just as the swipe does, then scrolls to the
                // checked day. Unlike the swipe, it creates a new layout manager on each toggle.
                if (isFold) {
                    isFold = false
                    imgArrow.rotationX = 0f
                    recyclerView.apply {
                        layoutManager = GridLayoutManager(context, 7)
                        adapter = adapterCalendar
                    }
                    adapterCalendar.setList(listCalendar)
                    for ((j, bean) in listCalendar.withIndex()) {
                        if (bean.isChecked == true) {
                            recyclerView.scrollToPosition(j)
                        }
                    }
                } else {
                    isFold = true
                    imgArrow.rotationX = 180f
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        adapter = adapterCalendarLine
                    }
                    for ((j, bean) in listCalendar.withIndex()) {
                        if (bean.isChecked == true) {
                            recyclerView.scrollToPosition(j)
                            adapterCalendarLine.setList(listCalendar)
                        }
                    }
                }
            }
            //日历点击事件 ==================================================================================
            adapterCalendar.setOnItemClickListener { _, _, position ->
                if (layoutStatus.visibility == View.VISIBLE) {
                    layoutStatus.hideView()
                }
                // Day tap in grid mode, with the same rules as the row tap. A day that is already
                // checked, or one outside the current year, is ignored. A different month reloads
                // through initEvent, and the same month reloads the list and moves the checked
                // flag.
                if (listCalendar[position].isChecked == true) return@setOnItemClickListener
                currentTime.let {
                    if (listCalendar[position].year.toString() != getCurrentTimeFormat("yyyy")) return@setOnItemClickListener
                    checkIndex = position
                    CalendarFragment.checkMonth = listCalendar[position].month
                    checkTime = listCalendar[position].date
                    checkYM = checkTime.timeStringToFormat("yyyy-MM-dd", "yyyy-MM")
                    if (checkYM != currentTime) {
                        currentTime = checkYM
                        txtTime.text = checkTime.timeStringToFormat("yyyy-MM-dd", "yyyy年MM月")
                        initEvent()
                    } else {
                        pageNo = 1
                        isRefresh = true
                        scheduleList()
                        for (i in listCalendar.indices) listCalendar[i].isChecked = i == position
                        adapterCalendar.setList(listCalendar)
                    }
                }
            }
            //筛选日程类型 ======================================================================================
            layoutType.setOnClickListener {
                // Toggles the filter popup. hideView leaves the popup VISIBLE until its 400 ms
                // animation ends, so a second tap during that time starts another hide rather than
                // a show.
                if (layoutStatus.visibility == View.GONE) {
                    layoutStatus.showView()
                } else {
                    layoutStatus.hideView()
                }
            }
            // Each label text is passed to initStatus, where it must exactly match one of the when
            // branches to change the filter.
            txtStatusAll.setOnClickListener { initStatus("全部") }
            txtStatusDwc.setOnClickListener { initStatus("待完成") }
            txtStatusJxz.setOnClickListener { initStatus("进行中") }
            txtStatusYwc.setOnClickListener { initStatus("已完成") }
            //新增待办 ========================================================================================
            layoutAdd.setSingleClickListener(BacklogAddClickListener(binding, this@BacklogFragment))
            // The empty layout's action closes the popup and runs initEvent again, which reloads
            // both the calendar and the list.
            layoutNotB.setSingleClickListener {
                if (layoutStatus.visibility == View.VISIBLE) {
                    layoutStatus.hideView()
                }
                initEvent()
            }
            notSubmit.setSingleClickListener(BacklogEmptyAddClickListener(binding, this@BacklogFragment))
            //待办点击事件 =================================================================================
            adapterSchedule.apply {
                // Child clicks are registered for four ids. The item body opens the details screen
                // and the edit area opens the editor; both pass backlogId and both send a user
                // with a blank bearer to LoginActivity. The delete area asks for confirmation
                // first.
                addChildClickViewIds(R.id.layout_item, R.id.img_more, R.id.layout_delete, R.id.layout_edit)
                setOnItemChildClickListener { _, view, position ->
                    if (layoutStatus.visibility == View.VISIBLE) {
                        layoutStatus.hideView()
                    }
                    // position indexes listSchedule, the same list instance that adapterSchedule
                    // was last given.
                    val id = listSchedule[position].id
                    when (view.id) {
                        R.id.layout_item -> {
                            if (bearer.isNotBlank()) {
                                val intent = Intent(this@BacklogFragment.context, BacklogDetailsActivity::class.java)
                                intent.putExtra("backlogId", id)
                                startActivity(intent)
                            } else {
                                toLoginClass(true)
                            }
                        }
                        R.id.img_more -> {
                        }
                        R.id.layout_delete -> {
                            dialogTip(id, "删除待办", "您正在删除这个待办，请仔细确认！")
                        }
                        R.id.layout_edit -> {
                            if (bearer.isNotBlank()) {
                                val intent = Intent(this@BacklogFragment.context, BacklogEditActivity::class.java)
                                intent.putExtra("backlogId", id)
                                startActivity(intent)
                            } else {
                                toLoginClass(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens LoginActivity with the isFinish extra taken from the argument; every call in this
     * class passes true.
     */
    internal fun toLoginClass(isFinish: Boolean) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("isFinish", isFinish)
        startActivity(intent)
    }

    /** 更新信息 */
    internal fun initEvent() {
        // Starts both requests. scheduleList does not use the calendar result, only checkTime,
        // pageNo and status.
        calendarDay()         //获取日历
        pageNo = 1
        isRefresh = true
        scheduleList()
    }

    /** 状态筛选 */
    private fun initStatus(textStatus: String) {
        binding.apply {
            txtStatus.text = textStatus
            layoutStatus.hideView()
            // Maps the label to status: -1 for the first label and 0, 1 and 2 for the others. The
            // chosen label gets white text on shape_theme_8, and the rest get gray text on white.
            // A label that matches no branch keeps the old status but still reloads.
            when (textStatus) {
                "全部" -> {
                    status = -1
                    txtStatusAll.setTextColor(appColor(txtStatusAll.context,R.color.white))
                    txtStatusDwc.setTextColor(appColor(txtStatusDwc.context,R.color.txt_gray))
                    txtStatusJxz.setTextColor(appColor(txtStatusJxz.context,R.color.txt_gray))
                    txtStatusYwc.setTextColor(appColor(txtStatusYwc.context,R.color.txt_gray))
                    txtStatusAll.setBackgroundResource(R.drawable.shape_theme_8)
                    txtStatusDwc.setBackgroundResource(R.color.white)
                    txtStatusJxz.setBackgroundResource(R.color.white)
                    txtStatusYwc.setBackgroundResource(R.color.white)
                }
                "待完成" -> {
                    status = 0
                    txtStatusAll.setTextColor(appColor(txtStatusAll.context,R.color.txt_gray))
                    txtStatusDwc.setTextColor(appColor(txtStatusDwc.context,R.color.white))
                    txtStatusJxz.setTextColor(appColor(txtStatusJxz.context,R.color.txt_gray))
                    txtStatusYwc.setTextColor(appColor(txtStatusYwc.context,R.color.txt_gray))
                    txtStatusAll.setBackgroundResource(R.color.white)
                    txtStatusDwc.setBackgroundResource(R.drawable.shape_theme_8)
                    txtStatusJxz.setBackgroundResource(R.color.white)
                    txtStatusYwc.setBackgroundResource(R.color.white)
                }
                "进行中" -> {
                    status = 1
                    txtStatusAll.setTextColor(appColor(txtStatusAll.context, R.color.txt_gray))
                    txtStatusDwc.setTextColor(appColor(txtStatusDwc.context, R.color.txt_gray))
                    txtStatusJxz.setTextColor(appColor(txtStatusJxz.context, R.color.white))
                    txtStatusYwc.setTextColor(appColor(txtStatusYwc.context, R.color.txt_gray))
                    txtStatusAll.setBackgroundResource(R.color.white)
                    txtStatusDwc.setBackgroundResource(R.color.white)
                    txtStatusJxz.setBackgroundResource(R.drawable.shape_theme_8)
                    txtStatusYwc.setBackgroundResource(R.color.white)
                }
                "已完成" -> {
                    status = 2
                    txtStatusAll.setTextColor(appColor(txtStatusAll.context, R.color.txt_gray))
                    txtStatusDwc.setTextColor(appColor(txtStatusDwc.context, R.color.txt_gray))
                    txtStatusJxz.setTextColor(appColor(txtStatusJxz.context, R.color.txt_gray))
                    txtStatusYwc.setTextColor(appColor(txtStatusYwc.context, R.color.white))
                    txtStatusAll.setBackgroundResource(R.color.white)
                    txtStatusDwc.setBackgroundResource(R.color.white)
                    txtStatusJxz.setBackgroundResource(R.color.white)
                    txtStatusYwc.setBackgroundResource(R.drawable.shape_theme_8)
                }
            }
            // Any filter change restarts paging from page one and replaces the list.
            pageNo = 1
            isRefresh = true
            scheduleList()
        }
    }

    /** 获取日历 */
    private fun calendarDay() {
        // Requests the days of month checkYM. The first lambda handles failure by showing the
        // response's message field. A string template turns a missing message into the text null,
        // which is why that value also falls back to the default text.
        comModel.calendarDay(checkYM, {
            var message = "${it?.get("message")}"
            if (message.isBlank() || message == "null") message = "日历获取失败!"
            context?.showToast(message)
        }, {
            // On success the list is refilled in place, so both adapters keep pointing at the same
            // listCalendar.
            if (it != null) {
                listCalendar.clear()
                listCalendar.addAll(it)
                adapterCalendar.setList(listCalendar)
                adapterCalendarLine.setList(listCalendar)
                // Holiday marks are requested once the days have arrived, because they are written
                // onto these listCalendar entries.
                calendarHoliday()
                var checkDay: CalendarDay? = null
                // Finds the entry whose date equals checkTime; if several match, the last one
                // wins. Its index becomes checkIndex, and its month goes to
                // CalendarFragment.checkMonth.
                for ((i, calendarDay) in listCalendar.withIndex()) {
                    if (calendarDay.date == checkTime) {
                        checkIndex = i
                        CalendarFragment.checkMonth = calendarDay.month
                        checkDay = calendarDay
                    }
                }
                // When checkTime is not in the loaded month, the day at the previous checkIndex is
                // marked instead. For example, index 3 stays selected after a reload that lacks
                // the old date.
                if (checkDay != null) {
                    listCalendar[checkIndex].isChecked = true
                    adapterCalendar.setList(listCalendar)
                    adapterCalendarLine.setList(listCalendar)
                } else {
                    CalendarFragment.checkMonth = listCalendar[checkIndex].month!!
                    listCalendar[checkIndex].isChecked = true
                    adapterCalendar.setList(listCalendar)
                    adapterCalendarLine.setList(listCalendar)
                }
            } else {
                context?.showToast("日历获取失败")
            }
        })
    }

    /** 获取节假日 */
    private fun calendarHoliday() {
        comModel.calendarHoliday(checkYM, {
            var message = "${it?.get("message")}"
            if (message.isBlank() || message == "null") message = "日历获取失败！"
            context?.showToast(message)
        }, {
            // Does nothing if no days are loaded yet.
            if (it != null && listCalendar.isNotEmpty()) {
                val list = it.holiday_array
                if (list != null && list.isNotEmpty()) {
                    // Flattens every group's list into one list. Then, for each holiday day, it
                    // scans all calendar days and copies the status onto the day whose
                    // calendar.date matches. With h holiday days and n calendar days this makes h
                    // times n comparisons, and a later holiday entry for the same date overwrites
                    // an earlier one.
                    val arr = arrayListOf<CalendarHoliday.HolidayArray.HolidayDay>()
                    list.forEach { array -> arr.addAll(array.list) }
                    if (arr.isNotEmpty()) {
                        arr.forEach { holidayDay ->
                            listCalendar.forEach { calendarDay ->
                                val date = calendarDay.calendar.date
                                if (holidayDay.date == date) {
                                    calendarDay.status = holidayDay.status
                                }
                            }
                        }
                    }
                    // Only the grid adapter is given the list here; in row mode the view is
                    // scrolled back to the checked day.
                    adapterCalendar.setList(listCalendar)
                    if (isFold) {
                        for ((j, bean) in listCalendar.withIndex()) {
                            if (bean.isChecked == true) binding.recyclerView.scrollToPosition(j)
                        }
                    }
                }
            }
        })
    }

    /** 获取待办 */
    private fun scheduleList() {
        // Re-read on every request. With no value, the empty layout is shown, both refresh
        // spinners are stopped, and no request is sent.
        bearer = mkv.decodeString("bearer", "") ?: ""
        if (bearer.isBlank()) {
            binding.layoutNot.visibility = View.VISIBLE
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            return
        }
        // Converts checkTime from yyyy-MM-dd into the full yyyy-MM-dd HH:mm:ss form for startTime.
        val startTime = checkTime.timeStringToFormat("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss")
        val map = JSONObject()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        // The value -1 means no filter, so the field is left out; 0, 1 and 2 come from initStatus.
        if (status != -1) map["status"] = status
        map["startTime"] = startTime
        // fastjson builds the text and OkHttp wraps it as a JSON body. For example, page 2 with
        // filter 0 sends pageNo 2, pageSize 20, status 0 and startTime.
        val requestBody = map.toJSONString().toRequestBody("application/json".toMediaType())
        userModel.scheduleList(requestBody, {
            binding.refreshLayout.finishLoadMore(false)
            binding.refreshLayout.finishRefresh(false)
            // A failed load-more rolls pageNo back so the next load-more asks for the same page
            // again; a failed refresh leaves pageNo at 1.
            if (!isRefresh && pageNo > 1) pageNo -= 1
            var message = "${it?.get("message")}"
            if (message.isBlank() || message == "null") message = "日程获取失败！"
            context?.showToast(message)
            // Items already loaded stay on screen, so the empty layout depends only on whether any
            // items were loaded before.
            if (listSchedule.isEmpty()) {
                binding.layoutNot.visibility = View.VISIBLE
            } else {
                binding.layoutNot.visibility = View.GONE
            }
        }, { data ->
            binding.refreshLayout.finishLoadMore(true)
            binding.refreshLayout.finishRefresh(true)
            if (data != null) {
                // A missing list counts as empty. A refresh clears before adding, and a load-more
                // appends after the existing items.
                val list = data.list ?: arrayListOf()
                if (isRefresh) listSchedule.clear()
                listSchedule.addAll(list)
                adapterSchedule.setList(listSchedule)
            } else {
                context?.showToast("日程获取失败！")
            }
            // Shown whenever the combined list is empty, including after a successful refresh that
            // returned nothing.
            if (listSchedule.isEmpty()) {
                binding.layoutNot.visibility = View.VISIBLE
            } else {
                binding.layoutNot.visibility = View.GONE
            }
        })
    }

    //删除待办
    private fun dialogTip(id: Int, title: String, content: String) {
        // Without a context the builder is null, so tipDialog becomes null and the safe calls
        // below do nothing.
        val builder = context?.let { AlertDialog.Builder(it, R.style.DialogStyleUpdate) }
        val viewUpdate = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null)
        val txtTitle = viewUpdate.findViewById<TextView>(R.id.txt_title)
        val txtContent = viewUpdate.findViewById<TextView>(R.id.txt_content)
        val txtNo = viewUpdate.findViewById<TextView>(R.id.txt_no)
        val txtYes = viewUpdate.findViewById<TextView>(R.id.txt_yes)
        tipDialog = builder?.create()
        tipDialog?.setCanceledOnTouchOutside(false)
        // Neither outside touches nor the back key dismiss it; only the two buttons close it.
        tipDialog?.setCancelable(false)
        tipDialog?.show()
        // The custom layout is set on the window after show(), which replaces the dialog's own
        // content, and the window is centered.
        tipDialog?.window?.setContentView(viewUpdate)
        tipDialog?.window?.setGravity(Gravity.CENTER)   /*设置提示框的显示位置*/
        txtTitle.text = title
        txtContent.text = content
        txtNo.text = "取消"
        txtYes.text = "确认"
        txtNo.setOnClickListener { tipDialog?.dismiss() }
        // Confirm closes the dialog before sending the delete for this id.
        txtYes.setOnClickListener {
            tipDialog?.dismiss()
            scheduleDelete(id)
        }
    }

    //删除日程
    private fun scheduleDelete(id: Int) {
        // Deletes by id. On success the list restarts at page one; on failure the response's
        // message or a fallback text is shown.
        userModel.scheduleDelete(id, {
            var message = "${it?.get("message")}"
            if (message.isBlank() || message == "null") message = "删除失败！"
            context?.showToast(message)
        }, {
            context?.showToast("删除成功！")
            pageNo = 1
            isRefresh = true
            scheduleList()
        })
    }

    /** 筛选弹窗开启动画 */
    private fun View.showView() {
        // Made visible before animating. It moves from where hideView left it (translationY -40,
        // alpha 0) to translationY 5 and full opacity over 400 ms, slowing toward the end.
        this.visibility = View.VISIBLE
        this.animate()
            .translationY((5f))
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /** 筛选弹窗隐藏动画 */
    internal fun View.hideView() {
        // Slides up to -40 and fades out over 400 ms, speeding up. Visibility becomes GONE only in
        // the end action, so checks for VISIBLE still pass while the animation runs.
        this.animate()
            .translationY((-40f))
            .alpha(0.0f)
            .setDuration(400)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                this.visibility = View.GONE
            }
            .start()
    }

}
