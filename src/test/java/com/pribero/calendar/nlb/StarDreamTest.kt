/*
 * Covers the star-sign screens reached from the calendar tab, the birthday picker that sets a
 * user's sign, and the dream-reading screens, including how they handle a stream that fails. Users
 * are set up directly in the backend, then the app is restarted and driven through taps. Each test
 * reads back view texts and the backend's `Users` records. `readingWith` swaps the dream stream's
 * route for a single call, and always registers the normal route again afterwards, so other tests
 * see the real stream.
 */
package com.pribero.calendar.nlb

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import backend.DreamApi
import backend.Req
import backend.Route
import backend.Users
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.DreamActivity
import com.pribero.calendar.nlb.ui.activity.DreamDetailActivity
import com.pribero.calendar.nlb.ui.activity.StarSignActivity
import com.pribero.calendar.nlb.ui.fragment.CalendarFragment
import com.pribero.calendar.nlb.ui.fragment.HomeConstellationFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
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

/**
 * Shares the same fixture order as the other suites: the backend is touched first, then the
 * notification check is turned off before any activity starts.
 */
@RunWith(RobolectricTestRunner::class)
class StarDreamTest {
    @Before
    fun setUp() {
        Host.backend
        MainActivity.checkNotification = false
    }

    /** The app started logged in as [phone] (born [birthday], sign [sign]), on the calendar tab. */
    private fun main(phone: String, birthday: String?, sign: String?): ActivityController<MainActivity> {
        // The user's fields are set before `Host.restart`, so the app loads them on its first
        // request.
        val user = Host.loggedIn(phone)
        user.birthday = birthday
        user.constellation = sign
        // A user with no sign also gets no gender, so the no-birthday test starts from an empty
        // profile.
        user.gender = if (sign == null) null else 1
        val main = Host.restart()
        // The result is not asserted. Callers rely on the calendar tab being attached once this
        // returns.
        Host.idleUntil { main.get().supportFragmentManager.fragments.any { it is CalendarFragment } }
        return main
    }

