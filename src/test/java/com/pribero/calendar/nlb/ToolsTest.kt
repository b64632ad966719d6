package com.pribero.calendar.nlb

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.CarLimitActivity
import com.pribero.calendar.nlb.ui.fragment.CalendarFragment
import com.pribero.calendar.nlb.widget.LimitCityPicker
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @Before
    fun setUp() {
        Host.backend
        MainActivity.checkNotification = false
    }

    /** Moves the fake clock past the app's 800 ms double-tap guard, then taps [v]. */
    private fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        v.performClick()
    }

    private fun main(phone: String): MainActivity {
        Host.loggedIn(phone)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Host.follow<MainActivity>(splash)
        Host.idleUntil { main.supportFragmentManager.fragments.any { it is CalendarFragment } }
        return main
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun carLimits() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = main("13900001410")
        val tab = main.supportFragmentManager.fragments.first { it is CalendarFragment }.requireView()
        val t0 = System.currentTimeMillis()
        Host.idleUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Host.texts(tab.findViewById(R.id.layout_xx)).contains("不限行") }
        println(android.os.SystemClock.uptimeMillis())
        println("" + (System.currentTimeMillis() - t0) + Host.texts(tab.findViewById(R.id.layout_xx)))
        tap(tab.findViewById(R.id.layout_city))
        Host.idleFor(100)
        val dialog = Host.latestDialog()!!
        println("height " + dialog.findViewById<View>(R.id.picker).height)
        val picker = dialog.findViewById<LimitCityPicker>(R.id.picker)
        println(picker.displayedValues.toList())
        repeat(7) {
            picker.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_DOWN))
            picker.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_DOWN))
            Host.idleFor(300)
            println("value " + picker.value)
        }
        tap(dialog.findViewById(R.id.txt_submit))
        Host.idleFor(2000)
        println(Host.texts(tab.findViewById(R.id.layout_xx)))

        main.findViewById<View>(R.id.layout_hl).performClick()
        Host.idleFor(1000)
        val almanac = main.supportFragmentManager.fragments.first { it is com.pribero.calendar.nlb.ui.fragment.AlmanacFragment }.requireView()
        tap(almanac.findViewById(R.id.layout_clxh))
        val car = Host.follow<CarLimitActivity>(main)
        Host.idleFor(3000)
        println(Host.texts(car.window.decorView))
    }
}
