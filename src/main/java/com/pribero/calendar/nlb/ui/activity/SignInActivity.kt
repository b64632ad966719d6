/*
 * Runs the daily sign-in screen: a seven-column calendar of sign-in days, the user's points and
 * streak, and a list of reward tasks, each loaded through a UserModel call whose callback refills
 * a local list and its adapter. onResume reloads the user status and the tasks, and initEvent
 * loads the calendar. A sign-in or make-up sign-in that succeeds reruns all three loads so the
 * screen matches the server again. Fields such as isSign, isSignBu, repairDeductScore and
 * continuityMaxReward are filled by signInUser and read later by click handlers and dialogs. Task
 * taps branch on conditionType to open screens, share to WeChat Moments, show an invite, or open
 * or download another app.
 */
package com.pribero.calendar.nlb.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.pribero.calendar.nlb.App
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.SignInDay
import com.pribero.calendar.nlb.bean.SignInTask
import com.pribero.calendar.nlb.databinding.ActivitySignInBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.WebActivity
import com.pribero.calendar.nlb.ui.adapter.SignTaskAdapter
import com.pribero.calendar.nlb.ui.adapter.SignTimeAdapter
import com.pribero.calendar.nlb.utils.dpToPxSize
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.hasStoragePermissions
import com.pribero.calendar.nlb.utils.iLog
import com.pribero.calendar.nlb.utils.isAppInstalled
import com.pribero.calendar.nlb.utils.margin
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.regToWx
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToTimestamp
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.permissionx.guolindev.PermissionX
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

import java.io.File

import kotlin.LazyThreadSafetyMode

/**
 * 签到
 */
