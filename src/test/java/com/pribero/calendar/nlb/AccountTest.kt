package com.pribero.calendar.nlb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import backend.AccountApi
import backend.MineApi
import backend.Users
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.WebActivity
import com.pribero.calendar.nlb.ui.activity.CancelAccountActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.LoginCodeActivity
import com.pribero.calendar.nlb.ui.activity.LoginPwdActivity
import com.pribero.calendar.nlb.ui.activity.LoginVerifyActivity
import com.pribero.calendar.nlb.ui.activity.PasswordActivity
import com.pribero.calendar.nlb.ui.activity.PhoneBindActivity
import com.pribero.calendar.nlb.ui.activity.PhoneChangeActivity
import com.pribero.calendar.nlb.ui.activity.UserNameActivity
import com.pribero.calendar.nlb.ui.activity.UserSettingActivity
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.URLDecoder
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val mkv get() = MMKV.defaultMMKV()

    @Before
    fun setUp() {
        // Read only for its side effect; the value is dropped.
        Host.backend
        MainActivity.checkNotification = false
    }

    /** The app's start for a returning user (protocol agreed earlier), keeping the main screen's controller. */
    private fun start(): ActivityController<MainActivity> {
        // commit() writes at once, so the flag is stored before the app restarts.
        app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit()
        return Host.restart()
    }

    /** Like Host.follow, but keeps the controller so the test can bring the screen back after one on top closes. */
    private inline fun <reified T : Activity> open(from: Activity): ActivityController<T> {
        // nextStartedActivity takes the intent off the queue, so each started screen is checked
        // once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /** Moves the main looper's clock on by [ms] and runs what falls due. */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * root is an Activity or a view, such as a dialog's decor view.
     */
    private fun <T : View> find(root: Any, id: Int): T = if (root is Activity) root.findViewById(id) else (root as View).findViewById(id)

    /** A user's tap: taps are further apart than the 800 ms of the app's double-tap guard (setSingleClickListener, real time). */
    private fun tap(root: Any, id: Int) = Host.tap(find(root, id))

    private fun text(root: Any, id: Int) = find<TextView>(root, id).text.toString()

    private fun type(root: Any, id: Int, value: String) = find<TextView>(root, id).setText(value)

    private fun toastSays(msg: String) = Host.idleUntil { ShadowToast.getTextOfLatestToast() == msg }.also {
        // Prints the last toast on failure, because only a Boolean reaches the assert.
        if (!it) println("toast was: " + ShadowToast.getTextOfLatestToast())
    }

    /**
     * Fails early when the latest dialog does not hold id.
     */
    private fun dialog(id: Int): View = Host.latestDialog()!!.window!!.decorView.also { assertNotNull(it.findViewById(id)) }

    /**
     * The waiting dialog is the one that contains txt_waiting_dialog.
     */
    private fun waiting() = Host.latestDialog()?.findViewById<View>(R.id.txt_waiting_dialog) != null

    /** The mine tab of a fresh start. */
    private fun mineTab(): ActivityController<MainActivity> {
        val main = start()
        tap(main.get(), R.id.layout_wd)
        // layout_user exists only once the mine tab has loaded.
        Host.idleUntil { main.get().findViewById<View>(R.id.layout_user) != null }
        return main
    }

    /** Logged in as [user]: the mine tab, then 账号与安全 (the profile screen) with the profile loaded. */
    private fun settings(user: Users.User): ActivityController<UserSettingActivity> {
        val main = mineTab()
        tap(main.get(), R.id.layout_zhaq)
        val settings = open<UserSettingActivity>(main.get())
        // The user id on screen shows that the profile has come back.
        assertTrue(Host.idleUntil { text(settings.get(), R.id.txt_id) == "${user.id}" })
        return settings
    }

    private fun loginScreen(): LoginActivity {
        val main = mineTab()
        tap(main.get(), R.id.layout_user)
        return Host.follow(main.get())
    }

    @Test
    fun smsLoginChecksThePhoneSendsACodeAndLogsInWithIt() {
        val phone = "13900001010"
        val main = mineTab()
        tap(main.get(), R.id.layout_user)
        val login = Host.follow<LoginActivity>(main.get())
        tap(login, R.id.txt_phone)
        val codeScreen = Host.follow<LoginCodeActivity>(login)
        tap(codeScreen, R.id.layout_check)
        // The second digit 2 falls outside 3-9, so the number is refused before any request.
        type(codeScreen, R.id.edit_phone, "12900001010")
        tap(codeScreen, R.id.txt_submit)
        assertTrue(toastSays("请您输入正确的手机号码!"))
        type(codeScreen, R.id.edit_phone, phone)
        tap(codeScreen, R.id.txt_submit)
        // peek leaves the intent in place for Host.follow to take.
        Host.idleUntil { shadowOf(codeScreen).peekNextStartedActivity() != null }
        val verify = Host.follow<LoginVerifyActivity>(codeScreen)
        assertEquals("验证码已发送至+86 $phone", text(verify, R.id.txt_phone))
        // The countdown starts at 90 s and may already have ticked a few seconds.
        assertTrue(text(verify, R.id.txt_again).matches(Regex("重新获取\\((8\\d|90)s\\)")))
        tap(verify, R.id.txt_again)
        // A tap during the countdown only repeats the notice.
        assertTrue(toastSays("验证码已发送，请稍等!"))
        // Runs the whole countdown out on the looper clock.
        later(90_000)
        assertEquals("重新获取", text(verify, R.id.txt_again))
        val first = AccountApi.lastSmsCode(phone)
        tap(verify, R.id.txt_again)
        // A tap after the countdown asks for a new code.
        assertTrue(Host.idleUntil { AccountApi.lastSmsCode(phone) != first })
        val boxes = listOf(R.id.edit_code_a, R.id.edit_code_b, R.id.edit_code_c, R.id.edit_code_d, R.id.edit_code_e, R.id.edit_code_f)
        val code = AccountApi.lastSmsCode(phone)!!
        // Each digit moves up by one, with 9 wrapping to 0, so every box differs from the real
        // code.
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        boxes.forEachIndexed { i, id -> type(verify, id, wrong.substring(i, i + 1)) }
        assertTrue(toastSays("验证码不正确"))
        // All six boxes are emptied, last to first, before the right code goes in.
        boxes.reversed().forEach { type(verify, it, "") }
        boxes.forEachIndexed { i, id -> type(verify, id, code.substring(i, i + 1)) }
        assertTrue(Host.idleUntil { verify.isFinishing })
        // back where it came from (the mine tab), with the profile saved
        assertNull(shadowOf(verify).nextStartedActivity)
        val user = Users.byPhone(phone)!!
        assertEquals("${user.id}", mkv.decodeString("userId", ""))
        assertEquals(user.token, mkv.decodeString("bearer", ""))
        assertEquals(user.nickname, mkv.decodeString("nickname", ""))
        // Pausing and resuming makes the mine tab read the saved profile again.
        main.pause().resume()
        // The name shown here is 用户 followed by the last four digits of the phone.
        assertTrue(Host.idleUntil { text(main.get().findViewById(R.id.layout_user), R.id.txt_name) == "用户1010" })
    }

    @Test
    fun passwordLoginWaitsForTheAgreementAndRefusesAWrongPassword() {
        // The user is reused if an earlier run created it, and gets a known password.
        val phone = "13900001011"
        (Users.byPhone(phone) ?: Users.create(phone, null)).password = "secret11"
        val login = loginScreen()
        tap(login, R.id.txt_password)
        val pwd = Host.follow<LoginPwdActivity>(login)
        type(pwd, R.id.edit_phone, phone)
        type(pwd, R.id.edit_password, "secret12")
        tap(pwd, R.id.txt_submit)
        val agreement = dialog(R.id.txt_yes)
        tap(agreement, R.id.txt_yes)
        // Agreeing in the dialog without ticking the box is refused.
        assertTrue(toastSays("请您先勾选已阅读并同意以上协议内容"))
        tap(agreement, R.id.txt_no)
        // Declining closes the dialog.
        assertNull(Host.latestDialog())
        // Ticking the box on the screen lets the next submit through.
        tap(pwd, R.id.layout_check)
        tap(pwd, R.id.txt_submit)
        assertTrue(toastSays("账号或密码不正确"))
        // The waiting dialog is gone after a failed login.
        assertFalse(waiting())
        type(pwd, R.id.edit_password, "secret11")
        tap(pwd, R.id.txt_submit)
        assertTrue(Host.idleUntil { pwd.isFinishing })
        assertEquals(phone, mkv.decodeString("phone", ""))
        assertEquals(Users.byPhone(phone)!!.token, mkv.decodeString("bearer", ""))
    }

    @Test
    fun logOutEndsTheSessionAndOpensLogin() {
        val phone = "13900001013"
        val settings = settings(Host.loggedIn(phone)).get()
        // The token is read before logout so the test can check that it no longer finds a user.
        val token = mkv.decodeString("bearer", "")
        tap(settings, R.id.txt_submit)
        assertTrue(Host.idleUntil { settings.isFinishing })
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertNull(Users.byToken(token))
        assertEquals("", mkv.decodeString("bearer", ""))
    }

    @Test
    fun profileNicknameGenderAndBirthdayWithItsSign() {
        val phone = "13900001014"
        val user = Host.loggedIn(phone)
        val settings = settings(user)
        tap(settings.get(), R.id.layout_nickname)
        val name = Host.follow<UserNameActivity>(settings.get())
        // A name of only whitespace counts as empty.
        type(name, R.id.edit_name, " ")
        tap(name, R.id.txt_submit)
        assertTrue(toastSays("请输入昵称！"))
        type(name, R.id.edit_name, "小历")
        tap(name, R.id.txt_submit)
        assertTrue(Host.idleUntil { name.isFinishing })
        settings.pause().resume()
        assertTrue(Host.idleUntil { text(settings.get(), R.id.txt_nickname) == "小历" })

        tap(settings.get(), R.id.layout_gender)
        tap(dialog(R.id.txt_girl), R.id.txt_girl)
        // 2 is what gets stored for 女.
        assertTrue(Host.idleUntil { mkv.decodeString("sex", "") == "2" }) // saved and the profile reloaded
        assertEquals(2, user.gender)
        assertEquals("女", text(settings.get(), R.id.txt_gender))

        // The sign follows the birthday: 1 May falls in 金牛座.
        Host.pickDate(settings.get().findViewById(R.id.layout_birthday), "1990-05-01")
        assertTrue(Host.idleUntil { user.constellation == "金牛座" })
        assertEquals("1990-05-01", user.birthday)
        assertTrue(Host.idleUntil { text(settings.get(), R.id.txt_star) == "金牛座" })
        assertEquals("1990-05-01", text(settings.get(), R.id.txt_birthday))
    }

    @Test
    fun aBirthdayPickedWhileTheProfileReloadsIsSavedWithItsSign() {
        val user = Host.loggedIn("13900001021").apply { birthday = "1988-11-27"; constellation = "射手座" }
        val settings = settings(user)
        settings.pause().resume() // back on the screen: the profile reloads
        Thread.sleep(1000) // its answer is in before the user's pick
        Host.pickDate(settings.get().findViewById(R.id.layout_birthday), "1990-02-01")
        assertTrue(Host.idleUntil { user.constellation == "水瓶座" })
        assertEquals("1990-02-01", user.birthday)
    }

    @Test
    fun avatarUploadOpensThePhotoPickerAndUploadsThePickedPicture() {
        val phone = "13900001015"
        val user = Host.loggedIn(phone)
        val settings = settings(user).get()
        tap(settings, R.id.layout_head) // Android 13+: the photo picker, no storage permission to ask for
        val pick = shadowOf(settings).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        val picture = File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(Host.idleUntil { user.avatar != null })
        // The avatar link carries the stored name, URL-encoded, after name=.
        val stored = URLDecoder.decode(user.avatar!!.substringAfter("name="), "UTF-8")
        assertTrue(stored.startsWith("user_img"))
        // The uploaded bytes must match the picked file exactly.
        assertArrayEquals(picture.readBytes(), MineApi.file(stored))
    }

    @Test
    fun bindPhoneRefusesATakenNumberAndBindsAFreeOne() {
        // This number belongs to another user before the bind is tried.
        Users.byPhone("13900001017") ?: Users.create("13900001017", null)
        // A user with no phone, signed in by writing the token and id straight into MMKV.
        val user = Users.create(null, "o-wechat-only-1016")
        mkv.encode("bearer", Users.login(user))
        mkv.encode("userId", "${user.id}")
        val settings = settings(user)
        assertEquals("未绑定", text(settings.get(), R.id.txt_phone))
        tap(settings.get(), R.id.layout_phone)
        val bind = Host.follow<PhoneBindActivity>(settings.get())
        type(bind, R.id.edit_phone, "13900001017")
        tap(bind, R.id.txt_again)
        assertTrue(toastSays("该手机号已经被绑定过了~"))
        type(bind, R.id.edit_phone, "13900001016")
        tap(bind, R.id.txt_again)
        assertTrue(toastSays("验证码已发送"))
        type(bind, R.id.edit_code, AccountApi.lastSmsCode("13900001016")!!)
        tap(bind, R.id.txt_submit)
        assertTrue(toastSays("绑定成功！"))
        assertTrue(bind.isFinishing)
        assertEquals("13900001016", user.phone)
        settings.pause().resume()
        // The bound number is shown masked, as phoneToEncrypt does: 139****1016.
        assertTrue(Host.idleUntil { text(settings.get(), R.id.txt_phone) == "139****1016" })
    }

    @Test
    fun changePhoneChecksTheOldNumberThenBindsTheNewOne() {
        val phone = "13900001018"
        val user = Host.loggedIn(phone)
        val settings = settings(user).get()
        tap(settings, R.id.layout_phone)
        val change = Host.follow<PhoneChangeActivity>(settings)
        assertEquals("139****1018", text(change, R.id.txt_phone))
        // Any number other than the account's own fails the check.
        type(change, R.id.edit_phone_old, "13900001019")
        tap(change, R.id.txt_submit)
        assertTrue(toastSays("号码验证失败！"))
        type(change, R.id.edit_phone_old, phone)
        tap(change, R.id.txt_submit)
        // The new-number section appears only after the old number passes.
        assertEquals(View.VISIBLE, change.findViewById<View>(R.id.layout_new).visibility)
        type(change, R.id.edit_phone, "13900001019")
        tap(change, R.id.txt_gain)
        // Checked right after the tap, while the code request is still pending.
        assertTrue(waiting())
        assertTrue(toastSays("验证码已发送~"))
        type(change, R.id.edit_code, AccountApi.lastSmsCode("13900001019")!!)
        tap(change, R.id.txt_submit)
        assertTrue(toastSays("修改成功！"))
        assertEquals("13900001019", user.phone)
    }

    @Test
    fun setPasswordRefusesMismatchedAndShortPasswords() {
        val phone = "13900001020"
        val user = Host.loggedIn(phone)
        val settings = settings(user).get()
        tap(settings, R.id.layout_pwd)
        val pwd = Host.follow<PasswordActivity>(settings)
        tap(pwd, R.id.txt_code)
        assertTrue(toastSays("验证码已发送"))
        type(pwd, R.id.edit_code, AccountApi.lastSmsCode(phone)!!)
        // the match is checked before the length
        for ((a, b, msg) in listOf(Triple("12345", "12346", "两次输入的密码不一致！"), Triple("12345", "12345", "密码至少设置6位字符！"))) {
            type(pwd, R.id.edit_pwd, a)
            type(pwd, R.id.edit_again, b)
            tap(pwd, R.id.txt_submit)
            assertTrue(toastSays(msg))
        }
        type(pwd, R.id.edit_pwd, "abc123")
        type(pwd, R.id.edit_again, "abc123")
        tap(pwd, R.id.txt_submit)
        assertTrue(toastSays("密码设置成功！"))
        assertEquals("abc123", user.password)
    }

    @Test
    fun bindWeChatThenUnbindWithAnSmsCode() {
        val phone = "13900001021"
        val user = Host.loggedIn(phone)
        val settings = settings(user).get()
        assertEquals("未绑定", text(settings, R.id.txt_wechat))
        tap(settings, R.id.layout_wechat)
        // Posts the result the settings screen waits for after the WeChat tap.
        LiveEventBus.get<String>("WX_ENTRY_CALLBACK").post("wx-bind-1021")
        assertTrue(Host.idleUntil { text(settings, R.id.txt_wechat) == "已绑定" })
        assertNotNull(user.wechatOpenId)

        tap(settings, R.id.layout_wechat)
        // Unbinding asks for an SMS code in a dialog.
        val verify = dialog(R.id.txt_gain)
        tap(verify, R.id.txt_gain)
        assertTrue(toastSays("验证码已发送~"))
        // The resend button counts down from 90 s once the code is sent.
        assertTrue(text(verify, R.id.txt_gain).matches(Regex("重新获取\\((8\\d|90)s\\)")))
        type(verify, R.id.edit_code, AccountApi.lastSmsCode(phone)!!)
        tap(verify, R.id.txt_submit)
        assertTrue(toastSays("已解除绑定！"))
        assertNull(user.wechatOpenId)
        assertTrue(Host.idleUntil { text(settings, R.id.txt_wechat) == "未绑定" })
    }

    @Test
    fun cancelAccountWithAnSmsCodeRemovesTheUser() {
        val phone = "13900001022"
        val settings = settings(Host.loggedIn(phone)).get()
        tap(settings, R.id.layout_cancel)
        val cancel = Host.follow<CancelAccountActivity>(settings)
        tap(cancel, R.id.txt_submit)
        val confirm = dialog(R.id.txt_code)
        tap(confirm, R.id.txt_yes)
        // Confirming with no code is refused before any request.
        assertTrue(toastSays("请输入验证码！"))
        tap(confirm, R.id.txt_code)
        assertTrue(toastSays("验证码已发送~"))
        type(confirm, R.id.edit_code, AccountApi.lastSmsCode(phone)!!)
        tap(confirm, R.id.txt_yes)
        assertTrue(toastSays("账号已注销！"))
        assertNull(Users.byPhone(phone))
        // Once the account is removed, the app goes to the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(cancel).nextStartedActivity.component!!.className)
    }

    @Test
    fun customerServicePageOpensWithTheUsersChatToken() {
        val phone = "13900001023"
        val settings = settings(Host.loggedIn(phone)).get()
        tap(settings, R.id.layout_cancel)
        val cancel = Host.follow<CancelAccountActivity>(settings)
        tap(cancel, R.id.layout_kf)
        assertTrue(Host.idleUntil { shadowOf(cancel).peekNextStartedActivity() != null })
        // The link must end with the chat token, 32 lowercase hex characters.
        assertTrue(shadowOf(cancel).peekNextStartedActivity().getStringExtra("url")!!.contains(Regex("_user_access_token=[0-9a-f]{32}$")))
        val web = Host.follow<WebActivity>(cancel)
        assertTrue("在线客服" in Host.texts(web.window.decorView))
    }
}
