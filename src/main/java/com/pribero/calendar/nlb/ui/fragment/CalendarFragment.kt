/*
 * Drives the home calendar screen: it loads a month grid through ComModel, marks the selected day,
 * and passes the result to a three-page ViewPager by posting to LiveEventBus under HOME_CALENDAR
 * and HOME_CONSTELLATION. Each successful month load starts further requests for the featured
 * festival card and the year's holiday marks. It also fetches the driving-restriction city list,
 * optionally after a one-shot AMap location fix, and then that city's plate numbers for today and
 * tomorrow. State shared across these callbacks lives in fields: currentTime is the shown month,
 * checkTime and checkIndex mark the selected day, and listCalendar holds the grid. dayOfWeek and
 * todayOfWeek are set before the restriction requests start because carLimitInfo reads them. A
 * bearer token read from MMKV gates adding items, messages and the unread count.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.apis.utils.core.api.AMapUtilCoreApi
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.bean.CalendarDay
import com.pribero.calendar.nlb.bean.CalendarHolidayYear
import com.pribero.calendar.nlb.bean.CarLimit
import com.pribero.calendar.nlb.bean.HomeFestival
import com.pribero.calendar.nlb.databinding.FragmentCalendarBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.activity.BacklogEditActivity
import com.pribero.calendar.nlb.ui.activity.CalendarYellowActivity
import com.pribero.calendar.nlb.ui.activity.DreamActivity
import com.pribero.calendar.nlb.ui.activity.FestivalActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.pribero.calendar.nlb.ui.activity.StarSignActivity
import com.pribero.calendar.nlb.ui.activity.WoodenFishActivity
import com.pribero.calendar.nlb.ui.adapter.CalendarAdapter
import com.pribero.calendar.nlb.ui.adapter.HomeCycleAdapter
import com.pribero.calendar.nlb.ui.adapter.HomePagerAdapter
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.hasLocationPermissions
import com.pribero.calendar.nlb.utils.localDateToYMD
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.pribero.calendar.nlb.widget.BottomDialog
import com.pribero.calendar.nlb.widget.CalendarTimeDialog
import com.pribero.calendar.nlb.widget.LimitCityPicker
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * 日历 Fragment
 */
class CalendarFragment : Fragment(R.layout.fragment_calendar), LifecycleOwner {

    //UI
    private val binding: FragmentCalendarBinding by FragmentBindingDelegate(FragmentCalendarBinding::class.java)
    /**
     * Both view models are scoped to this fragment by viewModels(), so each is created on first
     * access and lives as long as the fragment.
     */
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * Backing list for the 7-column grid. It is cleared and refilled on every month load, and the
     * check mark and holiday status are written into its items in place before it is handed back
     * to the adapter.
     */
    private val listCalendar = ArrayList<CalendarDay>()
    private val adapterCalendar = CalendarAdapter()
    private var adapter: HomePagerAdapter? = null
    /**
     * Month currently shown, in yyyy-MM form. A tapped day's month is compared with it to decide
     * whether a reload is needed. It is internal, so other code in the module can read or change
     * it.
     */
    internal var currentTime = getCurrentTimeFormat("yyyy-MM")
    private val todayTime = getCurrentTimeFormat() //第一次打开应用是当前日期
    /**
     * Selected day in yyyy-MM-dd form; after each load it is matched against CalendarDay.date to
     * find the cell to check.
     */
    internal var checkTime = todayTime //默认是当前日期
    /**
     * Index into listCalendar of the checked cell. After a reload it keeps its old value when no
     * cell matches checkTime, and that old index is then checked instead.
     */
    private var checkIndex = 0    //选中的日期下标
    /**
     * Pages are stored as factories so the pager adapter can create fragments when it needs them.
     * The constellation lambda reads checkTime when it runs, not when it is added.
     */
    private val listFragment = ArrayList<() -> Fragment>()

    //天干地支行运
    private val listCycle = ArrayList<HomeFestival>()
    /**
     * The first festival of the response goes to the large card, and at most the next three go to
     * this list.
     */
    private val adapterCycle = HomeCycleAdapter()
    /**
     * Holds a java.util.Calendar weekday (Sunday is 1, Saturday is 7), not a Monday-first number.
     */
    private var dayOfWeek = 0 //获取今天星期
    /**
     * Tomorrow's Calendar weekday, derived from dayOfWeek with an offset of 1.
     */
    private var todayOfWeek = 0   //明日
    private var laterWeek = 0    //后日

    //登录
    private var bearer = ""
    /**
     * An empty bearer means logged out. It is re-read from MMKV's default instance in initView and
     * on every onResume.
     */
    private val mkv = MMKV.defaultMMKV()

