/*
 * Exercises MainActivity's mine tab and the screens it opens: the profile header, menu routing,
 * feedback with pictures, about, policy pages, cache clearing, sharing, and the update check with
 * its download. Every test goes through mine(), which logs in (or does a first run for a guest),
 * starts MainActivity, switches to the tab and waits until the header name matches. It stores the
 * tab's root view in tab for mineView to search. Started screens are followed through Host.follow
 * or read from shadow intents, and toasts and dialogs from Robolectric shadows. The update tests
 * change Backend's version fields, and tearDown resets them to the build's own values.
 */
package com.pribero.calendar.nlb

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ProgressBar
import android.widget.TextView
import android.text.Spanned
import android.webkit.WebView
import androidx.core.content.FileProvider
import backend.Backend
import backend.MessageApi
import backend.MineApi
import com.pribero.calendar.nlb.ui.MainActivity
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
import com.pribero.calendar.nlb.ui.fragment.MineFragment
import com.pribero.calendar.nlb.utils.TextURLSpan
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.time.LocalDateTime
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Evaluated only for its first-access setup.
        Host.backend
        MainActivity.checkNotification = false
        // FileProvider keeps the roots it read first for the whole JVM, but each Robolectric test has its own data folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        // Puts the offered version back to the build's own code and name and clears forceUpdate,
        // since only a higher number produces an update dialog.
        Backend.latestVersionNum = BuildConfig.VERSION_CODE
        Backend.latestVersion = BuildConfig.VERSION_NAME
        Backend.forceUpdate = false
    }

    /**
     * Text of the newest toast; null after ShadowToast.reset until another toast is shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The mine tab's view, once [mine] has shown it. */
    private var tab: View? = null
    /**
     * Throws if mine() has not yet stored the tab's view.
     */
    private fun <T : View> mineView(id: Int): T = tab!!.findViewById(id)

    /** The app started (logged in as [phone], or a first run when null) with the mine tab shown. */
    private fun mine(phone: String? = null): MainActivity {
        // Drains intents started earlier, so the queue read after this call begins with what this
        // start produces.
        while (shadowOf(app).nextStartedActivity != null) Unit // forget screens asked for earlier
        // A null phone means a guest, reached through the first-run path rather than a login.
        val main = if (phone == null) Host.firstRun() else {
            Host.loggedIn(phone)
            (app as App).initSDK() // what App.onCreate does on a start after the protocol was agreed
            Host.restart().get()
        }
        // A plain performClick on the tab row; the wait below does the idling.
        main.findViewById<View>(R.id.layout_wd).performClick()
        // Uses a longer limit than the other waits. The fragment is looked up again on every pass
        // because it may not exist yet.
        assertTrue(Host.idleUntil(30_000) {
            tab = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.view
            // Expected header: 用户 plus the last four digits of the phone when logged in, or 游客 for
            // a guest; a phone ending in 1110 shows 用户1110.
            tab?.findViewById<TextView>(R.id.txt_name)?.text?.toString() == (phone?.let { "用户" + it.takeLast(4) } ?: "游客")
        })
        return main
    }

    /**
     * Class of the next intent started from [from], taken off the queue; null when nothing was
     * started.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    @Test
    fun theHeaderShowsTheProfileAndUnreadCountLoggedInAndTheLoginEntryLoggedOut() {
        mine()
        // As a guest, the header shows the login hint.
        assertEquals(View.VISIBLE, mineView<View>(R.id.txt_hint_login).visibility)
        val user = Host.loggedIn("13900001110")
        // The unread message is added before mine() restarts the app, so the header's first load
        // includes it.
        MessageApi.add(user.id, "SYSTEM", "系统消息", "{}", LocalDateTime.now())
        mine("13900001110")
        assertEquals(View.GONE, mineView<View>(R.id.txt_hint_login).visibility)
        assertTrue(Host.idleUntil { mineView<TextView>(R.id.txt_msg).visibility == View.VISIBLE })
        // The badge must equal the backend's unread count, whatever it totals after the message is
        // added.
        assertEquals("${MessageApi.unread(user.id)}", mineView<TextView>(R.id.txt_msg).text.toString())
    }

    @Test
    fun eachMenuItemOpensItsScreenAndLoggedOutEveryItemAsksToLogIn() {
        // Each menu row and the screen it starts when logged in; several rows share
        // UserSettingActivity or WebActivity.
        val items = mapOf(
            R.id.layout_xzys to StarSignActivity::class, R.id.layout_dzmy to WoodenFishActivity::class,
            R.id.layout_zgjm to DreamActivity::class, R.id.layout_aqq to MensesActivity::class,
            R.id.layout_clxh to CarLimitActivity::class, R.id.layout_rqhs to DateComputeActivity::class,
            R.id.layout_dsr to FestivalActivity::class, R.id.layout_grxx to UserSettingActivity::class,
            R.id.layout_zhaq to UserSettingActivity::class, R.id.layout_gywm to AppAboutActivity::class,
            R.id.layout_yszc to WebActivity::class, R.id.layout_yhxy to WebActivity::class,
            R.id.layout_yjfk to FeedbackActivity::class, R.id.layout_msg to MessageActivity::class,
            R.id.layout_sign to SignInActivity::class, R.id.layout_lxkf to WebActivity::class,
        )
        val out = mine()
        // As a guest, these three rows, including the update check, start LoginActivity instead of
        // their own screens.
        for (id in listOf(R.id.layout_xzys, R.id.layout_gywm, R.id.layout_jcgx)) {
            Host.tap(mineView(id))
            assertEquals(LoginActivity::class.java.name, started(out))
        }
        val main = mine("13900001111")
        for ((id, screen) in items) {
            Host.tap(mineView(id))
            // The wait's result is ignored, because the assertion below fails anyway if nothing
            // was started.
            Host.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
            assertEquals(screen.java.name, started(main))
        }
    }

    @Test
    fun feedbackWithTypeTextContactAndThePicturesIsSent() {
        val user = Host.loggedIn("13900001112")
        val main = mine("13900001112")
        Host.tap(mineView(R.id.layout_yjfk))
        val feedback = Host.follow<FeedbackActivity>(main)
        // Picks the suggestion type, which reaches the backend as "2".
        feedback.findViewById<View>(R.id.txt_suggest).performClick()
        feedback.findViewById<EditText>(R.id.editText).setText("节日提醒很好用，希望加上农历生日提醒。")
        feedback.findViewById<EditText>(R.id.edit_phone).setText("13900001112")
        val grid = feedback.findViewById<GridView>(R.id.gridView)
        for (n in 1..3) {
            // Each picture holds one byte equal to its number, so the uploaded files can be
            // matched back by content.
            val picture = File(feedback.cacheDir, "shot$n.png").apply { writeBytes(byteArrayOf(n.toByte())) }
            // Cell n-1 is the add cell at the end of the grid; tapping it asks for a picture for a
            // result.
            grid.performItemClick(null, n - 1, 0)
            val pick = shadowOf(feedback).nextStartedActivityForResult
            // The picker's answer is delivered by hand as a file Uri pointing at the picture.
            shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            assertTrue(Host.idleUntil { grid.adapter.getItem(n - 1) != null })
        }
        assertEquals(3, grid.adapter.count) // the add cell is gone at the code's maximum
        Host.tap(feedback.findViewById(R.id.txt_submit))
        assertTrue(Host.idleUntil { feedback.isFinishing })
        assertEquals("提交成功！", toast())
        // last() takes this user's most recent feedback.
        val sent = MineApi.feedback(user.id).last()
        assertEquals(listOf("2", "节日提醒很好用，希望加上农历生日提醒。", "13900001112"), listOf(sent["type"], sent["content"], sent["contact"]))
        // pic is a comma-separated list of URLs whose name query parameter identifies each stored
        // file.
        val names = (sent["pic"] as String).split(",").map { Uri.parse(it).getQueryParameter("name")!! }
        // The stored files must hold bytes [1], [2] and [3] in that order, matching the pictures
        // as they were added.
        assertEquals((1..3).map { listOf(it.toByte()) }, names.map { MineApi.file(it).toList() })
    }

    @Test
    fun feedbackRefusesEmptyTooShortAndTooLongText() {
        val user = Host.loggedIn("13900001113")
        val main = mine("13900001113")
        Host.tap(mineView(R.id.layout_yjfk))
        val feedback = Host.follow<FeedbackActivity>(main)
        // Three refusals: whitespace only, nine characters, and 501 characters; the last two fall
        // just outside the 10–500 range.
        for ((text, refusal) in listOf("  " to "请输入您的意见内容", "只有九个字太短了吧" to "内容长度为10-500个字符", "长".repeat(501) to "内容长度超过限制")) {
            feedback.findViewById<EditText>(R.id.editText).setText(text)
            Host.tap(feedback.findViewById(R.id.txt_submit))
            // A short idle lets any toast posted by the submit appear before it is read.
            Host.idleFor(100)
            assertEquals(refusal, toast())
        }
        assertFalse(feedback.isFinishing)
        // None of the refused attempts closes the screen or stores feedback.
        assertTrue(MineApi.feedback(user.id).isEmpty())
    }

    @Test
    fun aboutShowsTheApp() {
        val main = mine("13900001114")
        Host.tap(mineView(R.id.layout_gywm))
        val about = Host.follow<AppAboutActivity>(main)
        assertTrue(Host.texts(about.window.decorView).containsAll(listOf("关于我们", app.getString(R.string.app_name))))
        // The back row finishes the about screen at once, with no idle needed.
        about.findViewById<View>(R.id.layout_finish).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun thePoliciesOpenInTheWebScreenFromTheLoginAgreementAndTheMenu() {
        // Both the agreement link and the privacy menu row must load this same address.
        val policy = "https://service.example/genericUserAgreement?code=nlb"
        val out = mine()
        // As a guest this row starts LoginActivity, not the web screen.
        Host.tap(mineView(R.id.layout_yhxy))
        val login = Host.follow<LoginActivity>(out)
        Host.tap(login.findViewById(R.id.layout_submit)) // WeChat login with the agreement unticked asks first
        // The dialog text carries TextURLSpan links; calling onClick on the first one replaces a
        // touch on the link text.
        val content = Host.dialogWith("服务协议及隐私保护")!!.findViewById<TextView>(R.id.txt_content)
        (content.text as Spanned).getSpans(0, content.text.length, TextURLSpan::class.java)[0].onClick(content)
        val agreement = Host.follow<WebActivity>(login)
        assertEquals("用户服务协议", agreement.findViewById<TextView>(R.id.txt_title).text.toString())
        // The WebView's shadow records the URL it was asked to load.
        assertEquals(policy, shadowOf(agreement.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val main = mine("13900001115")
        Host.tap(mineView(R.id.layout_yszc))
        val web = Host.follow<WebActivity>(main)
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals(policy, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun clearCacheEmptiesTheCacheAndSaysSoOnlyWhenThereWasOne() {
        val main = mine("13900001116")
        // Puts a file under cacheDir/pictures so there is a cache to clear.
        File(app.cacheDir, "pictures").mkdirs()
        File(app.cacheDir, "pictures/a.jpg").writeText("x")
        Host.tap(mineView(R.id.layout_qlhc))
        assertEquals("缓存已清除", toast())
        // The pictures folder itself is removed, not only the file in it.
        assertTrue(app.cacheDir.listFiles()!!.isEmpty())
        Host.tap(mineView(R.id.layout_qlhc))
        // With the cache now empty, the second tap gives the other toast and clears nothing.
        assertEquals("等缓存多一点再来吧!", toast())
    }

    @Test
    fun inviteSharesThroughWeChatAndQq() {
        val shares = mutableListOf<Boolean>()
        val main = mine("13900001117")
        // Records every share result posted on WX_ENTRY_SHARE while MainActivity is alive.
        LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").observe(main) { shares += it }
        // Each of the four targets reopens the invite dialog, and each tap must close it.
        for (target in listOf(R.id.layout_wx, R.id.layout_pyq, R.id.layout_qq, R.id.layout_zone)) {
            Host.tap(mineView(R.id.layout_yqhy))
            val dialog = Host.dialogWith("分享给好友")!!
            Host.tap(dialog.findViewById(target))
            Host.idleFor(100)
            assertFalse(dialog.isShowing)
        }
        // WeChat is not installed: the real OpenSDK refuses both requests and opens nothing
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { it.msg.startsWith("sendReq failed") })
        assertNull(shadowOf(main).peekNextStartedActivity())
        // The QQ failure is logged under the app's own tag with its reason.
        assertTrue(ShadowLog.getLogsForTag("calendar_nlb").any { it.msg.startsWith("分享失败") && "没有安装QQ" in it.msg })
        // Two results still arrive on the bus, both true, despite the failures.
        assertEquals(listOf(true, true), shares)
    }

    /** Taps 检查更新 with the backend offering [versionNum]; the update dialog it opens, or null. */
    private fun checkUpdate(main: MainActivity, versionNum: Int, force: Boolean = false): Dialog? {
        // The offered name is built from the number, so the downloaded file's name can be
        // predicted from it.
        Backend.latestVersionNum = versionNum
        Backend.latestVersion = "v9.9.$versionNum"
        Backend.forceUpdate = force
        // Both are reset so that latestDialog and toast reflect only this check.
        ShadowDialog.reset()
        ShadowToast.reset()
        Host.tap(mineView(R.id.layout_jcgx))
        // Either result ends the wait: a dialog when an update is offered, or a toast when it is
        // not.
        Host.idleUntil { Host.latestDialog() != null || toast() != null }
        return Host.latestDialog()
    }

    @Test
    fun aNewerVersionDownloadsWithProgressAndGoesToTheInstaller() {
        val update = checkUpdate(mine("13900001118"), BuildConfig.VERSION_CODE + 1)!!
        Host.tap(update.findViewById(R.id.txt_download))
        Host.tap(update.findViewById(R.id.layout_return)) // the looper hasn't run: the download still counts as running
        assertEquals("文件下载中", toast())
        // Waits with the longer limit until the finished download starts the installer from the
        // application.
        assertTrue(Host.idleUntil(30_000) { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        // The file is saved under filesDir/apk as 万年历 plus the offered version name.
        val apk = File(app.filesDir, "apk/万年历 v9.9.${BuildConfig.VERSION_CODE + 1}.apk")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The installer receives a FileProvider content Uri with the file name percent-encoded,
        // not a file Uri.
        assertEquals("content://com.pribero.calendar.nlb.fileProvider/apk/" + Uri.encode(apk.name), intent.data.toString())
        // The downloaded file is a zip whose version.txt starts with the app label followed by
        // v9.9.
        assertTrue(String(ZipFile(apk).use { it.getInputStream(it.getEntry("version.txt")).readBytes() }).startsWith("calendar_nlb v9.9."))
        Host.idleUntil { update.findViewById<ProgressBar>(R.id.progress).visibility == View.GONE }
        // Once the bar is hidden it must read 100.
        assertEquals(100, update.findViewById<ProgressBar>(R.id.progress).progress)
        Host.tap(update.findViewById(R.id.layout_return))
        // After the download, the return row dismisses the dialog.
        assertFalse(update.isShowing)
    }

    @Test
    fun theUpdateOfferedAtTheStartDownloadsAndGoesToTheInstaller() {
        Backend.latestVersionNum = BuildConfig.VERSION_CODE + 1
        Backend.latestVersion = "v9.9.9"
        // Marks the first run as done in the first preferences before SplashActivity starts.
        app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit()
        // Storage permissions are granted up front; the app still shows its own storage notice,
        // which is accepted below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(Host.idleUntil { Host.latestDialog()?.findViewById<View>(R.id.txt_download) != null })
        val update = Host.latestDialog()!!
        Host.tap(update.findViewById(R.id.txt_download))
        // The download asks first through the 存储权限声明 dialog; accepting it lets the download go
        // ahead.
        Host.dialogWith("存储权限声明")!!.findViewById<View>(R.id.txt_yes).performClick()
        assertTrue(Host.idleUntil(30_000) { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content://com.pribero.calendar.nlb.fileProvider/apk/" + Uri.encode("万年历 v9.9.9.apk"), intent.data.toString())
        // A non-empty file proves the bytes were written to the name the intent points at.
        assertTrue(File(app.filesDir, "apk/万年历 v9.9.9.apk").length() > 0)
    }

    @Test
    fun onlyAHigherVersionNumberIsOfferedAndAForcedUpdateHasNoCloseButton() {
        val main = mine("13900001119")
        // An equal number opens no dialog and shows the up-to-date toast.
        assertNull(checkUpdate(main, BuildConfig.VERSION_CODE))
        assertEquals("已经是最新版本了~", toast())
        // A lower number opens no dialog either.
        assertNull(checkUpdate(main, BuildConfig.VERSION_CODE - 1))
        assertEquals(View.VISIBLE, checkUpdate(main, BuildConfig.VERSION_CODE + 1)!!.findViewById<View>(R.id.layout_return).visibility)
        // With force set, the same offer hides layout_return.
        assertEquals(View.GONE, checkUpdate(main, BuildConfig.VERSION_CODE + 1, force = true)!!.findViewById<View>(R.id.layout_return).visibility)
    }
}
