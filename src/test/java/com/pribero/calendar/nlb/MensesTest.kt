/*
 * Drives the menstrual-calendar screen under Robolectric against the backend objects the test
 * reaches directly. Each test logs a user in, restarts MainActivity, opens the mine tab and taps
 * its 安全期 row, then builds MensesActivity by hand from the intent MainActivity queued. Assertions
 * read the adapter's day list instead of drawn pixels, mapping each day of the month to a
 * MensesApi type constant. Every check waits on the main looper through Host.idleUntil, because
 * the grid and the status texts change only after looper work. Tests that need a recorded period
 * add it to MensesApi state in the before hook, so the screen's first load already sees it.
 */
package com.pribero.calendar.nlb

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.MensesApi
import backend.MensesApi.FERTILE
import backend.MensesApi.OVULATION
import backend.MensesApi.PERIOD
import backend.MensesApi.PREDICTED
import backend.MensesApi.SAFE
import backend.Users
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.MensesActivity
import com.pribero.calendar.nlb.ui.activity.MensesSettingActivity
import com.pribero.calendar.nlb.ui.adapter.MensesCalendarAdapter
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MensesTest {
    @Before
    fun setUp() {
        // Evaluated and discarded, so whatever Host.backend sets up on first access is in place
        // before any screen starts.
        Host.backend
        // Set before any MainActivity is created in this test, so the new value is already in
        // effect when one starts.
        MainActivity.checkNotification = false
    }

    /** Logged in, the app started, the mine tab shown, then 安全期 tapped; the controller lets a test bring it back to the front. */
    private fun openMenses(phone: String, before: (Users.User) -> Unit = {}): ActivityController<MensesActivity> {
        val user = Host.loggedIn(phone)
        // Runs after login but before MainActivity is built, so state seeded here is what the
        // screen loads first.
        before(user)
        val main = Host.restart().get()
        Host.tap(main.findViewById(R.id.layout_wd))
        // Waits until the mine tab shows this user's nickname, so the login has reached the tab
        // and layout_aqq is there to tap.
        assertTrue(Host.idleUntil { Host.mine(main)?.findViewById<TextView>(R.id.txt_name)?.text == user.nickname })
        Host.tap(Host.mine(main)!!.findViewById(R.id.layout_aqq))
        // Robolectric does not launch activities that were started; the intent MainActivity queued
        // is read from its shadow and driven through setup() by hand.
        val menses = Robolectric.buildActivity(MensesActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // childCount counts bound item views, not adapter data, so this waits until the grid has
        // actually laid out rows for the month.
        assertTrue(Host.idleUntil { grid(menses.get()).childCount > 28 })
        return menses
    }

    private fun grid(menses: MensesActivity) = menses.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The adapter's backing list, including the blank cells that pad the first week.
     */
    private fun days(menses: MensesActivity) = (grid(menses).adapter as MensesCalendarAdapter).data

    /** The type of each day of the month shown, by day of month. */
    private fun types(menses: MensesActivity) = days(menses).filter { !it.date.isNullOrEmpty() }.associate { LocalDate.parse(it.date).dayOfMonth to it.type }

    /** The grid shows [month]: blank cells up to the 1st's column (日 一 ... 六), then every day. */
    private fun assertMonth(menses: MensesActivity, month: YearMonth) {
        // DayOfWeek.value runs from Monday = 1 to Sunday = 7, so % 7 puts Sunday in column 0; a
        // month whose 1st is a Wednesday (3) gets 3 blanks under 日 一 二.
        val blanks = month.atDay(1).dayOfWeek.value % 7
        val cells = days(menses)
        // No trailing padding is expected: for example, 3 blanks plus 31 days must be exactly 34
        // cells.
        assertEquals(blanks + month.lengthOfMonth(), cells.size)
        assertTrue(cells.take(blanks).all { it.date == "" })
        assertEquals(month.atDay(1).toString(), cells[blanks].date)
    }

    private fun tapDay(menses: MensesActivity, day: Int) {
        // The empty-date test comes first, so blank cells are never passed to LocalDate.parse.
        val position = days(menses).indexOfFirst { it.date != "" && LocalDate.parse(it.date).dayOfMonth == day }
        // findViewHolderForAdapterPosition gives a holder only for bound rows, so this throws if
        // the day's row is not laid out.
        grid(menses).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.txt_time).performClick()
    }

    @Test
    fun theMonthOpensOnTodayUnderItsWeekday() {
        val menses = openMenses("13900001216").get()
        assertMonth(menses, YearMonth.now())
        // single() also checks that exactly one cell is selected when the screen opens.
        val today = days(menses).single { it.isChecked == true }
        assertEquals(LocalDate.now().toString(), today.date)
        // With no recorded start, today reads as the safe period.
        assertEquals("当日处于月经安全期", menses.findViewById<TextView>(R.id.txt_today).text)
    }

    @Test
    fun recordingAStartFillsThePeriodAndPredictionsAndDeletingClearsThem() {
        val menses = openMenses("13900001217").get()
        val month = YearMonth.now()
        // Selecting day 1 and then pressing the switch records day 1 as a period start.
        tapDay(menses, 1)
        menses.findViewById<View>(R.id.view_setting).performClick()
        assertTrue(Host.idleUntil { types(menses)[1] == PERIOD })
        val types = types(menses)
        // Traced with the defaults (period 5, cycle 28): days 1–5 are PERIOD and day 6 is SAFE.
        // The next start falls on day 29, ovulation 14 days earlier on day 15, and the fertile
        // days run from 5 before to 4 after it, days 10–19.
        assertEquals(List(5) { PERIOD } + SAFE, (1..6).map { types[it] })
        assertEquals((10..19).map { if (it == 15) OVULATION else FERTILE }, (10..19).map { types[it] })
        // Guarded because a month of 28 days has no day 29.
        if (month.lengthOfMonth() >= 29) assertEquals(PREDICTED, types[29])
        assertEquals("当日处于月经期", menses.findViewById<TextView>(R.id.txt_today).text)
        assertEquals("大姨妈来了", menses.findViewById<TextView>(R.id.txt_setting).text)
        // A second press on the same day, now a recorded start, deletes it.
        menses.findViewById<View>(R.id.view_setting).performClick()
        assertTrue(Host.idleUntil { types(menses).values.all { it == SAFE } })
        // The deletion must reach the backend's list of starts as well as the grid.
        assertTrue(MensesApi.state(Users.byPhone("13900001217")!!.id).starts.isEmpty())
    }

    @Test
    fun theSwitchOnALaterDayEndsThePeriodThereAndOnItsEndTakesTheEndBack() {
        val menses = openMenses("13900001220") { MensesApi.state(it.id).starts.add(YearMonth.now().atDay(1)) }.get()
        // Day 3 lies inside the seeded five-day period, so the switch offers to end the period
        // there.
        tapDay(menses, 3)
        assertEquals("大姨妈走了", menses.findViewById<TextView>(R.id.txt_setting).text)
        menses.findViewById<View>(R.id.view_setting).performClick()
        // Ending on day 3 cuts the period short, so day 4 stops being PERIOD.
        assertTrue(Host.idleUntil { types(menses)[4] != PERIOD })
        assertEquals(listOf(PERIOD, PERIOD, PERIOD), (1..3).map { types(menses)[it] })
        // On the selected day, menstruaDateType is 2 while it is the recorded end and 0 once the
        // second press takes the end back. After that the period again runs its default five days,
        // which is why day 5 is PERIOD.
        assertEquals(2, days(menses).single { it.isChecked == true }.menstruaDateType)
        menses.findViewById<View>(R.id.view_setting).performClick()
        assertTrue(Host.idleUntil { types(menses)[5] == PERIOD })
        assertEquals(0, days(menses).single { it.isChecked == true }.menstruaDateType)
    }

    private fun swipe(view: View, dx: Float) {
        // Down, move and up share one downTime, so the grid receives them as a single gesture. y
        // stays at 100 and only x moves, by dx.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 100f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f + dx, 100f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300f + dx, 100f, 0))
    }

    @Test
    fun swipingLeftAndRightTurnsTheMonth() {
        val menses = openMenses("13900001218").get()
        // left turns to the next month, right back
        for ((dx, months) in listOf(-200f to 1L, 200f to 0L, 200f to -1L)) {
            val month = YearMonth.now().plusMonths(months)
            swipe(grid(menses), dx)
            // Waits for the new month's 1st to reach the adapter before checking the layout.
            assertTrue(Host.idleUntil { days(menses).any { it.date == month.atDay(1).toString() } })
            assertMonth(menses, month)
            assertTrue(menses.findViewById<TextView>(R.id.txt_time).text.startsWith("${month.year}年${month.monthValue}月"))
        }
    }

    @Test
    fun settingsRefuseOutOfRangeValuesAndANewCycleMovesThePredictions() {
        val first = YearMonth.now().atDay(1)
        val controller = openMenses("13900001219") { MensesApi.state(it.id).starts.add(first) }
        val menses = controller.get()
        // With the default 28-day cycle and a start on day 1, ovulation falls on day 15.
        assertEquals(OVULATION, types(menses)[15])
        Host.tap(menses.findViewById(R.id.layout_setting))
        val settings = Host.follow<MensesSettingActivity>(menses)
        val period = settings.findViewById<EditText>(R.id.edit_menses)
        val cycle = settings.findViewById<EditText>(R.id.edit_cycle)
        // The settings fields load asynchronously, showing the defaults 5 and 28.
        assertTrue(Host.idleUntil { period.text.toString() == "5" && cycle.text.toString() == "28" })
        period.setText("16")
        Host.tap(settings.findViewById(R.id.txt_submit))
        // The refusal toast is read straight after the tap, with no idle in between; 16 is one
        // over the 15-day limit.
        assertEquals("经期天数超过15天！", ShadowToast.getTextOfLatestToast())
        period.setText("4")
        cycle.setText("61")
        Host.tap(settings.findViewById(R.id.txt_submit))
        // 61 is one over the 60-day limit; the period field was set back to a valid 4 first, so
        // only the cycle is refused.
        assertEquals("周期天数超过60天！", ShadowToast.getTextOfLatestToast())
        cycle.setText("21")
        Host.tap(settings.findViewById(R.id.txt_submit))
        // Valid values close the settings screen.
        assertTrue(Host.idleUntil { settings.isFinishing })
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast())
        // Pausing and resuming MensesActivity is what brings the new settings onto its grid here.
        controller.pause().resume()
        // a 4-day period every 21 days: predicted from day 22 to 25; ovulation on day 8, fertile from day 3 (after the period)
        assertTrue(Host.idleUntil { types(menses)[22] == PREDICTED })
        val types = types(menses)
        // Day 5 follows the 4-day period: it is the first fertile day not taken by the period.
        assertEquals(listOf(PERIOD, FERTILE, OVULATION), listOf(types[4], types[5], types[8]))
        // Day 26 is fertile because the next ovulation is due 14 days before the start after next,
        // day 43, which puts it on day 29. Its fertile window would begin on day 24, but days
        // 22–25 belong to the predicted period.
        assertEquals(listOf(PREDICTED, PREDICTED, FERTILE), listOf(types[22], types[25], types[26]))
    }
}
