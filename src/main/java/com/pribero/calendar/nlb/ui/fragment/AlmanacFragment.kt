/*
 * Shows an almanac view for one selected day: its date, lunar date and a set of per-day almanac
 * fields, plus shortcuts that open other activities. The state lives in plain string fields.
 * timeCheck is the selected day as yyyy-MM-dd, timeYearMonth is the yyyy-MM month last requested,
 * and listCalendar caches that month's CalendarDay entries returned by ComModel.calendarDay. The
 * selected day can change through the picker dialog, the previous/next buttons and the
 * ALMANAC_CHANGE event. Each change recomputes the neighbouring days and then either reads the
 * cached month or calls initEvent to fetch a new one, whose callback fills the views from the
 * entry matching timeCheck.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.bean.CalendarDay
import com.pribero.calendar.nlb.databinding.FragmentAlmanacBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.activity.CarLimitActivity
import com.pribero.calendar.nlb.ui.activity.DreamActivity
import com.pribero.calendar.nlb.ui.activity.FestivalActivity
import com.pribero.calendar.nlb.ui.activity.StarSignActivity
import com.pribero.calendar.nlb.ui.activity.WoodenFishActivity
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.getPreviousAndNextDay
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.pribero.calendar.nlb.widget.CalendarTimeDialog
import com.tencent.mmkv.MMKV
import java.util.Date

/**
 * Fragment whose layout is inflated by the constructor resource id; the view binding is then
 * obtained through the delegate below.
 */
class AlmanacFragment : Fragment(R.layout.fragment_almanac), LifecycleOwner {

    /**
     * Views are reached only through this delegate-provided binding, so every binding access in
     * the listeners and callbacks assumes the view still exists.
     */
    private val binding: FragmentAlmanacBinding by FragmentBindingDelegate(
        FragmentAlmanacBinding::class.java
    )
    /**
     * Both view models are scoped to this fragment by the viewModels delegate. Only comModel is
     * called in this class, for the month request.
     */
    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()
    /**
     * Month (yyyy-MM) whose data was last requested; the previous/next handlers compare the new
     * day's month against it to decide between the cache and a network fetch, and initEvent skips
     * fetching while it is blank.
     */
    var timeYearMonth = ""
    /**
     * Currently selected day as yyyy-MM-dd. Entries in listCalendar are matched against it by
     * exact string equality, so both must use the same format.
     */
    var timeCheck = ""
    /**
     * Neighbouring days as yyyy-MM-dd, recomputed after every change of timeCheck so that the
     * previous/next buttons can move one step from the current selection.
     */
    var timeBefore = ""
    var timeYearMonthBefore = ""
    var timeAfter = ""
    private var timeYearMonthAfter = ""
    /**
     * Evaluated once when the fragment object is created, not when the view is created, so
     * initView uses the month as it was at construction time.
     */
    private var currentTime = getCurrentTimeFormat("yyyy-MM")
    /**
     * Default-format current time taken at construction; initView parses it as yyyy-MM-dd, so the
     * helper's default format has to match that pattern.
     */
    private val todayTime = getCurrentTimeFormat()
    /**
     * Cache of one month's CalendarDay entries. Each successful fetch clears and refills it, and
     * the previous/next handlers search it without a request while they stay inside timeYearMonth.
     */
    private val listCalendar = ArrayList<CalendarDay>()
    private var bearer = ""
    /**
     * Holds the most recent loading dialog; waitingShow replaces it on every call, so
     * waitingDismiss closes only the latest one.
     */
    private var waitingDialog: Dialog? = null
    private val mkv = MMKV.defaultMMKV()
    /**
     * Reads the stored "bearer" string again each time the fragment starts, turning a null from
     * MMKV into an empty string.
     */
    override fun onStart() {
        super.onStart()
        bearer = mkv.decodeString("bearer", "") ?: ""
    }


