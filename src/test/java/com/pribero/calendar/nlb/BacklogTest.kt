/*
 * Robolectric tests that drive the backlog list, the schedule editor and details screens, the
 * remind and date-time dialogs, the swipe row menu and reminder messages through their views. Each
 * test compares what these show with what the backend holds. A test usually seeds schedules
 * straight into the backend with seed; start then logs the user in and restarts the app, so the
 * first load already finds them. Clicks, taps and raw touch events drive the screens, and until
 * waits for each result while moving the looper clock on 20 ms per check. Times are compared in
 * two forms: fmt for stored values and shown for what screens display.
 */
package com.pribero.calendar.nlb

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.MessageApi
import backend.ScheduleApi
import backend.Users
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.BacklogDetailsActivity
import com.pribero.calendar.nlb.ui.activity.BacklogEditActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.pribero.calendar.nlb.ui.adapter.BacklogScheduleAdapter
import com.pribero.calendar.nlb.ui.adapter.CalendarAdapter
import com.pribero.calendar.nlb.ui.fragment.BacklogFragment
import com.pribero.calendar.nlb.ui.fragment.CalendarFragment
import com.pribero.calendar.nlb.ui.fragment.MineFragment
import com.pribero.calendar.nlb.widget.MySwipeMenu
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Runs on the JVM against Robolectric's simulated Android framework, including its controllable
 * looper clock.
 */
@RunWith(RobolectricTestRunner::class)
class BacklogTest {
    private val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * shown is the first 16 characters of the fmt form, which is why stored times are compared
     * through take(16).
     */
    private val shown = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    /**
     * Set by start, not by tests that call Host.loggedIn themselves; tests read user.id after
     * start.
     */
    private lateinit var user: Users.User

    @Before
    fun setUp() {
        // Read for its effect alone, before any screen is built.
        Host.backend
        // A static flag, so it is set before any test launches MainActivity.
        MainActivity.checkNotification = false
        // A phone-sized screen: on the default 470dp one the month grid leaves the list no room.
        RuntimeEnvironment.setQualifiers("+w360dp-h780dp")
    }

    /**
     * A returning user's start, after [before] (given the user's id) left what the user made earlier in the backend:
     * the splash, then the main screen (its controller, to cover and uncover it).
     */
    private fun start(phone: String, before: (Long) -> Unit = {}): ActivityController<MainActivity> {
        // The order matters: logging in yields the id that before needs, and restarting last lets
        // the first screen load what before stored.
        user = Host.loggedIn(phone)
        before(user.id)
        return Host.restart()
    }

