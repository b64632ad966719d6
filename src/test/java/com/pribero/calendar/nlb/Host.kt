package com.pribero.calendar.nlb

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import backend.Backend
import backend.Users
import com.pribero.calendar.nlb.base.lastClickTime
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.fragment.MineFragment
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the tests and the launcher share: the backend replacement, the main looper, the screen's texts. */
object Host {
    /** Started once per JVM on the HTTPS port that the hosts file points the app's hosts at. */
    val backend: Backend by lazy { Backend.start(443) }

    /** Runs the main looper while the app's network calls come back, until [done] or the time is up. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time. The app's network replies arrive on other threads, so
        // the looper is run again and again until they have posted their callbacks.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // idle() runs only what is queued at this moment. A callback posted after it returns
            // waits for the next round, which is why this loops.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Never ends early. It always runs the looper for the whole [ms] and returns false.
     */
    fun idleFor(ms: Long) = idleUntil(ms) { false }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View?): List<String> {
        // A hidden view hides its whole subtree, even children that are themselves VISIBLE.
        if (view == null || view.visibility != View.VISIBLE) return emptyList()
        // Blank texts are dropped, so an empty label adds no line.
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    /**
     * getLatestDialog still returns a dialog after it is dismissed, so only a showing one counts.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The showing dialog that holds [text]. */
    fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window?.decorView) }

    /** A user's tap: the app drops a tap that comes within 800 ms of the last one anywhere, so that guard is cleared first. */
    fun tap(view: View) {
        lastClickTime = 0
        view.performClick()
    }

    /** Picks [date] (yyyy-MM-dd) in the date dialog that [open] brings up, and confirms it. */
    fun pickDate(open: View, date: String) {
        tap(open)
        pickDate(date)
    }

    /** Picks [date] (yyyy-MM-dd) in the date dialog on show, and confirms it. */
    fun pickDate(date: String) {
        val dialog = latestDialog()!!
        // Needs at least three numeric parts. Fewer parts throw on destructuring, and a non-number
        // throws NumberFormatException. Leading zeros drop, so "03" becomes 3.
        val (y, m, d) = date.split("-").map { it.toInt() }
        dialog.findViewById<NumberPicker>(R.id.picker1).value = y
        dialog.findViewById<NumberPicker>(R.id.picker2).value = m
        dialog.findViewById<NumberPicker>(R.id.picker3).value = d
        tap(dialog.findViewById(R.id.txt_submit))
    }

    /** The mine tab's view (its ids repeat on other tabs), once the tab was shown. */
    fun mine(main: MainActivity) = main.supportFragmentManager.fragments.firstOrNull { it is MineFragment }?.view

    fun find(root: View?, match: (View) -> Boolean): View? {
        if (root == null || root.visibility != View.VISIBLE) return null
        if (match(root)) return root
        // Depth-first in layout order. The first match wins, and hidden subtrees are never
        // searched.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** A first start as a user makes it: the protocol dialog ([onDialog] sees it), agree, then the main screen. */
    fun firstRun(onDialog: (View) -> Unit = {}): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { latestDialog() != null }
        val dialog = latestDialog()!!.window!!.decorView
        onDialog(dialog)
        // The box is ticked before 同意 is tapped, the order a user follows.
        dialog.findViewById<View>(R.id.layout_check).performClick()
        dialog.findViewById<View>(R.id.txt_yes).performClick()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // T is inferred as MainActivity from the return type. The call throws if the splash
        // started any other screen.
        return follow(splash)
    }

    /**
     * A returning user: the protocol was agreed on an earlier start and the app holds this backend
     * user's token, as a login leaves it. Screens started afterwards read it as the app does.
     */
    fun loggedIn(phone: String): Users.User {
        val app = RuntimeEnvironment.getApplication()
        // A false "isFirst" in the "first" preferences is what marks the protocol as already
        // agreed.
        app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit()
        // The backend lives for the whole JVM, so a phone seen in an earlier test reuses that
        // user.
        val user = Users.byPhone(phone) ?: Users.create(phone, null)
        // defaultMMKV() may only be used after initialize().
        MMKV.initialize(app)
        MMKV.defaultMMKV().encode("bearer", Users.login(user))
        // The id is stored as a string.
        MMKV.defaultMMKV().encode("userId", "${user.id}")
        MMKV.defaultMMKV().encode("phone", phone)
        return user
    }

    /** A later start (the protocol agreed before): the splash screen goes on, and the main screen it opens. */
    fun restart(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The wait here is longer than the default 10 s.
        idleUntil(30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        // Unlike [follow], this does not check which class the splash asked for.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    /** Starts the activity that [from] asked for last, as the system would. */
    inline fun <reified T : Activity> follow(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        // On a mismatch the message names the component that was actually started.
        check(intent.component?.className == T::class.java.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }
}