    //限行城市弹窗
    private var cityDialog: BottomDialog? = null

    //限行城市
    private val listLimit = ArrayList<CarLimit>()
    /**
     * Only the most recently created waiting dialog is referenced, and waitingDismiss closes that
     * one.
     */
    private var waitingDialog: Dialog? = null

    /**
     * Runs after onViewCreated and again on every return to the screen, so a login or logout done
     * elsewhere is picked up here. The unread badge is requested only when a token is present.
     */
    override fun onResume() {
        super.onResume()
        bearer = mkv.decodeString("bearer", "") ?: ""
        if (bearer.isNotBlank()) {
            userMsgCount()
        }
    }

    /**
     * initView must run first, because the month request started by initEvent writes into the
     * views and the calendar adapter that initView attaches.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        //LOGIN
        bearer = mkv.decodeString("bearer", "") ?: ""

        //TITLE
        binding.layoutTitle.padding(0, context?.getStatusBarHeight())
        // The title is taken from the clock, not from currentTime; both come from the same clock
        // when the screen first opens.
        binding.txtTime.text = getCurrentTimeFormat("yyyy年MM月")

        //CALENDAR
        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            // Seven spans put seven day cells on each row of the grid.
            layoutManager = GridLayoutManager(context, 7)
            adapter = adapterCalendar
        }

        //行运提醒
        binding.recyclerCycle.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity)
            adapter = adapterCycle
        }

        //VIEWPAGER
        listSize = 3
        // listSize is set to 3 to match the three factories added here. It is a companion field,
        // so every instance shares the value.
        listFragment.add { pageFragmentFirst() }
        listFragment.add { HomeConstellationFragment.newInstance(checkTime) }
        listFragment.add { pageFragmentThird() }
        adapter = HomePagerAdapter(this@CalendarFragment, listFragment)
        binding.viewPager.adapter = adapter

        //设置事件
        initListener()
    }

    /**
     * 设置事件
     */
    private fun initListener() {
        //日历-选择日期
        binding.layoutTime.setSingleClickListener {
            // The date dialog opens on the selected day; it falls back to now only when
            // currentTime is blank.
            val date = if (currentTime.isBlank()) {
                Date()
            } else {
                timeStringToDate(checkTime, "yyyy-MM-dd")
            }
            // The chosen date is handled by CalendarFragmentDateCallback, which receives this
            // fragment and the binding. currentTime, checkTime and initEvent are internal, so it
            // can reach them from the same module.
            val dialog = CalendarTimeDialog(binding.layoutTime.context, date)
            dialog.setOnDateAndTimeListener(CalendarFragmentDateCallback(this, binding))
        }

        //新增
        binding.layoutAdd.setSingleClickListener {
            // Without a token, both the add button and the message button open the login page with
            // isFinish set to true.
            if (bearer.isNotBlank()) {
                startActivity(Intent(context, BacklogEditActivity::class.java))
            } else {
                toLoginClass(true)
            }
        }

        //消息
        binding.layoutMsg.setSingleClickListener {
            if (bearer.isNotBlank()) {
                startActivity(Intent(activity, MessageActivity::class.java))
            } else {
                toLoginClass(true)
            }
        }

        //日历-列表点击
        adapterCalendar.setOnItemClickListener { _, _, position ->
            if (listCalendar[position].isChecked == true) return@setOnItemClickListener
            //替换
            val day = listCalendar[position]
            // Tapping the already checked cell returns early, so no reload runs and no event is
            // posted again. Otherwise the selection fields are updated before the code decides
            // whether the tapped day belongs to another month.
            checkIndex = position
            checkMonth = day.month
            checkTime = day.date
            //根据选中的时间更新顶部日期
            val temp = timeStringToFormat(checkTime, "yyyy-MM-dd", "yyyy-MM")
            // A cell from another month changes currentTime, and the whole month is reloaded. The
            // check mark and the events are then applied by calendarDay's match on checkTime, not
            // here. For example, with month 05 shown, a tap on a next-month cell gives temp month
            // 06 and calls initEvent.
            if (temp != currentTime) {
                currentTime = temp
                binding.txtTime.text = timeStringToFormat(checkTime, "yyyy-MM-dd", "yyyy年MM月")
                initEvent() //变更后获取当前时间网络请求
            } else {
                // Same month: only the tapped index stays checked and the grid is redrawn. The day
                // is posted as Gson JSON to HOME_CALENDAR and its date string to
                // HOME_CONSTELLATION.
                listCalendar.forEachIndexed { index, calendarDay ->
                    calendarDay.isChecked = index == position
                }
                adapterCalendar.setList(listCalendar)
                //更新下方展示日历
                val json = Gson().toJson(day)
                LiveEventBus.get<String>("HOME_CALENDAR").post(json)
                //获取星座数据
                LiveEventBus.get<String>("HOME_CONSTELLATION").post(day.date)
            }
        }

        //日历-打开宜忌详情
        binding.layoutYellow.setSingleClickListener {
            val intent = Intent(activity, CalendarYellowActivity::class.java)
            intent.putExtra("timeYearMonth", currentTime)
            // The detail screen gets the date of the checked cell, or checkTime when checkIndex is
            // out of range.
            intent.putExtra("timeCheck", listCalendar.getOrNull(checkIndex)?.date ?: checkTime)
            startActivity(intent)
        }

        //日历-星座运势
        binding.layoutXzys.setSingleClickListener {
            startActivity(Intent(activity, StarSignActivity::class.java))
        }

        //日历-电子木鱼
        binding.layoutDzmy.setSingleClickListener {
            startActivity(Intent(activity, WoodenFishActivity::class.java))
        }

        //日历-周公解梦
        binding.layoutZgjm.setSingleClickListener {
            startActivity(Intent(context, DreamActivity::class.java))
        }

        //日历-节日
        binding.layoutDsr.setSingleClickListener {
            startActivity(Intent(activity, FestivalActivity::class.java))
        }

        //按钮-车辆限行
        binding.layoutClxh.setSingleClickListener {
            // The three restriction buttons behave alike. The city picker opens only after
            // carLimitList has filled listLimit; otherwise a toast reports that no city is
            // available.
            if (listLimit.size > 0) {
                dialogRemind()
            } else {
                binding.layoutClxh.context.showToast("暂无限行城市")
            }
        }

        //按钮-限行信息
        binding.layoutXx.setSingleClickListener {
            if (listLimit.size > 0) {
                dialogRemind()
            } else {
                binding.layoutXx.context.showToast("暂无限行城市")
            }
        }

        //按钮-日历-更多
        binding.layoutMore.setSingleClickListener {
            // "More" opens the same festival screen as layoutDsr.
            startActivity(Intent(activity, FestivalActivity::class.java))
        }

        //按钮-日历-限行城市
        binding.layoutCity.setSingleClickListener {
            if (listLimit.size > 0) {
                dialogRemind()
            } else {
                context?.showToast("暂无限行城市")
            }
        }
    }

