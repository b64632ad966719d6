/*
 * Drives the account settings screen: it loads the signed-in user's profile, shows it, and sends
 * single-field edits back to the server. Every successful change (gender, birthday and
 * constellation, avatar, WeChat bind or unbind) ends in userInfo(), which copies the fresh profile
 * into the shared properties, writes each one to MMKV and redraws the rows. Network calls go
 * through UserModel and ComModel, each taking a failure callback that reads a JSON "message" and a
 * success callback. Editing the nickname, phone, password or account removal is handed to other
 * activities, and onResume reloads the profile when the user comes back. Unbinding WeChat needs an
 * SMS code, so a bound phone number is required first.
 */
package com.pribero.calendar.nlb.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityUserSettingBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.WebActivity
import com.pribero.calendar.nlb.utils.CodeCountDownUtil
import com.pribero.calendar.nlb.utils.FileUtils
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.hasStoragePermissions
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.phoneToEncrypt
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.base.viewBind
import com.pribero.calendar.nlb.widget.BottomDialog
import com.pribero.calendar.nlb.widget.MyDateTimeDialog
import com.permissionx.guolindev.PermissionX
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserSettingActivity : BaseActivity() {
    private val binding by viewBind<ActivityUserSettingBinding>()

    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    private var dialogGender: BottomDialog? = null
    private var dialogPhoneVerify: AlertDialog? = null

    /**
     * Set just before the WeChat login is started and cleared by the first event that arrives, so
     * WX_ENTRY_CALLBACK events this screen did not ask for are ignored.
     */
    private var isWeChatLogin = false
    /**
     * Guards the "get code" button: it is set to false once a code is sent, so taps during the
     * countdown send nothing.
     */
    var isEditChange = true

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private val requestSelectImg = 1001

    override fun initView() {
        binding.layoutTitle.padding(0, getStatusBarHeight())

        // The event carries the WeChat auth code. A blank code is dropped, but the flag is still
        // cleared, so the next event needs a new login.
        LiveEventBus.get<String>("WX_ENTRY_CALLBACK").observe(this) {
            if (isWeChatLogin) {
                isWeChatLogin = false
                if (it.isNotBlank()) {
                    waitingShow()
                    bindWechat(it)
                }
            }
        }
    }

    override fun initEvent() {

    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }

        binding.layoutHead.setSingleClickListener {
            // Without storage access, a disclosure dialog is shown first, and only its "agree"
            // button asks for the permission.
            if (!hasStoragePermissions(activity)) {
                dialogPermission("存储权限声明", "存储权限：选择头像时需要访问您的本地图片文件,不开启权限无法选择头像图片")
            } else {
                toSelectPhoto()
            }
        }
        //昵称
        binding.layoutNickname.setSingleClickListener {
            val intent = Intent(activity, UserNameActivity::class.java)
            startActivity(intent)
        }
        //性别
        binding.layoutGender.setSingleClickListener {
            showDialogGender()
        }
        //生日
        binding.layoutBirthday.setSingleClickListener {
            // A blank birthday opens the picker on today; otherwise the stored birthday string is
            // parsed as the starting date.
            val defaultDate = if (birthday.isBlank()) {
                Date()
            } else {
                timeStringToDate(birthday)
            }
            val pickTime = MyDateTimeDialog(context, defaultDate)
            // The birthday and constellation rows open the same picker with different listeners,
            // each given this activity and the binding so it can write back.
            pickTime.setOnDateAndTimeListener(BirthdayRowDateSelected(this, binding))
        }
        //星座
        binding.layoutStar.setSingleClickListener {
            val defaultDate = if (birthday.isBlank()) {
                Date()
            } else {
                timeStringToDate(birthday)
            }
            val pickTime = MyDateTimeDialog(context, defaultDate)
            pickTime.setOnDateAndTimeListener(StarRowDateSelected(this, binding))
        }
        //手机号
        binding.layoutPhone.setSingleClickListener {
            // No phone yet leads to binding one; an existing phone leads to changing it.
            if (phone.isBlank()) {
                val intent = Intent(activity, PhoneBindActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(activity, PhoneChangeActivity::class.java)
                startActivity(intent)
            }
        }
        //绑定微信
        binding.layoutWechat.setSingleClickListener {
            // Either WeChat id being non-blank counts as bound. Unbinding is verified by an SMS
            // code, so a bound phone is needed; unbound users go straight to WeChat login.
            if (wechatOpenId.isNotBlank() || wechatUnionId.isNotBlank()) {
                if (phone.isBlank()){
                    showToast("请先绑定手机号！")
                    val intent = Intent(activity, PhoneBindActivity::class.java)
                    startActivity(intent)
                }else{
                    //验证微信解绑
                    phoneVerifyDialog()
                }
            } else {
                waitingShow()
                isWeChatLogin = true
                toWechatLogin()
            }
        }
        //密码
        binding.layoutPwd.setSingleClickListener {
            if (phone.isBlank()){
                showToast("请先绑定手机号！")
                val intent = Intent(activity, PhoneBindActivity::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(activity, PasswordActivity::class.java)
                startActivity(intent)
            }
        }
        //注销账号
        binding.layoutCancel.setSingleClickListener {
            if (phone.isBlank()){
                showToast("请先绑定手机号！")
                val intent = Intent(activity, PhoneBindActivity::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(activity, CancelAccountActivity::class.java)
                startActivity(intent)
            }
        }
        //退出登录
        binding.txtSubmit.setSingleClickListener {
            userLogout()
        }
    }

    /**
     * Returning from any child screen, the WeChat app or the picker clears a leftover loading
     * indicator and refetches the profile, so edits made elsewhere show up here.
     */
    override fun onResume() {
        super.onResume()
        waitingDismiss()
        userInfo()
    }

    //获取星座
    fun starGet(date: String) {
        // On success the constellation name is shown at once, then saved together with the
        // birthday in one update. That update's success calls userInfo(), which redraws from the
        // server copy.
        comModel.starGet(date, { json ->
            var message = ""
            if (json != null) message = json["message"].toString()
            // A missing "message" key makes json["message"] null, and Kotlin's toString() on null
            // gives the text "null", so that text is treated as no message.
            if (message.isBlank() || message == "null") {
                message = "星座获取失败！"
            }
            showToast(message)
        }, { bean ->
            if (bean != null) {
                val name = bean.name
                binding.txtStar.text = "$name"
                val json = JSONObject()
                json["id"] = userId
                json["birthday"] = date
                json["constellation"] = name
                //更新用户信息
                updateUserInfo(json.toJSONString())
            } else {
                showToast("星座获取失败")
            }
        })
    }

    //绑定微信
    private fun bindWechat(code: String) {
        val bodyJson = JSONObject()
        // The id is kept as a string in the shared properties and turned into an Int only for this
        // request body.
        bodyJson["id"] = userId.toInt()
        bodyJson["code"] = code
        val json = bodyJson.toJSONString()
        val body = json.toRequestBody("application/json".toMediaType())
        // A non-null result counts as bound; the profile is then refetched so the WeChat ids and
        // the "bound" label update.
        userModel.bindWechat(body, { json ->
            waitingDismiss()
            var message = ""
            if (json != null) message = json["message"].toString()
            if (message.isBlank() || message == "null") {
                message = "微信绑定失败！"
            }
            showToast(message)
        }, {
            waitingDismiss()
            if (it != null) {
                //获取用户信息
                userInfo()
            } else {
                showToast("微信绑定失败！")
            }
        })
    }

    //更新用户信息
    private fun updateUserInfo(json: String) {
        val body = json.toRequestBody("application/json".toMediaType())
        // The success result is only logged; the screen is always redrawn from a fresh userInfo()
        // fetch, not from this response.
        userModel.updateUserInfo(body, { json ->
            var message = ""
            if (json != null) message = json["message"].toString()
            if (message.isBlank() || message == "null") {
                message = "保存失败！"
            }
            showToast(message)
        }, {
            eLog("updateUserInfo it $it")
            //获取用户信息
            userInfo()
        })
    }

    //获取用户信息
    private fun userInfo() {
        // Null strings from the server become "" so the rest of the class can test with isBlank()
        // instead of null checks.
        userModel.userInfo({ json ->
            var message = ""
            if (json != null) message = json["message"].toString()
            if (message.isBlank() || message == "null") {
                message = "用户信息异常!"
            }
            showToast(message)
        }, { bean ->
            if (bean != null) {
                userId = bean.id.toString()
                nickname = bean.nickname ?: ""
                address = bean.address ?: ""
                androidId = bean.androidId ?: ""
                appCode = bean.appCode ?: ""
                avatar = bean.avatar ?: ""
                birthday = bean.birthday ?: ""
                constellation = bean.constellation ?: ""
                downloadChannel = bean.downloadChannel ?: ""
                imei = bean.imei ?: ""
                oaId = bean.oaId ?: ""
                phone = bean.phone ?: ""
                signature = bean.signature ?: ""
                wechatOpenId = bean.wechatOpenId ?: ""
                wechatUnionId = bean.wechatUnionId ?: ""
                registerTime = bean.registerTime.toString()
                inviteCode = bean.inviteCode ?: ""
                // -1 marks a missing value. For example, sex null becomes -1 and then "", while
                // sex 2 is stored as "2".
                val sexInt = bean.sex ?: -1
                sex = if (sexInt == -1) {
                    ""
                } else sexInt.toString()

                val statusInt = bean.status ?: -1
                status = if (statusInt == -1) {
                    ""
                } else statusInt.toString()

                // Each value is saved under its own property name, so other screens can read the
                // profile without a network call. Logout wipes these keys with clearAll().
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

                // Only a birthday without a constellation triggers the lookup. starGet saves the
                // constellation and calls userInfo() again, and on that pass constellation is
                // non-blank, so the lookup does not repeat.
                if (birthday.isNotBlank() && constellation.isBlank()) {
                    //获取星座
                    starGet(birthday)
                }
                // A missing or failing avatar URL falls back to the default head drawable.
                Glide.with(binding.imgUser.context).load(bean.avatar).error(R.drawable.ic_user_head)
                    .centerCrop().into(binding.imgUser)
                binding.txtNickname.text = "$nickname"
                binding.txtId.text = "$userId"
                // "1" shows 男, "2" shows 女, and any other value, including the "" for missing,
                // shows nothing.
                if (sex == "1") binding.txtGender.text = "男" else if (sex == "2") binding.txtGender.text =
                    "女" else binding.txtGender.text = ""

                binding.txtBirthday.text = "$birthday"
                binding.txtStar.text = "$constellation"
                binding.txtAddress.text = "$address"
                if (phone.isNotBlank()) {
                    // Only numbers longer than 10 characters are masked, for example an 11-digit
                    // mobile number; shorter values show as empty.
                    if (phone.length > 10){
                        binding.txtPhone.text = "${phoneToEncrypt(phone)}"
                    }else{
                        binding.txtPhone.text = ""
                    }
                } else {
                    binding.txtPhone.text = ""
                }
                if (wechatOpenId.isBlank() && wechatUnionId.isBlank()) {
                    binding.txtWechat.text = "未绑定"
                } else {
                    binding.txtWechat.text = "已绑定"
                }

                // This block sets the phone row's final text and colour: the theme colour with
                // "未绑定" when no phone is bound, otherwise the masked number in black.
                if (phone.isBlank()){
                    binding.txtPhone.text = "未绑定"
                    binding.txtPhone.setTextColor(activity.appColor(R.color.theme_color))
                }else{
                    binding.txtPhone.text = "${phoneToEncrypt(phone)}"
                    binding.txtPhone.setTextColor(activity.appColor(R.color.txt_black))
                }
            } else {
                showToast("用户信息异常!")
            }
        })
    }

    //退出登录
    private fun userLogout() {
        // On success, every key in the default MMKV store is cleared, the login screen opens with
        // isFinish=false, and this activity closes, so back does not return to the old profile.
        userModel.userLogout({ json ->
            waitingDismiss()
            var message = ""
            if (json != null) message = json["message"].toString()
            if (message.isBlank() || message == "null") {
                message = "退出登录失败！"
            }
            showToast(message)
        }, {
            MMKV.defaultMMKV().clearAll()
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("isFinish", false)
            startActivity(intent)
            finish()
        })
    }

    //性别
    private fun showDialogGender() {
        // Stays -1 until the user picks. Picking boy or girl saves at once; the submit button
        // saves only if a choice was made.
        var gender = -1
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_gender, null)
        dialogGender = BottomDialog(context, view, R.style.BottomDialogTheme)
        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
        val txtCancel = view.findViewById<TextView>(R.id.txt_cancel)
        val txtSubmit = view.findViewById<TextView>(R.id.txt_submit)
        val txtBoy = view.findViewById<TextView>(R.id.txt_boy)
        val txtGirl = view.findViewById<TextView>(R.id.txt_girl)

        txtTitle.text = "选择性别"

        txtBoy.setOnClickListener {
            // Highlights the chosen option, resets the other one, closes the dialog and sends {id,
            // sex: 1} straight to the server.
            gender = 1
            txtBoy.setBackgroundColor(activity.appColor(R.color.theme_color))
            txtBoy.setTextColor(activity.appColor(R.color.white))
            txtBoy.textSize = 16f
            txtBoy.setTypeface(null, Typeface.BOLD)

            txtGirl.setBackgroundColor(activity.appColor(R.color.white))
            txtGirl.setTextColor(activity.appColor(R.color.txt_black))
            txtGirl.textSize = 14f
            txtGirl.setTypeface(null, Typeface.NORMAL)
            dialogGender?.dismiss()
            if (gender == 1) binding.txtGender.text = "男" else binding.txtGender.text =
                "女"

            val json = JSONObject()
            json["id"] = userId
            json["sex"] = gender
            val jsonString = json.toJSONString()
            updateUserInfo(jsonString)
        }

        txtGirl.setOnClickListener {
            // Mirror of the boy handler, sending sex 2.
            gender = 2
            txtBoy.setBackgroundColor(activity.appColor(R.color.white))
            txtBoy.setTextColor(activity.appColor(R.color.txt_black))
            txtBoy.textSize = 14f
            txtBoy.setTypeface(null, Typeface.NORMAL)

            txtGirl.setBackgroundColor(activity.appColor(R.color.theme_color))
            txtGirl.setTextColor(activity.appColor(R.color.white))
            txtGirl.textSize = 16f
            txtGirl.setTypeface(null, Typeface.BOLD)
            dialogGender?.dismiss()
            if (gender == 1) binding.txtGender.text = "男" else binding.txtGender.text =
                "女"

            val json = JSONObject()
            json["id"] = userId
            json["sex"] = gender
            val jsonString = json.toJSONString()
            updateUserInfo(jsonString)
        }

        txtCancel.setOnClickListener {
            dialogGender?.dismiss()
        }

        txtSubmit.setOnClickListener {
            // The dialog closes before the check, so with no choice the user only sees the toast
            // and must reopen it.
            dialogGender?.dismiss()
            if (gender == -1) {
                showToast("请至少选择一种")
                return@setOnClickListener
            }
            if (gender == 1) binding.txtGender.text = "男" else binding.txtGender.text =
                "女"

            val json = JSONObject()
            json["id"] = userId
            json["sex"] = gender
            val jsonString = json.toJSONString()
            updateUserInfo(jsonString)
        }

        dialogGender?.setCancelable(true)
        dialogGender?.show()
    }

    //手机号验证
    private fun phoneVerifyDialog() {
        val customDialog = AlertDialog.Builder(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_phone_verify, null)
        val txtTitle: TextView = inflate.findViewById(R.id.txt_title)
        val txtHint: TextView = inflate.findViewById(R.id.txt_hint)
        val txtPhone: TextView = inflate.findViewById(R.id.txt_phone)
        val editCode: EditText = inflate.findViewById(R.id.edit_code)
        val txtGain: TextView = inflate.findViewById(R.id.txt_gain)
        val txtNo: TextView = inflate.findViewById(R.id.txt_no)
        val txtSubmit: TextView = inflate.findViewById(R.id.txt_submit)
        val txKf: TextView = inflate.findViewById(R.id.txt_kf)

        customDialog.setView(inflate)
        // Kept in a field so untieWechat can close it after a successful unbind; touching outside
        // does not close it.
        dialogPhoneVerify = customDialog.create()
        dialogPhoneVerify?.setCanceledOnTouchOutside(false)

        txtPhone.text = "${phoneToEncrypt(phone)}"

        // The watcher is given only the code field.
        editCode.addTextChangedListener(PhoneVerifyCodeWatcher(editCode))

        // Closes the verify dialog before asking for a support token, since the support chat opens
        // in a new activity.
        txKf.setSingleClickListener {
            dialogPhoneVerify?.dismiss()
            //获取在线客服
            chatbotToken()
        }

        txtNo.setSingleClickListener {
            dialogPhoneVerify?.dismiss()
        }

        txtGain.setSingleClickListener {
            //获取验证码
            if (isEditChange) sendCode(txtGain)
        }

        // The listener gets the code field and this activity; untieWechat is public, which lets it
        // be called from outside the class.
        txtSubmit.setSingleClickListener(UntieWechatClickListener(editCode, this))

        dialogPhoneVerify?.show()
    }

    /**
     * 发送验证码
     */
    private fun sendCode(txtGain: TextView) {
        val bodyJson = JSONObject()
        bodyJson["phone"] = phone
        // Scene 5 is the SMS purpose code this request uses for the WeChat unbind check.
        bodyJson["scene"] = 5
        val json = bodyJson.toJSONString()
        val body = json.toRequestBody("application/json".toMediaType())
        // The first callback handles request failure and the second handles the result; both clear
        // any loading indicator.
        comModel.smsCode(body, {
            waitingDismiss()
            var message = ""
            if (it != null) message = it["message"].toString()
            if (message.isBlank() || message == "null") message = "验证码发送失败！"
            showToast(message)
        }, {
            waitingDismiss()
            if (it != null) {
                showToast("验证码已发送~")
                isEditChange = false
                // The countdown lasts 90 s; onTick gets the whole seconds left.
                CodeCountDownUtil.get().start(90000, SendCodeCountDownListener(txtGain, this))
            } else {
                showToast("验证码发送失败！")
            }
        })
    }

    /**
     * 获取在线客服
     */
    private fun chatbotToken() {
        waitingShow()
        // The reply is parsed again from its string form. "code" equal to "0" means success, "msg"
        // is the error text, with "null" or blank falling back to a default, and "data" is the
        // token put into the chat page URL.
        comModel.chatbotToken { data ->
            waitingDismiss()
            if (data != null) {
                val jsonObj = JSONObject.parseObject(data.toString())
                val code = jsonObj["code"].toString()
                val message = jsonObj["msg"].toString().let {
                    if (it.isBlank() || it == "null") "获取在线客服失败" else it
                }
                val token = jsonObj["data"].toString()
                if (code == "0") {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("title", "在线客服")
                    intent.putExtra(
                        "url",
                        "https://chatbot.aliyuncs.com/intl/index.htm?locale=zh-CN&from=YOUR_CHATBOT_ID&_user_access_token=$token"
                    )
                    startActivity(intent)
                } else {
                    showToast(message)
                }
            } else {
                showToast("获取在线客服失败")
            }
        }
    }

    /**
     * 微信解绑
     */
    fun untieWechat(inputCode: String) {
        // A blank code is rejected locally, with no request sent.
        if (inputCode.isBlank()) {
            showToast("请输入验证码！")
            return
        }
        val bodyJson = JSONObject()
        bodyJson["captcha"] = inputCode
        val json = bodyJson.toJSONString()
        val body = json.toRequestBody("application/json".toMediaType())
        userModel.untieWechat(body, { json ->
            waitingDismiss()
            var message = ""
            if (json != null) message = json["message"].toString()
            if (message.isBlank() || message == "null") {
                message = "解除绑定失败！"
            }
            showToast(message)
        }, {
            waitingDismiss()
            // On success, the verify dialog closes and the profile is refetched, which flips the
            // WeChat row to "未绑定".
            if (it != null) {
                dialogPhoneVerify?.dismiss()
                showToast("已解除绑定！")
                userInfo()
            } else {
                showToast("解除绑定失败！")
            }
        })
    }

    //权限声明弹窗
    private fun dialogPermission(title: String, content: String) {
        val customDialog = AlertDialog.Builder(this)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null)
        val txtTitle = inflate.findViewById<TextView>(R.id.txt_title)
        val txtContent = inflate.findViewById<TextView>(R.id.txt_content)
        val txtNo = inflate.findViewById<TextView>(R.id.txt_no)
        val txtYes = inflate.findViewById<TextView>(R.id.txt_yes)
        customDialog.setView(inflate)
        val customAlert = customDialog.create()
        customAlert.setCanceledOnTouchOutside(false)
        txtTitle.text = "$title"
        txtYes.text = "同意授权"
        txtNo.text = "拒绝授权"
        txtContent.text = "$content"
        txtNo.setOnClickListener {
            customAlert.dismiss()
        }
        txtYes.setOnClickListener {
            customAlert.dismiss()
            // The permission result callback is empty. After granting, the user taps the avatar
            // row again, and the check in initListener then goes straight to the picker.
            permissionFile()
        }
        customAlert.show()
    }

    //存储权限
    private fun permissionFile() {
        val requestPermissions = ArrayList<String>()
        requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionX.init(activity)
            .permissions(requestPermissions)
            .request { allGranted, grantedList, deniedList ->

            }
    }

    //选择图片
    private fun toSelectPhoto() {
        // Android 13 and later use the system photo picker; older versions use a GET_CONTENT
        // chooser limited to openable images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            intent.type = "image/*"
            startActivityForResult(intent, requestSelectImg)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            startActivityForResult(Intent.createChooser(intent, "选择头像"), requestSelectImg)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty pick reaches the else branch and only clears the loading indicator.
        if (requestCode == requestSelectImg && resultCode == RESULT_OK && data != null) {
            val uri = when (resultCode) {
                RESULT_OK -> data.data
                else -> null
            }
            if (uri == null) {
                return
            }
            // The content URI is turned into a file path, because the upload reads a File. An
            // empty path stops with a toast.
            val path = FileUtils.getPath(this, uri)
            eLog("上传图片 - 相册 $path")
            if (TextUtils.isEmpty(path)) {
                waitingDismiss()
                showToast("图片为空")
                return
            }
            val fileImg = File(path)
            minioUpload(fileImg)
        } else {
            waitingDismiss()
        }
    }

    /**
     * Flow: multipart upload, then the response's "data" value is saved as the avatar through
     * updateUserInfo, which ends in userInfo() reloading the image with Glide.
     */
    private fun minioUpload(fileImg: File) {
        waitingShow()
        //创建请求的body,用于上传图片
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // The form part is named "file" and keeps the picked file's own name.
        builder.addFormDataPart(
            "file",
            fileImg.name,
            fileImg.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        comModel.uploadFile(
            "user_img" + System.currentTimeMillis(),
            builder.build()
        ) {
            eLog("minioUpload it $it")
            waitingDismiss()
            if (it != null) {
                // The raw reply is re-parsed, and only its "data" value is used. A null "data"
                // counts as a failed upload.
                val data = JSONObject.parseObject(it.toString())["data"]
                if (data != null) {
                    val bodyJson = JSONObject()
                    bodyJson["id"] = userId
                    bodyJson["avatar"] = data.toString()
                    val json = bodyJson.toJSONString()
                    updateUserInfo(json)
                } else {
                    showToast("图片上传失败！")
                }
            } else {
                showToast("图片上传失败！")
            }
        }
    }
}