    /** The calendar tab's constellation card (the second page of its card pager), shown. */
    private fun card(main: MainActivity): View {
        // The constellation card is the pager's page at index 1. Switching to it lets
        // `HomeConstellationFragment` be created inside the calendar tab's child fragment manager.
        val tab = main.supportFragmentManager.fragments.first { it is CalendarFragment }
        tab.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        Host.idleUntil { tab.childFragmentManager.fragments.any { it is HomeConstellationFragment } }
        return tab.childFragmentManager.fragments.first { it is HomeConstellationFragment }.requireView()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * The love, money and work readings. The tests use their prefix or a trailing % to tell which
     * period is on show.
     */
    private fun readings(star: Activity) = listOf(R.id.txt_love, R.id.txt_money, R.id.txt_work).map { text(star, it) }

    @Test
    fun starSignsOpenFromTheCalendarTabAndEachTabShowsItsPeriod() {
        val main = main("13900001410", "1990-05-01", "金牛座").get()
        Host.tap(main.findViewById(R.id.layout_xzys))
        val star = Host.follow<StarSignActivity>(main)
        // Day readings end with a percentage. Waiting for all three means the first load is done.
        assertTrue(Host.idleUntil { readings(star).all { it.endsWith("%") } })
        // Shows the birthday's month and day as MM.dd, then the sign: 1990-05-01 gives 05.01 and
        // 金牛座.
        assertEquals("05.01日·金牛座", text(star, R.id.txt_time))
        val pager = star.findViewById<ViewPager>(R.id.viewPager)
        val taurusNumber = text(star, R.id.txt_luck_num)
        // Paging forward moves to the next sign, from 金牛座 to 双子座, and loads fresh readings. A
        // changed lucky number shows the new data has arrived.
        pager.currentItem = pager.currentItem + 1
        assertTrue(Host.idleUntil { star.starName == "双子座" && text(star, R.id.txt_luck_num) != taurusNumber })
        val now = LocalDate.now()
        // Each period tab has its own heading: the week, the current month number, the first half
        // of the current year. The day tab goes last and is checked by its trailing % again.
        for ((tab, head) in listOf(R.id.txt_week to "本周（", R.id.txt_month to "${now.monthValue}月双子座",
                R.id.txt_year to "${now.year}年上半年双子座", R.id.txt_day to null)) {
            Host.tap(star.findViewById(tab))
            assertTrue("$head", Host.idleUntil { readings(star).all { head?.let { h -> it.startsWith(h) } ?: it.endsWith("%") } })
        }
        // No reading may contain a bracket once every tab has loaded.
        assertTrue(readings(star).none { "[" in it })
    }

    @Test
    fun aBirthdayPickedInTheDialogLandsOnItsSignAndTheCardFollows() {
        val controller = main("13900001411", null, null)
        val main = controller.get()
        // With no birthday set, the card shows 水瓶座.
        assertEquals("水瓶座", card(main).findViewById<TextView>(R.id.txt_name).text)
        Host.tap(main.findViewById(R.id.layout_xzys))
        val star = Host.follow<StarSignActivity>(main)
        // The picked date belongs to 处女座. The test waits until the backend's user record holds it.
        Host.pickDate("1995-08-23") // the dialog opens by itself for a user with no birthday
        assertTrue(Host.idleUntil { Users.byPhone("13900001411")!!.constellation == "处女座" })
        // A short idle so the screen can redraw after the save, before its texts are read.
        Host.idleFor(100)
        assertEquals("08.23日·处女座", text(star, R.id.txt_time))
        assertEquals("处女座", star.starName)
        star.finish()
        // Pausing and resuming `MainActivity` is what lets the card reload the user's new sign.
        controller.pause().resume()
        assertTrue(Host.idleUntil { card(main).findViewById<TextView>(R.id.txt_name).text == "处女座" })
    }

    @Test
    fun theDayWheelEndsAtTheLastDayOfTheBirthMonth() {
        val main = main("13900001412", "1995-06-10", "双子座").get()
        Host.tap(main.findViewById(R.id.layout_xzys))
        val star = Host.follow<StarSignActivity>(main)
        Host.tap(star.findViewById(R.id.layout_edit))
        val dialog = Host.latestDialog()!!
        // `picker3` is the day wheel. Its `maxValue` follows the month on the wheels, so June
        // gives 30.
        val day = dialog.findViewById<NumberPicker>(R.id.picker3)
        day.value = day.maxValue
        Host.tap(dialog.findViewById(R.id.txt_submit))
        // Waits for any change of birthday. The next line checks that it is exactly June 30.
        assertTrue(Host.idleUntil { Users.byPhone("13900001412")!!.birthday != "1995-06-10" })
        assertEquals("1995-06-30", Users.byPhone("13900001412")!!.birthday)
    }

    @Test
    fun aDreamKeywordOpensItsStreamedReadingToTheEndAndAnEmptyOneIsRefused() {
        // Started on its own, outside `MainActivity`, as the dream screens need no login.
        val dream = Robolectric.buildActivity(DreamActivity::class.java).setup().get()
        Host.tap(dream.findViewById(R.id.layout_search))
        // An empty keyword only shows a toast and starts nothing.
        assertEquals("请输入你梦到的内容的关键词", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(dream).peekNextStartedActivity())
        dream.findViewById<EditText>(R.id.editText).setText("蛇")
        Host.tap(dream.findViewById(R.id.layout_search))
        val detail = Host.follow<DreamDetailActivity>(dream)
        // The streamed reading is complete once its closing notice has arrived.
        assertTrue(Host.idleUntil { text(detail, R.id.txt_content).endsWith("温馨提示：解梦内容仅供娱乐参考。") })
        val reading = text(detail, R.id.txt_content)
        // The text opens with two spaces and a heading that names the keyword.
        assertTrue(reading, reading.startsWith("  关于「蛇」的梦境解读如下：\n\n 💡梦见蛇，"))
        // No dialog is left open once the stream has ended.
        assertNull(Host.latestDialog())
    }

    /** The reading screen for "蛇" while the stream route answers with [route]; its text once something arrived. */
    private fun readingWith(route: Route): String {
        // Replaces the backend's stream route, so the request the screen sends reaches `route`.
        Host.backend.route("POST", "/api/app-api/calendar/dream/ai-chat-stream", route)
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), DreamDetailActivity::class.java).putExtra("searchText", "蛇")
            val detail = Robolectric.buildActivity(DreamDetailActivity::class.java, intent).setup().get()
            // The result is not asserted. The returned text is whatever has arrived once it is not
            // blank.
            Host.idleUntil { text(detail, R.id.txt_content).isNotBlank() }
            return text(detail, R.id.txt_content)
        } finally {
            // Registers the normal dream routes again, even when the screen or an assertion
            // throws, so the override never outlives this call.
            DreamApi.register(Host.backend)
        }
    }

    @Test
    fun aRefusedOrBrokenStreamShowsWhatWentWrong() {
        // A 503 with an empty body is shown as the status line, prefixed with two spaces and
        // ending in a newline.
        assertEquals("  响应失败: 503\n", readingWith { r -> Backend.send(r.exchange(), 503, "text/plain", ByteArray(0)); Req.RAW })
        // Closing the exchange with no response makes the request itself fail. The screen shows
        // the failure heading, then the error's text.
        assertTrue(readingWith { r -> r.exchange().close(); Req.RAW }.startsWith("  请求失败: "))
    }
}
