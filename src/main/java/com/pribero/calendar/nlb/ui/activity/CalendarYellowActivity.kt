/*
 * Shows one day's almanac for a date passed in through the intent extras "timeYearMonth"
 * ("yyyy-MM") and "timeCheck" ("yyyy-MM-dd"). The details include the lunar date, the yi and ji
 * lists, wuxing, chong and sha, and several deity fields. comModel.calendarDay fetches a whole
 * month of CalendarDay entries, and the result is cached in listCalendar; the entry whose date
 * string equals timeCheck is written into the binding's text views. The day can change in three
 * ways: the date-picker dialog, the previous-day arrow and the next-day arrow. Each path moves
 * timeCheck and recomputes its neighbours with getPreviousAndNextDay. The picker always refetches,
 * while the arrows reuse the cache unless the month changes.
 */
package com.pribero.calendar.nlb.ui.activity

import android.annotation.SuppressLint
import androidx.activity.viewModels
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.CalendarDay
import com.pribero.calendar.nlb.databinding.ActivityCalendarYellowBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.getPreviousAndNextDay
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.pribero.calendar.nlb.widget.CalendarTimeDialog
import java.util.Date
import kotlin.LazyThreadSafetyMode

/**
 * 每日宜忌
 * */
class CalendarYellowActivity : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so the screen's content is
     * set whenever binding is first touched. LazyThreadSafetyMode.NONE does no locking, so access
     * has to stay on a single thread.
     */
    private val binding: ActivityCalendarYellowBinding by lazy(LazyThreadSafetyMode.NONE) {
        val binding = ActivityCalendarYellowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * This is the month, as "yyyy-MM", whose entries listCalendar holds after a load. The arrow
     * handlers compare the new day's month against it to decide between using the cache and
     * reloading.
     */
    var timeYearMonth =""
    /**
     * This is the day shown, as "yyyy-MM-dd". It is matched against CalendarDay.date by plain
     * string equality, so both must use the same format, including zero-padding.
     */
    var timeCheck =""
    /**
     * timeBefore and timeAfter are the days on either side of timeCheck. They are recomputed after
     * every change so each arrow tap steps from the day currently shown.
     */
    var timeBefore =""
    var timeYearMonthBefore =""
    var timeAfter =""
    private var timeYearMonthAfter =""
    /**
     * Holds only the entries of the month last loaded successfully. Each successful response
     * replaces its whole content.
     */
    private val listCalendar = ArrayList<CalendarDay>()

    override fun onResume() {
        super.onResume()
    }

    /**
     * A missing extra becomes "". A blank timeYearMonth later stops initEvent from sending any
     * request, and a blank timeCheck makes the picker open at the current date.
     */
    override fun initView() {
        timeYearMonth = intent.getStringExtra("timeYearMonth")?:""
        timeCheck = intent.getStringExtra("timeCheck")?:""
        getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd").apply {
            timeBefore = first
            timeYearMonthBefore = timeStringToFormat(timeBefore,"yyyy-MM-dd","yyyy-MM")
            timeAfter = second
            timeYearMonthAfter = timeStringToFormat(timeAfter,"yyyy-MM-dd","yyyy-MM")
        }
        binding.run {
            layoutTitle.padding(0, getStatusBarHeight())
            // Converts the stored "yyyy-MM-dd" string into the display pattern, so "2024-03-05" is
            // shown as 2024年3月5日, without zero-padding.
            txtTime.text = timeStringToFormat(timeCheck,"yyyy-MM-dd","yyyy年M月d日")
        }
    }

    /**
     * Lint is suppressed because the handlers below set concatenated strings as view text.
     */
    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.run {
            layoutFinish.setOnClickListener {
                finish()
            }
            txtTime.setSingleClickListener {
                // The dialog opens on the day being shown, or on the current date when timeCheck
                // is blank.
                CalendarTimeDialog(context, if (timeCheck.isBlank()) Date() else timeStringToDate(timeCheck,"yyyy-MM-dd")).apply {
                    setOnDateAndTimeListener {
                        // The picked value's time is passed as a string because timestampToFormat
                        // takes the timestamp in string form.
                        val timeData = it.time.toString()
                        // Both the month and the day come from the same timestamp, so
                        // timeYearMonth and timeCheck always describe the same date after a pick.
                        timeYearMonth = timestampToFormat(timeData,"yyyy-MM")
                        timeCheck = timestampToFormat(timeData,"yyyy-MM-dd")
                        getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd").apply {
                            timeBefore = first
                            timeYearMonthBefore = timeStringToFormat(timeBefore,"yyyy-MM-dd","yyyy-MM")
                            timeAfter = second
                            timeYearMonthAfter = timeStringToFormat(timeAfter,"yyyy-MM-dd","yyyy-MM")
                        }
                       txtTime.text = timestampToFormat(timeData, "yyyy年M月d日")
                        // A picked date always triggers a reload, even within the same month. The
                        // response callback in calendarDay then draws the entry for the new
                        // timeCheck.
                        initEvent()
                    }
                }
            }

            // Moves to timeBefore first and recomputes the neighbours from the new day. Each tap
            // therefore walks back exactly one day, and a step across a month boundary is caught
            // by the month comparison below.
            layoutBefore.setSingleClickListener {  //减一天
                timeCheck = timeBefore
                txtTime.text = timeStringToFormat(timeCheck,"yyyy-MM-dd","yyyy年M月d日")
                getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd").apply {
                    timeBefore = first
                    timeYearMonthBefore = timeStringToFormat(timeBefore,"yyyy-MM-dd","yyyy-MM")
                    timeAfter = second
                    timeYearMonthAfter = timeStringToFormat(timeAfter,"yyyy-MM-dd","yyyy-MM")
                }
                // If the new day is in the month already held in listCalendar, the day is
                // drawn from that cached list with no request. Otherwise the month is switched and
                // initEvent reloads it; calendarDay then draws the entry for the new timeCheck.
                val newTimeYearMonth = timeStringToFormat(timeCheck,"yyyy-MM-dd","yyyy-MM")
                if(newTimeYearMonth==timeYearMonth){
                    listCalendar.forEach {
                        // This is a linear scan of the cached month. If no entry has this date,
                        // the views keep the text of the previous day.
                        if(it.date == timeCheck){
                            val strLunar = it.calendar.lunar?:""
                            val txtTimeYear = it.calendar.animalsYear?:""
                            val listYi =it.yellow?.yi?: arrayListOf()
                            // Each item gets a leading space when joined, so ["a", "b"] becomes "
                            // a b", and an empty list leaves "".
                            var strYi = ""
                            for (data in listYi) {
                                strYi="$strYi $data"
                            }
                            val listJi =it.yellow?.ji?: arrayListOf()
                            var strJi = ""
                            for (data in listJi) {
                                strJi="$strJi $data"
                            }
                            val txtWeek =it.yellow?.week
                            val listSuici =it.yellow?.suici
                            var strSuici = ""
                            // A null or empty suici list leaves strSuici as "", so the header line
                            // starts with a bare space.
                            if (!listSuici.isNullOrEmpty()) {
                                for (data in listSuici) {
                                    strSuici="$strSuici $data"
                                }
                            }
                            val txtWeekTime =it.calendar.weekOfMonth?:0
                            val txtWX =it.yellow?.wuxing?:""
                            val txtChongSha =it.yellow?.chong?:""
                            val txtSha =it.yellow?.sha?:""
                            val txtZS =it.yellow?.zhiri?:""
                            val txtExY =it.yellow?.jishenyiqu?:""
                            val txtTai =it.yellow?.taishen?:""
                            val txtXS =it.yellow?.xiongshen?:""
                            // Removes bracketed parts before display, so a chong value of "a(b)c"
                            // becomes "ac". Sha is then appended directly, with no separator.
                            val txtGood = removeContentInAnyParentheses(txtChongSha)
                            val strZhisheng = removeContentInAnyParentheses(txtZS)

                            val txtCS =it.yellow?.caishen?:""   //财神
                            val txtXiS =it.yellow?.xishen?:""   //喜神
                            val txtFS =it.yellow?.fushen?:""   //福神

                            txtLunar.text = strLunar
                            // The header concatenates suici, the zodiac year inside 【属…】, the
                            // weekday after 周 and the week-of-month inside 第…周.
                            txtYellowTime.text = "$strSuici 【属$txtTimeYear】 周$txtWeek 第${txtWeekTime}周"
                            txtYi.text = strYi
                            txtJi.text = strJi
                            txtWuxing.text = txtWX
                            txtChongsha.text = "$txtGood$txtSha"
                            txtZhisheng.text = strZhisheng
                            txtJishen.text = txtExY
                            txtTaishen.text = txtTai
                            txtXiongshen.text = txtXS

                            txtCaishen.text = txtCS
                            txtXishen.text = txtXiS
                            txtFushen.text = txtFS
                        }
                    }
                }else{
                    // timeYearMonth is set before initEvent so that the request asks for the new
                    // month. listCalendar still holds the old month until the response arrives.
                    timeYearMonth = newTimeYearMonth
                    initEvent()
                }

            }
            // Mirrors the previous-day handler, but steps forward to timeAfter and recomputes both
            // neighbours from it.
            layoutAfter.setSingleClickListener {  //加一天
                timeCheck = timeAfter
                txtTime.text = timeStringToFormat(timeCheck,"yyyy-MM-dd","yyyy年M月d日")
                getPreviousAndNextDay(timeCheck, "yyyy-MM-dd", "yyyy-MM-dd").apply {
                    timeBefore = first
                    timeYearMonthBefore = timeStringToFormat(timeBefore,"yyyy-MM-dd","yyyy-MM")
                    timeAfter = second
                    timeYearMonthAfter = timeStringToFormat(timeAfter,"yyyy-MM-dd","yyyy-MM")
                }
                val newTimeYearMonth = timeStringToFormat(timeCheck,"yyyy-MM-dd","yyyy-MM")
                // When the new day is still in the cached month, the day is drawn from
                // listCalendar with no network request.
                if(newTimeYearMonth==timeYearMonth){
                    listCalendar.forEach {
                        if(it.date == timeCheck){
                            val strLunar = it.calendar.lunar?:""
                            val txtTimeYear = it.calendar.animalsYear?:""
                            val listYi =it.yellow?.yi?: arrayListOf()
                            var strYi = ""
                            for (data in listYi) {
                                strYi="$strYi $data"
                            }
                            val listJi =it.yellow?.ji?: arrayListOf()
                            var strJi = ""
                            for (data in listJi) {
                                strJi="$strJi $data"
                            }
                            val txtWeek =it.yellow?.week?: ""
                            val listSuici =it.yellow?.suici?: arrayListOf()
                            var strSuici = ""
                            for (data in listSuici) {
                                strSuici="$strSuici $data"
                            }
                            val txtWeekTime =it.calendar.weekOfMonth?:""
                            val txtWX =it.yellow?.wuxing?:""
                            val txtChongSha =it.yellow?.chong?:""
                            val txtSha =it.yellow?.sha?:""
                            val txtZS =it.yellow?.zhiri?:""
                            val txtExY =it.yellow?.jishenyiqu?:""
                            val txtTai =it.yellow?.taishen?:""
                            val txtXS =it.yellow?.xiongshen?:""
                            val txtGood = removeContentInAnyParentheses(txtChongSha)
                            val strZhisheng = removeContentInAnyParentheses(txtZS)

                            val txtCS =it.yellow?.caishen?:""   //财神
                            val txtXiS =it.yellow?.xishen?:""   //喜神
                            val txtFS =it.yellow?.fushen?:""   //福神

                            txtLunar.text = strLunar
                            txtYellowTime.text = "$strSuici 【属$txtTimeYear】 周$txtWeek 第${txtWeekTime}周"
                            txtYi.text = strYi
                            txtJi.text = strJi
                            txtWuxing.text = txtWX
                            txtChongsha.text = "$txtGood$txtSha"
                            txtZhisheng.text = strZhisheng
                            txtJishen.text = txtExY
                            txtTaishen.text = txtTai
                            txtXiongshen.text = txtXS

                            txtCaishen.text = txtCS
                            txtXishen.text = txtXiS
                            txtFushen.text = txtFS
                        }
                    }
                }else{
                    timeYearMonth = newTimeYearMonth
                    // The next day is in a different month, for example after the last day of a
                    // month, so the new month is requested. The response callback draws the day
                    // once it arrives.
                    initEvent()
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        // A blank month sends no request, so the detail views stay as the layout defines them.
        if(timeYearMonth.isNotBlank()){
            calendarDay()
        }
    }

    private fun calendarDay(){
        // The first lambda handles failure and the second handles success; both are keyed by the
        // "yyyy-MM" month string.
        comModel.calendarDay(timeYearMonth, {
            // Calling toString on a missing message yields the text "null", which is why the next
            // line checks for that literal as well as blank text.
            val content = it?.get("message").toString()
            val strMsg = if(content.isNullOrBlank()||content == "null"){ "日历获取失败!" }else{ content }
            showToast(strMsg)
        },{
            // A null list shows the failure toast. A non-null list, even an empty one, replaces
            // the cache and is then searched for timeCheck.
            it?.let {
                // The cache is cleared before it is refilled so that it only ever holds one month.
                // The arrow handlers rely on this when they compare months with timeYearMonth.
                listCalendar.clear()
                listCalendar.addAll(it)
                listCalendar.forEach {
                    if(it.date == timeCheck){
                        val strLunar = it.calendar.lunar?:""
                        val txtTimeLunar = it.calendar.lunarYear?:""
                        val txtTimeYear = it.calendar.animalsYear?:""
                        val listYi =it.yellow?.yi?: arrayListOf()
                        var strYi = ""
                        for (data in listYi) {
                            strYi="$strYi $data"
                        }
                        val listJi =it.yellow?.ji?: arrayListOf()
                        var strJi = ""
                        for (data in listJi) {
                            strJi="$strJi $data"
                        }
                        val txtWeek =it.yellow?.week?: ""
                        val listSuici =it.yellow?.suici?: arrayListOf()
                        var strSuici = ""
                        for (data in listSuici) {
                            strSuici="$strSuici $data"
                        }
                        // weekOfMonth falls back to "" here, so a missing value shows as 第周.
                        val txtWeekTime =it.calendar.weekOfMonth?:""
                        val txtWX =it.yellow?.wuxing?:""
                        val txtChongSha =it.yellow?.chong?:""
                        val txtSha =it.yellow?.sha?:""
                        val txtZS =it.yellow?.zhiri?:""
                        val txtExY =it.yellow?.jishenyiqu?:""
                        val txtTai =it.yellow?.taishen?:""
                        val txtXS =it.yellow?.xiongshen?:""
                        val txtGood = removeContentInAnyParentheses(txtChongSha)
                        val strZhisheng = removeContentInAnyParentheses(txtZS)

                        val txtCS =it.yellow?.caishen?:""   //财神
                        val txtXiS =it.yellow?.xishen?:""   //喜神
                        val txtFS =it.yellow?.fushen?:""   //福神

                        // Only the entry matching timeCheck reaches the views. When no entry
                        // matches, the previous text stays on screen.
                        binding.run {
                            txtLunar.text = strLunar
                            txtYellowTime.text = "$strSuici 【属$txtTimeYear】 周$txtWeek 第${txtWeekTime}周"
                            txtYi.text = strYi
                            txtJi.text = strJi
                            txtWuxing.text = txtWX
                            txtChongsha.text = "$txtGood$txtSha"
                            txtZhisheng.text = strZhisheng
                            txtJishen.text = txtExY
                            txtTaishen.text = txtTai
                            txtXiongshen.text = txtXS

                            txtCaishen.text = txtCS //财神
                            txtXishen.text = txtXiS   //喜神
                            txtFushen.text = txtFS   //福神
                        }
                    }
                }
            }?:showToast("日历获取失败")
        })
    }

    /**
     * Removes every bracketed segment, whether it uses ASCII ( ) or full-width （ ） brackets, and
     * returns the rest. An input with no brackets comes back unchanged.
     */
    private fun removeContentInAnyParentheses(input: String): String {
        // The lazy .*? stops at the first closing bracket, so "a(b)c(d)e" becomes "ace" rather
        // than "ae". A mixed pair such as "(x）" is not matched and is left as it is.
        val regex = "\\(.*?\\)|\\（.*?\\）" // 正则表达式，用于匹配任意括号内容
        val regexPattern = Regex(regex)
        return regexPattern.replace(input, "")
    }

    /**
     * 广告请求与逻辑处理 start
     * */
    private fun ldAdInfo(){
    }

    /**
     * 请求广告
     * @param adId 广告位ID
     * @param adType 广告类型
     * @param functionType 功能类型Id
     * @param traceId 广告追踪跟踪ID
     * @param reportData 自定义上报字段
     * */
    private fun ldNativeAD(adId:String, adType:Int, functionType:Int, traceId:String, batchId: String, reportData:String = ""){
    }
    /**
     * 广告请求与逻辑处理 end
     * */
}