class SignInActivity : BaseActivity() {
    /**
     * The first read inflates the layout and also calls setContentView, so the content view is set
     * only once something reads binding. NONE skips locking, so binding must only be read on the
     * main thread.
     */
    private val binding: ActivitySignInBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySignInBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }
    private val userModel: UserModel by viewModels<UserModel>()
    private val comModel: ComModel by viewModels<ComModel>()
    /**
     * Backing data for adapterTime. Click indexes are looked up here, so this list must stay in
     * the same order as the adapter's items, which setList keeps by passing this list.
     */
    private val listTime = mutableListOf<SignInDay>()
    private val adapterTime = SignTimeAdapter()
    /**
     * Backing data for adapterTask, indexed by task clicks the same way listTime is.
     */
    private val listTask = mutableListOf<SignInTask>()
    private val adapterTask = SignTaskAdapter()
    /**
     * Mirrors the server's reminder switch. A tap sends the opposite value, and this flag changes
     * only after the server accepts it.
     */
    var isOpenTip = true
    /**
     * Filled from repairEnableStatus. It decides whether a past day offers the make-up dialog and
     * whether that dialog submits.
     */
    private var isSignBu = true
    private var repairDeductScore = 0 // 补签扣除的分数
    /**
     * Shown as the daily maximum in the sign-in success dialog.
     */
    private var continuityMaxReward = 0 // 每日签到最多奖励积分
    /**
     * Today's sign-in state from the last signInUser. It picks the button background and blocks a
     * second sign-in.
     */
    private var isSign = false
    /**
     * Captured once when the activity is created, so every calendar reload asks for that moment's
     * date.
     */
    private val currentTime = getCurrentTimeFormat()
    /**
     * Created on the first share task and reused after that.
     */
    private var iwxapi: IWXAPI? = null

    companion object {
        /**
         * Kept in the companion object, so all instances share it. initView sets it, and the
         * calendar click handler uses it to refuse make-up sign-ins before registration.
         */
        var userCreateTime = "" // 用户创建时间
    }

    // 分享返回标志
    private var isToShare = false

    /**
     * 生命周期
     */
    override fun onResume() {
        // Runs on every return to the screen, for example after a settings screen or WeChat, so
        // the points and task states are fetched again.
        super.onResume()
        signInUser()
        signInTask()
    }

    override fun initView() {

        // Formats registerTime with timestampToFormat's default pattern. timeStringToDate must be
        // able to parse that result in the calendar click handler.
        userCreateTime = timestampToFormat(registerTime)

        binding.apply {
            // Pads the title bar by the status bar height.
            layoutTitle.padding(0, getStatusBarHeight(this@SignInActivity))

            recyclerTiem.apply {
                // Nested scrolling is off, so the enclosing scrollView does the scrolling and both
                // lists stay fully laid out in it.
                isNestedScrollingEnabled = false
                // Seven columns give one row per week.
                layoutManager = GridLayoutManager(context, 7)
                adapter = adapterTime
            }
            recyclerTask.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context)
                adapter = adapterTask
            }
        }
    }

    override fun initListener() {

        binding.apply {
            // 关闭
            layoutFinish.setOnClickListener {
                finish()
            }
            // 有礼规则
            layoutRule.setSingleClickListener {
                startActivity(
                    Intent(context, WebActivity::class.java)
                        .putExtra("title", "签到规则")
                        .putExtra("url", "https://service.calendar-app.example/signRule")
                )
            }
            // 积分记录
            layoutIntegral.setSingleClickListener {
                startActivity(Intent(activity, SignInfoActivity::class.java))
            }
            // 签到按钮
            txtSign.setSingleClickListener {
                // isSign reflects the last signInUser result, so a repeat tap only shows a toast.
                if (isSign) {
                    showToast("已经签到过了")
                } else {
                    signIn()
                }
            }
            // 签到提醒
            switchTip.setOnClickListener {
                // Requests the inverse of the current state. The icon and flag are updated in
                // signInTip's success callback.
                if (isOpenTip) {
                    signInTip(false)
                } else {
                    signInTip(true)
                }
            }

            // 滑动日历补签
            adapterTime.setOnItemClickListener { adapter, view, index ->
                val itemData = listTime[index]
                val signInTimeStr = itemData.signInTimeStr

                // Both day strings are turned into epoch millis. Any day earlier than the
                // registration day gets a toast and no request.
                val s = timeStringToDate(userCreateTime).time
                val e = timeStringToDate(signInTimeStr).time

                if (e < s) {
                    showToast("不可以补签注册日之前的日期！")
                    return@setOnItemClickListener
                }

                // A day already signed needs no action.
                if (itemData.signInStatus) {
                    showToast("已经签到过了")
                } else {
                    val time = itemData.signInTime
                    // Builds today's midnight as a string and parses it to millis. A day whose
                    // signInTime is earlier counts as past, and one exactly equal counts as today.
                    // Any later value, such as a future day, does nothing.
                    val currentTime = "${timestampToFormat(System.currentTimeMillis().toString(), "yyyy-MM-dd")} 00:00:00"
                    val receiveTimeInMillis = timeStringToTimestamp(currentTime, "yyyy-MM-dd HH:mm:ss")
                    if (time < receiveTimeInMillis) { // 过去时间
                        if (isSignBu) {
                            // Status 0 opens the make-up prompt showing the current points text.
                            // It passes the day's string through so the dialog's button can submit
                            // it.
                            dialogSignInBu(0, "欢迎回来", txtIntegral.text.toString(), itemData.signInTimeStr)
                        } else {
                            showToast("明天再来吧!")
                        }
                    } else if (time == receiveTimeInMillis) { // 今天
                        // Tapping today's cell behaves like the main sign-in button.
                        signIn()
                    }
                }
            }

            // 领取任务
            adapterTask.setOnItemClickListener { adapter, view, index ->
                val itemData = listTask[index]
                // isCanPursue false marks a finished task, which only shows a toast.
                if (!itemData.isCanPursue) {
                    showToast("任务已经完成啦~")
                } else {
                    taskClick(itemData, index)
                }
            }
        }
    }

    override fun initEvent() {
        // Also called after a successful sign-in or make-up, to redraw the calendar.
        signInDay() // 签到日历
    }

    /**
     * 事件处理
     */
    private fun taskClick(itemData: SignInTask, position: Int) {
        val conditionType = itemData.conditionType
        val appName = itemData.packageName
        val deepLink = itemData.deepLink
        val downloadUrl = itemData.downloadUrl

        // conditionType picks the action. Types 2, 3, 4 open screens, 5 shares, 6 invites, 8 calls
        // ldAdInfo, and 21 to 24 handle app installs. Any other value does nothing.
        when (conditionType) {
            // 新增日历
            2 -> {
                startActivity(Intent(context, BacklogEditActivity::class.java))
            }
            3 -> {
                startActivity(Intent(activity, UserSettingActivity::class.java))
            }
            4 -> {
                startActivity(Intent(activity, UserSettingActivity::class.java))
            }
            // 微信分享
            5 -> {
                // Builds a WeChat webpage message with the invite code in the link and the
                // launcher icon as thumbnail. It is sent to Moments (WXSceneTimeline), and the
                // current millis serve as the transaction id.
                isToShare = true
                if (iwxapi == null) {
                    iwxapi = regToWx(this)
                }
                val inviteCode = inviteCode
                // 构造信息参数
                val webpage = WXWebpageObject()
                webpage.webpageUrl = "https://service.calendar-app.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=$inviteCode"
                val msg = WXMediaMessage(webpage)
                msg.title = "「农历宝」—— 你的全能万年历！"
                msg.description = "今天宜摸鱼还是宜奋斗？忌熬夜还是宜约会？打开APP，一秒get每日运势！"
                val thumb = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
                msg.setThumbImage(thumb)
                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                iwxapi!!.sendReq(req)
                // Reported to the server as soon as sendReq returns, without waiting for WeChat's
                // result. Its success callback reloads status and tasks.
                appShareOk() // 分享调用
            }
            // 微信邀请
            6 -> {
                val inviteCode = inviteCode
                val url = "https://service.calendar-app.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=$inviteCode"
                val title = "「农历宝」—— 你的全能万年历！"
                val body = "今天宜摸鱼还是宜奋斗？忌熬夜还是宜约会？打开APP，一秒get每日运势！"
                // Shows the invite dialog with the same title, text and link as the share.
                showDialogInvite(title, body, url)
            } // 激励视频
            8 -> {
                ldAdInfo()
            }

            21, 22, 23, 24 -> {
                // 检查并请求存储权限, 下载的apk
                if (Build.VERSION.SDK_INT < 29) {
                    if (!hasStoragePermissions(activity)) {
                        dialogPermission("存储权限声明", "存储权限：下载和安装APP需要存储权限,不开启权限无法下载安装APP")
                        return
                    }
                }
                // The device is reported whether the app turns out installed or not.
                appDownloadSave() // 统计设备
                val packageManager = packageManager
                // An installed app is opened through the task's deep link. Otherwise an APK named
                // after packageName is looked up in the app's files/apk directory.
                if (isAppInstalled(packageManager, appName)) {
                    openApp(deepLink)
                } else {
                    val path = "${App.mApplication.filesDir.absolutePath}/apk"
                    val pathFile = File(path)
                    if (!pathFile.exists()) pathFile.mkdirs() // 创建
                    val name = "${path}/${appName}.apk"
                    val targetFile = File(name)
                    // Resolves the path and requires its parent to be exactly the apk directory.
                    // For example, a packageName of "../x" resolves to files/x.apk, whose parent
                    // is files, so the download is refused.
                    if (targetFile.canonicalFile.parentFile != pathFile.canonicalFile) {
                        showToast("下载失败!")
                        return
                    }
                    // An existing file is installed directly without downloading again.
                    if (targetFile.exists()) {
                        install(targetFile)
                    } else {
                        // isDownload allows one download at a time. It is set before downloadApk
                        // starts.
                        if (isDownload) {
                            showToast("下载中,稍等一下!")
                            return
                        }
                        // The tapped row's progress bar is handed to the download so progress
                        // shows in that row.
                        val pb = adapterTask.getViewByPosition(position, R.id.progress) as ProgressBar
                        isDownload = true
                        downloadApk(downloadUrl, name, null, pb)
                    }
                }
            }
        }
    }

    /**
     * 签到记录
     */
    private fun signInDay() {
        // Loads the calendar for currentTime. In every loader here, a missing message becomes the
        // string "null" after toString, so both a blank and a "null" value fall back to a fixed
        // text.
        userModel.signInDay(currentTime,
            wrongData = { it1 ->
                var message = it1?.get("message").toString()
                if (message.isBlank() || message == "null") message = "日历获取失败!"
                showToast(message)
            },
            data = {
                if (it != null) {
                    // Replaces the whole calendar rather than appending, so a reload leaves no
                    // duplicates.
                    listTime.clear()
                    listTime.addAll(it)
                    adapterTime.setList(listTime)
                } else {
                    showToast("日历获取失败")
                }
            })
    }

    /**
     * 任务列表
     */
    private fun signInTask() {
        // Loads the task list. Its message fallback and list replacement work like signInDay's.
        userModel.signInTask(
            wrongData = { it ->
                var message = it?.get("message").toString()
                if (message.isBlank() || message == "null") message = "任务获取失败!"
                showToast(message)
            },
            data = {
                if (it != null) {
                    // Cleared first so each reload fully replaces the tasks.
                    listTask.clear()
                    listTask.addAll(it)
                    adapterTask.setList(listTask)
                } else {
                    showToast("任务获取失败")
                }
            })
    }

    /**
     * 签到情况
     */
    @SuppressLint("SetTextI18n")
    private fun signInUser() {
        // Loads the sign-in status and copies it into the fields the click handlers and dialogs
        // read later.
        userModel.signInUser(
            wrongData = {
                var message = it?.get("message").toString()
                if (message.isBlank() || message == "null") message = "签到信息获取失败!"
                showToast(message)
            },
            data = {
                if (it != null) {
                    isSign = it.todayIsSignIn
                    // A null reminder switch is treated as on.
                    isOpenTip = it.signInRemindSwitch ?: true
                    isSignBu = it.repairEnableStatus
                    repairDeductScore = it.repairDeductScore
                    continuityMaxReward = it.continuityMaxReward
                    val continuityDays = it.continuityDays
                    val pointsTotal = it.pointsTotal

                    binding.apply {
                        // Points total and streak days are shown as plain numbers.
                        txtIntegral.text = "$pointsTotal"
                        txtDay.text = "$continuityDays"
                        // The two backgrounds mark signed and unsigned states.
                        if (isSign) {
                            txtSign.setBackgroundResource(R.drawable.shape_sign_submit_)
                        } else {
                            txtSign.setBackgroundResource(R.drawable.shape_sign_submit)
                        }
                        if (isOpenTip) {
                            switchTip.setImageResource(R.drawable.icon_switch)
                        } else {
                            switchTip.setImageResource(R.drawable.icon_switch_)
                        }
                    }
                } else {
                    showToast("签到信息获取失败")
                }
            })
    }

    /**
     * 设置签到设置
     */
    private fun signInTip(isChecked: Boolean) {
        // Sends the new reminder setting. On failure the flag and icon stay unchanged.
        userModel.signInTip(isChecked, wrongData = {
            var message = it?.get("message").toString()
            if (message.isBlank() || message == "null") message = "设置失败!"
            showToast(message)
        }, data = {
            if (isChecked) {
                binding.switchTip.setImageResource(R.drawable.icon_switch)
            } else {
                binding.switchTip.setImageResource(R.drawable.icon_switch_)
            }
            isOpenTip = isChecked
        })
    }

    /**
     * 去签到
     */
    private fun signIn() {
        // On success, reloads the calendar, status and tasks, then shows the points gained.
        userModel.signIn(
            wrongData = {
                var message = it?.get("message").toString()
                if (message.isBlank() || message == "null") message = "签到失败!"
                showToast(message)
            },
            data = {
                if (it != null) {
                    initEvent()
                    signInUser()
                    signInTask()
                    // 显示弹窗
                    var integral = 0
                    // Only rewards of rewardType 1 are added up. For example, rewards (1,5), (2,3)
                    // and (1,2) total 7, shown as "+7".
                    it.rewardList.forEach { it2 ->
                        if (it2.rewardType == 1) {
                            integral += it2.rewardValue
                        }
                    }
                    dialogSignIn((integral).toString())
                } else {
                    showToast("签到失败")
                }
            })
    }

    /**
     * 补签
     */
    private fun signInBu(start: String) {
        // start is the tapped day's signInTimeStr. A response sends the same three reloads as
        // signIn, then opens the result dialog.
        userModel.signInBu(start,
            wrongData = {
                var message = it?.get("message").toString()
                if (message.isBlank() || message == "null") message = "补签失败!"
                showToast(message)
            },
            data = {
                if (it != null) { // successStatus errTip integration
                    initEvent()
                    signInUser()
                    signInTask()
                    // successStatus picks status 1 (success title) or 2 (errTip as title). Both
                    // show the returned integration value.
                    if (it.successStatus) {
                        dialogSignInBu(1, "补签成功", "${it.integration}", "")
                    } else {
                        dialogSignInBu(2, "${it.errTip}", "${it.integration}", "")
                    }
                } else {
                    showToast("补签失败")
                }
            })
    }

    /**
     * 弹窗 - 签到成功
     */
    @SuppressLint("SetTextI18n")
    private fun dialogSignIn(num: String) {
        // The dialog cannot be cancelled by touch or back, so only txtDismiss or imgClose closes
        // it.
        val dialog: AlertDialog
        val dialogBuilder = AlertDialog.Builder(this, R.style.DialogStyleUpdate)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_in, null)
        val txtNum = view.findViewById<TextView>(R.id.txt_num) // 加N分
        val txtMax = view.findViewById<TextView>(R.id.txt_max) // 每日最多
        val txtDismiss = view.findViewById<TextView>(R.id.txt_dismiss) // 关闭
        val imgClose = view.findViewById<ImageView>(R.id.img_close) // 关闭按钮
        dialogBuilder.setView(view)
        dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)

        txtNum.text = "+$num"
        // continuityMaxReward comes from the last signInUser.
        txtMax.text = "天天签到得积分 每日最多+${continuityMaxReward}"

        txtDismiss.setOnClickListener {
            dialog.dismiss()
        }
        imgClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 弹窗 - 签到补签
     * status 0状态 提示 1成功 2失败
     */
    @SuppressLint("SetTextI18n")
    private fun dialogSignInBu(status: Int, title: String, numAll: String, start: String) {
        // status 0 is the make-up prompt, 1 is success and 2 is failure. Other values keep the
        // layout's defaults. start is used only by the prompt's make-up button.
        val dialog: AlertDialog
        val dialogBuilder = AlertDialog.Builder(this, R.style.DialogStyleUpdate)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_bu, null)
        val layoutBgd = view.findViewById<ConstraintLayout>(R.id.layout_bgd) // 背景
        val txtTitle = view.findViewById<TextView>(R.id.txt_title) // 标题
        val layoutNum = view.findViewById<LinearLayoutCompat>(R.id.layout_num) // 布局整体
        val txtNum = view.findViewById<TextView>(R.id.txt_num) // 分数
        val txtNeed = view.findViewById<TextView>(R.id.txt_need) // 扣除
        val layoutSign = view.findViewById<LinearLayoutCompat>(R.id.layout_sign) // 按钮整体
        val txtDismiss = view.findViewById<TextView>(R.id.txt_dismiss) // 取消
        val txtSign = view.findViewById<TextView>(R.id.txt_sign) // 补签
        val txtSubmit = view.findViewById<TextView>(R.id.txt_submit) // 查看/获取积分
        val imgClose = view.findViewById<ImageView>(R.id.img_close) // 关闭按钮
        dialogBuilder.setView(view)
        dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)

        txtTitle.text = title
        txtNum.text = numAll
        // For example, repairDeductScore 20 gives "补签1天需要20积分".
        txtNeed.text = ((StringBuilder("补签1天需要" + repairDeductScore)).append("积分")).toString()

        // Each status sets its own background and bottom margin. It also shows either the make-up
        // buttons or the single submit button.
        when (status) {
            0 -> {
                layoutBgd.setBackgroundResource(R.drawable.icon_sign_hint)
                layoutNum.margin(0, 0, 0, dpToPxSize(10f))
                layoutSign.visibility = View.VISIBLE
                txtSubmit.visibility = View.INVISIBLE
                txtNeed.visibility = View.VISIBLE
            }
            1 -> {
                layoutBgd.setBackgroundResource(R.drawable.icon_sign_succeed)
                layoutNum.margin(0, 0, 0, dpToPxSize(30f))
                layoutSign.visibility = View.INVISIBLE
                txtSubmit.visibility = View.VISIBLE
                txtNeed.visibility = View.GONE
                txtSubmit.text = "查看积分"
            }
            2 -> {
                layoutBgd.setBackgroundResource(R.drawable.icon_sign_fail)
                layoutNum.margin(0, 0, 0, dpToPxSize(10f))
                layoutSign.visibility = View.INVISIBLE
                txtSubmit.visibility = View.VISIBLE
                txtNeed.visibility = View.VISIBLE
                txtSubmit.text = "获取积分"
            }
        }
        imgClose.setOnClickListener {
            dialog.dismiss()
        }
        txtDismiss.setOnClickListener {
            dialog.dismiss()
        }
        // Only status 0 leaves these buttons visible, so start is the tapped day here. isSignBu is
        // checked again before submitting.
        txtSign.setOnClickListener { // 补签
            dialog.dismiss()
            if (isSignBu) { // 提交补签
                signInBu(start)
            }
        }
        txtSubmit.setOnClickListener { // 失败时滚动到任务列表

            dialog.dismiss()
            // Only the failure dialog scrolls, to the task list where points can be earned.
            if (status == 2) {
                // Posted so the scroll happens after layout. It scrolls to the list's top plus the
                // current scrollY. For example, top 800 and scrollY 200 give 1000.
                binding.scrollView.post {
                    val targetY = binding.recyclerTask.top + binding.scrollView.scrollY
                    binding.scrollView.scrollTo(0, targetY)
                }
            }
        }

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 弹窗 - 存储权限声明
     */
    private fun dialogPermission(title: String, content: String) {
        val dialog: AlertDialog
        // Explains the storage need. Only the agree button goes on to the real permission request.
        val dialogBuilder = AlertDialog.Builder(activity!!)
        val view = LayoutInflater.from(activity!!).inflate(R.layout.dialog_permission, null)
        val txtTitle = view.findViewById<TextView>(R.id.txt_title) // 标题
        val txtContent = view.findViewById<TextView>(R.id.txt_content) // 内容
        val txtNo = view.findViewById<TextView>(R.id.txt_no) // 拒绝授权
        val txtYes = view.findViewById<TextView>(R.id.txt_yes) // 同意授权
        dialogBuilder.setView(view)
        dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        txtTitle.text = title
        txtYes.text = "同意授权"
        txtNo.text = "拒绝授权"
        txtContent.text = content
        txtNo.setOnClickListener { // 取消
            dialog.dismiss()
        }
        txtYes.setOnClickListener { // 确定
            dialog.dismiss()
            permissionFile()
        }
        dialog.show()
    }

    /**
     * 权限处理 - 手机文件
     */
    private fun permissionFile() {
        // Requests both the write and read storage permissions together.
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)

        PermissionX.init(activity)
                .permissions(permissions)
                .request { allGranted, _, _ ->
                    if (!allGranted) {
                        // If any permission is refused, the app's system settings page opens so
                        // the user can grant it there.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri: Uri = Uri.fromParts("package", "com.pribero.calendar.nlb", null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
    }

    /**
     * 下载记录设备
     */
    private fun appDownloadSave() {
        // The result is only logged, and the user sees no message either way.
        userModel.appDownloadSave(
            wrongData = {
                eLog("appDownloadSave 下载记录设备 失败 it : $it")
                var message = it?.get("message").toString()
                if (message.isBlank() || message == "null") message = ""
            },
            data = {
                eLog("appDownloadSave 下载记录设备 成功 it : $it")
            })
    }

    /**
     * 分享回调
     */
    private fun appShareOk() {
        // Reports a share. On success it reloads status and tasks so the share reward and the
        // task's done state appear.
        userModel.appShareOk(
            wrongData = {
                eLog("appShareOk 分享回调 失败 it : $it")
                var message = it?.get("message").toString()
                if (message.isBlank() || message == "null") message = ""
            },
            data = {
                iLog("appShareOk 分享回调 成功 it : $it")
                signInUser()
                signInTask()
            })
    }

    private fun ldAdInfo() {}

    private fun ldAdVideoComplete() {}

    private fun ldRewardVideoAD(
        adId: String,
        adType: Int,
        functionType: Int,
        traceId: String,
        batchId: String,
        reportData: String = ""
    ) {}
}
