/*
 * Edits one schedule entry, creating it when no "backlogId" extra arrives and updating it
 * otherwise. Setup first loads priority and remind options from UserModel, and only in edit mode
 * does a successful remind load go on to fetch the entry's details, so the saved choices can be
 * marked on lists that are already filled. Priority, start and end time, remind choices and status
 * live in activity fields that the pickers and the status rows change. Submitting rebuilds the
 * remind codes, checks the fields in a fixed order, sends a JSON body and finishes on success.
 */
package com.pribero.calendar.nlb.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.SchedulePriority
import com.pribero.calendar.nlb.bean.ScheduleRemind
import com.pribero.calendar.nlb.databinding.ActivityBacklogEditBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.BacklogPriorityAdapter
import com.pribero.calendar.nlb.ui.adapter.BacklogRemindAdapter
import com.pribero.calendar.nlb.ui.fragment.BacklogFragment
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.pribero.calendar.nlb.widget.BacklogEndDialog
import com.pribero.calendar.nlb.widget.BacklogStartDialog
import com.pribero.calendar.nlb.widget.BottomDialog
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date

class BacklogEditActivity : BaseActivity() {
    /**
     * Inflating the binding also calls setContentView, so whichever code touches binding first,
     * which is initView, puts the layout on screen; NONE is enough because only the main thread
     * reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBacklogEditBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    // 日程ID，-1=新增，否则=修改
    private var backlogId = -1

    // 优先级
    private val adapterPriority = BacklogPriorityAdapter()
    /**
     * Priority options from the server; at most one has isChecked set, the one whose code equals
     * priority.
     */
    private val listPriority = mutableListOf<SchedulePriority>()

    private val adapterRemind = BacklogRemindAdapter()
    /**
     * Committed remind options; their isChecked flags are what scheduleCreate and scheduleUpdate
     * turn into remindList.
     */
    private val listRemind = mutableListOf<ScheduleRemind>()
    /**
     * Working copy shown in the remind dialog, so checks made there stay out of listRemind until
     * submit accepts them.
     */
    private val listRemindEdit = mutableListOf<ScheduleRemind>()

    private var remindDialog: BottomDialog? = null
    /**
     * Chosen priority code, where -1 means none and blocks submitting.
     */
    private var priority = -1

    // 时间和时间选择器
    private var checkDateStart: Date? = null    // 开始时间
    /**
     * Last picked dates, handed back to the pickers as their preselected values.
     */
    private var checkDateEnd: Date? = null      // 完成时间
    /**
     * Request-format strings ("yyyy-MM-dd HH:mm:ss"), blank until a time is picked or loaded; the
     * labels show the same time without seconds.
     */
    var startTime = ""
    var endTime = ""

    // 提醒时间
    private val remindList = mutableListOf<Int>()

    // 日程状态
    private var backlogStatus = 0


    override fun initView() {
        backlogId = intent.getIntExtra("backlogId", -1)
        // Pads the title bar by the status bar height so its content sits below the system bar.
        binding.layoutTitle.padding(0, getStatusBarHeight(this))

        // 优先级
        binding.recyclerPriority.apply {
            isNestedScrollingEnabled = false
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = adapterPriority
        }

        // 状态
        if (backlogId == -1) binding.layoutStatus.visibility = View.GONE else binding.layoutStatus.visibility = View.VISIBLE
    }