    /**
     * Sets the initial date and loads its month, then subscribes to outside date changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here as well because onViewCreated runs before onStart.
        bearer = mkv.decodeString("bearer", "") ?: ""
        // initView must come before initEvent: it sets timeYearMonth, and while that is still
        // blank initEvent does nothing.
        initView()
        initEvent()
        // Observing with viewLifecycleOwner ties the subscription to the view, so the binding is
        // not touched after the view is destroyed. Blank payloads are ignored; any other payload
        // is treated as a yyyy-MM-dd day.
        LiveEventBus.get<String>("ALMANAC_CHANGE").observe(viewLifecycleOwner) { data: String ->
            eLog("黄历刷新数据 ")
            if (data.isNotBlank()) {
                timeYearMonth = timeStringToFormat(data, "yyyy-MM-dd", "yyyy-MM")
                timeCheck = data

                // Neighbours are recomputed so that the previous/next buttons step from the newly
                // received day rather than from the old selection.
                val (before, after) = getPreviousAndNextDay(data, "yyyy-MM-dd", "yyyy-MM-dd")
                timeBefore = before
                timeYearMonthBefore = timeStringToFormat(before, "yyyy-MM-dd", "yyyy-MM")
                timeAfter = after
                timeYearMonthBefore = timeStringToFormat(after, "yyyy-MM-dd", "yyyy-MM")
                binding.txtTime.text = timeStringToFormat(data,"yyyy-MM-dd", "yyyy年M月d日")
                // Always refetches the month, even when the new day falls in the month already
                // cached.
                initEvent()
            }

        }
    }

    /**
     * Selects today, derives its month and neighbours, pads the title under the status bar and
     * shows the formatted date; no data is loaded here.
     */
    private fun initView() {
        timeYearMonth = currentTime
        timeCheck = todayTime

        val (before, after) = getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd")
        timeBefore = before
        timeYearMonthBefore = timeStringToFormat(before, "yyyy-MM-dd", "yyyy-MM")
        timeAfter = after
        timeYearMonthBefore = timeStringToFormat(after, "yyyy-MM-dd", "yyyy-MM")

        // Null when the fragment has no context; that null is then passed straight to padding as
        // the top value.
        val statusBarHeight = context?.let { getStatusBarHeight(it) }
        binding.layoutTitle.padding(0, statusBarHeight)
        // Converts the stored yyyy-MM-dd into the displayed pattern year-month-day with no zero
        // padding on month or day.
        binding.txtTime.text = timeStringToFormat(timeCheck, "yyyy-MM-dd", "yyyy年M月d日")

        initListener()
    }

