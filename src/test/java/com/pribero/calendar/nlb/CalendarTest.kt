/*
 * Robolectric tests drive the calendar tab, the almanac tab, CalendarYellowActivity and the
 * shortcut buttons against the backend that Host starts, and read the results back through view
 * ids. Each test enters the app through Host.firstRun or Host.loggedIn. It then waits in
 * Host.idleUntil, because screens fill in only after network replies are handled on the main
 * looper. Private helpers find fragments by type, the month grid's adapter list and single cells,
 * so the checks compare the drawn text with the adapter's day data. A test that replaces a backend
 * route restores it in a finally block, so the shared backend serves later tests normally.
 */
package com.pribero.calendar.nlb

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.ApiError
import backend.CalendarApi
import backend.MessageApi
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.BacklogEditActivity
import com.pribero.calendar.nlb.ui.activity.CalendarYellowActivity
import com.pribero.calendar.nlb.ui.activity.CarLimitActivity
import com.pribero.calendar.nlb.ui.activity.DreamActivity
import com.pribero.calendar.nlb.ui.activity.FestivalActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.pribero.calendar.nlb.ui.activity.StarSignActivity
import com.pribero.calendar.nlb.ui.activity.WoodenFishActivity
import com.pribero.calendar.nlb.ui.adapter.CalendarAdapter
import com.pribero.calendar.nlb.ui.fragment.AlmanacFragment
import com.pribero.calendar.nlb.ui.fragment.CalendarFragment
import com.pribero.calendar.nlb.ui.fragment.HomeCalendarFragment
import com.pribero.calendar.nlb.ui.fragment.HomeConstellationFragment
import com.pribero.calendar.nlb.ui.fragment.HomeWeatherFragment
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @Before
    fun setUp() {
        // Reading the lazy property starts the backend before any screen sends a request; it
        // starts once per JVM, so later tests reuse the same instance.
        Host.backend
        // Reset before every test so each MainActivity built here starts with this flag false.
        MainActivity.checkNotification = false
    }

    /**
     * Takes the first top-level fragment of type T; first throws if that page was never added, so
     * a missing tab fails at once.
     */
    private inline fun <reified T : Fragment> page(main: MainActivity) =
        main.supportFragmentManager.fragments.first { it is T } as T

    /**
     * Same lookup among the calendar tab's child fragments, the cards in its pager; a card page
     * not yet created makes first throw.
     */
    private inline fun <reified T : Fragment> card(tab: CalendarFragment) =
        tab.childFragmentManager.fragments.first { it is T } as T

    /**
     * Reading text throws if the id is absent under root.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun grid(tab: CalendarFragment) = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The adapter's backing list, not what is drawn; the cast fails if the grid holds another
     * adapter.
     */
    private fun days(tab: CalendarFragment) = (grid(tab).adapter as CalendarAdapter).data

    /**
     * singleOrNull gives null both when no day is checked and when more than one is, so waiting on
     * a date also rules out a double selection.
     */
    private fun checked(tab: CalendarFragment) = days(tab).singleOrNull { it.isChecked == true }?.date

    /** The grid's cell of [date] (yyyy-MM-dd). */
    private fun cell(tab: CalendarFragment, date: String): View {
        // Measuring with size 0 and mode UNSPECIFIED lets the grid lay out every row, so a holder
        // exists for each listed day rather than only the rows already placed.
        grid(tab).measure(0, 0)
        // The date must be in the loaded list, which also holds days from the neighbouring months
        // (2026-09-27 while October shows); otherwise indexOfFirst gives -1, the holder is null
        // and the !! throws.
        return grid(tab).findViewHolderForAdapterPosition(days(tab).indexOfFirst { it.date == date })!!.itemView
    }

    private fun pickOnGrid(tab: CalendarFragment, date: String) {
        Host.pickDate(tab.requireView().findViewById(R.id.layout_time), date)
        // The wait succeeds only once the grid has reloaded the picked month and marked that day.
        assertTrue(Host.idleUntil { checked(tab) == date })
    }

    @Test
    fun monthGridShowsTodayAndFollowsTapsAndThePicker() {
        val tab = page<CalendarFragment>(Host.firstRun())
        // Today is checked only after the first month load returns.
        assertTrue(Host.idleUntil { checked(tab) == getCurrentTimeFormat() })
        days(tab).forEach {
            // The !! fail the test if a day lacks holiday or lunar data; a blank holiday falls
            // back to the lunar text's last two characters, so "冬月十七" shows "十七".
            val shown = it.calendar.holiday!!.ifBlank { it.calendar.lunar!!.takeLast(2) }
            assertEquals("${it.day}", text(cell(tab, it.date), R.id.txt_time))
            assertEquals(shown, text(cell(tab, it.date), R.id.txt_yellow))
        }
        pickOnGrid(tab, "2026-12-20")
        // The header pads the month to two digits, unlike the almanac's yyyy年M月d日.
        assertEquals("2026年12月", text(tab.requireView(), R.id.txt_time))
        assertEquals("圣诞节", text(cell(tab, "2026-12-25"), R.id.txt_yellow))
        Host.tap(cell(tab, "2026-12-25"))
        val dayCard = card<HomeCalendarFragment>(tab).requireView()
        // The day card refreshes asynchronously after the tap, so the test waits for its lunar
        // text before checking the rest.
        assertTrue(Host.idleUntil { text(dayCard, R.id.txt_lunar) == "冬月十七" })
        assertEquals("2026-12-25", checked(tab))
        assertTrue(text(dayCard, R.id.txt_yellow_time).startsWith("第4周 周五"))
    }

    @Test
    fun homeCardsShowTheDayFestivalsStarSignWeatherAndUnreadCount() {
        val user = Host.loggedIn("13900000710")
        // Messages are added on the backend before MainActivity is built, so its first
        // unread-count request already sees two.
        MessageApi.add(user.id, "SYSTEM", "通知", "一", LocalDateTime.now())
        MessageApi.add(user.id, "SYSTEM", "通知", "二", LocalDateTime.now())
        // Built directly, without the splash, because loggedIn already marks the protocol as
        // agreed.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = page<CalendarFragment>(main)
        val root = tab.requireView()
        // Both the text and isShown are checked, because the badge can hold its count while
        // hidden.
        assertTrue(Host.idleUntil { text(root, R.id.txt_msg) == "2" && root.findViewById<View>(R.id.txt_msg).isShown })
        val dayCard = card<HomeCalendarFragment>(tab).requireView()
        assertTrue(Host.idleUntil { text(dayCard, R.id.txt_lunar).isNotBlank() })
        // The day card and the grid must agree on today's lunar text.
        assertEquals(days(tab).single { it.date == getCurrentTimeFormat() }.calendar.lunar, text(dayCard, R.id.txt_lunar))
        Host.tap(dayCard.findViewById(R.id.layout_calendar))
        // Tapping the day card moves the main pager to page 1, the almanac, which opens on today.
        assertTrue(Host.idleUntil { main.findViewById<ViewPager2>(R.id.viewPager).currentItem == 1 })
        assertEquals(getCurrentTimeFormat("yyyy年M月d日"), text(page<AlmanacFragment>(main).requireView(), R.id.txt_time))
        assertTrue(Host.idleUntil { text(root, R.id.txt_name_jr).isNotBlank() })
        assertEquals(3, root.findViewById<RecyclerView>(R.id.recyclerCycle).adapter!!.itemCount)
        val pager = root.findViewById<ViewPager2>(R.id.viewPager)
        pager.currentItem = 1
        // Runs the looper for 200 ms so the newly selected card page exists before card looks it
        // up.
        Host.idleFor(200)
        val star = card<HomeConstellationFragment>(tab).requireView()
        assertEquals("水瓶座", text(star, R.id.txt_name))
        assertTrue(Host.idleUntil { text(star, R.id.txt_color).isNotBlank() })
        pager.currentItem = 2
        Host.idleFor(200)
        val weather = card<HomeWeatherFragment>(tab).requireView()
        assertTrue(Host.idleUntil { text(weather, R.id.txt_oc).endsWith("°") && text(weather, R.id.txt_range).contains("°/") })
        assertEquals("北京", text(weather, R.id.txt_city))
        Host.tap(weather.findViewById(R.id.layout_weather))
        // Tapping the weather card moves the main pager to page 2.
        assertTrue(Host.idleUntil { main.findViewById<ViewPager2>(R.id.viewPager).currentItem == 2 })
    }

    @Test
    fun almanacTabStepsAcrossAMonthEnd() {
        val main = Host.firstRun()
        // layout_hl switches the main screen to the almanac tab.
        Host.tap(main.findViewById(R.id.layout_hl))
        val almanac = page<AlmanacFragment>(main).requireView()
        assertTrue(Host.idleUntil { text(almanac, R.id.txt_lunar).isNotBlank() })
        Host.pickDate(almanac.findViewById(R.id.layout_time), "2026-12-31")
        assertTrue(Host.idleUntil { text(almanac, R.id.txt_lunar) == "冬月廿三" })
        assertEquals("2026年12月31日", text(almanac, R.id.txt_time))
        assertTrue(text(almanac, R.id.txt_chongsha).startsWith("冲"))
        // One step forward from 2026-12-31 crosses both the month end and the year end.
        almanac.findViewById<View>(R.id.layout_after).performClick()
        assertTrue(Host.idleUntil { text(almanac, R.id.txt_lunar) == "冬月廿四" })
        assertEquals("2027年1月1日", text(almanac, R.id.txt_time))
        almanac.findViewById<View>(R.id.layout_before).performClick()
        assertTrue(Host.idleUntil { text(almanac, R.id.txt_lunar) == "冬月廿三" })
    }

    @Test
    fun yellowScreenStepsAcrossAMonthEndingOnASaturday() {
        val main = Host.firstRun()
        val tab = page<CalendarFragment>(main)
        // Waits for the first month load so the tab has a checked day before layout_yellow is
        // tapped.
        assertTrue(Host.idleUntil { checked(tab) != null })
        Host.tap(tab.requireView().findViewById(R.id.layout_yellow))
        val yellow = Host.follow<CalendarYellowActivity>(main)
        assertTrue(Host.idleUntil { yellow.findViewById<TextView>(R.id.txt_lunar).text.isNotBlank() })
        Host.pickDate(yellow.findViewById(R.id.txt_time), "2027-07-31") // the month's whole weeks end on 07-31
        assertTrue(Host.idleUntil { text(yellow.window.decorView, R.id.txt_lunar) == "六月廿八" })
        // Two steps forward reach 08-02, two back return to 07-31; the assertion message names the
        // lunar text of the step that failed.
        for ((step, lunar) in listOf(R.id.layout_after to "六月廿九", R.id.layout_after to "七月初一",
                R.id.layout_before to "六月廿九", R.id.layout_before to "六月廿八")) {
            Host.tap(yellow.findViewById(step))
            assertTrue(lunar, Host.idleUntil { text(yellow.window.decorView, R.id.txt_lunar) == lunar })
        }
        assertEquals("2027年7月31日", text(yellow.window.decorView, R.id.txt_time))
    }

    @Test
    fun aMonthThatFailsToLoadStillOpensTheYellowScreenOnTheDay() {
        // Every month request now fails with a server error.
        Host.backend.route("GET", "/api/app-api/calendar/get-list") { throw ApiError(500, "服务器繁忙") }
        try {
            val main = Host.firstRun()
            // The failed load surfaces only as this toast.
            assertTrue(Host.idleUntil { ShadowToast.showedToast("日历获取失败！") })
            Host.tap(page<CalendarFragment>(main).requireView().findViewById(R.id.layout_yellow))
            val yellow = Host.follow<CalendarYellowActivity>(main)
            // Without month data the screen still opens on today's date.
            assertEquals(getCurrentTimeFormat("yyyy年M月d日"), text(yellow.window.decorView, R.id.txt_time))
        } finally {
            // Re-registers the normal calendar routes on the shared backend even when an assertion
            // failed, so later tests load months again.
            CalendarApi.register(Host.backend)
        }
    }

    @Test
    fun shortcutsOpenTheirScreensAndAskForLoginWhenNeeded() {
        val main = Host.firstRun()
        val tab = page<CalendarFragment>(main)
        fun opens(root: View, id: Int, screen: Class<*>) {
            Host.tap(root.findViewById(id))
            // nextStartedActivity removes the intent it returns, so each call sees only its own
            // tap; with nothing started it is null and the names differ.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        val calendar = tab.requireView()
        opens(calendar, R.id.layout_xzys, StarSignActivity::class.java)
        opens(calendar, R.id.layout_dzmy, WoodenFishActivity::class.java)
        opens(calendar, R.id.layout_zgjm, DreamActivity::class.java)
        opens(calendar, R.id.layout_dsr, FestivalActivity::class.java)
        opens(calendar, R.id.layout_more, FestivalActivity::class.java)
        // After firstRun no user is logged in, so adding and messages lead to login.
        opens(calendar, R.id.layout_add, LoginActivity::class.java)
        opens(calendar, R.id.layout_msg, LoginActivity::class.java)
        // On the calendar tab this shortcut shows a picker dialog rather than an activity; the tap
        // is repeated in the loop until a showing dialog holds the picker.
        assertTrue(Host.idleUntil {
            Host.tap(calendar.findViewById(R.id.layout_clxh))
            Host.latestDialog()?.findViewById<View>(R.id.picker) != null
        })
        // Dismissed so the dialog cannot be mistaken for a later latestDialog.
        Host.latestDialog()!!.dismiss()
        val almanac = page<AlmanacFragment>(main).requireView()
        opens(almanac, R.id.layout_xzys, StarSignActivity::class.java)
        opens(almanac, R.id.layout_dzmy, WoodenFishActivity::class.java)
        opens(almanac, R.id.layout_zgjm, DreamActivity::class.java)
        opens(almanac, R.id.layout_dsr, FestivalActivity::class.java)
        // The same id on the almanac tab opens CarLimitActivity instead of a dialog.
        opens(almanac, R.id.layout_clxh, CarLimitActivity::class.java)

        Host.loggedIn("13900000711")
        // A new MainActivity reads the token that loggedIn stored, so the same buttons now lead to
        // the backlog editor and the messages screen.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = page<CalendarFragment>(again).requireView()
        Host.tap(root.findViewById(R.id.layout_add))
        assertEquals(BacklogEditActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        Host.tap(root.findViewById(R.id.layout_msg))
        assertEquals(MessageActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun monthSwitchAcrossTheYearEndLoadsTheNewYearsHolidays() {
        val tab = page<CalendarFragment>(Host.firstRun())
        assertTrue(Host.idleUntil { checked(tab) != null })
        pickOnGrid(tab, "2025-12-15")
        // Tapping a trailing January cell switches the grid to the new month.
        Host.tap(cell(tab, "2026-01-02"))
        // A day with status "1" shows that the new year's holiday data has arrived, not only the
        // dates.
        assertTrue(Host.idleUntil { checked(tab) == "2026-01-02" && days(tab).any { it.status == "1" } })
        assertEquals("2026年01月", text(tab.requireView(), R.id.txt_time))
        // A leading December cell switches back.
        Host.tap(cell(tab, "2025-12-31"))
        assertTrue(Host.idleUntil { checked(tab) == "2025-12-31" })
        assertEquals("2025年12月", text(tab.requireView(), R.id.txt_time))
    }

    @Test
    fun holidayBadgesShowRestAndMakeUpWorkDays() {
        val tab = page<CalendarFragment>(Host.firstRun())
        assertTrue(Host.idleUntil { checked(tab) != null })
        pickOnGrid(tab, "2026-10-08")
        // Badges are read only after some holiday status has loaded.
        assertTrue(Host.idleUntil { days(tab).any { it.status == "1" } })
        fun badge(date: String) = cell(tab, date).findViewById<TextView>(R.id.txt_status)
            .let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        // 2026-09-27 comes from the neighbouring month yet still gets its badge.
        assertEquals(listOf("休", "休", "休", "班", ""),
            listOf("2026-09-27", "2026-10-01", "2026-10-07", "2026-10-10", "2026-10-11").map(::badge))
    }
}
