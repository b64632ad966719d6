/*
 * Shows the user's profile page and a grid of entries that open feature screens, settings,
 * sharing, update and support flows. On view creation and on each later resume it reads the bearer
 * token from MMKV. A blank token shows the guest state. Otherwise userInfo and userMsgCount fetch
 * the profile and unread count through the view models, and userInfo writes the profile back to
 * MMKV. Every entry click goes through clickInspect, which sends guests to LoginActivity and
 * otherwise dispatches on a numeric code. The update path runs getAppVersion, showDialogUpdate, a
 * download listener, downloadApk and install, and isDownload is shared between the download
 * callbacks and the update dialog's return button.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.pribero.calendar.nlb.App
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentMineBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.network.intercept.ProgressInterceptor
import com.pribero.calendar.nlb.ui.WebActivity
import com.pribero.calendar.nlb.ui.activity.AppAboutActivity
import com.pribero.calendar.nlb.ui.activity.CarLimitActivity
import com.pribero.calendar.nlb.ui.activity.DateComputeActivity
import com.pribero.calendar.nlb.ui.activity.DreamActivity
import com.pribero.calendar.nlb.ui.activity.FeedbackActivity
import com.pribero.calendar.nlb.ui.activity.FestivalActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.MensesActivity
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.pribero.calendar.nlb.ui.activity.SignInActivity
import com.pribero.calendar.nlb.ui.activity.StarSignActivity
import com.pribero.calendar.nlb.ui.activity.UserSettingActivity
import com.pribero.calendar.nlb.ui.activity.WoodenFishActivity
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.clearAppCache
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getAppVersionCode
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.widget.BottomDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The layout id passed to the Fragment constructor lets the base class inflate fragment_mine
 * itself, so no onCreateView override is needed.
 */
class MineFragment : Fragment(R.layout.fragment_mine), LifecycleOwner {

    /**
     * Every UI access in this fragment goes through this binding, obtained from
     * FragmentBindingDelegate with the generated binding class.
     */
    private val binding: FragmentMineBinding by FragmentBindingDelegate(FragmentMineBinding::class.java)
    /**
     * viewModels() scopes both models to this fragment: they are created lazily on first use and
     * survive configuration changes.
     */
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * Default MMKV store that holds the token under the key bearer and every profile field that
     * userInfo saves.
     */
    private val mkv = MMKV.defaultMMKV()
    /**
     * Empty or blank means the user is not logged in; it is re-read in initView and in every
     * onResume, and checked before any click is handled.
     */
    private var bearer = ""
    /**
     * These fields mirror the last successful profile response; each stays an empty string until
     * userInfo fills it in.
     */
    private var userId = ""
    private var address: String = ""
    private var androidId: String = ""
    private var appCode: String = ""
    private var avatar: String = ""
    private var birthday: String = ""
    private var constellation: String = ""
    private var downloadChannel: String = ""
    private var imei: String = ""
    private var nickname: String = ""
    private var oaId: String = ""
    private var phone: String = ""
    private var sex: String = ""
    private var signature: String = ""
    private var status: String = ""
    private var wechatOpenId: String = ""
    private var wechatUnionId: String = ""
    private var registerTime: String = ""
    /**
     * Put into the invite share URL, so an invite made before the profile loads carries an empty
     * memberId.
     */
    private var inviteCode: String = ""
    /**
     * True from the start of a download until it fails, throws, or reports 100 percent; while it
     * is true the update dialog's return button will not close the dialog.
     */
    private var isDownload = false//是否下载

    /**
     * Makes the first onResume after a logged-in onViewCreated skip fetching, because initEvent
     * has just fetched. Logged in: initEvent fetches, the first resume only sets this to true, and
     * later resumes refetch. A guest sets it to true at once, so the resume after logging in
     * fetches.
     */
    private var resumeRefresh = false
    /**
     * Replaced by each waitingShow call and dismissed by waitingDismiss.
     */
    private var waitingDialog: Dialog? = null
    var iwxapi: IWXAPI? = null