    /**
     * Wires the date picker, the previous/next day buttons and five buttons that each open another
     * activity.
     */
    private fun initListener() {
        binding.layoutTime.setSingleClickListener {
            // The picker opens on the selected day, or on the current moment when no day is
            // selected.
            val date =
                if (timeCheck.isBlank()) Date() else timeStringToDate(timeCheck, "yyyy-MM-dd")
            val calendarTimeDialog = CalendarTimeDialog(binding.txtTime.context, date)
            // The chosen time arrives as a Date; its epoch milliseconds are passed as a string to
            // the timestamp formatters to obtain both the month and the day keys.
            calendarTimeDialog.setOnDateAndTimeListener { dateTime ->
                val ms = dateTime.time.toString()
                timeYearMonth = timestampToFormat(ms, "yyyy-MM")
                timeCheck = timestampToFormat(ms, "yyyy-MM-dd")

                val (before, after) = getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd")
                timeBefore = before
                timeYearMonthBefore = timeStringToFormat(timeBefore, "yyyy-MM-dd", "yyyy-MM")
                timeAfter = after
                timeYearMonthBefore = timeStringToFormat(timeAfter, "yyyy-MM-dd", "yyyy-MM")
                binding.txtTime.text = timestampToFormat(ms,"yyyy年M月d日")
                // Always fetches, unlike the previous/next buttons, which reuse the cached month
                // when they can.
                initEvent()
            }
        }

        // Moves the selection back one day. The month key of the new day decides the path: within
        // the cached month the views are filled from listCalendar, otherwise timeYearMonth is
        // advanced and the month is requested. For example, stepping back from the first of a
        // month yields a different yyyy-MM and takes the fetch path.
        binding.layoutBefore.setOnClickListener {
            // Must run before the neighbours are recomputed, because the new neighbours are
            // derived from the updated timeCheck.
            timeCheck = timeBefore

            binding.txtTime.text = timeStringToFormat(timeCheck, "yyyy-MM-dd", "yyyy年M月d日")

            val (before, after) = getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd")
            timeBefore = before
            timeYearMonthBefore = timeStringToFormat(before, "yyyy-MM-dd", "yyyy-MM")
            timeAfter = after
            timeYearMonthAfter = timeStringToFormat(after, "yyyy-MM-dd", "yyyy-MM")
            val newTimeYearMonth: String = timeStringToFormat(timeCheck, "yyyy-MM-dd", "yyyy-MM")
            if (newTimeYearMonth == timeYearMonth) {
                // No break, so if several entries share the date the last one wins; if none match,
                // the detail views keep whatever they showed before.
                for (i in listCalendar.indices) {
                    if (listCalendar[i].date == timeCheck) {
                        val lunar = listCalendar[i].calendar.lunar ?: ""
                        val animalsYear = listCalendar[i].calendar.animalsYear ?: ""
                        val yi = listCalendar[i].yellow?.yi ?: arrayListOf()
                        // Joins the list with a leading space before every item: [a, b] becomes "
                        // a b". An empty list leaves the string empty, which triggers the fallback
                        // text below.
                        var strYi = ""
                        yi.map { item ->
                            strYi = "$strYi $item"
                        }
                        val ji = listCalendar[i].yellow?.ji ?: arrayListOf()
                        var strJi = ""
                        ji.map { item ->
                            strJi = "$strJi $item"
                        }
                        val week = listCalendar[i].yellow?.week ?: ""
                        val suici = listCalendar[i].yellow?.suici ?: arrayListOf()
                        var strJn = ""
                        suici.map { item ->
                            strJn = "$strJn $item"
                        }
                        val weekOfMonth = listCalendar[i].calendar.weekOfMonth ?: ""
                        val wuxing = listCalendar[i].yellow?.wuxing ?: ""
                        val chong = listCalendar[i].yellow?.chong ?: ""
                        val sha = listCalendar[i].yellow?.sha ?: ""
                        val zhiri = listCalendar[i].yellow?.zhiri ?: ""
                        val jishenyiqu = listCalendar[i].yellow?.jishenyiqu ?: ""
                        val taishen = listCalendar[i].yellow?.taishen ?: ""
                        val xiongshen = listCalendar[i].yellow?.xiongshen ?: ""
                        // Strips bracketed notes from the clash and duty values before display;
                        // see removeContentInAnyParentheses.
                        val newChong = removeContentInAnyParentheses(chong)
                        val newZhiri = removeContentInAnyParentheses(zhiri)

                        val caishen = listCalendar[i].yellow?.caishen ?: ""
                        val xishen = listCalendar[i].yellow?.xishen ?: ""
                        val fushen = listCalendar[i].yellow?.fushen ?: ""
                        binding.txtLunar.text = lunar

                        // Builds the header line from the joined suici items, the zodiac year, the
                        // weekday and the week of the month. Because of the join, the line starts
                        // with a space when suici has items.
                        binding.txtYellowTime.text =
                            "$strJn 【属$animalsYear】 周$week 第${weekOfMonth}周"
                        // isNullOrBlank also treats items that are only whitespace as empty, so
                        // such a list still shows the fixed fallback phrase.
                        binding.txtYi.text = if (strYi.isNullOrBlank()) "诸事不宜" else strYi
                        binding.txtJi.text = if (strJi.isNullOrBlank()) "百无禁忌" else strJi
                        binding.txtWuxing.text = wuxing
                        // Concatenated with no separator between the cleaned clash text and the
                        // sha text.
                        binding.txtChongsha.text = "${newChong}${sha}"
                        binding.txtZhisheng.text = newZhiri
                        binding.txtJishen.text = jishenyiqu
                        binding.txtTaishen.text = taishen
                        binding.txtXiongshen.text = xiongshen
                        binding.txtCaishen.text = caishen
                        binding.txtXishen.text = xishen
                        binding.txtFushen.text = fushen
                    }
                }
            } else {
                timeYearMonth = newTimeYearMonth
                initEvent()
            }
        }
        // Mirror of the previous-day handler, moving one day forward with the same cache-or-fetch
        // decision.
        binding.layoutAfter.setOnClickListener {

            timeCheck = timeAfter

            binding.txtTime.text = timeStringToFormat(timeCheck, "yyyy-MM-dd", "yyyy年M月d日")

            val (before, after) = getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd")
            timeBefore = before
            timeYearMonthBefore = timeStringToFormat(before, "yyyy-MM-dd", "yyyy-MM")
            timeAfter = after
            timeYearMonthBefore = timeStringToFormat(after, "yyyy-MM-dd", "yyyy-MM")


            val newTimeYearMonth: String = timeStringToFormat(timeCheck, "yyyy-MM-dd", "yyyy-MM")

            // Same month test as the previous-day handler: stepping forward from a month's last
            // day yields a new yyyy-MM and goes to the fetch branch.
            if (newTimeYearMonth == timeYearMonth) {
                for (i in listCalendar.indices) {
                    if (listCalendar[i].date == timeCheck) {
                        val lunar = listCalendar[i].calendar.lunar ?: ""
                        val animalsYear = listCalendar[i].calendar.animalsYear ?: ""
                        val yi = listCalendar[i].yellow?.yi ?: arrayListOf()
                        var strYi = ""
                        yi.map { item ->
                            strYi = "$strYi $item"
                        }
                        val ji = listCalendar[i].yellow?.ji ?: arrayListOf()
                        var strJi = ""
                        ji.map { item ->
                            strJi = "$strJi $item"
                        }
                        val week = listCalendar[i].yellow?.week ?: ""
                        val suici = listCalendar[i].yellow?.suici ?: arrayListOf()
                        var strJn = ""
                        suici.map { item ->
                            strJn = "$strJn $item"
                        }
                        val weekOfMonth = listCalendar[i].calendar.weekOfMonth ?: ""
                        val wuxing = listCalendar[i].yellow?.wuxing ?: ""
                        val chong = listCalendar[i].yellow?.chong ?: ""
                        val sha = listCalendar[i].yellow?.sha ?: ""
                        val zhiri = listCalendar[i].yellow?.zhiri ?: ""
                        val jishenyiqu = listCalendar[i].yellow?.jishenyiqu ?: ""
                        val taishen = listCalendar[i].yellow?.taishen ?: ""
                        val xiongshen = listCalendar[i].yellow?.xiongshen ?: ""
                        val newChong = removeContentInAnyParentheses(chong)
                        val newZhiri = removeContentInAnyParentheses(zhiri)
                        val caishen = listCalendar[i].yellow?.caishen ?: ""
                        val xishen = listCalendar[i].yellow?.xishen ?: ""
                        val fushen = listCalendar[i].yellow?.fushen ?: ""
                        binding.txtLunar.text = lunar
                        binding.txtYellowTime.text =
                            "$strJn 【属$animalsYear】 周$week 第${weekOfMonth}周"
                        binding.txtYi.text = if (strYi.isNullOrBlank()) "诸事不宜" else strYi
                        binding.txtJi.text = if (strJi.isNullOrBlank()) "百无禁忌" else strJi
                        binding.txtWuxing.text = wuxing
                        binding.txtChongsha.text = "${newChong}${sha}"
                        binding.txtZhisheng.text = newZhiri
                        binding.txtJishen.text = jishenyiqu
                        binding.txtTaishen.text = taishen
                        binding.txtXiongshen.text = xiongshen
                        binding.txtCaishen.text = caishen
                        binding.txtXishen.text = xishen
                        binding.txtFushen.text = fushen

                    }
                }
            } else {
                timeYearMonth = newTimeYearMonth
                initEvent()
            }
        }
        // These shortcut buttons use setSingleClickListener, while the previous/next buttons use a
        // plain click listener.
        binding.layoutXzys.setSingleClickListener {
            startActivity(Intent(activity, StarSignActivity::class.java))
        }
        binding.layoutDzmy.setSingleClickListener {
            startActivity(Intent(activity, WoodenFishActivity::class.java))
        }
        binding.layoutZgjm.setSingleClickListener {
            // Uses context instead of activity for the Intent; both refer to the host while the
            // fragment is attached.
            startActivity(Intent(context, DreamActivity::class.java))
        }
        binding.layoutDsr.setSingleClickListener {
            startActivity(Intent(activity, FestivalActivity::class.java))
        }
        binding.layoutClxh.setSingleClickListener {
            startActivity(Intent(activity, CarLimitActivity::class.java))
        }


    }