    override fun initListener() {
        // 关闭界面
        binding.layoutFinish.setOnClickListener {
            finish()
        }

        // The same button either creates or updates, chosen by whether an id was passed in.
        binding.layoutSubmit.setSingleClickListener {
            if (backlogId == -1) {
                scheduleCreate()
            } else {
                scheduleUpdate()
            }
        }

        // 优先级选择
        adapterPriority.setOnItemClickListener { _, _, position ->
            priority = listPriority[position].code
            // Single choice by code: tapping the second of three options leaves only that one
            // checked.
            listPriority.forEachIndexed { index, item -> listPriority[index].isChecked = priority == item.code }
            adapterPriority.setList(listPriority)
        }

        // 提醒选择
        adapterRemind.addChildClickViewIds(R.id.layout_item)
        adapterRemind.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.layout_item -> {
                    // Tapping a checked item only unchecks it, so the list may end up empty, which
                    // submit then rejects.
                    if (listRemindEdit[position].isChecked) {
                        listRemindEdit[position].isChecked = false
                    } else {
                        // Item 0 excludes all others: with 2 and 3 checked, tapping 0 leaves only
                        // 0 checked; with 0 checked, tapping 2 unchecks 0 and checks 2.
                        if (position == 0) {
                            listRemindEdit.forEachIndexed { index, _ -> listRemindEdit[index].isChecked = index == 0 }
                        } else {
                            listRemindEdit[0].isChecked = false
                            listRemindEdit[position].isChecked = true
                        }
                    }
                    adapterRemind.setList(listRemindEdit)
                }
            }
        }

        // 开始时间
        binding.layoutStar.setSingleClickListener {
            // The start picker gets the chosen end time as a Date, or null while none is chosen,
            // along with the end label text.
            val dateAndTimeDialogStart = if (endTime.isBlank()) {
                BacklogStartDialog(
                    context,
                    -1,
                    binding.txtTimeEnd.text.toString(),
                    null,
                    checkDateStart
                )
            } else {
                BacklogStartDialog(
                    context,
                    -1,
                    binding.txtTimeEnd.text.toString(),
                    endTime.timeStringToDate("yyyy-MM-dd HH:mm"),
                    checkDateStart
                )
            }
            dateAndTimeDialogStart.setOnDateAndTimeListener {
                checkDateStart = it
                // The epoch-millisecond value is formatted twice, once with seconds for the
                // request and once without for the label.
                startTime = it.time.toString().timestampToFormat("yyyy-MM-dd HH:mm:ss")
                binding.txtTimeStart.text = it.time.toString().timestampToFormat("yyyy-MM-dd HH:mm")
            }
        }

        // 完成时间
        binding.layoutEnd.setSingleClickListener {
            // Mirrors the start picker, handing the end picker the start time and the start label.
            val dateAndTimeDialogEnd = if (startTime.isBlank()) {
                BacklogEndDialog(
                    context,
                    -1,
                    binding.txtTimeStart.text.toString(),
                    null,
                    checkDateEnd
                )
            } else {
                BacklogEndDialog(
                    context,
                    -1,
                    binding.txtTimeStart.text.toString(),
                    startTime.timeStringToDate("yyyy-MM-dd HH:mm"),
                    checkDateEnd
                )
            }
            dateAndTimeDialogEnd.setOnDateAndTimeListener {
                checkDateEnd = it
                endTime = it.time.toString().timestampToFormat("yyyy-MM-dd HH:mm:ss")
                binding.txtTimeEnd.text = it.time.toString().timestampToFormat("yyyy-MM-dd HH:mm")
            }
        }

        binding.layoutRemind.setSingleClickListener {
            dialogRemind()
        }

        // 已完成
        binding.layoutYwc.setOnClickListener {
            // Status codes: 0 not done, 1 in progress, 2 done; each row sets the code and redraws
            // the checks.
            backlogStatus = 2
            initStatus()
        }
        // 进行中
        binding.layoutJxz.setOnClickListener {
            backlogStatus = 1
            initStatus()
        }
        // 未完成
        binding.layoutWwc.setOnClickListener {
            backlogStatus = 0
            initStatus()
        }
    }


    /**
     * 初始化状态
     */
    private fun initStatus() {
        // Exactly one of the three icons is checked for 0, 1 or 2; any other value leaves the
        // icons as they were.
        when (backlogStatus) {
            0 -> {
                // 未完成
                binding.imgWwc.setImageResource(R.drawable.icon_checked)
                binding.imgJxz.setImageResource(R.drawable.icon_checked_un)
                binding.imgYwc.setImageResource(R.drawable.icon_checked_un)
            }

            1 -> {
                // 进行中
                binding.imgWwc.setImageResource(R.drawable.icon_checked_un)
                binding.imgJxz.setImageResource(R.drawable.icon_checked)
                binding.imgYwc.setImageResource(R.drawable.icon_checked_un)
            }

            2 -> {
                // 已完成
                binding.imgWwc.setImageResource(R.drawable.icon_checked_un)
                binding.imgJxz.setImageResource(R.drawable.icon_checked_un)
                binding.imgYwc.setImageResource(R.drawable.icon_checked)
            }
        }
    }

    /**
     * Both lists load at once; scheduleDetails is chained only after reminds, not after
     * priorities.
     */
    override fun initEvent() {
        // 优先级
        schedulePriority()
        // 提醒
        scheduleRemind()
    }

    /**
     * 日程优先级
     */
    private fun schedulePriority() {
        userModel.schedulePriority({
            // toString turns a missing message into "null", so both blank and "null" fall back to
            // the fixed error text.
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "优先级获取失败！" else message)
        }) {
            if (it != null) {
                listPriority.clear()
                listPriority.addAll(it)
                adapterPriority.setList(listPriority)
            } else {
                showToast("优先级获取失败")
            }
        }
    }

    /**
     * 日常提醒列表
     */
    private fun scheduleRemind() {
        userModel.scheduleRemind({
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "日常提醒获取失败！" else message)
        }) {
            if (it != null) {
                listRemind.clear()
                listRemind.addAll(it)
                // Details are requested only after listRemind is filled, so their remind codes can
                // be checked on it.
                if (backlogId != -1) scheduleDetails()
            } else {
                showToast("日常提醒获取失败")
            }
        }
    }

    /**
     * 日程详情
     */
    private fun scheduleDetails() {
        // Repeats the edit-mode check so a call without an id does no request.
        if (backlogId == -1) {
            showToast("日程详情获取失败！")
            return
        }
        userModel.scheduleDetails(backlogId, {
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "日程详情获取失败！" else message)
        }) {
            if (it != null) {
                val title = it.title ?: ""
                // Server times are kept unchanged for resubmitting and reformatted to minutes only
                // for the labels.
                startTime = it.startTime ?: ""
                endTime = it.endTime ?: ""
                val startTimeStr = startTime.timeStringToFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                val endTimeStr = endTime.timeStringToFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                priority = it.priority ?: -1
                // A missing status becomes 0, which initStatus shows as not done.
                backlogStatus = it.status ?: 0
                initStatus()
                val remark = it.remark ?: ""
                val rList = it.remindList ?: mutableListOf()
                remindList.clear()
                remindList.addAll(rList)
                binding.editTitle.setText(title)
                binding.editRemark.setText(remark)
                binding.txtTimeStart.text = startTimeStr
                binding.txtTimeEnd.text = endTimeStr
                // Marks the saved priority on whatever listPriority holds when the details arrive.
                listPriority.forEachIndexed { index, item ->
                    if (item.code == priority) listPriority[index].isChecked = true
                }
                adapterPriority.setList(listPriority)
                if (remindList.isNotEmpty()) {
                    // The remind label names only the first saved code; every saved code is still
                    // checked in the loop below.
                    val remindFirst = remindList[0]
                    listRemind.forEach {
                        if (it.code == remindFirst) {
                            binding.txtRemind.text = it.name ?: ""
                        }
                    }
                    remindList.forEach {
                        listRemind.forEachIndexed { index, item ->
                            if (it == item.code) listRemind[index].isChecked = true
                        }
                    }
                }
            } else {
                showToast("日程详情获取失败！")
            }
        }
    }

    /**
     * 创建日程
     */
    private fun scheduleCreate() {
        val title = binding.editTitle.text.toString()
        val remark = binding.editRemark.text.toString()
        // remindList is rebuilt from listRemind's checked items on every submit, so codes loaded
        // earlier never linger.
        remindList.clear()
        listRemind.forEach { if (it.isChecked) remindList.add(it.code) }
        when {
            // Checks run top to bottom and stop at the first failure: a blank title is reported
            // even when every other field is missing too.
            title.isBlank() -> {
                showToast("请输入日程的标题！")
                return
            }

            priority == -1 -> {
                showToast("请选择日程的优先级！")
                return
            }

            startTime.isBlank() -> {
                showToast("请选择日程的开始时间！")
                return
            }

            endTime.isBlank() -> {
                showToast("请选择日程的结束时间！")
                return
            }

            remindList.isEmpty() -> {
                showToast("请选择日程的提醒时间！")
                return
            }
        }
        val jsonObject = JSONObject().apply {
            put("title", title)
            put("remark", remark)
            put("priority", priority)
            put("startTime", startTime)
            put("endTime", endTime)
            // remindList is sent as a JSON array of remind codes, such as [0] or [2, 3].
            put("remindList", remindList)
        }
        val requestBody = jsonObject.toJSONString().toRequestBody("application/json".toMediaType())
        userModel.scheduleCreate(requestBody, {
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "创建失败！" else message)
        }) {
            // Sets BacklogFragment.resumeRefresh to true before this screen finishes.
            BacklogFragment.resumeRefresh = true
            showToast("创建成功！")
            finish()
        }
    }

    /**
     * 编辑日程
     */
    private fun scheduleUpdate() {
        val title = binding.editTitle.text.toString()
        val remark = binding.editRemark.text.toString()
        remindList.clear()
        // Same rebuild and validation as creating; the body adds id and status.
        listRemind.forEach { if (it.isChecked) remindList.add(it.code) }
        when {
            title.isBlank() -> {
                showToast("请输入日程的标题！")
                return
            }
            priority == -1 -> {
                showToast("请选择日程的优先级！")
                return
            }
            startTime.isBlank() -> {
                showToast("请选择日程的开始时间！")
                return
            }
            endTime.isBlank() -> {
                showToast("请选择日程的结束时间！")
                return
            }
            remindList.isEmpty() -> {
                showToast("请选择日程的提醒时间！")
                return
            }
        }
        val jsonObject = JSONObject().apply {
            // The id picks which entry is updated; status carries the row picked in this screen or
            // the one loaded with the details.
            put("id", backlogId)
            put("title", title)
            put("remark", remark)
            put("priority", priority)
            put("startTime", startTime)
            put("endTime", endTime)
            put("status", backlogStatus)
            put("remindList", remindList)
        }
        val requestBody = jsonObject.toJSONString().toRequestBody("application/json".toMediaType())
        userModel.scheduleUpdate(requestBody, {
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "修改失败！" else message)
        }) {
            BacklogFragment.resumeRefresh = true
            showToast("修改成功！")
            finish()
        }
    }

    /**
     * 提醒选择
     */
    private fun dialogRemind() {
        // Each opening restarts from listRemind, so changes made before closing the dialog without
        // submitting are dropped.
        listRemindEdit.clear()
        // Every option is copied with its checked flag, and the dialog edits these copies instead
        // of the items in listRemind.
        listRemindEdit.addAll(listRemind.map { it.copy().also { c -> c.isChecked = it.isChecked } })
        adapterRemind.setList(listRemindEdit)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_backlog_remind, null)
        // A new dialog and view are built each time; remindDialog keeps the latest one for the
        // submit and close handlers.
        remindDialog = BottomDialog(context, view, R.style.BottomDialogTheme)
        val layoutClose = view.findViewById<LinearLayoutCompat>(R.id.layout_close)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val txtSubmit = view.findViewById<TextView>(R.id.txt_submit)
        recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = adapterRemind
        }
        txtSubmit.setSingleClickListener {
            // 取第一个名称不为空的已选提醒
            var remindName = ""
            // Keeps the first checked item with a non-blank name: with items 2 and 3 checked, item
            // 2's name becomes the label.
            for (item in listRemindEdit) {
                if (remindName.isBlank() && item.isChecked) {
                    remindName = item.name ?: ""
                }
            }
            // A checked item without a name counts as nothing chosen, so the dialog stays open and
            // listRemind keeps its old flags.
            if (remindName.isBlank()) {
                showToast("未选择提醒时间")
            } else {
                remindDialog?.dismiss()
                listRemind.clear()
                // Only now does the working copy replace the committed list that submit reads.
                listRemind.addAll(listRemindEdit)
                binding.txtRemind.text = remindName
            }
        }
        layoutClose.setSingleClickListener {
            // Closing drops the edits and keeps listRemind and the label unchanged.
            remindDialog?.dismiss()
        }
        remindDialog?.setCancelable(true)
        remindDialog?.show()
    }
}
