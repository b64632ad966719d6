/*
 * Base activity for screens that subclass it. On creation it applies an orientation workaround for
 * translucent activities on Android 8.0, loads cached user and device strings from the default
 * MMKV store, and sets up the status bar. It then calls the three abstract hooks in the order
 * initView, initEvent, initListener. It also provides shared helpers: a waiting dialog, browser
 * and deep-link launching, hiding the keyboard when a touch lands outside the focused EditText, a
 * WeChat login request, and a WeChat/QQ share sheet. For self-update, downloadApk streams an APK
 * to a temp file, reports progress through ProgressInterceptor, renames the finished file and
 * passes it to install, clearing isDownload on each outcome.
 */
package com.pribero.calendar.nlb.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.App
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.network.intercept.ProgressInterceptor
import com.pribero.calendar.nlb.ui.WebActivity
import com.pribero.calendar.nlb.utils.BarUtils
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getAndroidID
import com.pribero.calendar.nlb.utils.getDeviceIMEI
import com.pribero.calendar.nlb.utils.getDeviceOAID
import com.pribero.calendar.nlb.utils.getDeviceUA
import com.pribero.calendar.nlb.utils.regToWx
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.widget.BottomDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * 基类Activity
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * View model scoped to this activity; within this class only actionCreate uses it.
     */
    private val ldAdModel by viewModels<ComModel>()

    /**
     * Default MMKV store, assigned in onCreate before the string fields below are read from it.
     */
    lateinit var mkv: MMKV
    /**
     * Each lateinit string below is set once in onCreate from the MMKV key of the same name, or to
     * an empty string when the key is absent. They are snapshots: later writes to the store do not
     * update them, and reading one before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var bearer: String
    lateinit var userId: String
    lateinit var accessToken: String
    lateinit var refreshToken: String
    lateinit var expiresTime: String
    lateinit var nickname: String
    lateinit var address: String
    lateinit var androidId: String
    lateinit var appCode: String
    lateinit var avatar: String
    lateinit var birthday: String
    lateinit var constellation: String
    lateinit var downloadChannel: String
    lateinit var imei: String
    lateinit var oaId: String
    lateinit var phone: String
    lateinit var sex: String
    lateinit var signature: String
    lateinit var status: String
    lateinit var wechatOpenId: String
    lateinit var wechatUnionId: String
    lateinit var registerTime: String
    lateinit var inviteCode: String

    /**
     * Handler on the main looper. onDestroy removes all of its pending callbacks and messages, so
     * work posted through it does not run after the activity is destroyed.
     */
    lateinit var mainHandler: Handler

    /**
     * Both context and activity point to this instance once onCreate runs. Helpers such as
     * setStatusBar, toWebClass and waitingShow read them, so those helpers must not be called
     * before onCreate.
     */
    lateinit var context: Context
    lateinit var activity: BaseActivity

    /**
     * Holds the most recently created waiting dialog; waitingShow replaces it unless it is
     * currently showing.
     */
    private var waitingDialog: Dialog? = null

    /**
     * WeChat API handle, registered lazily on the first WeChat or Moments share tap and reused by
     * later taps.
     */
    private var iwxapi: IWXAPI? = null

    /**
     * Cleared by downloadApk on success, failure and at 100% progress; this class never sets it to
     * true, so callers set it before starting a download.
     */
    var isDownload = false // 是否正在下载APK

    /**
     * Subclass hooks, called at the end of onCreate after the cached fields are loaded and the
     * status bar is configured, so implementations can already read userId, mkv and the other
     * fields.
     */
    abstract fun initView()

    abstract fun initListener()

    abstract fun initEvent()

    /* ----------Orientation权限报错-java.lang.IllegalStateException: Only fullscreen opaque activities can request orientation---------- */
    /**
     * Android 8.0系统不允许指定透明主题的Activity固定方向(Activity的screenOrientation属性)，否则导致crash
     * 有屏幕旋转需求的Activity，如果必须使用透明或者Dialog主题，方向只能跟随主Activity，可以设置ActivityInfo
     * 将此Activity的screenOrientation置为-1
     * 必须在super.onCreate()之前调用
     */
    private fun needCheckOrientation(): Boolean {
        // Only API level 26 exactly is checked, and only when the theme is translucent or
        // floating; every other case leaves the manifest orientation untouched.
        return Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()
    }

    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the hidden Window styleable array by reflection, resolves it against the
            // current theme, and passes the result to the hidden static
            // ActivityInfo.isTranslucentOrFloating. Any reflection failure is caught and yields
            // false, which skips the fix.
            val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window")
                .get(null) as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    private fun fixOrientation(): Boolean {
        try {
            // Reflectively sets the activity's own ActivityInfo.screenOrientation to -1,
            // SCREEN_ORIENTATION_UNSPECIFIED, so the orientation follows the activity underneath.
            // Returns true on success; onCreate ignores the result.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo: ActivityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation = -1
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    /* ----------Orientation权限报错----------java.lang.IllegalStateException: Only fullscreen opaque activities can request orientation---------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        /* ----------Orientation权限报错-java.lang.IllegalStateException: Only fullscreen opaque activities can request orientation---------- */
        if (needCheckOrientation()) {
            // Must run before super.onCreate, as the comment above requires, because the
            // orientation is applied during the framework's create step.
            fixOrientation()
        }
        /* ----------Orientation权限报错----------java.lang.IllegalStateException: Only fullscreen opaque activities can request orientation---------- */
        super.onCreate(savedInstanceState)

        // Created after super.onCreate, so mainLooper is available; onDestroy assumes this field
        // is initialized.
        mainHandler = Handler(mainLooper)

        context = this
        activity = this

        mkv = MMKV.defaultMMKV()
        bearer = mkv.decodeString("bearer", "") ?: ""
        userId = mkv.decodeString("userId", "") ?: ""
        accessToken = mkv.decodeString("accessToken", "") ?: ""
        refreshToken = mkv.decodeString("refreshToken", "") ?: ""
        expiresTime = mkv.decodeString("expiresTime", "") ?: ""
        nickname = mkv.decodeString("nickname", "") ?: ""
        address = mkv.decodeString("address", "") ?: ""
        androidId = mkv.decodeString("androidId", "") ?: ""
        appCode = mkv.decodeString("appCode", "") ?: ""
        avatar = mkv.decodeString("avatar", "") ?: ""
        birthday = mkv.decodeString("birthday", "") ?: ""
        constellation = mkv.decodeString("constellation", "") ?: ""
        downloadChannel = mkv.decodeString("downloadChannel", "") ?: ""
        imei = mkv.decodeString("imei", "") ?: ""
        oaId = mkv.decodeString("oaId", "") ?: ""
        phone = mkv.decodeString("phone", "") ?: ""
        sex = mkv.decodeString("sex", "") ?: ""
        signature = mkv.decodeString("signature", "") ?: ""
        status = mkv.decodeString("status", "") ?: ""
        wechatOpenId = mkv.decodeString("wechatOpenId", "") ?: ""
        wechatUnionId = mkv.decodeString("wechatUnionId", "") ?: ""
        registerTime = mkv.decodeString("registerTime", "") ?: ""
        inviteCode = mkv.decodeString("inviteCode", "") ?: ""

        // Must follow the assignment of activity above, because BarUtils receives activity.
        setStatusBar()

        // Passes true to BarUtils light mode for every subclass; a subclass can override darkMode
        // or call it again to change this.
        darkMode(true)

        // The hook order is fixed: views first, then event subscriptions, then click listeners.
        initView()
        initEvent()
        initListener()
    }

    /**
     * 设置统一状态栏
     */
    open fun setStatusBar(
        transparent: Boolean = true,
        @ColorRes color: Int = R.color.black
    ) {
        // The default transparent mode ignores color. Otherwise the color resource is resolved
        // through appColor and applied with isDecor = true.
        if (transparent) {
            BarUtils.transparentStatusBar(activity)
        } else {
            BarUtils.setStatusBarColor(
                activity,
                appColor(this, color),
                isDecor = true
            )
        }
    }

    /**
     * 更改状态栏图标、文字颜色
     */
    open fun darkMode(
        isDarkMode: Boolean
    ) {
        BarUtils.setStatusBarLightMode(window, isDarkMode)
    }

    open fun systemBarBlackMode(status: Boolean) {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // status = true turns off light appearance for both bars, giving light icons suited to
        // dark bars; false gives dark icons.
        if (status) {
            windowInsetsController.isAppearanceLightStatusBars = false
            windowInsetsController.isAppearanceLightNavigationBars = false
        } else {
            windowInsetsController.isAppearanceLightStatusBars = true
            windowInsetsController.isAppearanceLightNavigationBars = true
        }
    }

    /**
     * 设置统一底部导航栏
     * @param hideType 是否隐藏底部全面屏手势返回线
     * @param color 颜色
     */
    fun setNavigationBar(
        hideType: Boolean = false,
        color: Int = android.R.color.white,
        callback: ((navBarHeight: Int) -> Unit)? = null
    ) {
        // The callback runs only in the hidden/transparent branch, receiving the navigation bar
        // height from BarUtils; the color branch never invokes it.
        if (hideType) {
            BarUtils.transparentNavBar(activity)
            callback?.invoke(BarUtils.getNavBarHeight())
        } else {
            BarUtils.setNavBarColor(activity, appColor(this, color))
        }
    }

    /**
     * Calls the four device-info utilities in sequence. Their results are not stored in this
     * class's fields, which come from MMKV in onCreate.
     */
    fun getPhoneInfo() {
        getAndroidID(this)
        getDeviceOAID(this)
        getDeviceIMEI(this)
        getDeviceUA(this)
    }

    /**
     * WebActivity receives the page title and address as the extras "title" and "url".
     */
    fun toWebClass(title: String, url: String) {
        Intent(context, WebActivity::class.java).let {
            it.putExtra("title", title)
            it.putExtra("url", url)
            startActivity(it)
        }
    }

    fun waitingShow(hintText: String? = "") {
        // A dialog that is already showing is kept, so repeated calls do not stack. A dialog that
        // exists but is hidden is replaced by a new instance.
        if (waitingDialog?.isShowing == true) return
        waitingDialog = Dialog(context, R.style.WaitingDialogStyle).apply {
            setContentView(R.layout.dialog_waiting)
        }
        waitingDialog?.apply {
            // Not cancelable, so back presses do not close it; only waitingDismiss does.
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            val txtWaiting = findViewById<TextView>(R.id.txt_waiting_dialog)
            // An empty hint, the default, hides the label and leaves only the layout's indicator.
            // Any other text is shown in the label.
            if (hintText!!.isEmpty()) {
                txtWaiting?.visibility = View.GONE
            } else {
                txtWaiting?.visibility = View.VISIBLE
                txtWaiting?.text = "$hintText"
            }
            show()
        }
    }

    /**
     * Dismisses only the dialog from the latest waitingShow call; does nothing if none was ever
     * created.
     */
    fun waitingDismiss() {
        waitingDialog?.dismiss()
    }

    /**
     * CLEAR_TOP plus NEW_TASK: the URI's handler is started in its own task, and existing
     * activities above a matching one in that task are cleared.
     */
    fun openApp(deepLink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun openWebUrl(webUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onDestroy() {
        // Drops everything queued on mainHandler by this activity before the framework tears it
        // down.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN checks whether to hide the keyboard and then goes through normal
        // activity dispatch. Every other action goes straight to the window, falling back to
        // onTouchEvent when there is no window.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let {
                if (shouldHideInput(it, ev)) {
                    (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputMethodManager ->
                        inputMethodManager.hideSoftInputFromWindow(
                            it.windowToken,
                            0
                        )
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return window?.superDispatchTouchEvent(ev) ?: onTouchEvent(ev)
    }

    /**
     * Hides the keyboard only when the focused view is an EditText and the touch falls outside its
     * window bounds. Example: an EditText at (40, 200) sized 300×80 has right = 340 and bottom =
     * 280. A tap at (100, 300) is below it and returns true; a tap at (100, 250) is inside and
     * returns false, keeping the keyboard.
     */
    private fun shouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return event.x < left || event.x > right || event.y < top || event.y > bottom // 保留点击EditText的事件
        }
        return false
    }

    /**
     * Requests a WeChat auth code with the user-info scope. The state string comes back with the
     * auth response, so the receiver can tell that the response belongs to this login.
     */
    fun toWechatLogin() {
        // 获取微信授权code
        val api = regToWx(this@BaseActivity)
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        request.state = "wechat_login"
        api.sendReq(request)
    }

    /**
     * Shows a bottom share sheet with four targets and a cancel label. Each target dismisses the
     * sheet before sharing. thumbImg is a drawable resource id, the launcher icon by default, used
     * only for the WeChat thumbnails.
     */
    fun showDialogInvite(
        title: String, description: String,
        webpageUrl: String, thumbImg: Int? = R.drawable.ic_launcher
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_invite, null)
        val dialog = BottomDialog(context, dialogView, R.style.BottomDialogTheme)
        val layoutWx = dialogView.findViewById<LinearLayoutCompat>(R.id.layout_wx)
        val layoutPyq = dialogView.findViewById<LinearLayoutCompat>(R.id.layout_pyq)
        val layoutQq = dialogView.findViewById<LinearLayoutCompat>(R.id.layout_qq)
        val layoutZone = dialogView.findViewById<LinearLayoutCompat>(R.id.layout_zone)
        val txtDismiss = dialogView.findViewById<TextView>(R.id.txt_dismiss)
        val txtHint = dialogView.findViewById<TextView>(R.id.txt_hint)
        txtHint.text = "分享这款超好玩又实用的万年历APP「农历宝」"
        // 微信分享
        layoutWx.setSingleClickListener {
            dialog.dismiss()
            if (iwxapi == null) {
                iwxapi = regToWx(this@BaseActivity)
            }
            iwxapi!!.apply {
                val webpage = WXWebpageObject().also {
                    it.webpageUrl = webpageUrl
                }
                val wxMediaMessage = WXMediaMessage(webpage)
                wxMediaMessage.title = title
                wxMediaMessage.description = description
                wxMediaMessage.setThumbImage(
                    BitmapFactory.decodeResource(
                        this@BaseActivity.resources,
                        thumbImg!!,
                        null
                    )
                )
                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                req.message = wxMediaMessage
                req.scene = SendMessageToWX.Req.WXSceneSession // 微信好友列表
                this.sendReq(req)
            }
        }
        // 朋友圈分享
        layoutPyq.setSingleClickListener {
            dialog.dismiss()
            if (iwxapi == null) {
                iwxapi = regToWx(this@BaseActivity)
            }
            iwxapi!!.apply {
                val webpage = WXWebpageObject().also {
                    it.webpageUrl = webpageUrl
                }
                val wxMediaMessage = WXMediaMessage(webpage)
                wxMediaMessage.title = title
                wxMediaMessage.description = description
                wxMediaMessage.setThumbImage(
                    BitmapFactory.decodeResource(
                        this@BaseActivity.resources,
                        thumbImg!!,
                        null
                    )
                )
                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                req.message = wxMediaMessage
                req.scene = SendMessageToWX.Req.WXSceneTimeline // 朋友圈
                this.sendReq(req)
            }
        }
        // QQ分享
        layoutQq.setSingleClickListener {
            dialog.dismiss()
            val imgUrl = "https://img.example/share/logo.png"
            val params = Bundle().apply {
                putInt("req_type", 1)
                putString("title", title)
                putString("summary", description)
                putString("targetUrl", webpageUrl)
                putString("imageUrl", imgUrl)
                putString("appName", "农历宝")
            }
            val mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, "com.pribero.calendar.nlb.fileProvider")
            mTencent.shareToQQ(activity, params, object : IUiListener {
                override fun onComplete(response: Any) {
                    eLog("分享成功 "+response)
                }

                override fun onError(err: UiError) {
                    eLog("分享失败 "+err)
                }

                override fun onWarning(warning: Int) {
                    eLog("警告 "+warning)
                }

                override fun onCancel() {
                }
            })
            // Posted right after shareToQQ returns, without waiting for the listener, so observers
            // of "WX_ENTRY_SHARE" learn only that a share target was tapped.
            LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(true)
        }
        // QQ空间分享
        layoutZone.setSingleClickListener {
            dialog.dismiss()
            val imgUrl =
                "https://img.example/share/logo.png"
            val params = Bundle().apply {
                putString("req_type", "targetUrl")
                putString("title", title)
                putString("summary", description)
                putString("targetUrl", webpageUrl)
                putString("imageUrl", imgUrl)
                putString("appName", "农历宝")
            }
            val mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, "com.pribero.calendar.nlb.fileProvider")
            mTencent.shareToQzone(activity, params, object : IUiListener {
                override fun onComplete(response: Any) {}

                override fun onError(err: UiError) {}

                override fun onCancel() {}

                override fun onWarning(warning: Int) {}
            })
            LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(true)
        }
        // Cancel posts false on the same key, letting observers tell a cancel apart from a share
        // tap.
        txtDismiss.setSingleClickListener {
            dialog.dismiss()
            LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(false)
        }
        // Cancelable, so a back press also closes the sheet, but that path posts nothing on
        // "WX_ENTRY_SHARE".
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Downloads to a temp path made by replacing ".apk" with ".temp" (for example, ".../app.apk"
     * becomes ".../app.temp"); a stale temp file is deleted first. The file is renamed to path
     * only after the full body is written, so path never holds a partial download. mProgress shows
     * the percentage, and its visibility is toggled on the UI thread. txtDownload is not used
     * here.
     */
    fun downloadApk(
        apkUrl: String,
        path: String,
        txtDownload: TextView?,
        mProgress: ProgressBar
    ) {
        try {
            var progress = 0
            // 下载中的临时APK文件
            val apkFile = File(path.replace(".apk", ".temp"))
            // 判断临时文件是否存在
            if (apkFile.exists()) {
                apkFile.delete()
            }
            val activity = this
            val client = OkHttpClient.Builder()
                .addInterceptor(ProgressInterceptor { url, bytesRead, contentLength, done ->
                    val totalLength = BigDecimal(contentLength.toString()) // 总长度
                    val currentLength = BigDecimal(bytesRead.toString()) // 已经下载的长度
                    val progressNum = (currentLength.divide(
                        totalLength,
                        2,
                        RoundingMode.HALF_UP
                    ).toDouble() * 100).toInt()
                    if (progressNum != progress) {
                        progress = progressNum
                        eLog("progress $progress")
                        activity.runOnUiThread {
                            if (progress == 100) {
                                isDownload = false
                            }
                            mProgress.progress = progress
                        }
                    }
                })
                .build()
            // 请求APK文件
            val request = Request.Builder()
                .get()
                .url(apkUrl)
                .build()
            // enqueue returns immediately and the callbacks run on an OkHttp background thread,
            // which is why view changes go through runOnUiThread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    eLog("BaseActivity downloadApk 下载失败")
                    activity.runOnUiThread {
                        isDownload = false
                        mProgress.visibility = View.GONE
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    eLog("downloadApk onResponse $response")
                    try {
                        // Only status 200 is treated as success; every other status takes the same
                        // cleanup path as a network failure.
                        if (response.code == 200) {
                            runOnUiThread {
                                mProgress.visibility = View.VISIBLE
                            }
                            response.body!!.let { body ->
                                val inputStream = body.byteStream()
                                val bufferedInputStream = BufferedInputStream(inputStream)
                                val fileOutputStream = FileOutputStream(apkFile)
                                val bytes = ByteArray(1024)
                                var len: Int
                                // Copies the body in 1024-byte chunks until read returns -1 at end
                                // of stream.
                                while (inputStream.read(bytes).also {
                                        len = it
                                    } != -1) {
                                    fileOutputStream.write(bytes, 0, len)
                                }
                                fileOutputStream.flush()
                                inputStream.close()
                                bufferedInputStream.close()
                                fileOutputStream.close()
                                // The completed temp file is moved to the requested path, then
                                // install is called from this background thread.
                                val realApkFile = File(path)
                                apkFile.renameTo(realApkFile)
                                eLog("downloadApk onResponse realApkFile path-- ${realApkFile.path}")
                                eLog("downloadApk onResponse realApkFile absolutePath-- ${realApkFile.absolutePath}")
                                eLog("downloadApk onResponse realApkFile canRead-- ${realApkFile.canRead()}")
                                install(realApkFile)
                                isDownload = false
                                runOnUiThread {
                                    mProgress.visibility = View.GONE
                                }
                            }
                        } else {
                            eLog("BaseActivity downloadApk onResponse 下载失败")
                            activity.runOnUiThread {
                                isDownload = false
                                mProgress.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        eLog("BaseActivity downloadApk catch $e")
                        activity.runOnUiThread {
                            isDownload = false
                            mProgress.visibility = View.GONE
                        }
                    }
                }
            })

        } catch (e: Exception) {
            eLog("downloadApk catch e $e")
            isDownload = false
            showToast("下载失败!")
        }
    }

    /**
     * Launches the system installer through the application context, which requires NEW_TASK. API
     * 24 and above needs a content URI from FileProvider plus a read grant, using the authority
     * that the share code also uses. Older versions use a plain file URI. Any exception shows a
     * centered toast.
     */
    fun install(file: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The assignment sets NEW_TASK as the only flag; the read-permission grant is added to
            // it on API 24 and above.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val contentUri = FileProvider.getUriForFile(
                    App.mApplication,
                    "com.pribero.calendar.nlb.fileProvider",
                    file
                )
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
            }
            App.mApplication.startActivity(intent)
        } catch (e: Exception) {
            eLog("install catch $e")
            showToast("安装失败", gravity = Gravity.CENTER)
        }
    }

    /**
     * Sends the given string as a JSON request body through ComModel.actionCreate, passing a
     * failure callback first and a success callback second. Both callbacks only log the result.
     */
    fun actionCreate(stringUpload: String) {
        eLog("actionCreate stringUpload = $stringUpload")
        ldAdModel.actionCreate(stringUpload.toRequestBody("application/json".toMediaType()), {
            eLog("adEvent 失败 it : $it")
        }, {
            eLog("adEvent 成功 it : $it")
        })
    }

}