    /**
     * Public entry point that requests the data for timeYearMonth, doing nothing while that field
     * is blank.
     */
    fun initEvent() {
        if (timeYearMonth.isNotBlank()) {
            calendarDay()
        }
    }

    /**
     * Shows the loading dialog, then asks ComModel for the month's days. Both callbacks dismiss
     * the dialog first, so it closes on success and on failure alike.
     */
    private fun calendarDay() {
        waitingShow()
        comModel.calendarDay(
            timeYearMonth,
            { error ->
                waitingDismiss()
                // The error value is not inspected; any failure produces the same toast, and
                // listCalendar keeps its previous contents.
                context?.showToast("日历获取失败！")
            },
            { res ->
                waitingDismiss()
                // A null result is reported like a failure. A non-null result replaces the cache
                // completely before the entry for timeCheck is searched, so the cache never mixes
                // months.
                if (res != null) {
                    listCalendar.clear()
                    listCalendar.addAll(res)
                    // An empty list leaves the views unchanged while still clearing the cache.
                    if (listCalendar.isNotEmpty()) {
                        for (i in listCalendar.indices) {
                            // Same field extraction and display as in the previous/next handlers;
                            // changes to the displayed fields have to be made in all three places.
                            if (listCalendar[i].date == timeCheck) {
                                val lunar = listCalendar[i].calendar.lunar ?: ""
                                val lunarYear = listCalendar[i].calendar.lunarYear
                                val animalsYear = listCalendar[i].calendar.animalsYear ?: ""
                                val yi = listCalendar[i].yellow?.yi ?: arrayListOf()
                                var strYi = ""
                                yi.map { item ->
                                    strYi = "$strYi $item"
                                }
                                val ji = listCalendar[i].yellow?.ji ?: arrayListOf()
                                var strJi = ""
                                ji.map { item ->
                                    strJi = "$strJi $item"
                                }
                                val week = listCalendar[i].yellow?.week ?: ""
                                val suici = listCalendar[i].yellow?.suici ?: arrayListOf()
                                var strJn = ""
                                suici.map { item ->
                                    strJn = "$strJn $item"
                                }
                                val weekOfMonth = listCalendar[i].calendar.weekOfMonth ?: ""
                                val wuxing = listCalendar[i].yellow?.wuxing ?: ""
                                val chong = listCalendar[i].yellow?.chong ?: ""
                                val sha = listCalendar[i].yellow?.sha ?: ""
                                val zhiri = listCalendar[i].yellow?.zhiri ?: ""
                                val jishenyiqu = listCalendar[i].yellow?.jishenyiqu ?: ""
                                val taishen = listCalendar[i].yellow?.taishen ?: ""
                                val xiongshen = listCalendar[i].yellow?.xiongshen ?: ""
                                val newChong = removeContentInAnyParentheses(chong)
                                val newZhiri = removeContentInAnyParentheses(zhiri)
                                val caishen = listCalendar[i].yellow?.caishen ?: ""
                                val xishen = listCalendar[i].yellow?.xishen ?: ""
                                val fushen = listCalendar[i].yellow?.fushen ?: ""
                                binding.txtLunar.text = lunar
                                binding.txtYellowTime.text =
                                    "$strJn 【属$animalsYear】 周$week 第${weekOfMonth}周"
                                binding.txtYi.text = if (strYi.isNullOrBlank()) "诸事不宜" else strYi
                                binding.txtJi.text = if (strJi.isNullOrBlank()) "百无禁忌" else strJi
                                binding.txtWuxing.text = wuxing
                                binding.txtChongsha.text = "${newChong}${sha}"
                                binding.txtZhisheng.text = newZhiri
                                binding.txtJishen.text = jishenyiqu
                                binding.txtTaishen.text = taishen
                                binding.txtXiongshen.text = xiongshen
                                binding.txtCaishen.text = caishen
                                binding.txtXishen.text = xishen
                                binding.txtFushen.text = fushen

                            }
                        }
                    }
                } else {
                    context?.showToast("日历获取失败")
                }
            }
        )
    }

