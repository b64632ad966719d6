/*
 * Exercises the weather tab and its city screens against the backend. It covers followed cities
 * and their weather, air-quality and index pages, adding, searching, deleting and reordering
 * cities, locating the device, and sharing. Logged-in cases seed followed cities through the app's
 * own `ApiClient`, then read back the same list with `followed()`, so the checks use the backend's
 * order. The city page on show is found through `ViewPager2`'s inner `RecyclerView`. Tests that
 * swap a backend route restore it in `finally`.
 */
package com.pribero.calendar.nlb

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.ApiError
import backend.CityApi
import com.pribero.calendar.nlb.network.ApiClient
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.CityAddActivity
import com.pribero.calendar.nlb.ui.activity.CityAirActivity
import com.pribero.calendar.nlb.ui.activity.CityIndexActivity
import com.pribero.calendar.nlb.ui.activity.CityManageActivity
import com.pribero.calendar.nlb.ui.activity.CitySearchActivity
import com.pribero.calendar.nlb.ui.activity.CityUserActivity
import com.pribero.calendar.nlb.ui.fragment.WeatherFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    @Before
    fun setUp() {
        Host.backend
        MainActivity.checkNotification = false
        // `checkedCity` is static, so it is cleared here. A city chosen in an earlier test could
        // otherwise decide which page a new weather tab opens on.
        WeatherFragment.checkedCity = ""
    }

    /**
     * A generic `findViewById`, with the view type taken from the call site.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** The weather tab's own views (other tabs use the same ids). */
    private fun <T : View> MainActivity.view(id: Int): T =
        supportFragmentManager.fragments.filterIsInstance<WeatherFragment>().single().requireView().findViewById(id)

    /** A text of [a]; on the main screen, the weather tab's. */
    private fun text(a: Activity, id: Int) = (if (a is MainActivity) a.view<TextView>(id) else a.view<TextView>(id)).text.toString()

    private fun items(a: Activity, id: Int) = a.view<RecyclerView>(id).adapter?.itemCount ?: 0

    private val json = "application/json".toMediaType()

    /** The logged-in user's followed cities as the backend holds them (through the app's own client). */
    private fun followed() = runBlocking { ApiClient.service.userCity().data }.map { it.cityName }

    /** A returning user who already follows [cities] (names of the backend's city table). */
    private fun loggedIn(phone: String, vararg cities: String) = runBlocking {
        Host.loggedIn(phone)
        // Stops at once if the number already follows cities, since the expected lists below
        // assume an empty start.
        check(followed().isEmpty()) { "$phone already follows cities" }
        cities.forEach { name ->
            val c = ApiClient.service.citySearch(name).data.first { it.name == name }
            val body = """{"cityId":"${c.id}","cityName":"$name","lat":"${c.lat}","lon":"${c.lon}","isPosition":false}"""
            // Cities are added one by one in the argument order, which the later order checks
            // depend on.
            ApiClient.service.cityAdd(body.toRequestBody(json))
        }
    }

    /** The main screen on the weather tab, once the shown city's weather is in. */
    private fun weatherTab(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
        // The weather tab is only ready once its pager has an adapter and the current city's page
        // shows `txt_oc_now`.
        main.findViewById<View>(R.id.layout_tq).performClick()
        assertTrue(Host.idleUntil { pager(main).adapter != null && onPage(main, R.id.txt_oc_now).isNotBlank() })
        return main
    }

    private fun pager(main: MainActivity) = main.view<ViewPager2>(R.id.viewPager)

    /** The city page on show. */
    private fun page(main: MainActivity): View =
        (pager(main).getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(pager(main).currentItem) ?: View(main)

    /** A text of the city page on show ("" while it isn't there). */
    private fun onPage(main: MainActivity, id: Int) = page(main).findViewById<TextView>(id)?.text?.toString().orEmpty()

    @Test
    fun followedCitiesShowTheirWeatherAndSwipe() {
        loggedIn("13900000810", "北京", "广州")
        val main = weatherTab()
        assertEquals("北京", text(main, R.id.txt_city))
        // The seven-day list has 7 rows.
        assertTrue(Host.idleUntil { page(main).findViewById<RecyclerView>(R.id.recycler_seven)?.adapter?.itemCount == 7 })
        // An air-quality label followed by a space and a number, matched against every text on the
        // page.
        val aqi = Regex("^(优|良|轻度|中度|重度|严重) \\d+$")
        assertTrue(Host.idleUntil { onPage(main, R.id.txt_live_hfgm).isNotBlank() && Host.texts(page(main)).any { aqi.matches(it) } })
        // The hourly list has 24 rows.
        assertTrue(Host.idleUntil { page(main).findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 24 })
        val shown = Host.texts(page(main))
        listOf(R.id.txt_live_cy, R.id.txt_live_gm, R.id.txt_live_fs, R.id.txt_live_xc, R.id.txt_live_dy, R.id.txt_live_jt,
            R.id.txt_live_ssd, R.id.txt_live_hz, R.id.txt_live_hfgm).forEach { assertTrue(onPage(main, it).isNotBlank()) }
        // One text must have the form two times joined by a slash, such as 06:12/19:40.
        assertTrue(shown.toString(), shown.any { Regex("^\\d\\d:\\d\\d/\\d\\d:\\d\\d$").matches(it) })

        // Swiping to index 1 shows the second followed city and saves its id under the MMKV
        // `location` key.
        pager(main).currentItem = 1
        Host.idleFor(200)
        assertEquals("广州", text(main, R.id.txt_city))
        assertEquals("101280101", MMKV.defaultMMKV().decodeString("location"))
        assertTrue(Host.idleUntil { onPage(main, R.id.txt_oc_now).isNotBlank() })
    }

    @Test
    fun airQualityAndIndexDetailsOpenFromTheTab() {
        // `Host.firstRun` gives a logged-out user. The tab then shows 北京, as the air screen's city
        // confirms.
        val main = weatherTab(Host.firstRun())
        Host.tap(page(main).findViewById(R.id.txt_aqi))
        val air = Host.follow<CityAirActivity>(main)
        // The air screen is ready when it lists 3 sites and one of its time labels is filled.
        assertTrue(Host.idleUntil { items(air, R.id.recyclerSite) == 3 && text(air, R.id.txt_time_index_e).isNotBlank() })
        assertEquals("北京", text(air, R.id.txt_city))
        assertEquals(6, items(air, R.id.recyclerAir))
        assertTrue(text(air, R.id.txt_effect).isNotBlank())
        assertTrue(text(air, R.id.txt_source).startsWith("数据来源："))

        Host.tap(page(main).findViewById(R.id.layout_fs))
        val index = Host.follow<CityIndexActivity>(main)
        assertTrue(Host.idleUntil { text(index, R.id.txt_title) == "防晒指数" })
        assertTrue(text(index, R.id.txt_tip).startsWith("明天："))
    }

    @Test
    fun loggedOutAHotCityIsKeptOnTheDevice() {
        val main = weatherTab(Host.firstRun())
        Host.tap(main.view(R.id.txt_city))
        val add = Host.follow<CityAddActivity>(main)
        val hot = add.view<RecyclerView>(R.id.recyclerView)
        assertTrue(Host.idleUntil { (hot.adapter?.itemCount ?: 0) > 0 })
        Host.idleFor(100)
        // `Host.find` searches the hot-city list for the matching text view. The idle above gives
        // the rows time to lay out.
        Host.tap(Host.find(hot) { it is TextView && it.text == "上海" }!!)
        // Logged out, choosing a city finishes the add screen right away. The choice is saved only
        // in MMKV, so a new `MainActivity` shows it.
        assertTrue(add.isFinishing)
        assertEquals("101020100", MMKV.defaultMMKV().decodeString("location"))

        Robolectric.buildActivity(MainActivity::class.java).setup().get().let { weatherTab(it) }.also {
            assertEquals("上海", text(it, R.id.txt_city))
        }
    }

    @Test
    fun searchAddsAFollowedCityAndTheTabFollows() {
        loggedIn("13900000811", "北京")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = weatherTab(controller.get())
        Host.tap(main.view(R.id.txt_city))
        val add = Host.follow<CityAddActivity>(main)
        Host.tap(add.view(R.id.txt_search))
        // Searching with an empty field only shows a toast.
        assertEquals("请输入您要搜索的城市名称", ShadowToast.getTextOfLatestToast())
        add.view<EditText>(R.id.edit_search).setText("杭")
        Host.tap(add.view(R.id.txt_search))
        val search = Host.follow<CitySearchActivity>(add)
        val list = search.view<RecyclerView>(R.id.recyclerView)
        // Exactly one result matches, and tapping it follows that city on the backend, after the
        // ones already followed.
        assertTrue(Host.idleUntil { (list.adapter?.itemCount ?: 0) == 1 })
        Host.idleFor(100)
        list.getChildAt(0).performClick()
        assertTrue(Host.idleUntil { search.isFinishing })
        assertEquals(listOf("北京", "杭州"), followed())

        // The resume makes the tab reload its cities. It then shows the new city at index 1, the
        // end of the list.
        controller.pause().resume()
        assertTrue(Host.idleUntil { pager(main).adapter?.itemCount == 2 && text(main, R.id.txt_city) == "杭州" })
        assertEquals(1, pager(main).currentItem)
    }

    @Test
    fun followedCitiesAreDeletedAndReorderedAndTheTabFollows() {
        loggedIn("13900000812", "北京", "上海", "广州")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = weatherTab(controller.get())
        Host.tap(main.view(R.id.layout_manage))
        val user = Host.follow<CityUserActivity>(main)
        assertTrue(Host.idleUntil { items(user, R.id.recyclerView) == 3 })
        Host.tap(user.view(R.id.layout_manage))
        val manage = Host.follow<CityManageActivity>(user)
        val list = manage.view<RecyclerView>(R.id.recyclerView)
        assertTrue(Host.idleUntil { list.adapter?.itemCount == 3 && list.childCount == 3 })

        // Deletes the middle row, 上海. The remaining order 北京, 广州 is read back from the backend.
        Host.tap(list.getChildAt(1).findViewById(R.id.layout_delete))
        assertTrue(Host.idleUntil { list.adapter?.itemCount == 2 })
        assertEquals(listOf("北京", "广州"), followed())

        // Moving row 0 below row 1 swaps them, and the new order is saved through the sort route.
        drag(list, from = 0, to = 1)
        assertTrue(Host.idleUntil { followed() == listOf("广州", "北京") })

        controller.pause().resume()
        // After the resume, the tab shows the new order. 北京 is now last, at index 1.
        assertTrue(Host.idleUntil { pager(main).adapter?.itemCount == 2 && text(main, R.id.txt_city) == "北京" })
        assertEquals(1, pager(main).currentItem)
    }

    @Test
    fun afterAFailedReorderTheDeleteTakesTheCityOnTheTappedRow() {
        loggedIn("13900000813", "北京", "上海", "广州")
        // Every sort request now fails with this error. Its message is the toast the test waits
        // for.
        Host.backend.route("PUT", "/api/app-api/calendar/city/update-sort") { throw ApiError(500, "服务器繁忙") }
        try {
            val manage = Robolectric.buildActivity(CityManageActivity::class.java).setup().get()
            val list = manage.view<RecyclerView>(R.id.recyclerView)
            assertTrue(Host.idleUntil { list.childCount == 3 })
            drag(list, from = 0, to = 1)
            assertTrue(Host.idleUntil { ShadowToast.getTextOfLatestToast() == "服务器繁忙" })
            // The rows keep their dragged order after the failure, so row 1 shows 北京.
            assertTrue("北京" in Host.texts(list.getChildAt(1)))
            Host.tap(list.getChildAt(1).findViewById(R.id.layout_delete))
            assertTrue(Host.idleUntil { list.adapter?.itemCount == 2 })
            // The delete removes the city shown on the tapped row, 北京, and leaves the other two in
            // their backend order.
            assertEquals(listOf("上海", "广州"), followed())
        } finally {
            // Registers the city routes again, so the failing sort route stays only inside this
            // test.
            CityApi.register(Host.backend)
        }
    }

    /** Long-presses row [from]'s handle and drags it down past row [to], as a finger does. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        // Lets the list finish laying out, so rows have their real sizes before positions are
        // read.
        Host.idleFor(100)
        val row = list.getChildAt(from)
        val x = row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // Each event reuses the same down time, so the list treats them as one gesture. X stays at
        // the row's center.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, y)
        // A long press on the row's sort handle starts the drag. The move events below carry it.
        row.findViewById<View>(R.id.layout_sort).performLongClick()
        // The finger ends a quarter row below the target's bottom edge. With rows 100 px high,
        // from row 0 to row 1: y starts at 50, the end is 225, and moves go 75, 100 … 225, seven
        // in all.
        val end = list.getChildAt(to).bottom + row.height / 4f
        var at = y
        while (at < end) {
            at += row.height / 4f
            touch(MotionEvent.ACTION_MOVE, at)
            // Advances the looper 20 ms between moves, so the drag helper sees separate steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(MotionEvent.ACTION_UP, at)
        // A full second for the drop animation and the sort request it sends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    @Test
    fun locateMeGoesThroughAMapAndFallsBackWhenNoFixComes() {
        // With the permission granted, the add screen starts locating at once and shows a dialog
        // whose only text is the locating message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = weatherTab(Host.firstRun())
        Host.tap(main.view(R.id.txt_city))
        val add = Host.follow<CityAddActivity>(main)
        assertEquals(listOf("定位中"), Host.texts(Host.latestDialog()!!.window!!.decorView))
        // AMap's own timeout runs on the looper's clock
        assertTrue(Host.idleUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            text(add, R.id.txt_city_now) == "定位失败"
        })
        // When no fix comes, the dialog closes and the screen stays open. The saved `location`
        // keeps the id asserted below.
        assertEquals(null, Host.latestDialog())
        assertFalse(add.isFinishing)
        assertEquals("101010100", MMKV.defaultMMKV().decodeString("location"))
    }

    @Test
    fun sharingTheWeatherEndsWithoutACrash() {
        val main = weatherTab(Host.firstRun())
        // Four share targets, each tried from a freshly opened dialog, since tapping a target
        // closes it.
        listOf(R.id.layout_wx, R.id.layout_pyq, R.id.layout_qq, R.id.layout_zone).forEach { option ->
            Host.tap(main.view(R.id.layout_share))
            val dialog = Host.dialogWith("分享这款超好玩又实用的万年历APP「农历宝」")!!
            Host.tap(dialog.findViewById(option))
            Host.idleFor(100)
            assertFalse(dialog.isShowing)
        }
        assertFalse(main.isFinishing)
    }
}
