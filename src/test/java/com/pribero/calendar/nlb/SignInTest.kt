/*
 * Drives the daily sign-in screen end to end under Robolectric, against the in-process backend
 * that `Host` exposes. Each test logs in a fresh phone number and can adjust the backend's
 * `Users.User` or `SignInApi` state before the app starts. It then reaches `SignInActivity`
 * through the mine tab and checks the views, toasts and dialogs it shows, along with the backend's
 * points and sign-in state. Every wait goes through `Host.idleUntil`, so the asynchronous loads
 * can finish before an assertion reads a view.
 */
package com.pribero.calendar.nlb

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.SignInApi
import backend.Users
import com.pribero.calendar.nlb.ui.MainActivity
import com.pribero.calendar.nlb.ui.activity.BacklogEditActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.LoginCodeActivity
import com.pribero.calendar.nlb.ui.activity.LoginVerifyActivity
import com.pribero.calendar.nlb.ui.activity.SignInActivity
import com.pribero.calendar.nlb.ui.activity.SignInfoActivity
import com.pribero.calendar.nlb.ui.activity.UserSettingActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Each test uses its own phone number, so users and their sign-in state from one test don't affect
 * another within the shared backend.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Runs before every test, so the static flag below is back to false even when a test has set
     * it.
     */
    @Before
    fun setUp() {
        // Only the property read matters here: its value is discarded, and reading it first lets
        // later `Host` calls find the backend ready.
        Host.backend
        // Keeps `MainActivity` from running its notification check, which could add a dialog ahead
        // of the ones the tests look for with `Host.dialogWith`.
        MainActivity.checkNotification = false
    }

    /** Logged in, the app started, the mine tab shown with the user's info loaded, then 每日签到 tapped. */
    private fun openSignIn(phone: String, before: (Users.User) -> Unit = {}): SignInActivity {
        // The returned user is the backend's own object, so changes made in `before` reach the
        // server state directly.
        val user = Host.loggedIn(phone)
        // Runs before `Host.restart`, so the app's first load already sees the changed
        // registration date, points or sign-in days.
        before(user)
        val main = Host.restart().get()
        // The mine tab is opened first, and its name field must show the user's nickname before
        // the sign-in row is tapped. That check shows the user's info has loaded from the backend.
        Host.tap(main.findViewById(R.id.layout_wd))
        assertTrue(Host.idleUntil { Host.mine(main)?.findViewById<TextView>(R.id.txt_name)?.text == user.nickname })
        Host.tap(Host.mine(main)!!.findViewById(R.id.layout_sign))
        // `Host.follow` hands back the `SignInActivity` that the tap started from `main`, as the
        // return type here requires.
        val sign = Host.follow<SignInActivity>(main)
        // Seven cells make up the week preview. Tests index them 0 to 6, from three days ago
        // through three days ahead, as the date check in the week test shows.
        assertTrue(Host.idleUntil { sign.findViewById<RecyclerView>(R.id.recyclerTiem).childCount == 7 })
        return sign
    }

    @Test
    fun signingInShowsTheRewardAndASecondTimeIsRefused() {
        val sign = openSignIn("13900001210")
        // Today's first sign-in. The reward dialog shows +10 and the streak becomes 1, so a new
        // streak's first day is worth 10 points.
        Host.tap(sign.findViewById(R.id.txt_sign))
        assertTrue(Host.idleUntil { Host.dialogWith("+10") != null })
        assertTrue(Host.idleUntil { sign.findViewById<TextView>(R.id.txt_integral).text == "10" })
        assertEquals("1", sign.findViewById<TextView>(R.id.txt_day).text)
        // A second tap on the same day only shows a toast. The backend's points stay at 10, which
        // proves no second award was made.
        Host.tap(sign.findViewById(R.id.txt_sign))
        assertEquals("已经签到过了", ShadowToast.getTextOfLatestToast())
        assertEquals(10, Users.byPhone("13900001210")!!.points)
    }

    /**
     * Reads the view holder at adapter position `i`. It fails if that cell isn't bound, which is
     * why callers first wait for all seven children.
     */
    private fun cell(sign: SignInActivity, i: Int): View =
        sign.findViewById<RecyclerView>(R.id.recyclerTiem).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Gives "" for a hidden score, so a missed day and an empty text look the same in the list
     * compared below.
     */
    private fun TextView.shown() = if (visibility == View.VISIBLE) text.toString() else ""

    /** Moves the registration back (both fields: the backend checks one, SignInActivity reads the other). */
    private fun registeredDaysAgo(u: Users.User, days: Long) {
        // The `LocalDate` is moved back by whole calendar days. The millisecond field is moved
        // back by `days` times 86,400,000 ms, so 3 days means 259,200,000 ms earlier.
        u.registered = LocalDate.now().minusDays(days)
        u.registerTime = System.currentTimeMillis() - days * 86_400_000
    }

    @Test
    fun theWeekPreviewMarksSignedMissedMadeUpAndComingDays() {
        val today = LocalDate.now()
        val sign = openSignIn("13900001211") {
            registeredDaysAgo(it, 3)
            // Sets day -3 as signed for 10 points and yesterday as 0. Day -2 has no entry, so it
            // counts as missed. The expected list shows that an entry of 0 is displayed as made
            // up.
            SignInApi.state(it.id).days.putAll(mapOf(today.minusDays(3) to 10, today.minusDays(1) to 0))
        }
        // The expected rewards run 15, 20, 25, 30 from today on. Yesterday's make-up counts as
        // streak day 1 worth 10, and each further day adds 5.
        val scores = (0 until 7).map { cell(sign, it).findViewById<TextView>(R.id.txt_score).shown() }
        // signed, missed (no score, the make-up mark), made up, then the rewards of a streak kept from yesterday on
        assertEquals(listOf("10", "", "已补", "15", "20", "25", "30"), scores)
        // Only the missed cell gets the make-up marker.
        assertEquals(View.VISIBLE, cell(sign, 1).findViewById<View>(R.id.img_bu).visibility)
        val format = DateTimeFormatter.ofPattern("M.dd")
        // The dates use the pattern M.dd and cover today minus 3 through today plus 3, one per
        // cell in order.
        assertEquals((-3L..3L).map { today.plusDays(it).format(format) },
            (0 until 7).map { cell(sign, it).findViewById<TextView>(R.id.txt_time).text.toString() })
    }

    @Test
    fun aMissedDayIsMadeUpOnlyWithEnoughPointsAndOncePerDay() {
        // Registered 3 days ago, so cell 2 is yesterday and cell 1 is two days ago. Both are
        // missed, since no sign-in days are set.
        val sign = openSignIn("13900001212") {
            registeredDaysAgo(it, 3)
            // Ten points is not enough for a make-up, which costs 20 as the later balance shows.
            it.points = 10
        }
        // Tapping a missed cell opens a confirm dialog, found by its greeting text. Its own
        // `txt_sign` button sends the make-up request.
        fun makeUp(day: Int) {
            cell(sign, day).performClick()
            Host.dialogWith("欢迎回来")!!.findViewById<View>(R.id.txt_sign).performClick()
        }
        makeUp(2)
        assertTrue(Host.idleUntil { Host.dialogWith("积分不足，补签失败") != null })
        assertEquals("获取积分", Host.dialogWith("积分不足，补签失败")!!.findViewById<TextView>(R.id.txt_submit).text)
        // Closes the failure dialog, so the next `dialogWith` search finds the success dialog and
        // not this one.
        Host.dialogWith("积分不足，补签失败")!!.findViewById<View>(R.id.img_close).performClick()
        val user = Users.byPhone("13900001212")!!
        // Changes the same backend object the app reads, with no restart. With 30 points, the next
        // attempt succeeds and leaves 30 - 20 = 10.
        user.points = 30
        makeUp(2)
        assertTrue(Host.idleUntil { Host.dialogWith("补签成功") != null })
        assertTrue(Host.idleUntil { cell(sign, 2).findViewById<TextView>(R.id.txt_score).shown() == "已补" })
        // the made-up day counts in the streak
        assertTrue(Host.idleUntil { sign.findViewById<TextView>(R.id.txt_day).text == "1" })
        assertEquals("10", sign.findViewById<TextView>(R.id.txt_integral).text)
        assertEquals(10, user.points)
        // A second make-up on the same day is refused by a toast before any dialog opens. That
        // gives a limit of one make-up per day.
        cell(sign, 1).performClick()
        assertEquals("明天再来吧!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachTaskOpensItsTargetAndTheShareIsRewarded() {
        val sign = openSignIn("13900001213")
        val tasks = sign.findViewById<RecyclerView>(R.id.recyclerTask)
        // Five task rows. Rows 0 to 2 start activities, row 3 rewards right away, and row 4 opens
        // the share dialog.
        assertTrue(Host.idleUntil { tasks.childCount == 5 })
        fun tap(i: Int) = tasks.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        tap(0)
        // `nextStartedActivity` also removes the intent it returns, so each later check reads only
        // the activity started by the next tap.
        assertEquals(BacklogEditActivity::class.java.name, shadowOf(sign).nextStartedActivity.component!!.className)
        tap(1)
        assertEquals(UserSettingActivity::class.java.name, shadowOf(sign).nextStartedActivity.component!!.className)
        tap(2)
        assertEquals(UserSettingActivity::class.java.name, shadowOf(sign).nextStartedActivity.component!!.className)
        tap(4)
        assertNotNull(Host.dialogWith("分享这款超好玩又实用的万年历APP「农历宝」"))
        // Row 3 adds 10 points and then shows its `txt_submit` mark. Tapping it again gives only
        // the already-done toast.
        tap(3)
        assertTrue(Host.idleUntil { sign.findViewById<TextView>(R.id.txt_integral).text == "10" })
        assertTrue(Host.idleUntil { tasks.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.txt_submit).isShown })
        tap(3)
        assertEquals("任务已经完成啦~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFriendSigningUpFromTheInviteLinkCompletesTheInviteTask() {
        // The inviter only exists in the backend and never logs in here. Its `inviteCode` goes
        // into the link the friend's app finds on the clipboard.
        val inviter = Users.create("13900001221", null)
        val link = "https://service.calendar-app.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=${inviter.inviteCode}"
        // The clipboard must hold the link before the login screen opens, since that screen reads
        // it.
        val app = RuntimeEnvironment.getApplication()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", link))
        // the friend: a first start, the mine tab's login (it reads the link from the clipboard), then the SMS login
        val main = Host.firstRun()
        Host.tap(main.findViewById(R.id.layout_wd))
        assertTrue(Host.idleUntil { Host.mine(main)?.findViewById<View>(R.id.layout_user) != null })
        Host.tap(Host.mine(main)!!.findViewById(R.id.layout_user))
        val login = Host.follow<LoginActivity>(main)
        // One second on the looper's clock for the login screen's start-up work before its buttons
        // are tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Host.tap(login.findViewById(R.id.txt_phone))
        val phone = Host.follow<LoginCodeActivity>(login)
        // Checks the agreement box. Submit only moves on to the code screen with it checked and a
        // phone number filled in.
        Host.tap(phone.findViewById(R.id.layout_check))
        phone.findViewById<TextView>(R.id.edit_phone).text = "13900001222"
        Host.tap(phone.findViewById(R.id.txt_submit))
        // Waits until the SMS request has returned and the next screen is started. That is also
        // when the backend holds a code for the number.
        assertTrue(Host.idleUntil { shadowOf(phone).peekNextStartedActivity() != null })
        val verify = Host.follow<LoginVerifyActivity>(phone)
        val code = AccountApi.lastSmsCode("13900001222")!!
        // One digit per box, in order. A 6-digit code is assumed, and the verify screen finishes
        // once the last box is filled.
        listOf(R.id.edit_code_a, R.id.edit_code_b, R.id.edit_code_c, R.id.edit_code_d, R.id.edit_code_e, R.id.edit_code_f)
            .forEachIndexed { i, id -> verify.findViewById<TextView>(id).text = code.substring(i, i + 1) }
        assertTrue(Host.idleUntil { verify.isFinishing })
        // the inviter's tasks: 邀请好友 done and rewarded
        val sign = openSignIn("13900001221")
        val tasks = sign.findViewById<RecyclerView>(R.id.recyclerTask)
        assertTrue(Host.idleUntil { tasks.childCount == 5 })
        // Row 4's done mark shows the invite was credited to the inviter whose code was in the
        // link.
        assertTrue(tasks.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.txt_submit).isShown)
        // The inviter earned 50 points from the invite alone, since this user had no sign-ins or
        // other tasks.
        assertEquals("50", sign.findViewById<TextView>(R.id.txt_integral).text)
    }

    @Test
    fun theRemindSwitchIsSaved() {
        val sign = openSignIn("13900001214")
        // Takes the backend's state object for this user, so the checks below see what the switch
        // saved on the server.
        val state = SignInApi.state(Users.byPhone("13900001214")!!.id)
        sign.findViewById<View>(R.id.switch_tip).performClick()
        // The activity's own `isOpenTip` flag flips first. Once it has, the backend's `remind`
        // field is expected to match.
        assertTrue(Host.idleUntil { !sign.isOpenTip })
        assertFalse(state.remind)
        sign.findViewById<View>(R.id.switch_tip).performClick()
        assertTrue(Host.idleUntil { sign.isOpenTip })
        assertTrue(state.remind)
    }

    @Test
    fun thePointsHistoryListsAwardsAndCostsAndPagesOnScroll() {
        val today = LocalDate.now()
        // Builds a history of 32 entries. These are 30 sign-ins in a row from day 40 through day
        // 11, one make-up of day 5, and the avatar task's award.
        val sign = openSignIn("13900001215") { u ->
            registeredDaysAgo(u, 40)
            for (d in 40 downTo 11) SignInApi.signIn(u, today.minusDays(d.toLong()).atTime(9, 0))
            // Made-up day 5 sits next to no signed day. The entry still costs 20, shown as -20
            // below.
            SignInApi.repair(u, today.minusDays(5), LocalDateTime.now())
            // Setting an avatar completes the avatar task. The history lists that as +20.
            u.avatar = "a.png"
        }
        Host.tap(sign.findViewById(R.id.layout_integral))
        val info = Host.follow<SignInfoActivity>(sign)
        val list = info.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 25 of the 32 entries, newest first.
        assertTrue(Host.idleUntil { list.adapter!!.itemCount == 25 && list.childCount > 0 })
        assertEquals(listOf("完成任务：设置头像", "+20"), Host.texts(list.getChildAt(0)).let { listOf(it[0], it[2]) })
        assertEquals(listOf("补签${today.minusDays(5)}", "-20"), Host.texts(list.getChildAt(1)).let { listOf(it[0], it[2]) })
        // The newest sign-in is day 11, the 30th day of its streak, and it earned 40.
        assertEquals(listOf("每日签到", "+40"), Host.texts(list.getChildAt(2)).let { listOf(it[0], it[2]) })
        // the footer's load-more, as reaching the list's end starts it (its animation runs on the looper's clock)
        info.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The second page adds the remaining 7 entries, for 25 + 7 = 32.
        assertTrue(Host.idleUntil { list.adapter!!.itemCount == 32 })
    }
}
