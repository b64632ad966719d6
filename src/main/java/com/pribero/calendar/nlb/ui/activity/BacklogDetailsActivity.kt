/*
 * Shows one schedule entry, whose id arrives as the "backlogId" extra, and lets the user edit,
 * delete or share it. Loading runs as a chain: priority names, then reminder names, then the
 * details, because the details carry only codes that are looked up in the first two lists. Each
 * step moves on even when its list comes back null, keeping whatever the lists held before.
 * Returning to the screen reloads only the details. A confirmed delete flags the backlog list to
 * refresh and then closes the screen.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.SchedulePriority
import com.pribero.calendar.nlb.bean.ScheduleRemind
import com.pribero.calendar.nlb.databinding.ActivityBacklogDetailsBinding
import com.pribero.calendar.nlb.databinding.DialogTipBinding
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.fragment.BacklogFragment
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToFormat

/**
 * 日程详情
 */
class BacklogDetailsActivity : BaseActivity() {

    /**
     * Inflating also sets the content view, so whichever access to binding comes first lays out
     * the screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBacklogDetailsBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val userModel by viewModels<UserModel>()

    /**
     * -1 means no id was passed; scheduleDetails then shows a failure toast instead of calling the
     * backend.
     */
    private var backlogId = -1
    private val listPriority = mutableListOf<SchedulePriority>()
    private val listRemind = mutableListOf<ScheduleRemind>()
    private var tipDialog: AlertDialog? = null
    /**
     * False until the first onResume, so that first call does not start a second detail request
     * alongside the chain from initEvent.
     */
    private var resumeRefresh = false

    override fun initView() {
        backlogId = intent.getIntExtra("backlogId", -1)
        binding.layoutTitle.padding(0, getStatusBarHeight(this))
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener { finish() }
        //编辑
        binding.txtEdit.setSingleClickListener {
            val intent = Intent(context, BacklogEditActivity::class.java)
            intent.putExtra("backlogId", backlogId)
            startActivity(intent)
        }
        //删除
        binding.txtDelete.setSingleClickListener {
            dialogTip("删除待办", "您正在删除这个待办，请仔细确认！")
        }
        //分享
        binding.layoutShare.setSingleClickListener {
            val url = "https://share.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=${inviteCode}"
            showDialogInvite(binding.txtBacklogTitle.text.toString(), binding.txtBacklogTime.text.toString(), url)
        }
    }

    override fun initEvent() {
        // 优先级和提醒的名称都来自接口，取到后再取详情
        schedulePriority()
    }

    override fun onResume() {
        super.onResume()
        // 从编辑页回来时刷新详情
        if (resumeRefresh) scheduleDetails() else resumeRefresh = true
    }

    private fun schedulePriority() {
        userModel.schedulePriority({
            // When the error object or its key is missing, toString() on null yields the text
            // "null". That is why both a blank message and "null" fall back to the fixed toast.
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "优先级获取失败！" else message)
        }) {
            if (it != null) {
                listPriority.clear()
                listPriority.addAll(it)
            }
            scheduleRemind()
        }
    }

    private fun scheduleRemind() {
        userModel.scheduleRemind({
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "日常提醒获取失败！" else message)
        }) {
            if (it != null) {
                listRemind.clear()
                listRemind.addAll(it)
            }
            scheduleDetails()
        }
    }

    /**
     * 日程详情
     */
    private fun scheduleDetails() {
        if (backlogId == -1) {
            showToast("日程详情获取失败！")
            return
        }
        userModel.scheduleDetails(backlogId, {
            val message = it?.get("message").toString()
            showToast(if (message.isBlank() || message == "null") "日程详情获取失败！" else message)
        }) {
            if (it != null) {
                // A missing or blank time stays empty instead of being parsed, so the range line
                // can read " ~ end" with one side blank.
                val startTime = (it.startTime ?: "").let { time ->
                    if (time.isBlank()) "" else timeStringToFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                }
                val endTime = (it.endTime ?: "").let { time ->
                    if (time.isBlank()) "" else timeStringToFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                }
                val remindList = it.remindList ?: listOf()
                binding.apply {
                    txtBacklogTitle.text = it.title ?: ""
                    txtBacklogTime.text = "$startTime ~ $endTime"
                    // Priority and reminder codes become names through the lists loaded first, and
                    // a code missing from them shows as empty text. Reminders follow the order of
                    // listRemind, not of remindList, and are joined with 、.
                    txtBacklogGrade.text = listPriority.firstOrNull { item -> item.code == it.priority }?.name ?: ""
                    txtBacklogRemind.text = listRemind.filter { item -> remindList.contains(item.code) }
                        .joinToString("、") { item -> item.name ?: "" }
                    // A null repeatType counts as 0 and shows as not repeating; any other value
                    // shows as repeating.
                    txtBacklogRedo.text = if ((it.repeatType ?: 0) == 0) "不重复" else "重复"
                    txtBacklogRemark.text = it.remark ?: ""
                    // 与列表一致：1 紧急不重要，2 重要不紧急，3 重要且紧急
                    when (it.priority) {
                        // A priority outside 1 to 3 leaves the icon as it was.
                        1 -> imgType.setImageResource(R.drawable.backlog_btn_jjbzy)
                        2 -> imgType.setImageResource(R.drawable.backlog_btn_zybjj)
                        3 -> imgType.setImageResource(R.drawable.backlog_btn_zyqjj)
                    }
                }
            } else {
                showToast("日程详情获取失败！")
            }
        }
    }

    //删除待办
    private fun dialogTip(title: String, content: String) {
        val viewTip = DialogTipBinding.inflate(LayoutInflater.from(context))
        // Not cancelable by back or by touching outside, so the dialog closes only through its two
        // buttons.
        tipDialog = AlertDialog.Builder(context, R.style.DialogStyleUpdate).create()
        tipDialog?.setCanceledOnTouchOutside(false)
        tipDialog?.setCancelable(false)
        tipDialog?.show()
        // Setting the content view on the window after show() replaces the dialog's own layout
        // with the tip layout.
        tipDialog?.window?.setContentView(viewTip.root)
        tipDialog?.window?.setGravity(Gravity.CENTER)
        viewTip.txtTitle.text = title
        viewTip.txtContent.text = content
        viewTip.txtNo.text = "取消"
        viewTip.txtYes.text = "确认"
        viewTip.txtNo.setOnClickListener { tipDialog?.dismiss() }
        viewTip.txtYes.setOnClickListener {
            tipDialog?.dismiss()
            // The dialog is dismissed before the request, so a failed delete leaves only a toast,
            // and the user has to open the dialog again.
            scheduleDelete()
        }
    }

    //删除日程
    private fun scheduleDelete() {
        userModel.scheduleDelete(backlogId, {
            var message = "${it?.get("message")}"
            if (message.isBlank() || message == "null") message = "删除失败！"
            showToast(message)
        }, {
            showToast("删除成功！")
            // 回到待办列表时刷新
            BacklogFragment.resumeRefresh = true
            finish()
        })
    }
}
