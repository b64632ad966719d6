/*
 * Runs the launch screen: the "first" SharedPreferences flag decides whether to show a consent
 * dialog or go straight on. Once the user consents, and on every later launch, it sends a tracking
 * action, asks the server for the latest app version, and either shows an update dialog or moves
 * on. Moving on loads the user record when a bearer token is stored and copies its fields into
 * properties and mkv; every branch ends by starting MainActivity and finishing. dialogTip holds
 * the current consent dialog so a second one is not stacked, and updates pass a storage notice, a
 * PermissionX request and downloadApk.
 */
package com.pribero.calendar.nlb

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import cn.hutool.core.util.IdUtil
import cn.hutool.crypto.SecureUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivitySplashBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.utils.TextURLSpan
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getAppVersionCode
import com.pribero.calendar.nlb.utils.iLog
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.permissionx.guolindev.PermissionX
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.LazyThreadSafetyMode

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * The lazy inflation also calls setContentView, so the first read of binding is what puts the
     * layout on screen. NONE mode skips locking, so binding must only be read on the main thread.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivitySplashBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    private var dialogTip: AlertDialog? = null
    /**
     * Read again from the "first" preferences on each toClass call. The default of true means a
     * fresh install, with no stored value, starts with the consent dialog.
     */
    private var isFirst = true  //是否是首次进入

    override fun initView() {
        eLog("DOWNLOAD_SOURCE = BAIDU_250102")
        // Reading binding here forces the inflation and setContentView; it has no other effect.
        binding
    }

    override fun initListener() {
        // Binding is already created by this point, so this read only returns the cached instance.
        binding
    }

    override fun initEvent() {
        toClass()
    }

    //启动界面跳转
    private fun toClass() {
        // The consent handlers write false under this key before calling toClass again, so the
        // second pass takes the non-first branch instead of reopening the dialog.
        isFirst = getSharedPreferences("first", Context.MODE_PRIVATE)
            .getBoolean("isFirst", true)
        if (isFirst) {
            //首次进入
            getPolicyText()
        } else {
            //非首次进入后续操作
            val traceId = SecureUtil.md5("${IdUtil.fastSimpleUUID()}+${System.currentTimeMillis()}")
            val jsonAction = JSONObject()
            jsonAction["traceId"] = traceId  //埋点id
            jsonAction["type"] = 1  //来源
            jsonAction["actionType"] = 101  //埋点行为类型
            actionCreate(jsonAction.toJSONString())
            // The version check is the next step on every non-first launch; login and navigation
            // only continue from its callbacks or the update dialog.
            getAppVersion()
        }
    }

    //查询详情
    private fun userInfo() {
        // The first callback dismisses the waiting indicator, wipes the stored bearer both in
        // memory and in mkv, and goes on as a logged-out user. The next launch then skips userInfo
        // entirely.
        viewModel.userInfo({
            waitingDismiss()
            bearer = ""
            mkv.encode("bearer", "")
            ldAdInfo()
        }, {
            // A null record is handled like a failure: the token is cleared and navigation
            // continues without user data.
            if (null != it) {
                userId = "${it.id}"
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
                registerTime = "${it.registerTime}"
                inviteCode = it.inviteCode ?: ""
                // Absent sex or status is mapped to -1 and then to an empty string. For example,
                // sex null becomes "", and sex 2 becomes "2".
                val gender = it.sex ?: -1
                sex = if (gender == -1) "" else "${it.sex}"
                val state = it.status ?: -1
                status = if (state == -1) "" else "$state"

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

                // Falls back to the push service's own device id when the server sends a null or
                // blank pushDeviceId.
                val deviceString = (it.pushDeviceId ?: "").ifBlank {
                    PushServiceFactory.getCloudPushService().deviceId
                }
                mkv.encode("pushDeviceId", deviceString)

                // Both branches end in MainActivity, because ldAdInfo only calls intentClass. The
                // flag only decides whether that goes through ldAdInfo.
                if (App.adSdkInit) {
                    ldAdInfo()
                } else {
                    startActivity(Intent(activity, MainActivity::class.java))
                    finish()
                }

            } else {
                bearer = ""
                mkv.encode("bearer", "")
                ldAdInfo()
            }
        })
    }

    //获取隐私政策的Json数据
    private fun getPolicyText() {
        try {
            // Only the second line of the asset is used: the first line is read and thrown away.
            // The streams are closed by hand here, so an IOException before the close calls leaves
            // them open.
            val is1: InputStream = assets.open("policy_text_json.json") //政策数据
            val r = InputStreamReader(is1)
            val br = BufferedReader(r)
            var line = ""
            if (br.readLine() != null) {
                line = br.readLine()
            }
            br.close()
            r.close()
            is1.close()
            eLog("line = $line")
            if (line.isNotEmpty()) {
                // The kept line must hold bare key/value pairs. For example, "policy_text":"..."
                // becomes {"policy_text":"..."} before parsing.
                val lineString = "{$line}"
                val obj = JSON.parseObject(lineString)
                // This guard stops a second consent dialog from being built while one is already
                // on screen.
                if (dialogTip?.isShowing != true) {
                    showDialogProtocolText(obj["policy_text"].toString())
                }
            } else {
                if (dialogTip?.isShowing != true) {
                    showDialogProtocol()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            if (dialogTip?.isShowing != true) {
                showDialogProtocol()
            }
        }
    }

    //获取当前版本  version
    private fun getAppVersion() {
        // On failure the app does not block; it dismisses the waiting indicator and goes on to the
        // login check.
        comModel.latestApp("calendar_nlb", {
            waitingDismiss()
            isNeedLogin()
        }, {
            if (null != it) {
                val localVersionCode = getAppVersionCode(this).toInt()
                val version = "${it.name} ${it.version}"
                // For example, a local code of 5 and a server versionNum of 6 opens the update
                // dialog, while 6 against 6 goes on to isNeedLogin.
                if (localVersionCode < it.versionNum) { //升级
                    // Passing true as cancel hides the back row, so the user can only download.
                    if (it.forceUpdate) { //强制更新
                        showDialogUpdate(
                            version,
                            "1.修复已知BUG，运行更顺畅\n" +
                                "2.界面设计视觉优化，交互更友好",
                            it.url,
                            true
                        )
                    } else {
                        showDialogUpdate(
                            version,
                            "1.修复已知BUG，运行更顺畅\n" + "2.界面设计视觉优化，交互更友好",
                            it.url
                        )
                    }
                } else { //最新版本
                    isNeedLogin()
                }
            } else {
                iLog("无需更新")
                isNeedLogin()
            }
        })
    }

    //是否用户是未登录状态
    private fun isNeedLogin() {
        // A non-blank stored bearer counts as logged in and triggers a profile fetch. Otherwise
        // the user goes straight on to the main screen.
        if (bearer.isNotBlank()) {
            userInfo()
        } else {
            ldAdInfo()
        }
    }

    //跳转主界面
    private fun intentClass() {
        startActivity(Intent(activity, MainActivity::class.java))
        finish()
    }

    /**
     * 升级弹窗
     * @param version    版本号
     * @param note       更新公告
     * @param url        更新地址
     * @param cancel     是否强制更新
     */
    @SuppressLint("SetTextI18n")
    private fun showDialogUpdate(
        version: String,
        note: String,
        url: String,
        cancel: Boolean = false
    ) {
        val builder = AlertDialog.Builder(this@SplashActivity, R.style.DialogStyleUpdate)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
        //取消 按钮布局
        val layoutBack = view.findViewById<LinearLayoutCompat>(R.id.layout_return)
        val txtVersion = view.findViewById<TextView>(R.id.txt_version)
        val txtUpdate = view.findViewById<TextView>(R.id.txt_update)
        val txtDownload = view.findViewById<TextView>(R.id.txt_download)
        val mProgress = view.findViewById<ProgressBar>(R.id.progress)

        txtVersion.text = version
        txtUpdate.movementMethod = ScrollingMovementMethod.getInstance() //让textview滚动起来
        txtUpdate.text = note
        // When cancel is true the back row is hidden. The dialog is also made non-cancelable
        // below, so a forced update cannot be dismissed.
        layoutBack.visibility = if (cancel) View.GONE else View.VISIBLE

        /**
         * 设置进度条样式
         */
        val progress1 = GradientDrawable()
        progress1.cornerRadius = 50f
        progress1.setColor(appColor(context, R.color.progress_color_))
        val progress2 = GradientDrawable()
        progress2.cornerRadius = 50f
        progress2.setColor(appColor(context, R.color.progress_color))
        val progress3 = ClipDrawable(progress2, Gravity.START, ClipDrawable.HORIZONTAL)
        // The layer ids tell ProgressBar which layer is the track and which to clip. The clip on
        // progress3 grows from START as the level rises, drawing the filled part over progress1.
        val progress = LayerDrawable(arrayOf<Drawable>(progress1, progress3))
        progress.setId(0, android.R.id.background)
        progress.setId(1, android.R.id.progress)
        mProgress.progressDrawable = progress
        /**
         * 设置样式基本配置
         */
        val dialogUpdate = builder.create()
        dialogUpdate.setCanceledOnTouchOutside(false)
        dialogUpdate.setCancelable(false)
        dialogUpdate.show() //先show出来再设置窗口内容
        /**
         * 设置弹框内容与位置
         */
        dialogUpdate.window?.setContentView(view)
        dialogUpdate.window?.setGravity(Gravity.CENTER)
        /**
         *  dialog 点击事件
         */
        layoutBack.setSingleClickListener {
            // While a download is running, the back action only shows a toast. This keeps the
            // dialog and its progress bar in place until the download ends.
            if (isDownload) {
                showToast("文件下载中", Gravity.CENTER)
            } else {
                dialogUpdate.dismiss()
                // Leaving the update dialog repeats the isNeedLogin decision inline.
                if (bearer.isNotBlank()) {
                    userInfo()
                } else {
                    ldAdInfo()
                }
            }
        }
        mProgress.setOnClickListener { }

        txtDownload.setSingleClickListener {
            // The download does not start here; it first goes through the storage notice and then
            // the permission request.
            dialogPermissionFile(url, version, txtDownload, mProgress)
        }
    }

    //政策弹窗  首次
    private fun showDialogProtocol(
        title: String = "服务协议及隐私保护",
        content: String = "为了保障您的合法权益，请您阅读并同意《用户协议》、《隐私政策》",
    ) {
        val builder = AlertDialog.Builder(this)
        val view: View =
            LayoutInflater.from(this@SplashActivity).inflate(R.layout.dialog_protocol, null)
        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
        val txtContent = view.findViewById<TextView>(R.id.txt_content)
        val layoutCheck = view.findViewById<LinearLayoutCompat>(R.id.layout_check)
        val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
        val txtCheck = view.findViewById<TextView>(R.id.txt_check)
        val txtNo = view.findViewById<TextView>(R.id.txt_no)
        val txtYes = view.findViewById<TextView>(R.id.txt_yes)

        builder.setView(view)
        dialogTip = builder.create()
        dialogTip?.setCanceledOnTouchOutside(false)

        txtTitle.text = title
        txtYes.text = "继续"
        txtNo.text = "退出"

        val span = SpannableString(content)
        val userRegister = TextURLSpan(context, "userRegister")
        val secretPolicy = TextURLSpan(context, "secretPolicy")
        // The offsets fit the default content: indices 18 to 24 cover 《用户协议》 and 25 to the end
        // cover 《隐私政策》. Custom content needs at least 25 characters, or setSpan throws.
        span.setSpan(userRegister, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(secretPolicy, 25, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtContent.text = span
        //链接可点击
        txtContent.movementMethod = LinkMovementMethod.getInstance()

        // Tapping the whole row toggles the checkbox. The label colour and the continue button
        // background change to match the new state.
        layoutCheck.setOnClickListener {
            if (checkbox.isChecked) {
                checkbox.isChecked = false
                txtCheck.setTextColor(appColor(this@SplashActivity, R.color.txt_gray))
                txtYes.setBackgroundResource(R.drawable.shape_btn_gray_25)
            } else {
                checkbox.isChecked = true
                txtCheck.setTextColor(appColor(this@SplashActivity, R.color.theme_color))
                txtYes.setBackgroundResource(R.drawable.shape_theme_25)
            }
        }
        // Declining closes the splash activity without starting anything else.
        txtNo.setOnClickListener {
            dialogTip?.dismiss()
            finish()
        }
        txtYes.setOnClickListener {
            // Order matters here: the flag is written false before toClass runs, and initSDK is
            // called only after the user agrees.
            if (checkbox.isChecked) {
                dialogTip?.dismiss()
                getPhoneInfo()
                isFirst = false
                //删除第一次进入的配置
                val editor = getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                editor.putBoolean("isFirst", false)
                editor.apply()
                App.mApplication.initSDK()
                //用户事件埋点
                val traceId =
                    SecureUtil.md5("${IdUtil.fastSimpleUUID()}+${System.currentTimeMillis()}")
                val jsonAction = JSONObject()
                jsonAction["traceId"] = traceId  //埋点id
                jsonAction["type"] = 1  //来源
                jsonAction["actionType"] = 101  //埋点行为类型
                actionCreate(jsonAction.toJSONString())
                toClass()
            } else {
                showToast("请您先勾选已阅读并同意以上协议内容", Gravity.CENTER_HORIZONTAL)
            }
        }
        // Show is called last, after all listeners are attached to the views.
        dialogTip?.show()
    }

    //隐私政策弹窗
    private fun showDialogProtocolText(policyText: String) {
        val builder = AlertDialog.Builder(this)
        val view: View =
            LayoutInflater.from(this@SplashActivity).inflate(R.layout.dialog_protocol_text, null)
        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
        val txtContent = view.findViewById<TextView>(R.id.txt_content)
        val layoutCheck = view.findViewById<LinearLayoutCompat>(R.id.layout_check)
        val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
        val txtCheck = view.findViewById<TextView>(R.id.txt_check)
        val txtNo = view.findViewById<TextView>(R.id.txt_no)
        val txtYes = view.findViewById<TextView>(R.id.txt_yes)

        /// 隐私权用弹框：政策拒绝  修改文字颜色
        txtNo.setTextColor(appColor(this, R.color.theme_color))
        txtTitle.text = "隐私政策"
        txtYes.text = "同意并继续"
        txtNo.text = "拒绝并退出"
        ///政策
        txtContent.movementMethod = ScrollingMovementMethod.getInstance()
        val span = SpannableString(policyText)
        val textSpan = TextPolicySpan(activity, "")
        // Fixed offsets: policyText must be at least 4114 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        span.setSpan(textSpan, 340, 4114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtContent.text = span

        builder.setView(view)
        dialogTip = builder.create()
        dialogTip?.setCanceledOnTouchOutside(false)
        layoutCheck.setOnClickListener {
            if (checkbox.isChecked) {
                checkbox.isChecked = false
                txtCheck.setTextColor(appColor(this@SplashActivity, R.color.txt_gray))
                txtYes.setBackgroundResource(R.drawable.shape_btn_gray_25)
            } else {
                checkbox.isChecked = true
                txtCheck.setTextColor(appColor(this@SplashActivity, R.color.theme_color))
                txtYes.setBackgroundResource(R.drawable.shape_theme_25)
            }
        }
        txtNo.setOnClickListener {
            dialogTip?.dismiss()
            finish()
        }
        // Does the same as the short dialog's continue handler: it checks the box state, persists
        // the flag, starts the SDK, records the action and re-enters toClass.
        txtYes.setOnClickListener {
            if (checkbox.isChecked) {
                dialogTip?.dismiss()
                getPhoneInfo()
                isFirst = false
                //删除第一次进入的配置
                val editor = getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                editor.putBoolean("isFirst", false)
                editor.apply()
                App.mApplication.initSDK()
                //用户事件埋点
                val traceId =
                    SecureUtil.md5("${IdUtil.fastSimpleUUID()}+${System.currentTimeMillis()}")
                val jsonAction = JSONObject()
                jsonAction["traceId"] = traceId  //埋点id
                jsonAction["type"] = 1  //来源
                jsonAction["actionType"] = 101  //埋点行为类型
                actionCreate(jsonAction.toJSONString())
                toClass()
            } else {
                showToast("请您先勾选已阅读并同意以上协议内容", Gravity.CENTER_HORIZONTAL)
            }
        }
        dialogTip?.show()
    }


    /**
     * 文件权限声明
     * @param apkUrl     下载url
     * @param version    版本号
     * @param txtDownload  下载文本
     * @param mProgress  进度条
     */
    @SuppressLint("SetTextI18n")
    private fun dialogPermissionFile(
        apkUrl: String,
        version: String,
        txtDownload: TextView,
        mProgress: ProgressBar
    ) {
        val builder = AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null)
        val txtTitle = layout.findViewById<TextView>(R.id.txt_title)
        val txtContent = layout.findViewById<TextView>(R.id.txt_content)
        val txtNo = layout.findViewById<TextView>(R.id.txt_no)
        val txtYes = layout.findViewById<TextView>(R.id.txt_yes)
        builder.setView(layout)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        txtTitle.text = "存储权限声明"
        txtYes.text = "同意授权"
        txtNo.text = "拒绝授权"
        txtContent.text = "存储权限：用于用户手动更新安装包，下载安装最新的安装包需要文件读取和存储权限"
        // Declining only closes this notice; the update dialog stays open so the user can try
        // again.
        txtNo.setOnClickListener {
            dialog.dismiss()
        }
        txtYes.setOnClickListener { //同意授权
            dialog.dismiss()
            // The notice is dismissed before the system permission request starts.
            initFilePermission(apkUrl, version, txtDownload, mProgress)
        }
        dialog.show()
    }

    //文件权限
    private fun initFilePermission(
        apkUrl: String,
        version: String,
        txtDownload: TextView,
        mProgress: ProgressBar
    ) {
        // 权限申请
        val list: MutableList<String> = ArrayList()
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)  //读写权限
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The callback ignores the grant result and always goes on to the download. The target
        // folder is the app's own files directory.
        PermissionX.init(activity).permissions(list).request { _, _, _ ->
            /*返回文件结尾 -->  /data/data/<packagename>/files*/
            val filePath = App.mApplication.filesDir
            val file = File(filePath.absolutePath + "/apk")
            if (!file.exists()) {
                file.mkdirs()
            }
            // The file name comes from the version label, which is the app name and version joined
            // by a space. For example, "Calendar 1.2.0" gives filesDir/apk/Calendar 1.2.0.apk.
            val storagePath = "${filePath.absolutePath}/apk/${version}.apk"
            eLog("downloadApk path-- $storagePath")
            downloadApk(apkUrl, storagePath, txtDownload, mProgress)
        }
    }

    /**
     * Every flow that is not blocked on a dialog ends here; it opens MainActivity and finishes the
     * splash.
     */
    private fun ldAdInfo() {
        //跳转主界面
        intentClass()
    }

    /**
     * 开屏广告（当前为空实现）
     * @param adId          广告位Id
     * @param adType        广告类型
     * @param functionType  功能类型
     * @param traceId       埋点id
     * @param batchId       请求广告的批次Id
     * @param reportData    上报数据
     */
    @SuppressLint("CheckResult")
    private fun ldSplashAD(
        adId: String,
        adType: Int,
        functionType: Int,
        traceId: String,
        batchId: String,
        reportData: String = ""
    ) {
    }

    //文字中间的链接
    class TextPolicySpan(private val mContext: Context, url: String) : URLSpan(url) {
        /**
         * Keeps the link colour from super but removes the underline. Bold comes from both the
         * typeface and fake-bold, so the range stands out in theme colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false //去下划线
            ds.color = appColor(mContext, R.color.theme_color)
            ds.typeface = Typeface.create("sans-serif", Typeface.BOLD) //加粗
            ds.isFakeBoldText = true
        }
    }
}
