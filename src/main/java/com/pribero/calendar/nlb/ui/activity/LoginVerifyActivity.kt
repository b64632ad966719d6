/*
 * Handles the second login step: it collects a six-digit SMS code, signs the user in with it, then
 * loads and stores the user's profile before leaving the screen. initView reads the phone, invite
 * code and isFinish extras, starts a 90000 resend countdown and wires six single-character fields
 * that move focus forward as digits arrive and back on delete. A character in the last field calls
 * smsLogin; on success it stores tokens and chains into userInfo, which stores every profile field
 * and then calls loginOK. The spinner opened by waitingShow stays up through this chain and is
 * closed by whichever error branch or final step ends it. isEditChange gates the resend link, and
 * isExit drives a two-press back to the home screen.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityLoginVerifyBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.utils.CodeCountDownUtil
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Timer
import java.util.TimerTask

class LoginVerifyActivity : BaseActivity() {
    /**
     * Inflates the binding by reflection on first access and calls setContentView at that moment,
     * so the layout is attached only once something reads binding; NONE mode does no locking, and
     * binding is read from UI callbacks here.
     */
    internal val binding:ActivityLoginVerifyBinding by lazy(LazyThreadSafetyMode.NONE) { (ActivityLoginVerifyBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ActivityLoginVerifyBinding).also { setContentView(it.root) } }

    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    private var inputPhone : String = "" //输入的手机号
    private var shareUserCode : String = "" //分享用户码
    /**
     * Starts false because initView starts a countdown at once; it is set true by the countdown's
     * onFinish and set false again after each successful resend.
     */
    private var isEditChange: Boolean = false  //倒计时结束，可以重新获取验证码
    /**
     * Set by the first back press and cleared by a Timer thread two seconds later; a second press
     * while it is true sends the user to the home screen.
     */
    private var isExit = false
    /**
     * When true, both a successful login and the back key simply close this screen instead of
     * opening MainActivity or asking for a second back press.
     */
    private var isFinish = false

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initView() {
        isFinish = intent.getBooleanExtra("isFinish", false)
        inputPhone = intent.getStringExtra("inputPhone") ?: ""
        shareUserCode = intent.getStringExtra("shareUserCode") ?: ""

        binding.layoutTitle.padding(0, getStatusBarHeight(this))
        binding.txtPhone.text = "验证码已发送至+86 $inputPhone"
        //倒计时初始化
        CodeCountDownUtil.get().cancel()
        //倒计时初始化
        CodeCountDownUtil.get().start(90000, object : CodeCountDownUtil.OnCountDownListener {
            override fun onTick(l: Long) {
                binding.txtAgain.text = ("重新获取(" + l.toString()) + "s)"
            }

            override fun onFinish() {
                // Only after the countdown ends does a tap on the resend label send a new code.
                isEditChange = true
                binding.txtAgain.text = "重新获取"
            }
        })


        // Focus starts on the first field so typed digits flow through the chain set up below.
        binding.editCodeA.requestFocus()

        // Initialize the EditText views in order
        // 初始化所有的EditText，按顺序添加到editTexts集合中
        val editTexts: MutableList<EditText> = ArrayList()
        // The order of this list sets both the focus order and the order the digits are joined in
        // smsLogin.
        editTexts.add(binding.editCodeA)
        editTexts.add(binding.editCodeB)
        editTexts.add(binding.editCodeC)
        editTexts.add(binding.editCodeD)
        editTexts.add(binding.editCodeE)
        editTexts.add(binding.editCodeF)

        // Set up the listeners for text changes and backspace
        // 设置文本变化和删除键的监听器
        setupSingleCharacterEditTexts(editTexts)
    }

    override fun initListener() {
        binding.layoutFinish.setSingleClickListener {
            finish()
        }

        binding.txtAgain.setSingleClickListener {
            // Before the countdown ends, taps only show a toast and no request is sent.
            if(isEditChange){
                smsCode()
            }else{
                showToast("验证码已发送，请稍等!")
            }
        }
    }

    override fun initEvent() {

    }

    /**
     * Posts the phone with scene 1 to request a new code; the error branch shows the server
     * message or a fallback, and the success branch blocks resending again and restarts the
     * countdown.
     */
    private fun smsCode(){
        waitingShow()
        val p = JSONObject()
        p["phone"] = inputPhone
        p["scene"] = 1
        val body = p.toJSONString().toRequestBody("application/json".toMediaType())
        comModel.smsCode(body, { err ->
            //这里处理错误返回的内容
            waitingDismiss()
            var msg = err?.get("message")?.toString() ?: ""
            // A literal "null" text is treated like a missing message, so the user always sees
            // some wording.
            if (msg.isBlank() || msg == "null") msg = "验证码发送失败!"
            showToast(msg)
        }
            ) { _ ->
            waitingDismiss()
            isEditChange = false
            //倒计时初始化
            CodeCountDownUtil.get().cancel()
            //倒计时初始化
            CodeCountDownUtil.get().start(90000, object : CodeCountDownUtil.OnCountDownListener {
                override fun onTick(l: Long) {
                    binding.txtAgain.text = ("重新获取(" + l.toString()) + "s)"
                }

                override fun onFinish() {
                    isEditChange = true
                    binding.txtAgain.text = "重新获取"
                }
            })
        }
    }

    /**
     * 登录接口
     */
    internal fun smsLogin(){
        // Each field holds at most one character, so the joined code is at most six long; login
        // fires when the last field is filled even if an earlier one is empty, e.g.
        // "1","2","","4","5","6" joins to "12456", length 5, which is rejected below.
        val code = binding.editCodeA.getText().toString() + binding.editCodeB.getText().toString() + binding.editCodeC.getText().toString() + binding.editCodeD.getText().toString() + binding.editCodeE.getText().toString() + binding.editCodeF.getText().toString()
        if(code.isBlank()){
            showToast("请先输入验证码!")
            return
        }
        if(code.length < 6){
            showToast("验证码不正确!")
            return
        }

        waitingShow()
        val p = JSONObject()
        p["phone"] = inputPhone
        p["captcha"] = code
        // shareUserCode is empty when the extra was absent, and it is sent as an empty string.
        p["inviteCode"] = shareUserCode
        val body = p.toJSONString().toRequestBody("application/json".toMediaType())
        userModel.smsLogin(body, { err ->//这里处理错误返回的内容
            waitingDismiss()
            var msg = err?.get("message")?.toString() ?: ""
            if(msg.isBlank() || msg == "null") msg = "登录失败!"
            showToast(msg)
        }
        ) { token ->
            if(token != null) {
                // The spinner is left open on this path; userInfo or loginOK closes it. Missing
                // token fields are stored as empty strings.
                userId = token.userId.toString()
                accessToken = (token.accessToken?.let{it} ?: "")
                refreshToken = (token.refreshToken?.let{it} ?: "")
                expiresTime = (token.expiresTime?.let{it} ?: "")
                //保存用户数据
                mkv.encode("userId", userId)
                mkv.encode("accessToken", accessToken)
                mkv.encode("refreshToken", refreshToken)
                mkv.encode("expiresTime", expiresTime)
                // The access token is stored a second time under the key "bearer".
                mkv.encode("bearer", accessToken)
                //登录成功，附带获取用户信息
                userInfo()
            }else{
                waitingDismiss()
                showToast("登录失败!")
            }
        }
    }

    /**
     * 用户信息
     */
    private fun userInfo(){
        // Called only after the tokens above are stored; its success path persists the profile and
        // finishes the login.
        userModel.userInfo({ err ->//这里处理错误返回的内容
            waitingDismiss()
            var msg = err?.get("message")?.toString() ?: ""
            if(msg.isBlank() || msg == "null") msg = "用户信息异常!"
            showToast(msg)
        }
        ) { info ->
            if (info != null) {

                userId = info.id.toString()
                nickname = info.nickname ?: ""
                address = info.address ?: ""
                androidId = info.androidId ?: ""
                appCode = info.appCode ?: ""
                avatar = info.avatar ?: ""
                birthday = info.birthday ?: ""
                constellation = info.constellation ?: ""
                downloadChannel = info.downloadChannel ?: ""
                imei = info.imei ?: ""
                oaId = info.oaId ?: ""
                phone = info.phone ?: ""
                signature = info.signature ?: ""
                wechatOpenId = info.wechatOpenId ?: ""
                wechatUnionId = info.wechatUnionId ?: ""
                //登记时间
                registerTime = info.registerTime.toString()
                inviteCode = info.inviteCode ?: ""

                // A null sex or status becomes -1 and then an empty string, so a real value of -1
                // also ends up empty; e.g. sex 2 is stored as "2", null as "".
                var value = if (info.sex == null) -1 else info.sex
                sex = if (value == -1) "" else value.toString()

                value = if (info.status == null) -1 else info.status
                status = if (value == -1) "" else value.toString()

                //保存数据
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

                //登录成功
                loginOK()
            }else{
                waitingDismiss()
                showToast("用户信息异常!")
            }
        }
    }

    /**
     * 跳转
     */
    private fun loginOK() {
        // Closes the spinner left open since smsLogin; with isFinish set it returns to the caller,
        // otherwise it opens MainActivity and closes this screen.
        waitingDismiss()
        if(isFinish) {
            finish()
        }else{
            startActivity(Intent(activity, MainActivity::class.java))
            finish()
        }
    }

    /**
     * 设置单字符编辑框
     */
    private fun setupSingleCharacterEditTexts(editTexts: MutableList<EditText>) {

        // Each listener closes over its own index i, which it uses to find the neighbouring field.
        for (i in editTexts.indices) {
            val editText = editTexts[i]

            // Set a filter to only allow one character
            // 设置过滤器，只允许输入一个字符
            editText.filters = arrayOf(InputFilter.LengthFilter(1))
            editText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only the one-character state moves focus, so clearing a field does nothing
                    // here; on the last index it starts login instead.
                    if (s != null && s.length == 1) {
                        if (i < (editTexts.size - 1)) {
                            editTexts[i + 1].requestFocus()
                        } else {
                            //执行登录接口
                            eLog("输入完成登录 ")
                            smsLogin()
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
            })

            // Handle backspace key
            // 处理删除键
            editText.setOnKeyListener(View.OnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // A delete on an empty field moves to the previous field with the cursor at
                    // its end and consumes the key; on a non-empty field false lets the normal
                    // deletion run.
                    if (editText.getText().length == 0) {
                        if (i > 0) {
                            editTexts[i - 1].requestFocus()
                            editTexts[i - 1].setSelection(editTexts[i - 1].getText().length)
                        }
                        return@OnKeyListener true
                    }
                }
                false
            })
        }
    }

    /**
     * Returns false for every key without calling super, after running the back handling below.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isFinish){
                finish()
            }else{
                exitBy2Click() // 调用双击退出函数
            }
        }
        return false
    }

    /**
     * 双击退出函数
     */
    private fun exitBy2Click() {
        // The second press within two seconds opens the home screen; this activity is not
        // finished.
        if (isExit) {
            // 回到桌面
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        } else {
            isExit = true
            showToast("再按一次回到桌面")
            //两秒后重置退出状态
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    isExit = false
                }
            }, 2000)
        }
    }
}
