/*
 * Hosts the app's five main pages in a ViewPager2 and switches between them through a bottom tab
 * bar, an event-bus message or the back key. tabClick is the single path for changing page: it
 * stores currIndex, moves the pager and repaints every tab icon and label, and the back handler
 * reads currIndex to choose between returning to page 0 and the two-press exit. On each resume, a
 * stored bearer token triggers a user-info request whose result is copied into the userId,
 * nickname and related properties and persisted to MMKV under matching keys. A once-per-process
 * notification prompt and a clipboard share-code reader sit beside this flow.
 */
package com.pribero.calendar.nlb.ui

import android.content.ClipboardManager
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityMainBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.fragment.AlmanacFragment
import com.pribero.calendar.nlb.ui.fragment.BacklogFragment
import com.pribero.calendar.nlb.ui.fragment.CalendarFragment
import com.pribero.calendar.nlb.ui.fragment.MineFragment
import com.pribero.calendar.nlb.ui.fragment.WeatherFragment
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.areNotificationsEnabled
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.extractQueryParams
import com.pribero.calendar.nlb.utils.requestNotificationPermission
import com.pribero.calendar.nlb.utils.showToast
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode

class MainActivity : BaseActivity() {

    /**
     * The first access both inflates the layout and calls setContentView, so the screen has no
     * content until something reads binding; NONE skips locking because it is only touched on the
     * main thread.
     */
    private val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Supplies the userInfo request made from onResume.
     */
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    private val ldAdModel: ComModel by viewModels()

    //成员变量 ，记录当前显示的Fragment 索引号
    private var currIndex = 0;

    /**
     * Lives for the whole process, not per activity instance, so a recreated MainActivity sees the
     * value already cleared.
     */
    companion object {
        var checkNotification = true
    }

    /**
     * True only in the 2000 ms window after a first back press on page 0; a timer thread resets
     * it.
     */
    private var isExit = false

    /**
     * Filled by initCopyText from a shareCode query parameter; stays at its last value when
     * parsing fails.
     */
    private var shareUserCode = ""

    /**
     * Reloads the token on every resume, so logging in elsewhere and returning is enough to
     * refresh the profile; a blank or missing token skips the request.
     */
    override fun onResume() {
        super.onResume()
        mkv = MMKV.defaultMMKV()
        bearer = mkv.decodeString("bearer", "") ?: ""
        if (bearer.isNotBlank()) {
            //获取个人信息
            userInfo()
        }
    }

