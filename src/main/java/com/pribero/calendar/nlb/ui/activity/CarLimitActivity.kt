/*
 * Shows a city's driving-restriction plate digits for today and the next two days, along with the
 * city's rule texts, and lets the user switch cities. initEvent records today's weekday and
 * derives the next two, then labels the three rows. It then picks the city: from the "inputName"
 * extra if given, otherwise the first city the server lists, and, when location permission is
 * held, the city reported by a one-shot AMap fix. carLimitList fetches the supported cities into
 * listLimit, chooses one and passes its id to carLimitInfo, which fills the rows. The picker
 * dialog offers whatever listLimit holds and calls carLimitInfo directly, without refetching the
 * list.
 */
package com.pribero.calendar.nlb.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.apis.utils.core.api.AMapUtilCoreApi
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.CarLimit
import com.pribero.calendar.nlb.databinding.ActivityCarLimitBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.hasLocationPermissions
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.widget.BottomDialog
import com.pribero.calendar.nlb.widget.LimitCityPicker
import java.util.ArrayList
import java.util.Calendar

/**
 * 限行查询
 */
class CarLimitActivity : BaseActivity() {

    /**
     * Today's weekday as Calendar.DAY_OF_WEEK returns it, 1 for Sunday through 7 for Saturday; set
     * in initEvent and read by carLimitInfo when matching weekly entries.
     */
    private var dayOfWeek = 0
    /**
     * Weekday one day after dayOfWeek, in the same 1..7 numbering; it drives the tomorrow row.
     */
    private var todayOfWeek = 0
    /**
     * Weekday two days after dayOfWeek; it drives the day-after-tomorrow row.
     */
    private var laterWeek = 0
    /**
     * The first access inflates the layout and sets it as the content view, so whichever hook
     * touches binding first installs the screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCarLimitBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()
    /**
     * City name passed in by the caller; blank means the city comes from the server list or from
     * location.
     */
    private var inputName = ""
    /**
     * Cities from the last successful list request, in server order; index 0 is the fallback city
     * and the picker dialog shows this list.
     */
    private val listLimit: MutableList<CarLimit> = ArrayList()
    /**
     * Replaced with a new dialog each time the city row is tapped; the submit and close buttons
     * dismiss whichever one is current.
     */
    private var cityDialog: BottomDialog? = null

    override fun initView() {
        // A missing extra becomes an empty string, so later checks only need isBlank.
        inputName = intent.getStringExtra("inputName") ?: ""
        binding.run {
            // Pads the title bar by the status bar height so its content sits below the status
            // bar.
            layoutTitle.padding(0, getStatusBarHeight(this@CarLimitActivity))
            // Shows the passed name at once, before the server answer can replace it with a
            // matched list name.
            if (inputName.isNotBlank()) txtCity.text = inputName
        }
    }

    override fun initListener() {
        binding.run {
            layoutFinish.setOnClickListener { finish() }
            layoutCity.setSingleClickListener { dialogRemind() }
            // The title style switches by scroll offset with a gap between the thresholds. Past
            // 120 px it turns white with dark text and icon, and under 60 it turns transparent
            // with white text. Between 60 and 120 it keeps whichever style it last had, so small
            // scrolls around one threshold don't flicker.
            scrollView.viewTreeObserver.addOnScrollChangedListener {
                val scrollY = scrollView.scrollY
                if (scrollY > 120) {
                    layoutTitle.setBackgroundColor(appColor(this@CarLimitActivity, R.color.white))
                    txtTitle.setTextColor(appColor(this@CarLimitActivity, R.color.txt_black))
                    imgFinish.setImageResource(R.drawable.icon_finish)
                }
                if (scrollY < 60) {
                    layoutTitle.setBackgroundColor(appColor(this@CarLimitActivity, R.color.transparency))
                    txtTitle.setTextColor(appColor(this@CarLimitActivity, R.color.white))
                    imgFinish.setImageResource(R.drawable.finish_white)
                }
            }
        }
    }