    private inline fun <reified F : Fragment> tab(main: MainActivity, tab: Int): View {
        main.findViewById<View>(tab).performClick()
        // Waits for the fragment's view and not just the fragment, since requireView throws until
        // the view exists.
        until { main.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return main.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    /** Host.idleUntil, with the looper's clock running on so that layout passes and animations happen. */
    private fun until(done: () -> Boolean) = Host.idleUntil { advance(20); done() }

    /** Lets the looper's clock run on, so animations end. */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Only the attached children, which are the rows laid out on screen, not the adapter's data.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    /**
     * Throws when no shown row contains the text.
     */
    private fun row(rv: RecyclerView, text: String) = rows(rv).first { text in Host.texts(it) }
    /** The titles the backlog list holds (the first rows show, the rest scroll in). */
    private fun titles(v: View) = (v.findViewById<RecyclerView>(R.id.recycler_backlog).adapter as BacklogScheduleAdapter).data.map { it.title }
    /**
     * Looks only at the latest toast.
     */
    private fun toast(text: String) = until { ShadowToast.getTextOfLatestToast() == text }
    /**
     * The !! fails the test when no dialog or window exists.
     */
    private fun dialogView() = Host.latestDialog()!!.window!!.decorView

    /** Turns the date-time dialog's wheels to [t] and confirms. */
    private fun pick(t: LocalDateTime?) {
        val d = dialogView()
        // With null, the wheels keep the value the dialog opened on, which the refusal checks rely
        // on. A refused time leaves the dialog up, so the next pick reuses it without reopening.
        if (t != null) listOf(R.id.picker1 to t.year, R.id.picker2 to t.monthValue, R.id.picker3 to t.dayOfMonth, R.id.picker4 to t.hour,
            R.id.picker5 to t.minute).forEach { (id, v) -> d.findViewById<NumberPicker>(id).value = v }
        d.findViewById<View>(R.id.txt_submit).performClick()
    }

    /** Opens the remind dialog, ticks [names], then taps [close] (its 确定 or its close button). */
    private fun remind(edit: BacklogEditActivity, names: List<String>, close: Int = R.id.txt_submit) {
        Host.tap(edit.findViewById(R.id.layout_remind))
        val d = dialogView()
        val rv = d.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until all seven remind options are laid out before ticking.
        until { rows(rv).size == 7 }
        names.forEach { row(rv, it).findViewById<View>(R.id.layout_item).performClick(); Host.idleFor(50) }
        Host.tap(d.findViewById(close))
    }

    /** The editor once its priorities and remind options have come. */
    private fun ready(edit: BacklogEditActivity) = edit.also {
        // Three priority rows mark the editor as loaded.
        until { rows(edit.findViewById(R.id.recyclerPriority)).size == 3 }
        Host.idleFor(200)
    }

    private fun body(json: String): JsonObject = JsonParser.parseString(json).asJsonObject

    /** A schedule the user made earlier, stored in the backend as the app's create sends it. */
    private fun seed(userId: Long, title: String, start: LocalDateTime, end: LocalDateTime = start.plusHours(1),
                     status: Int = 0, reminds: String = "[0]", priority: Int = 2): Int {
        // The title is spliced into the JSON text unescaped, so it must hold no quote or
        // backslash. The remark is always 备注 plus the title, which the details test checks, and
        // reminds is raw JSON array text.
        val b = body("""{"title":"$title","remark":"备注$title","priority":$priority,"startTime":"${start.format(fmt)}",
            "endTime":"${end.format(fmt)}","remindList":$reminds}""")
        val id = ScheduleApi.create(userId, b, LocalDateTime.now())
        // The create body carries no status, so a non-zero status is set afterwards by updating
        // with the same body plus the new id and status.
        if (status != 0) ScheduleApi.update(userId, b.apply { addProperty("id", id); addProperty("status", status) })
        return id
    }

    /**
     * Sends an empty query object and reads the "list" entry of the page result.
     */
    private fun stored(userId: Long) = ScheduleApi.page(userId, JsonObject())["list"] as List<*>

    @Test
    fun loggedOutTheBacklogTabSendsToLogin() {
        // firstRun has no logged-in user, so the tab shows its empty state.
        val main = Host.firstRun()
        val v = tab<BacklogFragment>(main, R.id.layout_db)
        assertTrue(until { v.findViewById<View>(R.id.layout_not).visibility == View.VISIBLE })
        // nextStartedActivity removes each intent as it is read, so each tap's own launch is
        // checked.
        for (id in listOf(R.id.not_submit, R.id.layout_add)) {
            Host.tap(v.findViewById(id))
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aNewScheduleRefusesBadTimesThenShowsOnItsDay() {
        val ctl = start("13900000910")
        val v = tab<BacklogFragment>(ctl.get(), R.id.layout_db)
        Host.tap(v.findViewById(R.id.layout_add))
        val edit = ready(Host.follow(ctl.get()))
        edit.findViewById<EditText>(R.id.edit_title).setText("体检")
        edit.findViewById<EditText>(R.id.edit_remark).setText("空腹")
        // The stored copy below shows this option as priority 2 and 提前5分钟 as remind 2.
        row(edit.findViewById(R.id.recyclerPriority), "重要不紧急").performClick()
        remind(edit, listOf("提前5分钟"))
        assertEquals("提前5分钟", edit.findViewById<TextView>(R.id.txt_remind).text.toString())
        // later today: the month grid always holds today (tomorrow may lie in a month or year it doesn't show)
        val start = LocalDateTime.now().withSecond(0).withNano(0).plusMinutes(2)
        Host.tap(edit.findViewById(R.id.layout_star))
        // Confirming the wheels' opening value is refused, and the dialog stays up for the next
        // pick.
        pick(null)
        assertTrue(toast("开始时间必须大于当前时间！"))
        pick(start)
        assertEquals(start.format(shown), edit.findViewById<TextView>(R.id.txt_time_start).text.toString())
        Host.tap(edit.findViewById(R.id.layout_end))
        pick(null)
        assertTrue(toast("结束时间必须大于开始时间！"))
        pick(start.plusHours(1))
        Host.tap(edit.findViewById(R.id.layout_submit))
        assertTrue(toast("创建成功！"))
        assertTrue(edit.isFinishing)
        // single() also asserts that exactly one schedule is stored.
        val s = stored(user.id).single() as ScheduleApi.Schedule
        assertEquals(listOf("体检", "空腹", 2, start.format(shown), start.plusHours(1).format(shown), listOf(2)),
            listOf(s.title, s.remark, s.priority, s.startTime.take(16), s.endTime.take(16), s.remindList))
        // Leaving and coming back makes the main screen reload.
        ctl.pause().resume()
        Host.idleFor(500) // the reload of the selected day that coming back starts, so it can't land after the next one
        val grid = v.findViewById<RecyclerView>(R.id.recyclerView)
        // bindingAdapterPosition maps a cell view back to its adapter entry, whose date is
        // compared in LocalDate's yyyy-MM-dd form.
        rows(grid).first { (grid.getChildViewHolder(it).bindingAdapterPosition).let { p ->
            (grid.adapter as CalendarAdapter).data[p].date == start.toLocalDate().toString() } }.performClick()
        assertTrue(until { titles(v) == listOf("体检") })
    }

    @Test
    fun theStatusFilterShowsOnlyThatStatus() {
        val today = LocalDate.now()
        val ctl = start("13900000911") {
            seed(it, "待办A", today.atTime(8, 0))
            seed(it, "进行B", today.atTime(9, 0), status = 1)
            seed(it, "完成C", today.atTime(10, 0), status = 2)
        }
        val v = tab<BacklogFragment>(ctl.get(), R.id.layout_db)
        // All three statuses show under the default filter, in start-time order.
        assertTrue(until { titles(v) == listOf("待办A", "进行B", "完成C") })
        // Going by the seeds, jxz filters status 1, ywc status 2 and dwc status 0. all comes last,
        // so the list ends as it began.
        for ((id, expected) in listOf(R.id.txt_status_jxz to listOf("进行B"), R.id.txt_status_ywc to listOf("完成C"),
            R.id.txt_status_dwc to listOf("待办A"), R.id.txt_status_all to listOf("待办A", "进行B", "完成C"))) {
            // Each round reopens the panel. Once 500 ms have passed after choosing, the panel is
            // hidden and the label copies the chosen option's text.
            v.findViewById<View>(R.id.layout_type).performClick()
            assertEquals(View.VISIBLE, v.findViewById<View>(R.id.layout_status).visibility)
            v.findViewById<View>(id).performClick()
            assertTrue(until { titles(v) == expected })
            advance(500)
            assertEquals(View.GONE, v.findViewById<View>(R.id.layout_status).visibility)
            assertEquals(v.findViewById<TextView>(id).text.toString(), v.findViewById<TextView>(R.id.txt_status).text.toString())
        }
    }

    @Test
    fun detailsShowTheScheduleAndItsEditSaves() {
        val at = LocalDate.now().atTime(8, 0)
        var id = 0
        // reminds [2,5] and priority 3 show on the details screen as 提前5分钟、提前1小时 and 重要且紧急.
        val ctl = start("13900000912") { id = seed(it, "复诊", at, reminds = "[2,5]", priority = 3) }
        val v = tab<BacklogFragment>(ctl.get(), R.id.layout_db)
        until { titles(v) == listOf("复诊") }
        rows(v.findViewById(R.id.recycler_backlog))[0].findViewById<View>(R.id.layout_item).performClick()
        // Built from the intent MainActivity started, keeping the controller so the details screen
        // can be paused and resumed later.
        val dctl = Robolectric.buildActivity(BacklogDetailsActivity::class.java, shadowOf(ctl.get()).nextStartedActivity).setup()
        val details = dctl.get()
        assertTrue(until { details.findViewById<TextView>(R.id.txt_backlog_title).text.toString() == "复诊" })
        assertEquals(listOf("复诊", "${at.format(shown)} ~ ${at.plusHours(1).format(shown)}", "重要且紧急", "提前5分钟、提前1小时", "不重复", "备注复诊"),
            listOf(R.id.txt_backlog_title, R.id.txt_backlog_time, R.id.txt_backlog_grade, R.id.txt_backlog_remind, R.id.txt_backlog_redo,
                R.id.txt_backlog_remark).map { details.findViewById<TextView>(it).text.toString() })
        Host.tap(details.findViewById(R.id.txt_edit))
        val edit = Host.follow<BacklogEditActivity>(details)
        assertTrue(until { edit.findViewById<EditText>(R.id.edit_title).text.toString() == "复诊" })
        assertEquals("提前5分钟", edit.findViewById<TextView>(R.id.txt_remind).text.toString())
        edit.findViewById<EditText>(R.id.edit_title).setText("复诊取药")
        // layout_jxz sets status 1; the stored copy below checks it, and also checks that the
        // start time is unchanged.
        edit.findViewById<View>(R.id.layout_jxz).performClick()
        Host.tap(edit.findViewById(R.id.layout_submit))
        assertTrue(toast("修改成功！"))
        assertTrue(edit.isFinishing)
        val s = ScheduleApi.get(user.id, id)
        assertEquals(listOf("复诊取药", 1, 3, listOf(2, 5), at.format(fmt)), listOf(s.title, s.status, s.priority, s.remindList, s.startTime))
        // Resuming the details screen reloads it with the edited title.
        dctl.pause().resume()
        assertTrue(until { details.findViewById<TextView>(R.id.txt_backlog_title).text.toString() == "复诊取药" })
    }

    @Test
    fun aSwipeOpensTheRowMenuAndItsDeleteRemovesTheSchedule() {
        var id = 0
        val ctl = start("13900000913") { id = seed(it, "取快递", LocalDate.now().atTime(8, 0)) }
        val v = tab<BacklogFragment>(ctl.get(), R.id.layout_db)
        until { titles(v) == listOf("取快递") }
        // Each backlog row is a MySwipeMenu.
        val swipe = rows(v.findViewById(R.id.recycler_backlog))[0] as MySwipeMenu
        val t = SystemClock.uptimeMillis()
        val y = swipe.height / 2f
        // All events share one time stamp. The finger goes left from x 300 to 100 with no vertical
        // travel, so the row takes the gesture on a move, follows the finger within its clamp and
        // settles on release.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, y, 0))
        for (x in listOf(280f, 220f, 160f, 100f)) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100f, y, 0))
        // 300 ms covers the 200 ms open animation.
        advance(300)
        val delete = swipe.findViewById<View>(R.id.layout_delete)
        // Fully open on the right means scrollX equals menuWidth, which is the sum of both menu
        // widths.
        assertEquals(swipe.findViewById<View>(R.id.layout_edit).width + delete.width, swipe.scrollX)
        swipe.findViewById<View>(R.id.layout_edit).performClick()
        shadowOf(ctl.get()).nextStartedActivity.let {
            assertEquals(BacklogEditActivity::class.java.name, it.component!!.className)
            // The edit menu opens the editor with the row's schedule id under backlogId.
            assertEquals(id, it.getIntExtra("backlogId", -1))
        }
        delete.performClick()
        // Deleting asks for confirmation in a dialog found by its 删除待办 text.
        Host.dialogWith("删除待办")!!.findViewById<View>(R.id.txt_yes).performClick()
        assertTrue(toast("删除成功！"))
        assertTrue(until { v.findViewById<View>(R.id.layout_not).visibility == View.VISIBLE })
        assertTrue(stored(user.id).isEmpty())
        ctl.pause().stop().destroy() // the screen left with the menu open holds no row
        // A companion object's property is kept as a private static field of the outer class, so
        // reflection reads it with a null receiver.
        assertNull(MySwipeMenu::class.java.getDeclaredField("openedMenu").apply { isAccessible = true }.get(null))
    }

    @Test
    fun deletingFromDetailsRemovesItFromTheList() {
        val ctl = start("13900000914") { seed(it, "交水费", LocalDate.now().atTime(8, 0)) }
        val v = tab<BacklogFragment>(ctl.get(), R.id.layout_db)
        until { titles(v) == listOf("交水费") }
        rows(v.findViewById(R.id.recycler_backlog))[0].findViewById<View>(R.id.layout_item).performClick()
        val details = Host.follow<BacklogDetailsActivity>(ctl.get())
        until { details.findViewById<TextView>(R.id.txt_backlog_title).text.isNotEmpty() }
        Host.tap(details.findViewById(R.id.txt_delete))
        Host.dialogWith("删除待办")!!.findViewById<View>(R.id.txt_yes).performClick()
        assertTrue(toast("删除成功！"))
        // The details screen closes itself after deleting.
        assertTrue(details.isFinishing)
        assertTrue(stored(user.id).isEmpty())
        // Coming back to the main screen reloads the list, now empty.
        ctl.pause().resume()
        assertTrue(until { titles(v).isEmpty() && v.findViewById<View>(R.id.layout_not).visibility == View.VISIBLE })
    }

    @Test
    fun closingTheRemindDialogDropsItsTicks() {
        Host.loggedIn("13900000915")
        // Built with no intent, as for a new schedule, and without restarting the app.
        val edit = ready(Robolectric.buildActivity(BacklogEditActivity::class.java).setup().get())
        remind(edit, listOf("提前5分钟"))
        // This pass ticks 提前1小时 but leaves through the close button, and the assertions below
        // expect that tick to be dropped.
        remind(edit, listOf("提前1小时"), close = R.id.layout_close)
        Host.tap(edit.findViewById(R.id.layout_remind))
        val rv = dialogView().findViewById<RecyclerView>(R.id.recyclerView)
        until { rows(rv).size == 7 }
        // A visible img_check marks a ticked option.
        assertEquals(listOf("提前5分钟"), rows(rv).filter { it.findViewById<View>(R.id.img_check).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.txt_name).text.toString() })
        assertEquals("提前5分钟", edit.findViewById<TextView>(R.id.txt_remind).text.toString())
    }

    @Test
    fun aStartAfterTheChosenEndIsRefused() {
        Host.loggedIn("13900000919")
        val edit = ready(Robolectric.buildActivity(BacklogEditActivity::class.java).setup().get())
        // Two days ahead keeps both chosen times after now.
        val end = LocalDate.now().plusDays(2).atTime(10, 0)
        Host.tap(edit.findViewById(R.id.layout_end))
        // The end is set first, so the start check has an end to compare against.
        pick(end)
        Host.tap(edit.findViewById(R.id.layout_star))
        pick(end.plusMinutes(1))
        // A start one minute after the end is refused, and the dialog stays up to take a valid
        // time.
        assertTrue(toast("开始时间不能晚于结束时间！"))
        pick(end.minusHours(1))
        assertEquals(end.minusHours(1).format(shown), edit.findViewById<TextView>(R.id.txt_time_start).text.toString())
    }

    @Test
    fun theListLoadsTheNextPageOnPullUp() {
        // Twenty-five schedules half an hour apart from midnight today, titled 事项A to 事项Y ('A'
        // plus the index), all on today in start order.
        val ctl = start("13900000916") { u -> repeat(25) { seed(u, "事项${'A' + it}", LocalDate.now().atTime(0, 0).plusMinutes(it * 30L)) } }
        val v = tab<BacklogFragment>(ctl.get(), R.id.layout_db)
        // The first page holds 20 schedules.
        assertTrue(until { titles(v).size == 20 })
        Host.idleFor(500) // the tab loads the first page twice at its start (created, then resumed); both are in before the pull
        // Pulling up loads the remaining five, appended in order.
        v.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        assertTrue(until { titles(v).size == 25 })
        assertEquals((0 until 25).map { "事项${'A' + it}" }, titles(v))
    }

    @Test
    fun aReminderMessageIsMarkedReadAndOpensItsSchedule() {
        var id = 0
        // The schedule starts 2 minutes ahead with remind 2, 提前5分钟 in the tests above, so its
        // reminder time lies 3 minutes in the past, and the calendar tab is expected to count one
        // unread message.
        val ctl = start("13900000917") { id = seed(it, "复查", LocalDateTime.now().plusMinutes(2), reminds = "[2]") }
        val cal = tab<CalendarFragment>(ctl.get(), R.id.layout_wnl)
        assertTrue(until { cal.findViewById<TextView>(R.id.txt_msg).let { it.visibility == View.VISIBLE && it.text.toString() == "1" } })
        Host.tap(cal.findViewById(R.id.layout_msg))
        val msg = Host.follow<MessageActivity>(ctl.get())
        val rv = msg.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(until { rows(rv).size == 1 })
        // The message text embeds the stored start time, formatted as MM月dd日 HH:mm.
        assertTrue(Host.texts(rows(rv)[0]).containsAll(listOf("日程提醒", "您的日程「复查」将于" +
            ScheduleApi.parseTime(ScheduleApi.get(user.id, id).startTime).format(DateTimeFormatter.ofPattern("MM月dd日 HH:mm")) + "开始")))
        // A visible view_red marks an unread message.
        assertEquals(View.VISIBLE, rows(rv)[0].findViewById<View>(R.id.view_red).visibility)
        rows(rv)[0].performClick()
        // peekNextStartedActivity leaves the intent in place for Host.follow below.
        assertTrue(until { shadowOf(msg).peekNextStartedActivity() != null })
        // Reading the message turns its dot INVISIBLE, and the backend's unread count drops to 0.
        assertTrue(until { rows(rv).firstOrNull()?.findViewById<View>(R.id.view_red)?.visibility == View.INVISIBLE })
        assertEquals(0, MessageApi.unread(user.id))
        val details = Host.follow<BacklogDetailsActivity>(msg)
        assertTrue(until { details.findViewById<TextView>(R.id.txt_backlog_title).text.toString() == "复查" })
    }

    @Test
    fun readAllClearsTheCountOnTheCalendarAndMineTabs() {
        // Two schedules inside their remind window give two unread messages, counted on both the
        // mine and calendar tabs.
        val ctl = start("13900000918") { u -> listOf("开会", "打卡").forEach { seed(u, it, LocalDateTime.now().plusMinutes(2), reminds = "[2]") } }
        val mine = tab<MineFragment>(ctl.get(), R.id.layout_wd)
        assertTrue(until { mine.findViewById<TextView>(R.id.txt_msg).text.toString() == "2" })
        val cal = tab<CalendarFragment>(ctl.get(), R.id.layout_wnl)
        assertTrue(until { cal.findViewById<TextView>(R.id.txt_msg).let { it.visibility == View.VISIBLE && it.text.toString() == "2" } })
        Host.tap(cal.findViewById(R.id.layout_msg))
        val msg = Host.follow<MessageActivity>(ctl.get())
        val rv = msg.findViewById<RecyclerView>(R.id.recyclerView)
        until { rows(rv).size == 2 }
        // txt_all marks every message read at once.
        Host.tap(msg.findViewById(R.id.txt_all))
        assertTrue(toast("已读成功！"))
        assertTrue(until { rows(rv).all { it.findViewById<View>(R.id.view_red).visibility == View.INVISIBLE } })
        assertEquals(0, MessageApi.unread(user.id))
        // The calendar tab hides its count after the main screen resumes, and the mine tab hides
        // its count once it is shown again.
        ctl.pause().resume()
        assertTrue(until { cal.findViewById<View>(R.id.txt_msg).visibility == View.INVISIBLE })
        tab<MineFragment>(ctl.get(), R.id.layout_wd)
        assertTrue(until { mine.findViewById<View>(R.id.txt_msg).visibility == View.INVISIBLE })
    }
}