    //跳转到登录页面
    private fun toLoginClass(isFinish: Boolean) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("isFinish", isFinish)
        startActivity(intent)
    }

    //清除ViewPager2旧的Fragment
    private fun clearOldViewPagerFragments(viewPagerId: Int) {
        // Removes each child fragment whose tag starts with "f" followed by the given id. Each
        // removal is committed at once with commitNowAllowingStateLoss, so it also runs after
        // state has been saved.
        childFragmentManager.fragments.filter {
            it.tag?.startsWith("f$viewPagerId") == true
        }.forEach { fragment ->
            childFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }

    /** 首页卡片第一页：黄历 */
    private fun pageFragmentFirst(): Fragment = CalendarFragmentHomeCalendarFactory()

    /** 首页卡片第三页：天气 */
    private fun pageFragmentThird(): Fragment = CalendarFragmentHomeWeatherFactory()

    /**
     * Entry point for loading the month in currentTime. It is called on view creation and whenever
     * a tap selects a day in another month.
     */
    internal fun initEvent() {
        //日历-请求
        calendarDay()
    }

    /**
     * 获取未读消息数
     */
    private fun userMsgCount() {
        // The response is parsed with fastjson. Absent fields turn into the text "null" inside the
        // string templates, which is why msg is also checked against that word.
        userModel.userMsgCount { it ->
            if (it != null) {
                val jsonObject = JSONObject.parseObject("$it")
                val rspCode = "${jsonObject.get("code")}"
                var rspMsg = "${jsonObject.get("msg")}"
                if (rspMsg.isBlank() || rspMsg == "null") {
                    rspMsg = "获取未读数量失败！"
                }
                val rspData = "${jsonObject.get("data")}"
                // Only code "0" counts as success, and data must parse as an Int. A value of 5
                // shows the badge with "5"; 0 or a negative value hides it; non-numeric text such
                // as "null" throws in toInt and also hides it.
                if (rspCode == "0") {
                    try {
                        if (rspData.toInt() > 0) {
                            binding.txtMsg.visibility = View.VISIBLE
                            binding.txtMsg.text = rspData
                        } else {
                            binding.txtMsg.visibility = View.INVISIBLE
                        }
                    } catch (e: Exception) {
                        binding.txtMsg.visibility = View.INVISIBLE
                    }
                } else {
                    eLog("获取未读数量失败 msg = $rspMsg")
                    binding.txtMsg.visibility = View.INVISIBLE
                }
            } else {
                binding.txtMsg.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 计算偏移后的星期数
     */
    private fun calculateWeekDay(currentDay: Int, offset: Int): Int {
        // Takes a Calendar weekday (1 is Sunday, 7 is Saturday) and returns one in the same range.
        // Saturday 7 with offset 1 gives (6+1)%7 = 0, then 0+1 = 1, which is Sunday. Sunday 1 with
        // offset -1 gives -1, which is raised to 6 and then becomes 7, Saturday.
        if (currentDay !in 1..7) {
            throw IllegalArgumentException("当前星期数必须在 1 到 7 之间")
        }
        // 计算偏移量后的星期数，并处理负数情况
        val result = (currentDay - 1 + offset) % 7
        // 调整为在 1 到 7 之间
        return (if (result < 0) result + 7 else result) + 1
    }

    /**
     * 日历请求
     */
    private fun calendarDay() {
        //显示等待对话框
        waitingShow()
        // Shows the blocking waiting dialog for the request. Both callbacks dismiss it first, so
        // it closes on failure and on success alike.
        comModel.calendarDay(currentTime, {
            //关闭等待对话框
            waitingDismiss()
            context?.showToast("日历获取失败！")
        }, { it ->
            //关闭等待对话框
            waitingDismiss()
            if (it != null) {
                // The new month replaces the old list in place. The same ArrayList instance stays
                // shared with the later callbacks that edit its items.
                listCalendar.clear()
                listCalendar.addAll(it)
                adapterCalendar.setList(listCalendar)
                // Everything after this needs a non-empty month, because the follow-up requests
                // start here. An empty result leaves the grid empty and the other cards as they
                // were.
                if (listCalendar.isNotEmpty()) {
                    //行运提醒
                    homeFestival()
                    //限行
                    dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                    // dayOfWeek comes from the device clock, not from the shown month, so the
                    // restriction labels always describe today and tomorrow. It and todayOfWeek
                    // are set before any restriction request starts, because carLimitInfo reads
                    // them.
                    binding.hintJr.text = "今日限行尾号(${initWeek(dayOfWeek)})"
                    todayOfWeek = calculateWeekDay(dayOfWeek, 1)
                    binding.hintMr.text = "明日限行尾号(${initWeek(todayOfWeek)})"
                    //初始化地图
                    if (requireContext().hasLocationPermissions()) {
                        initAMap()
                    } else {
                        carLimitList()
                    }
                    //节假日
                    calendarHolidayYear()
                    //选中
                    var temp: CalendarDay? = null
                    // Every cell whose date equals checkTime sets checkIndex and the shared
                    // checkMonth, so the last match wins.
                    listCalendar.forEachIndexed { index, day ->
                        if (day.date == checkTime) {
                            checkIndex = index
                            checkMonth = day.month
                            temp = day
                        }
                    }
                    // Whether or not a match was found, the cell at checkIndex is checked and the
                    // same two events are posted. Without a match, that is the index left from the
                    // previous selection, or 0 on the first load.
                    temp?.let { day ->
                        listCalendar[checkIndex].isChecked = true
                        adapterCalendar.setList(listCalendar)
                        //更新下方展示日历
                        val json = Gson().toJson(day)
                        LiveEventBus.get<String>("HOME_CALENDAR").post(json)
                        //获取星座数据
                        LiveEventBus.get<String>("HOME_CONSTELLATION").post(day.date)
                    } ?: kotlin.run {
                        //默认选中当前下标
                        listCalendar[checkIndex].isChecked = true
                        adapterCalendar.setList(listCalendar)
                        //更新下方展示日历
                        val json = Gson().toJson(listCalendar[checkIndex])
                        LiveEventBus.get<String>("HOME_CALENDAR").post(json)
                        //获取星座数据
                        LiveEventBus.get<String>("HOME_CONSTELLATION").post(listCalendar[checkIndex].date)
                    }
                }
            } else {
                context?.showToast("日历获取失败")
            }
        })
    }

    /**
     * 行运提醒
     */
    private fun homeFestival() {
        // On failure the response's message is shown, with a fixed text when the message is
        // missing or reads "null". The other request helpers below repeat this pattern.
        comModel.homeFestival({
            val rspMsg = if (it != null) {
                "${it.get("message")}"
            } else {
                ""
            }
            context?.showToast(if (rspMsg.isBlank() || rspMsg == "null") "日历获取失败!" else rspMsg)
        }, {
            if (it != null) {
                if (it.isNotEmpty()) {
                    //行运数据
                    listCycle.clear()
                    it.forEach { festival ->
                        if (listCycle.size < 4) {
                            listCycle.add(festival)
                        }
                    }
                    listCycle.removeAt(0)
                    adapterCycle.setList(listCycle)

                    //大图展示第一条数据
                    val title = it[0].name ?: ""
                    var lunar = it[0].lunar ?: ""
                    val imgUrl = it[0].imageUrl ?: ""
                    val contentStr = it[0].description ?: ""
                    val timeStr = it[0].date ?: ""

                    // Everything up to and including the first 年 is cut from the lunar text,
                    // keeping what follows it. Text without 年 is kept whole.
                    val index = lunar.indexOf("年")
                    if (index != -1) {
                        lunar = lunar.substring(index + 1)
                    }
                    //展示第一条
                    binding.txtNameJr.text = title
                    binding.txtContentJr.text = contentStr
                    // The date is reformatted from yyyy-MM-dd to M月d日 and followed by three
                    // spaces, 农历 and the shortened lunar text.
                    binding.txtTimeJr.text =
                        "${timeStringToFormat(timeStr, "yyyy-MM-dd", "M月d日")}   农历${lunar}"

                    // A failed or empty image URL shows the launcher icon instead; the image is
                    // center-cropped into the card.
                    Glide.with(binding.imgFirst.context)
                        .load(imgUrl)
                        .error(R.drawable.ic_launcher)
                        .centerCrop()
                        .into(binding.imgFirst)
                }
            }
        })
    }

    /**
     * 年度节假日
     */
    private fun calendarHolidayYear() {
        // Holidays are requested for the year of the shown month, found by reformatting
        // currentTime from yyyy-MM to yyyy.
        val year = timeStringToFormat(currentTime, "yyyy-MM", "yyyy")
        comModel.calendarHolidayYear(year, {
            val rspMsg = if (it != null) {
                "${it.get("message")}"
            } else {
                ""
            }
            context?.showToast(if (rspMsg.isBlank() || rspMsg == "null") "日历获取失败!" else rspMsg)
        }, {
            // The holiday status is copied onto the day whose date string matches: a null status
            // becomes "0", a make-up work day (0) the adapter's "2". The list is redrawn once after
            // all holidays are applied.
            if (it != null && listCalendar.isNotEmpty() && it.isNotEmpty()) {
                val listHoliday = ArrayList<CalendarHolidayYear>()
                listHoliday.addAll(it)
                if (listHoliday.isNotEmpty()) {
                    // Each holiday is compared with every cell, so a date that appears in several
                    // cells marks all of them.
                    listHoliday.forEach { holiday ->
                        val date = localDateToYMD(holiday.date)
                        val status = if (holiday.status == 0) 2 else holiday.status ?: 0
                        listCalendar.forEachIndexed { index, calendarDay ->
                            if (date == calendarDay.date) {
                                listCalendar[index].status = status.toString()
                            }
                        }
                    }
                }
                adapterCalendar.setList(listCalendar)
            }
        })
    }


    /**
     * 限行城市
     */
    private fun carLimitList(cityName: String? = null) {
        // cityName holds the located city when a fix succeeded, and is null otherwise.
        comModel.carLimitList({
            val rspMsg = if (it != null) {
                "${it.get("message")}"
            } else {
                ""
            }
            context?.showToast(if (rspMsg.isBlank() || rspMsg == "null") "限行城市获取失败!" else rspMsg)
        }, {
            if (it != null) {
                listLimit.clear()
                listLimit.addAll(it)
                if (listLimit.size > 0) {
                    //获取选中城市限行信息
                    var cityId = -1
                    // A listed name matches when the located city text contains it; for example, a
                    // located 北京市 contains 北京. Each match overwrites the previous one, so the last
                    // match in list order is used.
                    if (cityName != null) {
                        listLimit.forEach { city ->
                            val name = city.name ?: ""
                            if (cityName.contains(name)) {
                                //匹配地区ID
                                cityId = city.id
                                //显示当前城市名称
                                binding.txtCity.text = name
                            }
                        }
                        // With no match, the first listed city is used and shown. When cityName is
                        // null the first id is also used, but txtCity keeps its current text.
                        if (cityId == -1) {
                            //没有匹配的城市, 选中请求到的第一条数据
                            cityId = listLimit[0].id
                            binding.txtCity.text = listLimit[0].name ?: ""
                        }
                    } else {
                        cityId = listLimit[0].id
                    }
                    // Only one city's details are fetched per load; the picker dialog can fetch
                    // another city later.
                    carLimitInfo(cityId)
                } else {
                    //没有限行城市, 默认设置为北京
                    if (cityName != null) {
                        binding.txtCity.text = cityName
                    } else {
                        binding.txtCity.text = "北京"
                    }
                    binding.txtXxJr.text = "不限行"
                    binding.txtXxJr.visibility = View.VISIBLE
                    binding.layoutXxJr.visibility = View.GONE
                    binding.txtXxMr.text = "不限行"
                    binding.txtXxMr.visibility = View.VISIBLE
                    binding.layoutXxMr.visibility = View.GONE
                }
            } else {
                eLog("限行城市获取失败")
            }
        })
    }

    /**
     * 城市限行
     */
    private fun carLimitInfo(cityId: Int) {
        // Fills the today and tomorrow rows for one city. Each row has a plain text view (txtXxJr
        // or txtXxMr) and a number layout (layoutXxJr or layoutXxMr), and every branch below makes
        // one of them visible and hides the other.
        comModel.carLimitInfo(cityId, {
            val rspMsg = if (it != null) {
                "${it.get("message")}"
            } else {
                ""
            }
            context?.showToast(if (rspMsg.isBlank() || rspMsg == "null") "城市限行获取失败!" else rspMsg)
        }, { carLimitInfo ->
            if (carLimitInfo != null) {
                // today and tomorrow give the default plate numbers. When restrictions is 1, the
                // per-weekday table below can replace them.
                val today = carLimitInfo.today
                val tomorrow = carLimitInfo.tomorrow
                val henceforth = carLimitInfo.henceforth
                //今日
                var carNumberJr = today.limitData ?: ""
                //明日
                var carNumberMr = tomorrow.limitData ?: ""
                //后日
                val carNumberHr = henceforth.limitData ?: ""

                //限行数据
                val carLimitList = carLimitInfo.carLimitList ?: ArrayList()

                //限行类型
                val restrictions = carLimitInfo.restrictions ?: -1
                // Restrictions 1 uses the per-weekday table, whose weekDay is Monday-first.
                // dayOfWeek is therefore converted with calendarDayInit before comparing: on a
                // Wednesday, Calendar gives 4, and the table row with weekDay 3 supplies today's
                // numbers. If the table is empty, the final else branch applies and both days show
                // 不限行.
                if (restrictions == 1 && carLimitList.isNotEmpty()) {
                    carLimitList.forEach { limit ->
                        val weekDay = limit.weekDay ?: 0
                        if (weekDay == calendarDayInit(dayOfWeek)) {
                            carNumberJr = limit.limitData ?: ""
                        }
                        if (weekDay == calendarDayInit(todayOfWeek)) {
                            carNumberMr = limit.limitData ?: ""
                        }
                        if (weekDay == calendarDayInit(laterWeek)) {
                            var carNumberHr = limit.limitData ?: ""
                        }
                    }
                    // Blank numbers show 不限行 in black at normal weight in the text view; otherwise
                    // the number layout is shown instead.
                    if (carNumberJr.isBlank()) {
                        binding.txtXxJr.visibility = View.VISIBLE
                        binding.layoutXxJr.visibility = View.GONE
                        binding.txtXxJr.text = "不限行"
                        binding.txtXxJr.setTextColor(
                            binding.txtXxJr.context.appColor(
                                R.color.txt_black
                            )
                        )
                        binding.txtXxJr.setTypeface(null, Typeface.NORMAL)
                    } else {
                        binding.txtXxJr.visibility = View.GONE
                        binding.layoutXxJr.visibility = View.VISIBLE
                        // Numbers are comma-separated, with spaces trimmed and empty pieces
                        // dropped. "4, 9" gives two values, shown in A and B with the "or" label
                        // visible. A single value hides B and the "or" label.
                        val temp2 = carNumberJr.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                        if (temp2.size > 1) {
                            binding.txtJrOr.visibility = View.VISIBLE
                            binding.txtJrB.visibility = View.VISIBLE
                            binding.txtJrA.text = temp2[0]
                            binding.txtJrB.text = temp2[1]
                        } else {
                            binding.txtJrOr.visibility = View.GONE
                            binding.txtJrB.visibility = View.GONE
                            binding.txtJrA.text = temp2[0]
                        }
                    }
                    // Tomorrow follows the same rules as today, using the Mr views.
                    if (carNumberMr.isBlank()) {
                        binding.txtXxMr.visibility = View.VISIBLE
                        binding.layoutXxMr.visibility = View.GONE
                        binding.txtXxMr.text = "不限行"
                        binding.txtXxMr.setTextColor(
                            binding.txtXxMr.context.appColor(
                                R.color.txt_black
                            )
                        )
                        binding.txtXxMr.setTypeface(null, Typeface.NORMAL)
                    } else {
                        binding.txtXxMr.visibility = View.GONE
                        binding.layoutXxMr.visibility = View.VISIBLE
                        val temp2 = carNumberMr.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                        if (temp2.size > 1) {
                            binding.txtMrOr.visibility = View.VISIBLE
                            binding.txtMrB.visibility = View.VISIBLE
                            binding.txtMrA.text = temp2[0]
                            binding.txtMrB.text = temp2[1]
                        } else {
                            binding.txtMrOr.visibility = View.GONE
                            binding.txtMrB.visibility = View.GONE
                            binding.txtMrA.text = temp2[0]
                        }
                    }
                    //后日略过
                } else if (restrictions == 2) {
                    // Restrictions 2 always uses the text views and shows the raw limitData
                    // string, in the theme color and bold when it is not blank.
                    binding.txtXxJr.visibility = View.VISIBLE
                    binding.layoutXxJr.visibility = View.GONE
                    binding.txtXxMr.visibility = View.VISIBLE
                    binding.layoutXxMr.visibility = View.GONE
                    //今日
                    if (carNumberJr.isBlank()) {
                        binding.txtXxJr.text = "不限行"
                        binding.txtXxJr.setTextColor(
                            binding.txtXxJr.context.appColor(
                                R.color.txt_black
                            )
                        )
                        binding.txtXxJr.setTypeface(null, Typeface.NORMAL)
                    } else {
                        binding.txtXxJr.text = carNumberJr
                        binding.txtXxJr.setTextColor(
                            binding.txtXxJr.context.appColor(
                                R.color.theme_color
                            )
                        )
                        binding.txtXxJr.setTypeface(null, Typeface.BOLD)
                    }
                    //明日
                    if (carNumberMr.isBlank()) {
                        binding.txtXxMr.text = "不限行"
                        binding.txtXxMr.setTextColor(
                            binding.txtXxMr.context.appColor(
                                R.color.txt_black
                            )
                        )
                        binding.txtXxMr.setTypeface(null, Typeface.NORMAL)
                    } else {
                        binding.txtXxMr.text = carNumberMr
                        binding.txtXxMr.setTextColor(
                            binding.txtXxMr.context.appColor(
                                R.color.theme_color
                            )
                        )
                        binding.txtXxMr.setTypeface(null, Typeface.BOLD)
                    }
                    //未知情况进行不限行
                } else {
                    // Any other restrictions value, including the -1 used when the field is null,
                    // shows 不限行 for both days.
                    binding.txtXxJr.text = "不限行"
                    binding.txtXxJr.setTextColor(
                        binding.txtXxMr.context.appColor(
                            R.color.txt_black
                        )
                    )
                    binding.txtXxJr.visibility = View.VISIBLE
                    binding.layoutXxJr.visibility = View.GONE
                    binding.txtXxMr.text = "不限行"
                    binding.txtXxMr.setTextColor(
                        binding.txtXxMr.context.appColor(
                            R.color.txt_black
                        )
                    )
                    binding.txtXxMr.visibility = View.VISIBLE
                    binding.layoutXxMr.visibility = View.GONE
                }
            } else {
                // A null result is logged, and both days fall back to 不限行.
                eLog("城市限行获取失败")
                binding.txtXxJr.text = "不限行"
                binding.txtXxJr.setTextColor(
                    binding.txtXxMr.context.appColor(
                        R.color.txt_black
                    )
                )
                binding.txtXxJr.visibility = View.VISIBLE
                binding.layoutXxJr.visibility = View.GONE
                binding.txtXxMr.text = "不限行"
                binding.txtXxMr.setTextColor(
                    binding.txtXxMr.context.appColor(
                        R.color.txt_black
                    )
                )
                binding.txtXxMr.visibility = View.VISIBLE
                binding.layoutXxMr.visibility = View.GONE
            }
        })
    }

    /**
     *  初始化地图
     */
    private fun initAMap() {
        // 隐私合规设置
        AMapLocationClient.updatePrivacyShow(context, true, true)
        // The privacy consent calls are made before the location client is created, and
        // information collection by the utility core is switched off.
        AMapLocationClient.updatePrivacyAgree(context, true)
        AMapUtilCoreApi.setCollectInfoEnable(false)
        // 创建定位客户端
        val locationClient = AMapLocationClient(activity)
        // 设置定位选项
        val locationOption = AMapLocationClientOption()
        // One-shot mode returns a single fix, and isNeedAddress asks for address fields so that
        // city is filled in.
        locationOption.isOnceLocation = true
        // 返回地址信息
        locationOption.isNeedAddress = true
        locationClient.setLocationOption(locationOption)

        // 设置定位回调监听
        locationClient.setLocationListener { amapLocation ->
            if (amapLocation != null && amapLocation.errorCode == 0) {
                // 定位成功，解析定位结果
                val longitude = amapLocation.longitude
                // errorCode 0 marks success: the client is stopped and the located city is passed
                // to carLimitList. Any failure still loads the list, with no city.
                val latitude = amapLocation.latitude
                val address = amapLocation.address
                val city = amapLocation.city
                eLog("定位成功 $city")
                // 停止定位
                locationClient.stopLocation()
                // 获取限行信息
                carLimitList(city)
            } else {
                // 定位失败
                eLog("定位失败 Error: ${amapLocation?.errorCode}")
                carLimitList()
            }
        }
        // 启动定位
        locationClient.startLocation()
    }

    /**
     * 限行城市
     */
    private fun dialogRemind() {
        //当前选中
        val checkId = Ref.IntRef().apply { element = -1 }
        // IntRef and ObjectRef are mutable holders shared by the picker listener and the submit
        // click. They start at -1 and an empty name, and submit applies whatever they hold at that
        // moment.
        val checkName = Ref.ObjectRef<String>().apply { element = "" }
        //对话框
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_limit_city, null)
        // A new BottomDialog is built each time the picker opens and is stored in cityDialog,
        // which the submit and close handlers dismiss.
        cityDialog =
            BottomDialog(requireContext(), dialogView, R.style.BottomDialogTheme)
        val layoutClose = dialogView.findViewById<LinearLayoutCompat>(R.id.layout_close)
        val picker = dialogView.findViewById<LimitCityPicker>(R.id.picker)
        val txtSubmit = dialogView.findViewById<TextView>(R.id.txt_submit)
        //市
        picker.setData(listLimit)
        // The picker is preselected by the city name currently on screen.
        picker.setDefaultSelected(binding.txtCity.text.toString())
        picker.setOnItemSelectedListener(CalendarFragmentDialogRemindCallback(checkId, checkName))
        //按钮-确定
        txtSubmit.setSingleClickListener {
            cityDialog?.dismiss()
            // Submit shows the picked name and reloads only that city's restriction rows; the
            // month data is left alone.
            binding.txtCity.text = checkName.element
            //城市限行
            carLimitInfo(checkId.element)
        }
        layoutClose.setSingleClickListener {
            cityDialog?.dismiss()
        }
        cityDialog?.setCancelable(true)
        cityDialog?.show()
    }

    /**
     * 获取全部广告标识
     */
    private fun ldAdInfo() {
    }

    /**
     * 展示信息流广告
     */
    private  fun ldNativeAD(
        adId: String,
        adType: Int,
        functionType: Int,
        traceId: String,
        batchId: String,
        reportData: String = ""
    ) {
    }

    /**
     * 等待dialog
     */
    private fun waitingShow() {
        // 初始化dialog
        waitingDialog = activity?.let { Dialog(it, R.style.WaitingDialogStyle) }
        // 填充内容
        waitingDialog?.setContentView(R.layout.dialog_waiting)
        // 设置不可取消
        waitingDialog?.setCancelable(false)
        // 设置透明背景
        waitingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 获取文字控件
        val waitingTxt = waitingDialog?.findViewById<TextView>(R.id.txt_waiting_dialog)
        // 隐藏文字
        waitingTxt?.visibility = View.GONE
        //展示
        waitingDialog?.show()
    }

    /**
     * 等待dialog消失
     */
    private fun waitingDismiss() {
        // 关闭dialog
        waitingDialog?.dismiss()
    }

    /**
     * Calendar星期(周日为1)转换为周一为1、周日为7
     */
    private fun calendarDayInit(day: Int): Int {
        // Converts a Calendar weekday to a Monday-first number: Sunday 1 becomes 7 (the value of
        // Calendar.SATURDAY), Monday 2 becomes 1, and Saturday 7 becomes 6.
        return if (day == Calendar.SUNDAY) {
            Calendar.SATURDAY
        } else {
            day - 1
        }
    }

    /**
     * 根据星期获取显示文字
     */
    private fun initWeek(dayOfWeek: Int): String {
        // Any value outside the Calendar weekday constants gives an empty label.
        return when (dayOfWeek) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> ""
        }
    }

    /**
     * Companion fields are process-wide. Every CalendarFragment instance and any other code read
     * and write the same listSize and checkMonth, and the values outlive this fragment.
     */
    companion object {
        var listSize = 1
        /**
         * Month of the selected day, updated on each tap and on each reload match.
         */
        var checkMonth = 0
    }
}