    /**
     * Resets the guest view or refreshes profile data each time the fragment becomes visible
     * again.
     */
    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that a token stored while another screen was open takes
        // effect here.
        bearer = mkv.decodeString("bearer", "") ?: ""
        if (bearer.isBlank()) {
            //未登录
            resumeRefresh = true
            binding.txtHintLogin.visibility = View.VISIBLE
            // Guest name shown while logged out.
            binding.txtName.text = StringBuilder().append("游客")
            // Shows the bundled default head image, with the launcher icon if loading fails.
            Glide.with(binding.imgUser.context)
                .load(R.drawable.ic_user_head)
                .error(R.drawable.ic_launcher)
                .centerCrop()
                .into(binding.imgUser)
        } else {
            if (resumeRefresh) {
                userMsgCount()
                userInfo()
            } else {
                resumeRefresh = true
            }
        }
    }


    /**
     * initView must run before initEvent, because it loads the bearer token that initEvent checks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }


    private fun initView() {
        // Loaded here so that initEvent and clickInspect see the stored login state from the
        // start.
        bearer = mkv.decodeString("bearer", "") ?: ""
        with(binding) {
        }
        // Click handlers are attached once per view creation.
        initListener()
    }

    //事件监听
    private fun initListener() {
        /************************************************************************************************************
         *                                                点击事件                                                  *
         ************************************************************************************************************/
        with(binding) {
            //头像/名字点击事件
            imgUser.setSingleClickListener { clickInspect(8) }
            // The avatar, the user row and layoutZhaq all send code 8, which shares its branch
            // with code 7 and opens the user settings screen.
            layoutUser.setSingleClickListener { clickInspect(8) }
            //测算类
            layoutXzys.setSingleClickListener { clickInspect(0) }
            // These codes must match the when branches in clickInspect: 0 to 6 open the tool
            // screens, and 7 to 18 the settings and service entries.
            layoutDzmy.setSingleClickListener { clickInspect(1) }
            layoutZgjm.setSingleClickListener { clickInspect(2) }
            layoutAqq.setSingleClickListener { clickInspect(3) }
            layoutClxh.setSingleClickListener { clickInspect(4) }
            layoutRqhs.setSingleClickListener { clickInspect(5) }
            layoutDsr.setSingleClickListener { clickInspect(6) }
            //设置类
            layoutGrxx.setSingleClickListener { clickInspect(7) }
            layoutZhaq.setSingleClickListener { clickInspect(8) }
            layoutYqhy.setSingleClickListener { clickInspect(9) }
            layoutGywm.setSingleClickListener { clickInspect(10) }
            layoutYszc.setSingleClickListener { clickInspect(11) }
            layoutYhxy.setSingleClickListener { clickInspect(12) }
            layoutJcgx.setSingleClickListener { clickInspect(13) }
            layoutYjfk.setSingleClickListener { clickInspect(14) }
            layoutQlhc.setSingleClickListener { clickInspect(15) }
            layoutMsg.setSingleClickListener { clickInspect(16) }
            layoutLxkf.setSingleClickListener { clickInspect(17) }
            layoutSign.setSingleClickListener { clickInspect(18) }
        }
    }

    /**
     * Logged out, it applies the same guest view as onResume. Logged in, it fetches the unread
     * count and profile right away.
     */
    private fun initEvent() {
        if (bearer.isBlank()) {
            //未登录
            resumeRefresh = true
            binding.txtHintLogin.visibility = View.VISIBLE
            binding.txtName.text = StringBuilder().append("游客")
            Glide.with(binding.imgUser.context)
                .load(R.drawable.ic_user_head)
                .error(R.drawable.ic_launcher)
                .centerCrop()
                .into(binding.imgUser)
        } else {
            userMsgCount()
            userInfo()
        }
    }

    /**
     * The first callback receives a JSON object and shows its message as a toast. The second
     * receives the parsed profile or null, and on a profile it stores every field and updates the
     * header.
     */
    private fun userInfo() {
        with(binding) {
            userModel.userInfo({ json ->

                var msg = if (json != null) {
                    // A missing key yields null, and Kotlin's toString on null gives the text
                    // "null", which the next check replaces with a fallback message.
                    json["message"].toString()
                } else {
                    ""
                }
                if (msg.isBlank() || msg == "null") {
                    msg = "用户信息异常!"
                }
                // The context is null once the fragment is detached, and then no toast is shown.
                context?.let {
                    it.showToast(msg)
                }
            }, { infos ->
                if (infos != null) {
                    userId = infos.id.toString()
                    nickname = infos.nickname ?: ""
                    address = infos.address ?: ""
                    androidId = infos.androidId ?: ""
                    appCode = infos.appCode ?: ""
                    avatar = infos.avatar ?: ""
                    birthday = infos.birthday ?: ""
                    constellation = infos.constellation ?: ""
                    downloadChannel = infos.downloadChannel ?: ""
                    imei = infos.imei ?: ""
                    oaId = infos.oaId ?: ""
                    phone = infos.phone ?: ""
                    signature = infos.signature ?: ""
                    wechatOpenId = infos.wechatOpenId ?: ""
                    wechatUnionId = infos.wechatUnionId ?: ""
                    registerTime = infos.registerTime.toString()
                    inviteCode = infos.inviteCode ?: ""
                    // -1 marks a null value, so a missing sex or status is stored as an empty
                    // string. For example, sex 1 is stored as "1" and null as "".
                    var integer = infos.sex ?: -1
                    sex = if (integer == -1) "" else integer.toString()
                    integer = infos.status ?: -1
                    status = if (integer == -1) "" else integer.toString()

                    // Each field is saved under a key equal to its name, overwriting whatever an
                    // earlier login stored.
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

                    // Hides the login prompt only after a profile has arrived.
                    txtHintLogin.visibility = View.GONE
                    //设置用户名
                    txtName.text = StringBuilder().append(infos.nickname)
                    //设置头像
                    Glide.with(imgUser.context)
                        .load(infos.avatar)
                        .error(R.drawable.ic_launcher)
                        .placeholder(R.color.line_color)
                        .centerCrop()
                        .into(imgUser)
                } else {
                    context?.let {
                        it.showToast("用户信息异常!")
                    }
                }
            })
        }
    }

    /**
     * Every entry click passes through here. Without a token it goes to login whatever the code
     * is, and an unknown code does nothing.
     */
    private fun clickInspect(clickType: Int) {
        if (bearer.isBlank()) {
            //未登录
            toLoginClass(true)
        } else {
            when (clickType) {
                0 -> { //星座运势
                    startActivity(Intent(context, StarSignActivity::class.java))
                }
                1 -> { //电子木鱼
                    startActivity(Intent(activity, WoodenFishActivity::class.java))
                }
                2 -> { //周公解梦
                    startActivity(Intent(context, DreamActivity::class.java))
                }
                3 -> { //安全期
                    startActivity(Intent(context, MensesActivity::class.java))
                }
                4 -> { //尾号限行
                    startActivity(Intent(context, CarLimitActivity::class.java))
                }
                5 -> { //日期换算
                    startActivity(Intent(context, DateComputeActivity::class.java))
                }
                6 -> { //节日
                    startActivity(Intent(activity, FestivalActivity::class.java))
                }
                7, 8 -> {
                    //登录可用就进入个人信息，登录不可用就展示登录界面
                    if (bearer.isBlank()) {
                        toLoginClass(true)
                    } else {
                        startActivity(Intent(context, UserSettingActivity::class.java))
                    }
                }
                9 -> { //邀请好友
                    // Share link carrying the invite code loaded by userInfo.
                    val webpageUrl =
                        "https://service.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=${inviteCode}"
                    val description =
                        "今天宜摸鱼还是宜奋斗？忌熬夜还是宜约会？打开APP，一秒get每日运势！"
                    val title = "「农历宝」—— 你的全能万年历！"
                    // thumbImg is left at its default, the launcher icon drawable.
                    showDialogInvite(
                        title, description,
                        webpageUrl = webpageUrl,
                    )
                }
                10 -> { //关于我们
                    startActivity(Intent(context, AppAboutActivity::class.java))
                }
                11 -> { //隐私政策
                    toWebClass(
                        "隐私政策",
                        "https://service.example/genericUserAgreement?code=nlb"
                    )
                }
                12 -> { //用户协议
                    toWebClass(
                        "用户协议",
                        "https://service.example/genericUserAgreement?code=nlb"
                    )
                }
                13 -> { //检查更新
                    // true marks a user-started check, so the result is shown even when no update
                    // exists.
                    getAppVersion(true)
                }
                14 -> { //意见反馈
                    startActivity(Intent(context, FeedbackActivity::class.java))
                }
                15 -> { //清理缓存
                    // clearAppCache reports whether anything was removed, and that choice picks
                    // which of the two toasts is shown.
                    context?.let {
                        if (clearAppCache(it)) {
                            context?.let { ctx ->
                                ctx.showToast("缓存已清除")
                            }
                        } else {
                            context?.let { ctx ->
                                ctx.showToast("等缓存多一点再来吧!")
                            }
                        }
                    }
                }
                16 -> { //消息中心
                    startActivity(Intent(context, MessageActivity::class.java))
                }
                17 -> { //联系客服直接请求token
                    // Fetches a support token before opening the chat page.
                    chatbotToken()
                }
                18 -> { //每日签到
                    startActivity(Intent(context, SignInActivity::class.java))
                }
            }
        }
    }

    /**
     * The flag travels as an extra under the key isFinish.
     */
    private fun toLoginClass(isFinish: Boolean) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("isFinish", isFinish)
        startActivity(intent)
    }

    /**
     * Uses the same extra keys, title and url, that chatbotToken sets when it opens WebActivity
     * directly.
     */
    private fun toWebClass(title: String, url: String) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * The waiting dialog opens before the request and closes first thing in the callback, so it
     * closes on success, error and null results alike.
     */
    private fun chatbotToken() {
        waitingShow()
        comModel.chatbotToken { requestResult ->
            waitingDismiss()
            if (requestResult != null) {
                // The result text is parsed with fastjson. Code "0" means success, and data is the
                // access token appended to the chat page URL.
                val jsonObject = JSONObject.parseObject(requestResult.toString())
                val code = jsonObject["code"].toString()
                var msg = jsonObject["msg"].toString()
                val data = jsonObject["data"].toString()

                // A missing msg turns into the text "null" and is replaced by the default failure
                // text.
                if (msg.isBlank() || msg == "null") {
                    msg = "获取在线客服失败"
                }
                when (code) {
                    "0" -> {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("title", "在线客服")
                        intent.putExtra(
                            "url",
                            "https://chatbot.aliyuncs.com/intl/index.htm?locale=zh-CN&from=YOUR_CHATBOT_ID&_user_access_token=$data"
                        )
                        startActivity(intent)
                    }
                    else -> {
                        context?.let {
                            it.showToast(msg)
                        }
                    }
                }
            } else {
                // A null result gets the same generic failure toast.
                context?.let {
                    it.showToast("获取在线客服失败")
                }
            }
        }
    }

    /**
     * 邀请好友弹窗
     */
    private fun showDialogInvite(
        title: String,
        description: String,
        webpageUrl: String,
        thumbImg: Int? = R.drawable.ic_launcher
    ) {
        // Inflated without a parent because the view is handed straight to BottomDialog.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_invite, null)
        // Null when the fragment has no context. Every later call on the dialog uses the safe
        // call, so nothing is shown in that case.
        val dialog =
            context?.let { BottomDialog(it, view, R.style.BottomDialogTheme) }
        val layoutWx = view.findViewById<LinearLayoutCompat>(R.id.layout_wx)
        val layoutPyq = view.findViewById<LinearLayoutCompat>(R.id.layout_pyq)
        val layoutQq = view.findViewById<LinearLayoutCompat>(R.id.layout_qq)
        val layoutZone = view.findViewById<LinearLayoutCompat>(R.id.layout_zone)

        val txtDismiss = view.findViewById<TextView>(R.id.txt_dismiss)
        val txtHint = view.findViewById<TextView>(R.id.txt_hint)

        txtHint.text = StringBuilder().append("分享这款超好玩又实用的万年历APP「农历宝」")

        // Each share target gets its own listener object built from the dialog, this fragment and
        // the share text. The two WeChat listeners take the drawable id thumbImg, while the two QQ
        // listeners take a thumbnail URL and receive title and description before the link.
        layoutWx.setSingleClickListener(
            MineFragmentShareToWxSession(
                dialog,
                this,
                webpageUrl,
                title,
                description,
                thumbImg
            )
        )
        layoutPyq.setSingleClickListener(
            MineFragmentShareToWxTimeline(
                dialog,
                this,
                webpageUrl,
                title,
                description,
                thumbImg
            )
        )
        layoutQq.setSingleClickListener(
            MineFragmentShareToQQ(
                dialog, this,
                title,
                description,
                webpageUrl,
                "https://img.example/share/thumb.png"
            )
        )
        layoutZone.setSingleClickListener(
            MineFragmentShareToQzone(
                dialog, this,
                title,
                description,
                webpageUrl,
                "https://img.example/share/thumb.png"
            )
        )
        // The dismiss listener only needs the dialog.
        txtDismiss.setSingleClickListener(MineFragmentInviteDismiss(dialog))

        // Lets back press and outside taps close the sheet, unlike the update dialog.
        dialog?.setCancelable(true)
        dialog?.show()
    }

    /**
     * 获取更新信息
     */
    private fun getAppVersion(isClick: Boolean = false) {

        // The first callback receives an error JSON and shows its message. The second receives the
        // latest release info or null and compares it with the installed version.
        comModel.latestApp("calendar_nlb",
            { json ->
                waitingDismiss()
                var msg = if (json != null) {
                    json["message"].toString()
                } else {
                    ""
                }
                if (msg.isBlank() || msg == "null") {
                    // Fallback text used when the error JSON has no message.
                    msg = "登录信息过期！"
                }
                context?.let {
                    it.showToast(msg)
                }
            }, { infos ->
                if (infos != null) {
                    // Compares the installed version code with versionNum. With 12 installed and
                    // 13 on the server, the update dialog opens; with 13 and 13, a click shows the
                    // latest-version toast.
                    val versionCode = context?.let { getAppVersionCode(it) }
                    if (versionCode!!.toInt() < infos.versionNum) {
                        if (isClick) {
                            // A forced update passes cancel = true, which hides the return button
                            // so the dialog cannot be closed.
                            if (infos.forceUpdate) {
                                showDialogUpdate(
                                    "${infos.name} ${infos.version}",
                                    "1.修复已知BUG，运行更顺畅\n2.界面设计视觉优化，交互更友好",
                                    infos.url, true
                                )
                            } else {
                                showDialogUpdate(
                                    "${infos.name} ${infos.version}",
                                    "1.修复已知BUG，运行更顺畅\n2.界面设计视觉优化，交互更友好", infos.url
                                )
                            }
                        }
                    } else {
                        //无需更新
                        if (isClick) {
                            context?.let {
                                it.showToast("已经是最新版本了~")
                            }
                        }
                    }
                } else {
                    //无需更新
                    eLog("无需更新")
                    // A null release is treated as no update available.
                    if (isClick) {
                        context?.let {
                            it.showToast("已经是最新版本了~")
                        }
                    }
                }
            })
    }

    /**
     * 获取未读消息数量
     *
     */
    private fun userMsgCount() {
        // Shows the unread badge only when the reply has code "0" and data parses to a number
        // above zero. For example, "5" shows 5, while "0" or "null" hides it: "null" throws in
        // toInt and is caught.
        userModel.userMsgCount { requestResult ->
            if (requestResult != null) {
                val jsonObject = JSONObject.parseObject(requestResult.toString())
                val code = jsonObject["code"].toString()
                var msg = jsonObject["msg"].toString()
                val data = jsonObject["data"].toString()

                if (msg.isBlank() || msg == "null") {
                    msg = "获取未读数量失败！"
                }
                when (code) {
                    "0" -> {
                        try {
                            if (data.toInt() > 0) {
                                binding.txtMsg.visibility = View.VISIBLE
                                binding.txtMsg.text = StringBuilder().append(data)
                            } else {
                                // INVISIBLE rather than GONE keeps the badge's space, so the row
                                // layout does not shift.
                                binding.txtMsg.visibility = View.INVISIBLE
                            }
                        } catch (e: Exception) {
                            binding.txtMsg.visibility = View.INVISIBLE
                        }
                    }
                    else -> {
                        eLog("获取未读数量失败 msg = " + msg)
                        binding.txtMsg.visibility = View.INVISIBLE
                    }
                }
            } else {
                binding.txtMsg.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Builds a dialog with version, notes and a download button. The dialog cannot be cancelled,
     * so only the return button, when shown, closes it.
     */
    private fun showDialogUpdate(
        version: String,
        note: String,
        url: String,
        cancel: Boolean = false
    ) {
        val inflate = LayoutInflater.from(activity)
        val builder = context?.let { AlertDialog.Builder(it, R.style.DialogStyleUpdate) }
        val view = inflate.inflate(R.layout.dialog_update, null)
        val layoutReturn = view.findViewById<LinearLayoutCompat>(R.id.layout_return)
        val txtVersion = view.findViewById<TextView>(R.id.txt_version)
        val txtUpdate = view.findViewById<TextView>(R.id.txt_update)
        val txtDownload = view.findViewById<TextView>(R.id.txt_download)
        val bar = view.findViewById<ProgressBar>(R.id.progress)
        txtVersion.text = StringBuilder().append(version)
        // Lets long release notes scroll inside the text view.
        txtUpdate.movementMethod = ScrollingMovementMethod.getInstance()
        txtUpdate.text = StringBuilder().append(note)

        // cancel true means a forced update, so the way out is hidden.
        if (cancel) {
            layoutReturn.visibility = View.GONE
        } else {
            layoutReturn.visibility = View.VISIBLE
        }
        //设置背景图颜色
        val toDownloadDrawable = GradientDrawable().apply {
            cornerRadius = 50f
            setColor(bar.context.appColor(R.color.progress_color_))
        }
        //设置进度条颜色
        val downloadedDrawable = GradientDrawable().apply {
            cornerRadius = 50f
            setColor(bar.context.appColor(R.color.progress_color))
        }
        // The ClipDrawable shows a share of the fill set by its level, which ProgressBar sets from
        // progress. At progress 40 with a max of 100, the level is 4000 of 10000, so 40 percent of
        // the width is filled.
        val layerDrawable = LayerDrawable(
            arrayOf<Drawable>(
                toDownloadDrawable,
                ClipDrawable(downloadedDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            )
        )
        // ProgressBar finds its layers by these ids, so without them the clip layer would not
        // follow progress.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        bar.progressDrawable = layerDrawable
        val alertDialog: AlertDialog = builder?.create()!!
        // Blocks outside taps and back press, leaving the return button as the only way to close
        // it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
        val window = alertDialog.window
        // The content view is set after show because showing builds the AlertDialog's own layout,
        // which would otherwise replace this view.
        val decorView: View = view

        window?.setContentView(decorView)

        window?.setGravity(Gravity.CENTER)
        layoutReturn.setSingleClickListener {
            // While a download runs, the dialog stays open and a toast explains why.
            if (isDownload) {
                context?.let { it.showToast("文件下载中", Gravity.CENTER) }
            } else {
                alertDialog.dismiss()
            }
        }
        // An empty listener makes the bar clickable, so taps on it are consumed there.
        bar.setOnClickListener { }
        // The listener gets the button and the bar so the download step can update both.
        txtDownload.setSingleClickListener(
            MineFragmentUpdateDownload(
                version,
                url,
                this,
                txtDownload,
                bar
            )
        )
    }

    /**
     * 下载apk并在进度条上显示进度，完成后安装
     */
    fun downloadApk(
        apkUrl: String,
        path: String,
        txtDownload: TextView,
        progressBar: ProgressBar
    ) {
        // The download first goes to a temp file and is renamed to path only when complete. For
        // example, /x/app.apk downloads to /x/app.temp. A path without .apk downloads straight to
        // path.
        val tempFile = "${path.replace(".apk", ".temp")}"

        val realApkFile = File(tempFile)
        // Removes a partial file left by an earlier attempt.
        if (realApkFile.exists()) {
            realApkFile.delete()
        }
        //设置一个基本的监听器，通过网络拦截器来监听进度
        var lastProgress = 0
        //设置进度拦截器
        val client = OkHttpClient.Builder()
            .addInterceptor(ProgressInterceptor { _, bytesRead, totalBytes, _ ->

                val bigTotal = BigDecimal(totalBytes.toString())

                // Percentage is the read/total ratio rounded half-up to two decimals, times 100.
                // For example, 2,500 of 10,000 bytes gives 0.25 and so 25.
                val bigRead = BigDecimal(bytesRead.toString())
                //当前的下载进度
                val currentProgress =
                    ((bigRead.divide(bigTotal, 2, RoundingMode.HALF_UP)).toDouble() * (100)).toInt()
                // Only a change in the whole percentage posts work to the UI thread, which keeps
                // posts to about one hundred per download.
                if (currentProgress != lastProgress) {
                    lastProgress = currentProgress
                    eLog("progress $lastProgress")
                    val progress = lastProgress
                    activity?.runOnUiThread {
                        // Reaching 100 frees the return button even before the file is renamed and
                        // installed.
                        if (progress == 100) {
                            isDownload = false
                        }
                        progressBar.progress = progress
                    }
                }
            })
            .build()
        // Set before the request is queued, so the return button is blocked from the start.
        isDownload = true
        //下载过程
        val request: Request = Request.Builder().get().url(apkUrl)
            .build()
        // OkHttp runs these callbacks on a background thread, which is why every view change goes
        // through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // On failure the bar is hidden and the download button shown again so the user can
            // retry.
            override fun onFailure(call: Call, e: IOException) {
                eLog("BaseActivity downloadApk 下载失败")
                activity?.runOnUiThread {
                    isDownload = false
                    progressBar.visibility = View.GONE
                    txtDownload.visibility = View.VISIBLE
                    context?.let {
                        it.showToast(
                            "downloadApk 下载失败",
                            Gravity.CENTER
                        )
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                eLog("downloadApk onResponse $response")
                try {
                    // Any status other than 200 only clears the flag and hides the bar, with no
                    // toast.
                    if (response.code == 200) {
                        activity?.runOnUiThread { progressBar.visibility = View.VISIBLE }
                        val inputStream = response.body!!.byteStream()
                        val inp = BufferedInputStream(inputStream)
                        val fos = FileOutputStream(realApkFile)

                        val buffer = ByteArray(1024)
                        var len = 0
                        // Copies the body in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while (inputStream.read(buffer).also { len = it } != -1) {
                            fos.write(buffer, 0, len)
                        }
                        fos.flush()

                        //关闭数据流
                        inputStream.close()
                        inp.close()
                        fos.close()
                        val realFile = File(path)
                        // The finished file takes the final name only after all bytes are written
                        // and the stream closed.
                        realApkFile.renameTo(realFile)

                        val sd = File(path)
                        eLog("downloadApk onResponse realApkFile path-- ${sd.path}")
                        eLog("downloadApk onResponse realApkFile absolutePath-- ${sd.absolutePath}")
                        eLog("downloadApk onResponse realApkFile canRead-- ${sd.canRead()}")

                        // Called from the background thread; install starts the installer through
                        // the application context.
                        install(realFile)
                        activity?.runOnUiThread { progressBar.visibility = View.GONE }
                        return
                    } else {
                        eLog("BaseActivity downloadApk onResponse 下载失败")
                        activity?.runOnUiThread {
                            isDownload = false
                            progressBar.visibility = View.GONE
                        }
                        return
                    }
                } catch (e: Exception) {
                    // Any exception while writing or renaming clears the flag and hides the bar.
                    eLog("BaseActivity downloadApk catch $e")
                    activity?.runOnUiThread {
                        isDownload = false
                        progressBar.visibility = View.GONE
                    }
                    return
                }
            }
        })
    }

    // 安装apk
    private fun install(file: File) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority must match the FileProvider declared in the manifest, or
                // getUriForFile throws and the catch below shows the failure toast.
                val apkUri =
                    FileProvider.getUriForFile(
                        App.mApplication,
                        "com.pribero.calendar.nlb.fileProvider",
                        file
                    )
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            }
            App.mApplication.startActivity(intent)
        } catch (e: Exception) {
            eLog("install catch $e")
            context?.let {
                it.showToast(
                    "安装失败",
                    Gravity.CENTER
                )
            }
        }
    }

    /**
     * Creates a new non-cancellable dialog on each call, so it stays until waitingDismiss runs.
     * The transparent window background leaves only the layout visible, and the message text is
     * hidden.
     */
    private fun waitingShow() {
        waitingDialog =
            activity?.let { Dialog(it, R.style.WaitingDialogStyle) }
        waitingDialog?.setContentView(R.layout.dialog_waiting)
        waitingDialog?.setCancelable(false)
        waitingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val txtWaitingDialog =
            waitingDialog?.findViewById<TextView>(R.id.txt_waiting_dialog)
        txtWaitingDialog?.visibility = View.GONE
        waitingDialog?.show()
    }

    /**
     * Does nothing when no dialog was created, for example when the fragment had no activity.
     */
    private fun waitingDismiss() {
        waitingDialog?.dismiss()
    }
}