    override fun initEvent() {
        dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        binding.txtTime.text = "${getCurrentTimeFormat("M月d日")}${initWeek(dayOfWeek)}"
        binding.hintJr.text = "今日限行尾号(${initWeek(dayOfWeek)})"
        // Offsets wrap around the week, e.g. Saturday (7) gives 1 (Sunday) for tomorrow and 2
        // (Monday) for the day after.
        todayOfWeek = calculateWeekDay(dayOfWeek, 1)
        binding.hintMr.text = "明日限行尾号(${initWeek(todayOfWeek)})"
        laterWeek = calculateWeekDay(dayOfWeek, 2)
        binding.hintHr.text = "后日限行尾号(${initWeek(laterWeek)})"
        // With location permission, the list is first loaded with its first city so the screen
        // fills at once. A later successful location fix then loads the list again, matched to the
        // located city. Without permission the first listed city stays.
        if (inputName.isBlank()) {
            if (hasLocationPermissions(activity)) {
                carLimitList()
                initAMap()
            } else {
                carLimitList()
            }
        } else {
            // A passed name is matched against the list names, and location is not used.
            carLimitList(inputName)
        }
    }

    /**
     * 获取限行城市
     */
    private fun carLimitList(cityName: String? = null) {
        // Fetches the supported cities, stores them in listLimit and picks one: a city whose name
        // appears inside cityName if one is given, else the first entry. The chosen id goes to
        // carLimitInfo. The first lambda handles failures by showing the server message, or a
        // fixed text when the message is blank or reads "null"; the second lambda receives the
        // list.
        comModel.carLimitList({ fault ->
            val errorMessage = if (fault != null) {
                val message = fault.get("message").toString()
                if (message.isBlank() || message == "null") "限行城市获取失败!" else message
            } else {
                "限行城市获取失败!"
            }
            showToast(errorMessage)
        }, {
            if (it != null) {
                // The list is replaced, not merged, so a second call (after a location fix) leaves
                // only the newest server list.
                listLimit.clear()
                listLimit.addAll(it)
                if (listLimit.size > 0) {
                    var limitId = -1
                    var limitName = ""
                    if (cityName != null) {
                        // Substring match in list order, where a later match overwrites an earlier
                        // one. For example, a located city "北京市" contains the list name "北京", so
                        // that entry's id is used and the short name is shown.
                        for (item in listLimit) {
                            val name = item.name ?: ""
                            if (cityName.contains(name)) {
                                limitId = item.id
                                binding.txtCity.text = name
                            }
                        }
                        // No list name matched, so the first city is used and its name replaces
                        // the passed one.
                        if (limitId == -1) {
                            limitId = listLimit[0].id
                            limitName = listLimit[0].name ?: ""
                            binding.txtCity.text = limitName
                        }
                    } else {
                        limitId = listLimit[0].id
                        binding.txtCity.text = listLimit[0].name ?: ""
                    }
                    carLimitInfo(limitId)
                } else {
                    // With an empty list no detail request is made. The label keeps the requested
                    // name, or 北京 when none was given. The today and tomorrow rows show the
                    // no-restriction text with their digit layouts hidden.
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
                // A null list is only logged; the screen keeps whatever it showed before.
                eLog("限行城市获取失败")
            }
        })
    }

    /**
     * 获取限行
     */
    private fun carLimitInfo(cityId: Int) {
        // Loads the restriction details for one city id and renders them. Each of the three rows
        // has two forms: txtXx* shows plain text, while layoutXx* shows up to two digits in the A
        // and B fields joined by an Or label. After each branch of the success callback, exactly
        // one form of each row is visible. The five rule texts are shown with their hint labels
        // only when non-blank.
        comModel.carLimitInfo(cityId, { fault ->
            val errorMessage = if (fault != null) {
                val message = fault.get("message").toString()
                if (message.isBlank() || message == "null") "城市限行获取失败!" else message
            } else {
                "城市限行获取失败!"
            }
            showToast(errorMessage)
        }, {
            binding.run {
                if (it != null) {
                    // Defaults come from the today, tomorrow and henceforth objects; with
                    // restrictions 1, a matching weekly entry overrides them.
                    var xxJr = ""
                    var xxMr = ""
                    var xxHr = ""
                    val today = it.today
                    val tomorrow = it.tomorrow
                    val henceforth = it.henceforth
                    xxJr = today.limitData ?: ""
                    xxMr = tomorrow.limitData ?: ""
                    xxHr = henceforth.limitData ?: ""
                    val gzTime = it.restrictionsTime ?: ""
                    val gzRange = it.restrictionsRang ?: ""
                    val gzCar = it.restrictionsCar ?: ""
                    val gzRules = it.restrictionsRules ?: ""
                    val gzRegion = it.restrictionsRegion ?: ""
                    binding.txtGzTime.text = gzTime
                    binding.txtGzRange.text = gzRange
                    binding.txtGzCar.text = gzCar
                    binding.txtGzRules.text = gzRules
                    binding.txtGzRegion.text = gzRegion
                    // Each rule text and its hint label are hidden together when blank, so no
                    // empty heading remains.
                    if (gzTime.isBlank()) {
                        binding.hintGzTime.visibility = View.GONE
                        binding.txtGzTime.visibility = View.GONE
                    } else {
                        binding.hintGzTime.visibility = View.VISIBLE
                        binding.txtGzTime.visibility = View.VISIBLE
                    }
                    if (gzRange.isBlank()) {
                        binding.hintGzRange.visibility = View.GONE
                        binding.txtGzRange.visibility = View.GONE
                    } else {
                        binding.hintGzRange.visibility = View.VISIBLE
                        binding.txtGzRange.visibility = View.VISIBLE
                    }
                    if (gzCar.isBlank()) {
                        binding.hintGzCar.visibility = View.GONE
                        binding.txtGzCar.visibility = View.GONE
                    } else {
                        binding.hintGzCar.visibility = View.VISIBLE
                        binding.txtGzCar.visibility = View.VISIBLE
                    }
                    if (gzRules.isBlank()) {
                        binding.hintGzRules.visibility = View.GONE
                        binding.txtGzRules.visibility = View.GONE
                    } else {
                        binding.hintGzRules.visibility = View.VISIBLE
                        binding.txtGzRules.visibility = View.VISIBLE
                    }
                    if (gzRegion.isBlank()) {
                        binding.hintGzRegion.visibility = View.GONE
                        binding.txtGzRegion.visibility = View.GONE
                    } else {
                        binding.hintGzRegion.visibility = View.VISIBLE
                        binding.txtGzRegion.visibility = View.VISIBLE
                    }
                    // A missing list or flag becomes an empty list or -1; -1 lands in the else
                    // branch, which shows no restriction on all three days.
                    val carLimit = it.carLimitList ?: ArrayList()
                    val restrictions = it.restrictions ?: -1
                    when {
                        // Mode 1 needs a non-empty weekly list. If restrictions is 1 but the list
                        // is empty, the when falls through to else, not to mode 2.
                        restrictions == 1 && carLimit.isNotEmpty() -> {
                            for (car in carLimit) {
                                val carDay = car.weekDay ?: 0
                                // Entries are keyed by a Monday-first weekday, so each Calendar
                                // value is converted first. On a Wednesday, dayOfWeek 4 becomes 3
                                // and matches the entry with weekDay 3. A later entry with the
                                // same weekday overwrites an earlier one.
                                if (carDay == calendarDayInit(dayOfWeek)) xxJr = car.limitData ?: ""
                                if (carDay == calendarDayInit(todayOfWeek)) xxMr = car.limitData ?: ""
                                if (carDay == calendarDayInit(laterWeek)) xxHr = car.limitData ?: ""
                            }
                            if (xxJr.isBlank()) {
                                binding.txtXxJr.visibility = View.VISIBLE
                                binding.layoutXxJr.visibility = View.GONE
                                binding.txtXxJr.text = "不限行"
                                // Color and typeface are reset to the plain style because the same
                                // view may have been bolded earlier by the mode-2 branch for
                                // another city.
                                binding.txtXxJr.setTextColor(appColor(binding.txtXxJr.context, R.color.txt_black))
                                binding.txtXxJr.setTypeface(null, Typeface.NORMAL)
                            } else {
                                binding.txtXxJr.visibility = View.GONE
                                binding.layoutXxJr.visibility = View.VISIBLE
                                // The value is a comma-separated list, trimmed with empty parts
                                // dropped, and only the first two parts are shown. For example,
                                // "1, 6" puts 1 in A and 6 in B, while "3" puts 3 in A and hides B
                                // and the Or label.
                                val xxJrList = xxJr.split(",").map { item -> item.trim() }.filter { item -> item.isNotEmpty() }
                                if (xxJrList.size > 1) {
                                    binding.txtJrOr.visibility = View.VISIBLE
                                    binding.txtJrB.visibility = View.VISIBLE
                                    binding.txtJrA.text = xxJrList[0]
                                    binding.txtJrB.text = xxJrList[1]
                                } else {
                                    binding.txtJrOr.visibility = View.GONE
                                    binding.txtJrB.visibility = View.GONE
                                    binding.txtJrA.text = xxJrList[0]
                                }
                            }
                            // Tomorrow row, handled by the same rules as today's.
                            if (xxMr.isBlank()) {
                                binding.txtXxMr.visibility = View.VISIBLE
                                binding.layoutXxMr.visibility = View.GONE
                                binding.txtXxMr.text = "不限行"
                                binding.txtXxMr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                                binding.txtXxMr.setTypeface(null, Typeface.NORMAL)
                            } else {
                                binding.txtXxMr.visibility = View.GONE
                                binding.layoutXxMr.visibility = View.VISIBLE
                                val xxMrList = xxMr.split(",").map { item -> item.trim() }.filter { item -> item.isNotEmpty() }
                                if (xxMrList.size > 1) {
                                    binding.txtMrOr.visibility = View.VISIBLE
                                    binding.txtMrB.visibility = View.VISIBLE
                                    binding.txtMrA.text = xxMrList[0]
                                    binding.txtMrB.text = xxMrList[1]
                                } else {
                                    binding.txtMrOr.visibility = View.GONE
                                    binding.txtMrB.visibility = View.GONE
                                    binding.txtMrA.text = xxMrList[0]
                                }
                            }
                            // Day-after-tomorrow row, handled by the same rules.
                            if (xxHr.isBlank()) {
                                binding.txtXxHr.visibility = View.VISIBLE
                                binding.layoutXxHr.visibility = View.GONE
                                binding.txtXxHr.text = "不限行"
                                binding.txtXxHr.setTextColor(appColor(binding.txtXxHr.context, R.color.txt_black))
                                binding.txtXxHr.setTypeface(null, Typeface.NORMAL)
                            } else {
                                binding.txtXxHr.visibility = View.GONE
                                binding.layoutXxHr.visibility = View.VISIBLE
                                val xxHrList = xxHr.split(",").map { item -> item.trim() }.filter { item -> item.isNotEmpty() }
                                if (xxHrList.size > 1) {
                                    binding.txtHrOr.visibility = View.VISIBLE
                                    binding.txtHrB.visibility = View.VISIBLE
                                    binding.txtHrA.text = xxHrList[0]
                                    binding.txtHrB.text = xxHrList[1]
                                } else {
                                    binding.txtHrOr.visibility = View.GONE
                                    binding.txtHrB.visibility = View.GONE
                                    binding.txtHrA.text = xxHrList[0]
                                }
                            }
                        }

                        // Mode 2 shows the raw day texts in the plain-text form and does not
                        // consult the weekly list. A non-empty value appears in bold theme color;
                        // a blank one shows the no-restriction text in normal style.
                        restrictions == 2 -> {
                            binding.txtXxJr.visibility = View.VISIBLE
                            binding.layoutXxJr.visibility = View.GONE
                            binding.txtXxMr.visibility = View.VISIBLE
                            binding.layoutXxMr.visibility = View.GONE
                            binding.txtXxHr.visibility = View.VISIBLE
                            binding.layoutXxHr.visibility = View.GONE
                            if (xxJr.isBlank()) {
                                binding.txtXxJr.text = "不限行"
                                binding.txtXxJr.setTextColor(appColor(binding.txtXxJr.context, R.color.txt_black))
                                binding.txtXxJr.setTypeface(null, Typeface.NORMAL)
                            } else {
                                binding.txtXxJr.text = xxJr
                                binding.txtXxJr.setTextColor(appColor(binding.txtXxJr.context, R.color.theme_color))
                                binding.txtXxJr.setTypeface(null, Typeface.BOLD)
                            }
                            if (xxMr.isBlank()) {
                                binding.txtXxMr.text = "不限行"
                                binding.txtXxMr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                                binding.txtXxMr.setTypeface(null, Typeface.NORMAL)
                            } else {
                                binding.txtXxMr.text = xxMr
                                binding.txtXxMr.setTextColor(appColor(binding.txtXxMr.context, R.color.theme_color))
                                binding.txtXxMr.setTypeface(null, Typeface.BOLD)
                            }
                            if (xxHr.isBlank()) {
                                binding.txtXxHr.text = "不限行"
                                binding.txtXxHr.setTextColor(appColor(binding.txtXxHr.context, R.color.txt_black))
                                binding.txtXxHr.setTypeface(null, Typeface.NORMAL)
                            } else {
                                binding.txtXxHr.text = xxHr
                                binding.txtXxHr.setTextColor(appColor(binding.txtXxHr.context, R.color.theme_color))
                                binding.txtXxHr.setTypeface(null, Typeface.BOLD)
                            }
                        }

                        else -> {
                            // All three rows use the plain-text form. This branch covers flag
                            // values other than 1 and 2, as well as mode 1 with an empty weekly
                            // list.
                            binding.txtXxJr.text = "不限行"
                            binding.txtXxJr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                            binding.txtXxJr.visibility = View.VISIBLE
                            binding.layoutXxJr.visibility = View.GONE
                            binding.txtXxMr.text = "不限行"
                            binding.txtXxMr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                            binding.txtXxMr.visibility = View.VISIBLE
                            binding.layoutXxMr.visibility = View.GONE
                            binding.txtXxHr.text = "不限行"
                            binding.txtXxHr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                            binding.txtXxHr.visibility = View.VISIBLE
                            binding.layoutXxHr.visibility = View.GONE
                        }
                    }
                } else {
                    // A null body is logged and rendered like the no-restriction case, replacing
                    // whatever the previous city showed.
                    eLog("城市限行获取失败")
                    binding.txtXxJr.text = "不限行"
                    binding.txtXxJr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                    binding.txtXxJr.visibility = View.VISIBLE
                    binding.layoutXxJr.visibility = View.GONE
                    binding.txtXxMr.text = "不限行"
                    binding.txtXxMr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                    binding.txtXxMr.visibility = View.VISIBLE
                    binding.layoutXxMr.visibility = View.GONE
                    binding.txtXxHr.text = "不限行"
                    binding.txtXxHr.setTextColor(appColor(binding.txtXxMr.context, R.color.txt_black))
                    binding.txtXxHr.visibility = View.VISIBLE
                    binding.layoutXxHr.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 地图定位
     */
    private fun initAMap() {
        // The privacy consent calls are made before the client is constructed, as the AMap
        // location SDK expects; info collection is turned off.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        AMapUtilCoreApi.setCollectInfoEnable(false)
        // A new client is created on each call and is held only by the listener closure; it is
        // stopped in both result branches.
        val mLocationClient = AMapLocationClient(activity)
        val mLocationOption = AMapLocationClientOption().apply {
            // Requests a single fix that includes address data, since only the city name is used.
            isOnceLocation = true
            isNeedAddress = true
        }
        mLocationClient.setLocationOption(mLocationOption)
        mLocationClient.setLocationListener { aMapLocation ->
            if (aMapLocation != null && aMapLocation.errorCode == 0) {
                aMapLocation.longitude
                aMapLocation.latitude
                aMapLocation.address
                val city = aMapLocation.city
                eLog("定位成功 $city")
                mLocationClient.stopLocation()
                // The located name is resolved against the list names by substring in
                // carLimitList.
                carLimitList(city)
            } else {
                eLog("定位失败 Error: ${aMapLocation?.errorCode}")
                // On failure, the first-city result loaded earlier in initEvent stays.
                mLocationClient.stopLocation()
            }
        }
        mLocationClient.startLocation()
    }

    /**
     * 选择限行城市弹窗
     */
    private fun dialogRemind() {
        // checkId and checkName start at -1 and empty, then hold the last id and name the picker
        // reports. Submit sets the label and loads that id without refetching the list.
        var checkId = -1
        var checkName = ""
        val viewBottom: View = LayoutInflater.from(context).inflate(R.layout.dialog_limit_city, null)
        cityDialog = BottomDialog(activity, viewBottom, R.style.BottomDialogTheme)
        val layoutClose = viewBottom.findViewById<LinearLayoutCompat>(R.id.layout_close)
        val picker = viewBottom.findViewById<LimitCityPicker>(R.id.picker)
        val txtSubmit = viewBottom.findViewById<TextView>(R.id.txt_submit)
        // The picker gets the current list and the label's text as its default selection.
        picker.setData(listLimit)
        picker.setDefaultSelected(binding.txtCity.text.toString())
        picker.setOnItemSelectedListener { id, name ->
            eLog("选中 id=$id, name=$name")
            checkId = id
            checkName = name ?: ""
        }
        // Dismisses first, then updates the label and requests the chosen city's details.
        txtSubmit.setSingleClickListener {
            cityDialog?.dismiss()
            binding.txtCity.text = checkName
            carLimitInfo(checkId)
        }
        layoutClose.setSingleClickListener { cityDialog?.dismiss() }
        cityDialog?.setCancelable(true)
        cityDialog?.show()
    }

    /**
     * 当前星期偏移天数后的星期
     * @param currentDay 当前星期的数值（1..7）
     * @param offset 偏移天数（可正可负：+1=后一天，‑1=前一天）
     * @return 偏移后的星期的数值（1..7）
     * @throws IllegalArgumentException 若 currentDay 不在 1..7 之间
     */
    private fun calculateWeekDay(currentDay: Int, offset: Int): Int {
        // Shifts a 1..7 weekday by any offset with wraparound: convert to 0..6, add the offset,
        // take the remainder, and add 7 when the result is negative, since Kotlin's % keeps the
        // dividend's sign. For example, currentDay 1 with offset -1 gives (0 - 1) % 7 = -1, then
        // 6, then 7 (Saturday). currentDay 6 with offset 2 gives 7 % 7 = 0, then 1 (Sunday).
        require(currentDay in 1..7) { "当前星期数必须在 1 到 7 之间" }
        val idx = (currentDay - 1 + offset) % 7
        val normalizedIdx = if (idx < 0) idx + 7 else idx
        return normalizedIdx + 1
    }

    /**
     * 将星期数 1-7（周日到周六）映射为 1-7（周一到周日）
     * @param calendarDay 星期数（1：周日，2：周一，3：周二，4：周三，5：周四，6：周五，7：周六）
     * @return 新的星期数（1：周一，2：周二，3：周三，4：周四，5：周五，6：周六，7：周日）
     */
    private fun calendarDayInit(calendarDay: Int): Int {
        // Has no range check: inputs outside 1..7 other than 1 are shifted down by one, e.g. 0
        // gives -1.
        return if (calendarDay == 1) 7 else calendarDay - 1
    }

    /**
     * 星期数转中文
     */
    private fun initWeek(day: Int): String {
        // Input uses Calendar numbering, with 1 as Sunday. Values outside 1..7 give an empty
        // label, so the headers then show only the date or the bare prefix.
        return when (day) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> ""
        }
    }
}