    /**
     * 等待弹窗
     */
    private fun waitingShow() {
        // A new dialog is built on every call; when the fragment has no activity the dialog stays
        // null and nothing is shown.
        waitingDialog = activity?.let { Dialog(it, R.style.WaitingDialogStyle) }
        waitingDialog?.setContentView(R.layout.dialog_waiting)
        // Not cancelable, so the user cannot close it with back and only waitingDismiss removes
        // it.
        waitingDialog?.setCancelable(false)
        waitingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val txtText = waitingDialog?.findViewById<TextView>(R.id.txt_waiting_dialog)
        // The dialog's text line is hidden, leaving only the rest of the waiting layout visible.
        txtText?.visibility = View.GONE
        waitingDialog?.show()
    }

    /**
     * 关闭等待弹窗
     */
    private fun waitingDismiss() {
        // Safe-call, so it does nothing when no dialog was created.
        waitingDialog?.dismiss()
    }

    /**
     * Removes every bracketed segment, with ASCII or full-width brackets, including the brackets
     * themselves. The lazy match stops at the nearest closing bracket, so "x(1)y(2)" becomes "xy"
     * rather than "x". Because the dot does not match line breaks, a bracketed segment that spans
     * a line break is left as is.
     */
    private fun removeContentInAnyParentheses(input: String): String {
        return input.replace(Regex("\\(.*?\\)|\\（.*?\\）"), "")
    }


}
