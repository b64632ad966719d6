/*
 * Checks how the app handles events that arrive from outside: Aliyun push broadcasts sent to its
 * own package, and WeChat OpenSDK responses delivered as intents to WXEntryActivity. push() and
 * fromWeChat() build those intents, and each test then inspects what the app did with them. That
 * may be the notification it posted, the screen it started, the login values stored in MMKV, or
 * the result posted on LiveEventBus. All tests begin from Host.firstRun, so a MainActivity exists
 * as a guest unless a test logs in.
 */
package com.pribero.calendar.nlb

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import backend.Users
import com.alibaba.sdk.android.push.PushCallbacks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.pribero.calendar.nlb.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Host.backend
        MainActivity.checkNotification = false
    }

    /** A notification push as the Aliyun SDK hands it to the app's receiver (the stand-in's PushCallbacks intent). */
    private fun push(title: String, summary: String) = app.sendBroadcast(
        Intent(PushCallbacks.ACTION_RECEIVE).setPackage(app.packageName).putExtra(PushCallbacks.EXTRA_TYPE, "notification")
            .putExtra("title", title).putExtra("summary", summary)
    )

    /** The intent WeChat starts the app's entry screen with to hand back [resp], as the real OpenSDK checks and reads it. */
    private fun fromWeChat(resp: BaseResp) = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, Build.SDK_INT, "com.tencent.mm"))

    @Test
    fun aPushShowsANotificationThatOpensLoginLoggedOutAndMessagesLoggedIn() {
        // The first pass runs as a guest; the second logs in first, so the same push leads to a
        // different screen.
        Host.firstRun()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        for ((phone, screen) in listOf(null to LoginActivity::class, "13900001120" to MessageActivity::class)) {
            phone?.let { Host.loggedIn(it) }
            push("日程提醒", "15:00 项目周会")
            // The notification appears only after the broadcast has been handled on the looper.
            assertTrue(Host.idleUntil { notifications.allNotifications.isNotEmpty() })
            val shown = notifications.allNotifications.single()
            assertEquals("custom_notification_channel", shown.channelId)
            // The push's title and summary become the notification's title and text extras.
            assertEquals(listOf("日程提醒", "15:00 项目周会"), listOf("android.title", "android.text").map { shown.extras.getCharSequence(it).toString() })
            // Sending the content intent starts LoginActivity for a guest and MessageActivity once
            // logged in.
            shown.contentIntent.send()
            assertEquals(screen.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun anOpenedPushNotificationOpensTheMessages() {
        Host.firstRun()
        // An opened-notification broadcast goes straight to MessageActivity, even on a guest first
        // run.
        app.sendBroadcast(Intent(PushCallbacks.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
            .putExtra("title", "日程提醒").putExtra("summary", "15:00 项目周会"))
        Host.idleFor(100)
        assertEquals(MessageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWeChatAuthResponseLogsInTheLoginScreenThatAskedForIt() {
        val main = Host.firstRun()
        // Opens the mine tab and idles so that the fragment's view exists before it is searched.
        main.findViewById<View>(R.id.layout_wd).performClick()
        Host.idleFor(300)
        // The fragment is found by its simple name, and its user row opens the login screen.
        main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "MineFragment" }.requireView()
            .findViewById<View>(R.id.layout_user).performClick()
        val login = Host.follow<LoginActivity>(main)
        // Ticks the agreement box, so the submit goes straight to the WeChat check instead of
        // asking about the agreement.
        login.findViewById<View>(R.id.layout_check).performClick()
        Host.tap(login.findViewById(R.id.layout_submit)) // 微信登录
        // No WeChat package is installed yet, so the first attempt stops with this toast.
        assertEquals("您手机中未安装微信", ShadowToast.getTextOfLatestToast())
        // WeChat on the phone, but not the real one: the OpenSDK's signature check refuses it and nothing is sent
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        // Tapped again with the package now present, before the response is built.
        Host.tap(login.findViewById(R.id.layout_submit))
        // An authorisation response as WeChat would return it: ERR_OK, a code made unique with
        // nanoTime, and the state wechat_login.
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wx-auth-${System.nanoTime()}"
            state = "wechat_login"
        })).setup()
        val mkv = MMKV.defaultMMKV()
        // Login finishes after looper work by storing the WeChat open id in the default MMKV.
        assertTrue(Host.idleUntil { !mkv.decodeString("wechatOpenId", "").isNullOrBlank() })
        // The stored bearer must be the token of the backend user found by that open id.
        assertEquals(Users.byWechat(mkv.decodeString("wechatOpenId"))!!.token, mkv.decodeString("bearer"))
    }

    @Test
    fun aWeChatShareResponsePostsTheShareResult() {
        val main = Host.firstRun()
        val shares = mutableListOf<Boolean>()
        // Collects share results posted on WX_ENTRY_SHARE while MainActivity is alive.
        LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").observe(main) { shares += it }
        // A successful share response delivered to the entry screen, with no share started
        // beforehand.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(SendMessageToWX.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
        })).setup().get()
        Host.idleFor(100)
        // Exactly one result is posted, and it is true.
        assertEquals(listOf(true), shares)
        // The entry screen finishes itself after handling the response.
        assertTrue(entry.isFinishing)
    }
}
