/*
 * Robolectric tests for the tool screens reached from the main tabs: the car-limit card and
 * screen, the festival lists, date conversion, interval and shift, and the wooden fish. main logs
 * in, restarts the app and waits for the calendar tab; screens are then driven by taps while
 * Host.idleUntil waits for results. Car-limit expectations come from expected, which asks
 * ApiClient.service for the city data the screens show, so no tails are fixed in the tests. shown
 * reads a day's tails off the screen in the same form. City wheels are turned through pick by key
 * events, one row per step.
 */
package com.pribero.calendar.nlb

import android.Manifest
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pribero.calendar.nlb.network.ApiClient
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.CarLimitActivity
import com.pribero.calendar.nlb.ui.activity.DateComputeActivity
import com.pribero.calendar.nlb.ui.activity.FestivalActivity
import com.pribero.calendar.nlb.ui.activity.WoodenFishActivity
import com.pribero.calendar.nlb.ui.fragment.AlmanacFragment
import com.pribero.calendar.nlb.ui.fragment.CalendarFragment
import com.pribero.calendar.nlb.ui.fragment.DateCalculateFragment
import com.pribero.calendar.nlb.ui.fragment.DateChangeFragment
import com.pribero.calendar.nlb.ui.fragment.DateIntervalFragment
import com.pribero.calendar.nlb.ui.fragment.FestivalHolidayFragment
import com.pribero.calendar.nlb.ui.fragment.FestivalSolarFragment
import com.pribero.calendar.nlb.ui.fragment.FestivalWorldFragment
import com.pribero.calendar.nlb.widget.LimitCityPicker
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @Before
    fun setUp() {
        // Read for its effect alone, before any screen is built.
        Host.backend
        // A static flag, so it is set before MainActivity launches.
        MainActivity.checkNotification = false
    }

    /** The app started logged in as [phone], on the calendar tab. */
    private fun main(phone: String): MainActivity {
        Host.loggedIn(phone)
        val main = Host.restart().get()
        // Waits until the calendar fragment exists, because the tests start from it.
        Host.idleUntil { main.supportFragmentManager.fragments.any { it is CalendarFragment } }
        return main
    }

    private inline fun <reified F : Fragment> view(a: FragmentActivity): View =
        a.supportFragmentManager.fragments.first { it is F }.requireView()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Turns the city wheel down to [index] the way a user's scroll steps it, one row a step. */
    private fun pick(picker: NumberPicker, index: Int) {
        // Only steps down, so index must not be below the current value. Each press is followed by
        // 500 ms of clock for the wheel's scroll, and computeScroll applies the offset before
        // value is read again.
        while (picker.value < index) {
            picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            picker.computeScroll()
        }
    }

    /** Opens the limit-city dialog with [open], picks the city at [index], confirms. */
    private fun pickCity(open: View, index: Int) {
        Host.tap(open)
        // Gives the dialog 100 ms to appear before latestDialog is read.
        Host.idleFor(100)
        val dialog = Host.latestDialog()!!
        pick(dialog.findViewById<LimitCityPicker>(R.id.picker), index)
        Host.tap(dialog.findViewById(R.id.txt_submit))
    }

    /** A day's limited tails as shown: the numbers joined by "," or the 不限行 text. */
    private fun shown(root: View, numbers: Int, none: Int) =
        (Host.texts(root.findViewById(numbers)) - "和").joinToString(",").ifEmpty { text(root, none) }

    /** The tails limited [days] from today in the city: by its weekday table (Monday = 1) or the day's own entry; or 不限行. */
    private fun expected(cityId: Int, days: Int): String {
        val info = runBlocking { ApiClient.service.carLimitInfo(cityId).data }
        // DayOfWeek.value counts Monday as 1, matching the table's weekDay.
        val weekDay = LocalDate.now().plusDays(days.toLong()).dayOfWeek.value
        // restrictions 1 means a weekly table keyed by weekday. Otherwise days 0, 1 and 2 pick the
        // today, tomorrow and henceforth entries, so days must stay within 0..2.
        val tails = if (info.restrictions == 1) info.carLimitList!!.firstOrNull { it.weekDay == weekDay }?.limitData
            else listOf(info.today.limitData, info.tomorrow.limitData, info.henceforth.limitData)[days]
        // A missing weekday row, null data or an empty string all become 不限行.
        return tails.orEmpty().ifEmpty { "不限行" }
    }

    @Test
    fun theCalendarCardFallsBackFromLocationToTheFirstCityAndFollowsThePickedOne() {
        // Location is allowed, yet the card is expected to fall back to the first city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val tab = view<CalendarFragment>(main("13900001412"))
        // AMap gets no fix here (no network); its time-out passes on the fake clock and the code falls back.
        assertTrue(Host.idleUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            tab.findViewById<View>(R.id.txt_xx_jr).isShown || Host.texts(tab.findViewById(R.id.layout_xx_jr)).isNotEmpty()
        })
        assertEquals("北京", text(tab, R.id.txt_city))
        assertEquals(expected(1, 0), shown(tab, R.id.layout_xx_jr, R.id.txt_xx_jr))
        // Wheel index 7 is 贵阳 with city id 8, and index 3 below is city id 4, so in both cases
        // index n carries id n+1.
        pickCity(tab.findViewById(R.id.layout_city), 7)
        assertTrue(Host.idleUntil { text(tab, R.id.txt_city) == "贵阳" && shown(tab, R.id.layout_xx_jr, R.id.txt_xx_jr) == expected(8, 0) })
        // The card shows the tails for today and tomorrow.
        assertEquals(expected(8, 1), shown(tab, R.id.layout_xx_mr, R.id.txt_xx_mr))
    }

    @Test
    fun carLimitsOpenFromTheAlmanacTabAndShowThePickedCitysThreeDays() {
        // Location is denied, and the screen is expected to open on 北京.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = main("13900001413")
        Host.tap(main.findViewById(R.id.layout_hl))
        Host.idleUntil { main.supportFragmentManager.fragments.any { it is AlmanacFragment } }
        Host.tap(view<AlmanacFragment>(main).findViewById(R.id.layout_clxh))
        val car = Host.follow<CarLimitActivity>(main).window.decorView
        // The region text starts with the city name.
        assertTrue(Host.idleUntil { text(car, R.id.txt_gz_region).startsWith("北京") })
        pickCity(car.findViewById(R.id.layout_city), 3)
        assertTrue(Host.idleUntil { text(car, R.id.txt_gz_region).startsWith("杭州") })
        assertEquals("杭州", text(car, R.id.txt_city))
        // Today, tomorrow and the day after, each compared with expected for days 0, 1 and 2.
        assertEquals(
            listOf(0, 1, 2).map { expected(4, it) },
            listOf(R.id.layout_xx_jr to R.id.txt_xx_jr, R.id.layout_xx_mr to R.id.txt_xx_mr, R.id.layout_xx_hr to R.id.txt_xx_hr)
                .map { (numbers, none) -> shown(car, numbers, none) })
    }

    /**
     * Each laid-out row as its list of texts; only rows on screen count.
     */
    private fun rows(list: View) = list.findViewById<RecyclerView>(R.id.recyclerView).let { r ->
        (0 until r.childCount).map { Host.texts(r.getChildAt(it)) }
    }

    @Test
    fun festivalsOpenFromTheCalendarTabWithHolidaysSolarTermsAndWorldDays() {
        val main = main("13900001414")
        Host.tap(view<CalendarFragment>(main).findViewById(R.id.layout_dsr))
        val festivals = Host.follow<FestivalActivity>(main)
        // Each tab owns its own fragment, and all three exist once the screen is up.
        val lists = listOf(view<FestivalHolidayFragment>(festivals), view<FestivalSolarFragment>(festivals), view<FestivalWorldFragment>(festivals))
        for ((tab, list) in listOf(R.id.txt_jjr, R.id.txt_jq, R.id.txt_ggjr).zip(lists)) {
            festivals.findViewById<View>(tab).performClick()
            assertTrue(Host.idleUntil { rows(list).isNotEmpty() })
            // A row's last text is N天后, and the day counts must ascend.
            val days = rows(list).map { it.last().removeSuffix("天后").toInt() }
            assertEquals(days.sorted(), days)
        }
        // At least one shown solar-term row must name one of these terms.
        assertTrue(rows(lists[1]).any { it[0] in listOf("冬至", "小寒", "立春", "清明", "夏至") })
    }

    @Test
    fun dateToolsOpenFromTheMineTabAndConvertCountAndShiftDates() {
        val main = main("13900001415")
        Host.tap(main.findViewById(R.id.layout_wd))
        Host.idleFor(300)
        Host.tap(main.findViewById(R.id.layout_rqhs))
        val tools = Host.follow<DateComputeActivity>(main)
        val change = view<DateChangeFragment>(tools)
        Host.pickDate(change.findViewById(R.id.txt_yl), "2025-07-25")
        // 2025-07-25 is expected to show as 乙巳年闰六月初一.
        assertTrue(Host.idleUntil { text(change, R.id.txt_nl) == "乙巳年闰六月初一" })

        Host.tap(tools.findViewById(R.id.txt_jg))
        val interval = view<DateIntervalFragment>(tools)
        // Both dates start on today, hence 是同一天.
        assertTrue(Host.idleUntil { text(interval, R.id.txt_content) == "是同一天" })
        Host.pickDate(interval.findViewById(R.id.txt_time_a), "2026-03-01")
        assertTrue(Host.idleUntil { text(interval, R.id.txt_content) != "是同一天" })
        Host.pickDate(interval.findViewById(R.id.txt_time_b), "2026-02-01")
        // From 2026-02-01 to 2026-03-01 is 28 days, since February 2026 has 28 days.
        assertTrue(Host.idleUntil { text(interval, R.id.txt_content) == "间隔28天" })

        Host.tap(tools.findViewById(R.id.txt_ts))
        val shift = view<DateCalculateFragment>(tools)
        val today = LocalDate.now()
        // The shift opens on 30 days after today.
        assertTrue(Host.idleUntil { text(shift, R.id.txt_content) == "阳历 ${today.plusDays(30)}" })
        shift.findViewById<EditText>(R.id.editText).setText("5")
        assertTrue(Host.idleUntil { text(shift, R.id.hint_time) == "5天后是" && text(shift, R.id.txt_content) == "阳历 ${today.plusDays(5)}" })
        Host.tap(shift.findViewById(R.id.txt_nl))
        // The lunar toggle changes the date's form, while the count stays 5.
        assertTrue(Host.idleUntil { text(shift, R.id.txt_content).startsWith("农历 ") })
        shift.findViewById<EditText>(R.id.editText).setText("")
        // A blank field falls back to 30.
        assertTrue(Host.idleUntil { text(shift, R.id.hint_time) == "30天后是" })
        Host.tap(shift.findViewById(R.id.txt_yl))
        assertTrue(Host.idleUntil { text(shift, R.id.txt_content) == "阳历 ${today.plusDays(30)}" })
        Host.pickDate(shift.findViewById(R.id.txt_time_a), "2025-01-01") // the blank field shifts the new date by 30 too
        // 2025-01-01 plus 30 days is 2025-01-31.
        assertTrue(Host.idleUntil { text(shift, R.id.txt_content) == "阳历 2025-01-31" })
    }

    @Test
    fun aNegativeCountTypedKeyByKeyShiftsBack() {
        // Built directly, with no login or main screen.
        val tools = Robolectric.buildActivity(DateComputeActivity::class.java).setup().get()
        Host.tap(tools.findViewById(R.id.txt_ts))
        val shift = view<DateCalculateFragment>(tools)
        // the field opens on 30 (asked twice); the user types once both answers are in, each key after the last answer
        assertTrue(Host.idleUntil { text(shift, R.id.hint_time) == "30天后是" })
        Host.idleFor(1000)
        val field = shift.findViewById<EditText>(R.id.editText)
        // setText followed by append mimics typing one key at a time, so each step reaches the
        // field separately.
        field.setText("-")
        field.append("4")
        assertTrue(Host.idleUntil { text(shift, R.id.hint_time) == "-4天后是" })
        field.append("5")
        // -45 moves the date 45 days back.
        assertTrue(Host.idleUntil { text(shift, R.id.hint_time) == "-45天后是" && text(shift, R.id.txt_content) == "阳历 ${LocalDate.now().minusDays(45)}" })
    }

    /** Knocks the fish once; what the knock set off: sound played, vibration pattern, the floated text. */
    private fun knock(fish: WoodenFishActivity): Triple<Boolean, List<Long>?, String> {
        // The sound pool is a private field, so reflection fetches it to reach its shadow.
        val pool = shadowOf(WoodenFishActivity::class.java.getDeclaredField("mSoundPool").apply { isAccessible = true }.get(fish) as android.media.SoundPool)
        val vibrator = shadowOf(fish.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // Both records are cleared first, so the result reflects this knock only.
        org.robolectric.shadows.ShadowVibrator.reset()
        pool.clearPlayed()
        val floats = fish.findViewById<ViewGroup>(R.id.randomAnimation)
        val before = floats.childCount
        val now = SystemClock.uptimeMillis()
        // A down on the fish is the knock, and it must add exactly one floating TextView.
        fish.findViewById<View>(R.id.woodenFish).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(before + 1, floats.childCount)
        return Triple(pool.wasResourcePlayed(R.raw.sound), vibrator.pattern?.toList(),
            (floats.getChildAt(floats.childCount - 1) as TextView).text.toString())
    }

    @Test
    fun theWoodenFishKnocksAndItsSettingsAreKeptForTheNextVisit() {
        val main = main("13900001416")
        Host.tap(view<CalendarFragment>(main).findViewById(R.id.layout_dzmy))
        val fish = Host.follow<WoodenFishActivity>(main)
        Host.idleFor(100)
        // Defaults: the sound plays, the vibration pattern is 5 then 30 ms, and the text is
        // 功德无量+1.
        assertEquals(Triple(true, listOf(5L, 30L), "功德无量+1"), knock(fish))
        Host.tap(fish.findViewById(R.id.img_setting))
        val dialog = Host.latestDialog()!!
        dialog.findViewById<EditText>(R.id.editText).setText("平安喜乐")
        // layout_sy and layout_zd turn off sound and vibration, as the next check shows with no
        // sound and no pattern.
        Host.tap(dialog.findViewById(R.id.layout_sy))
        Host.tap(dialog.findViewById(R.id.layout_zd))
        assertEquals(Triple(false, null, "平安喜乐"), knock(fish))
        fish.finish()
        // A fresh activity keeps all three settings.
        val again = Robolectric.buildActivity(WoodenFishActivity::class.java).setup().get()
        Host.idleFor(100)
        assertEquals(Triple(false, null, "平安喜乐"), knock(again))
    }
}