    //初始化剪切板文本
    private fun initCopyText() {
        // Only the first clip item is read, and only when it is text containing the package name;
        // anything else is just logged.
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip()) {
            var primaryClip = clipboardManager.primaryClip
            var count = primaryClip?.itemCount ?: 0
            if (count > 0) {
                //获取到第一项
                var itemAt = primaryClip?.getItemAt(0)
                var text: CharSequence? = itemAt?.text
                if (text != null) {
                    if (!text.isBlank() && text.contains("com.pribero.calendar.nlb")) {
                        Log.e(
                            "initCopyText",
                            "copyText " + text
                        )
                        try {
                            val queryParams = extractQueryParams(text.toString())
                            // A missing shareCode leaves an empty string. Parse errors are caught
                            // and logged, leaving shareUserCode at its previous value.
                            shareUserCode = queryParams["shareCode"] ?: ""
                        } catch (e: Exception) {
                            Log.e(
                                "initCopyText",
                                "获取剪贴板的文本内容 Exception URL: ${e.message}"
                            )
                        }
                        Log.e(
                            "initCopyText",
                            "获取剪贴板的文本内容 shareUserCode = $shareUserCode"
                        )
                    }
                } else {
                    Log.e(
                        "initCopyText",
                        "获取剪贴板的文本内容 不是文本"
                    )
                }
            }
        } else {
            Log.e(
                "initCopyText",
                "获取剪贴板的文本内容 无内容"
            )
        }
    }

    override fun initView() {
        //初始化Fragment
        val fragmentList: List<Fragment> =
            listOf(
                CalendarFragment(),
                AlmanacFragment(),
                WeatherFragment(),//天气
                BacklogFragment(),
                MineFragment()
            )
        // Swiping is disabled and all five pages are kept alive offscreen, so page changes happen
        // only through tabClick and no fragment is destroyed when leaving it.
        with(binding.viewPager) {
            isUserInputEnabled = false
            offscreenPageLimit = fragmentList.size
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                // Returns the instances built once above, so the position passed here must follow
                // the same order as the tab layouts: 0 calendar, 1 almanac, 2 weather, 3 backlog,
                // 4 mine.
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
        }
        // 设置当前显示索引页
        tabClick(currIndex)
        // 监听跳转
        LiveEventBus.get<Int>("MAIN_INDEX").observe(activity) {
            // Any sender posting an Int on MAIN_INDEX switches the tab; a value outside 0..4 is
            // still stored in currIndex, and no branch in tabClick matches, so the tab bar keeps
            // its previous look.
            it?.let { it1 -> tabClick(it1) }
        }
        //检测通知权限
        if (checkNotification) {
            // Cleared before the check, so the prompt appears at most once per process even if the
            // user dismisses it or the activity is recreated.
            checkNotification = false
            if (!areNotificationsEnabled(this)) {
                dialogPermission(
                    "通知权限声明",
                    "通知权限：我们通过发送通知提醒您签到,获取积分,待办事项等提醒消息推送,建议您开启通知权限避免错过重要提醒！"
                )
            }
        }

    }

    override fun initEvent() {

    }

    /**
     * Each tab maps to a fixed page index; the guard skips the repaint when that page is already
     * showing.
     */
    override fun initListener() {
        with(binding) {
            layoutWnl.setOnClickListener {
                if (currIndex != 0) {
                    tabClick(0)
                }
            }
            layoutHl.setOnClickListener {
                if (currIndex != 1) {
                    tabClick(1)
                }
            }
            layoutTq.setOnClickListener {
                if (currIndex != 2) {
                    tabClick(2)
                }
            }
            layoutDb.setOnClickListener {
                if (currIndex != 3) {
                    tabClick(3)
                }
            }
            layoutWd.setOnClickListener {
                if (currIndex != 4) {
                    tabClick(4)
                }
            }
        }
    }

    private fun userInfo() {
        // The first lambda handles the error payload: it logs it and reads its message, and every
        // branch of the when is currently empty; the second receives the profile.
        userModel.userInfo({
            eLog("userInfo wrongData $it")
            val message = if (it != null) it["message"].toString() else ""
            when (message) {
                "" -> {
                }
                "null" -> {
                }

                else -> {
                }
            }
        }, {
            // A null profile is only logged, so the earlier values in the properties and in MMKV
            // stay as they were.
            if (it != null) {
                userId = it.id.toString()
                nickname = it.nickname ?: ""
                address = it.address ?: ""
                androidId = it.androidId ?: ""
                appCode = it.appCode ?: ""
                avatar = it.avatar ?: ""
                birthday = it.birthday ?: ""
                constellation = it.constellation ?: ""
                downloadChannel = it.downloadChannel ?: ""
                imei = it.imei ?: ""
                oaId = it.oaId ?: ""
                phone = it.phone ?: ""
                signature = it.signature ?: ""
                wechatOpenId = it.wechatOpenId ?: ""
                wechatUnionId = it.wechatUnionId ?: ""
                registerTime = it.registerTime.toString()
                inviteCode = it.inviteCode ?: ""
                // -1 marks a missing value and is stored as an empty string; for example, sex null
                // becomes -1 and then "", while sex 1 becomes "1". A server value of -1 is also
                // stored as "".
                val tempSex = it.sex ?: -1
                sex = if (tempSex == -1) "" else tempSex.toString()
                val tempStatus = it.status ?: -1
                status = if (tempStatus == -1) "" else tempStatus.toString()
                mkv.encode("userId", userId)
                mkv.encode("nickname", nickname)
                mkv.encode("address", address)
                mkv.encode("androidId", androidId)
                mkv.encode("appCode", appCode)
                mkv.encode("avatar", avatar)
                mkv.encode("birthday", birthday)
                mkv.encode("constellation", constellation)
                mkv.encode("downloadChannel", downloadChannel)
                mkv.encode("imei", imei)
                mkv.encode("oaId", oaId)
                mkv.encode("phone", phone)
                mkv.encode("sex", sex)
                mkv.encode("signature", signature)
                mkv.encode("status", status)
                mkv.encode("wechatOpenId", wechatOpenId)
                mkv.encode("wechatUnionId", wechatUnionId)
                mkv.encode("registerTime", registerTime)
                mkv.encode("inviteCode", inviteCode)
                val pushDeviceId = it.pushDeviceId ?: ""
                // A blank server value falls back to the device id reported by the push service,
                // so the stored pushDeviceId holds the server's value whenever one is sent and the
                // device's own id otherwise.
                if (pushDeviceId.isBlank()) {
                    mkv.encode("pushDeviceId", PushServiceFactory.getCloudPushService().deviceId)
                } else {
                    mkv.encode("pushDeviceId", pushDeviceId)
                }

            } else {
                eLog("userInfo it == null 用户信息获取失败！")
            }
        })
    }

    //TAB切换事件
    private fun tabClick(index: Int) {
        // currIndex is written before anything else because the pager move, the when below and the
        // back-key handler all read it.
        this@MainActivity.currIndex = index
        // false jumps straight to the page without scrolling through the pages in between.
        binding.viewPager.setCurrentItem(currIndex, false)
        with(binding) {
            // The active tab gets the icon without the trailing underscore and theme_color text,
            // and the other four get the underscore icon and txt_gray text; for example, index 2
            // highlights only the weather tab.
            when (currIndex) {
                0 -> {
                    imgWnl.setImageResource(R.drawable.icon_main_wnl)
                    imgHl.setImageResource(R.drawable.icon_main_hl_)
                    imgTq.setImageResource(R.drawable.icon_main_tq_)
                    imgDb.setImageResource(R.drawable.icon_main_db_)
                    imgWd.setImageResource(R.drawable.icon_main_wd_)
                    txtWnl.setTextColor(appColor(R.color.theme_color))
                    txtHl.setTextColor(appColor(R.color.txt_gray))
                    txtTq.setTextColor(appColor(R.color.txt_gray))
                    txtDb.setTextColor(appColor(R.color.txt_gray))
                    txtWd.setTextColor(appColor(R.color.txt_gray))
                }
                1 -> {
                    imgWnl.setImageResource(R.drawable.icon_main_wnl_)
                    imgHl.setImageResource(R.drawable.icon_main_hl)
                    imgTq.setImageResource(R.drawable.icon_main_tq_)
                    imgDb.setImageResource(R.drawable.icon_main_db_)
                    imgWd.setImageResource(R.drawable.icon_main_wd_)
                    txtWnl.setTextColor(appColor(R.color.txt_gray))
                    txtHl.setTextColor(appColor(R.color.theme_color))
                    txtTq.setTextColor(appColor(R.color.txt_gray))
                    txtDb.setTextColor(appColor(R.color.txt_gray))
                    txtWd.setTextColor(appColor(R.color.txt_gray))
                }
                2 -> {
                    imgWnl.setImageResource(R.drawable.icon_main_wnl_)
                    imgHl.setImageResource(R.drawable.icon_main_hl_)
                    imgTq.setImageResource(R.drawable.icon_main_tq)
                    imgDb.setImageResource(R.drawable.icon_main_db_)
                    imgWd.setImageResource(R.drawable.icon_main_wd_)
                    txtWnl.setTextColor(appColor(R.color.txt_gray))
                    txtHl.setTextColor(appColor(R.color.txt_gray))
                    txtTq.setTextColor(appColor(R.color.theme_color))
                    txtDb.setTextColor(appColor(R.color.txt_gray))
                    txtWd.setTextColor(appColor(R.color.txt_gray))
                }
                3 -> {
                    imgWnl.setImageResource(R.drawable.icon_main_wnl_)
                    imgHl.setImageResource(R.drawable.icon_main_hl_)
                    imgTq.setImageResource(R.drawable.icon_main_tq_)
                    imgDb.setImageResource(R.drawable.icon_main_db)
                    imgWd.setImageResource(R.drawable.icon_main_wd_)
                    txtWnl.setTextColor(appColor(R.color.txt_gray))
                    txtHl.setTextColor(appColor(R.color.txt_gray))
                    txtTq.setTextColor(appColor(R.color.txt_gray))
                    txtDb.setTextColor(appColor(R.color.theme_color))
                    txtWd.setTextColor(appColor(R.color.txt_gray))
                }
                4 -> {
                    imgWnl.setImageResource(R.drawable.icon_main_wnl_)
                    imgHl.setImageResource(R.drawable.icon_main_hl_)
                    imgTq.setImageResource(R.drawable.icon_main_tq_)
                    imgDb.setImageResource(R.drawable.icon_main_db_)
                    imgWd.setImageResource(R.drawable.icon_main_wd)
                    txtWnl.setTextColor(appColor(R.color.txt_gray))
                    txtHl.setTextColor(appColor(R.color.txt_gray))
                    txtTq.setTextColor(appColor(R.color.txt_gray))
                    txtDb.setTextColor(appColor(R.color.txt_gray))
                    txtWd.setTextColor(appColor(R.color.theme_color))
                }
            }
        }
    }

    //弹窗提示通知权限
    private fun dialogPermission(title: String, content: String) {
        // Uses the custom dialog_permission layout, so the title, content and both button labels
        // are set here rather than through the builder.
        val builder = AlertDialog.Builder(activity)
        val inflate: View = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null)
        val txtTitle: TextView = inflate.findViewById(R.id.txt_title)
        val txtContent: TextView = inflate.findViewById(R.id.txt_content)

        val txtNo: TextView = inflate.findViewById(R.id.txt_no)
        val txtYes: TextView = inflate.findViewById(R.id.txt_yes)

        builder.setView(inflate)
        val dialog: AlertDialog = builder.create()
        // Touches outside the dialog do not close it; only the two buttons or the back key can.
        dialog.setCanceledOnTouchOutside(false)
        txtTitle.text = title
        txtYes.text = "开启通知"
        txtNo.text = "拒绝授权"
        txtContent.text = content
        txtNo.setOnClickListener {
            dialog.dismiss()
        }
        // The dialog is dismissed first, then the permission request is handed to
        // requestNotificationPermission.
        txtYes.setOnClickListener {
            dialog.dismiss()
            //请求通知权限
            requestNotificationPermission(this)
        }
        dialog.show()
    }

    //按两次返回键退出
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back on page 0 goes to the exit check, and back on any other page returns to page 0;
        // every other key is ignored.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> if (currIndex == 0) {
                exitBy2Click()
            } else {
                tabClick(0)
            }
        }
        // Returns false for every key and never calls super, so Activity's own onKeyDown handling
        // does not run here.
        return false
    }

    private fun exitBy2Click() {
        // A second press while the flag is set sends the user to the home screen; the activity
        // itself is not finished, only moved to the background.
        if (isExit) {
            val home = Intent(Intent.ACTION_MAIN) // 启动手机桌面的意图
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME) // 设置启动类型
            startActivity(home) //启动
        } else {
            isExit = true
            showToast("再按一次回到桌面")
            // Each first press starts a new Timer that clears the flag after 2000 ms; for example,
            // presses at 0 s and 1.5 s go home, while presses at 0 s and 2.5 s show the toast
            // twice.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    isExit = false
                }
            }, 2000)
        }
    }

}
