/*
 * Checks app start-up: the splash screen's agreement dialog and the saved choice, restoring a
 * saved login, moving between the main tabs, the back-key handling, and the notification prompt.
 * Each test starts `SplashActivity` or the full first run through `Host`, then reads shared
 * preferences, MMKV and started intents. `tearDown` resets the backend's version fields, so a
 * value one test sets doesn't carry into the next.
 */
package com.pribero.calendar.nlb

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.pribero.calendar.nlb.ui.MainActivity
import com.tencent.mmkv.MMKV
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

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Host.backend
        MainActivity.checkNotification = false
    }

    @After
    fun tearDown() {
        // Sets the latest version back to the app's own build and turns the forced update off.
        // With those values, start-up should find no newer version.
        Backend.latestVersionNum = BuildConfig.VERSION_CODE
        Backend.forceUpdate = false
    }

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun refusingTheProtocolClosesTheApp() {
        val splash = splash()
        Host.idleUntil { Host.latestDialog() != null }
        // `txt_no` declines the agreement. The splash finishes and `isFirst` stays at its default
        // of true, so the dialog shows again on the next start.
        Host.latestDialog()!!.findViewById<View>(R.id.txt_no).performClick()
        assertTrue(splash.isFinishing)
        assertTrue(app.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("isFirst", true))
    }

    @Test
    fun agreeingIsKeptAndTheNextStartSkipsTheDialog() {
        Host.firstRun()
        assertFalse(app.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("isFirst", true))
        // Clears the dialogs Robolectric has recorded, so a null `latestDialog` below means the
        // second start showed none.
        ShadowDialog.reset()
        val again = splash()
        Host.idleUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertNull(Host.latestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSavedLoginIsRestored() {
        val user = Host.loggedIn("13800000001")
        user.nickname = "老用户"
        // Clears the saved id. After the splash, the id and nickname hold values from the login
        // that `Host.loggedIn` keeps.
        MMKV.defaultMMKV().encode("userId", "")
        val splash = splash()
        Host.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals("${user.id}", MMKV.defaultMMKV().decodeString("userId", ""))
        assertEquals("老用户", MMKV.defaultMMKV().decodeString("nickname", ""))
    }

    @Test
    fun tabsSwitchBackReturnsToTheCalendarAndDoubleBackLeaves() {
        val main = Host.firstRun()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        // Each bottom tab maps to one pager page. The pages run from 1 for `layout_hl` to 4 for
        // `layout_wd`, and page 0 is the calendar.
        for ((tab, index) in listOf(R.id.layout_hl to 1, R.id.layout_tq to 2, R.id.layout_db to 3, R.id.layout_wd to 4)) {
            main.findViewById<View>(tab).performClick()
            Host.idleFor(200)
            assertEquals(index, pager.currentItem)
        }
        // The first back press from another tab only returns to page 0.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(0, pager.currentItem)
        // The second press starts no activity. Only a third press, right after it, starts an
        // intent with the home category, which leaves the app.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNull(shadowOf(main).peekNextStartedActivity())
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(shadowOf(main).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun theNotificationPromptAsksWhenNotificationsAreOff() {
        // The only test that turns the check on. The next `setUp` turns it off again.
        MainActivity.checkNotification = true
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        Host.firstRun()
        assertTrue(Host.idleUntil { Host.dialogWith("通知权限声明") != null })
    }
}
