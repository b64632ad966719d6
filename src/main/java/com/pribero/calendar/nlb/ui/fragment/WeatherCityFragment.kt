/*
 * Shows the weather for one city, given by id, coordinates and name in its arguments. initEvent
 * fires five independent requests: current weather, air quality, the hourly forecast, the
 * seven-day forecast and life indices. Each fills its own views, and pull to refresh repeats all
 * five. The refresh spinner is ended by the current-weather answer or by failToast. Taps open the
 * air quality screen with the coordinates, or the life index screen with the id and an index type.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentHomeCityBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.ui.activity.CityAirActivity
import com.pribero.calendar.nlb.ui.activity.CityIndexActivity
import com.pribero.calendar.nlb.ui.adapter.HomeFutureAdapter
import com.pribero.calendar.nlb.ui.adapter.HomeSevenAdapter
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.scwang.smart.refresh.header.MaterialHeader

/**
 * 天气页-单个城市：实时天气、空气质量、24小时、7日预报、生活指数
 */
class WeatherCityFragment : Fragment(R.layout.fragment_home_city) {

    private val binding: FragmentHomeCityBinding by FragmentBindingDelegate(FragmentHomeCityBinding::class.java)
    private val comModel: ComModel by viewModels()

    private val adapterFuture = HomeFutureAdapter()
    private val adapterSeven = HomeSevenAdapter()

    /**
     * Filled once from arguments in onViewCreated and then reused for every request and navigation
     * extra; missing arguments become empty strings.
     */
    private var locationId = ""
    private var locationLat = ""
    private var locationLon = ""
    private var locationName = ""

    companion object {
        /**
         * 7日预报温度条的刻度范围，HomeSevenAdapter 绑定前由当前页的7日最低/最高温写入
         */
        var minOc = 0
        /**
         * These live in the companion, so all instances share them, and whichever page's seven-day
         * answer arrives last overwrites both values.
         */
        var maxOc = 0

        /**
         * Arguments go in under "location", "cityLat", "cityLon" and "cityName", the keys
         * onViewCreated reads back.
         */
        fun newInstance(id: String, lat: String, lon: String, name: String): WeatherCityFragment {
            val args = Bundle()
            args.putString("location", id)
            args.putString("cityLat", lat)
            args.putString("cityLon", lon)
            args.putString("cityName", name)
            val fragment = WeatherCityFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = arguments?.getString("location").orEmpty()
        locationLat = arguments?.getString("cityLat").orEmpty()
        locationLon = arguments?.getString("cityLon").orEmpty()
        locationName = arguments?.getString("cityName").orEmpty()
        initView()
        initListener()
        initEvent()
    }

    private fun initView() = binding.run {
        refreshLayout.setRefreshHeader(MaterialHeader(refreshLayout.context))
        // Load more is off, so the layout acts only as pull to refresh, which reruns all five
        // requests.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { initEvent() }
        // The hourly forecast scrolls sideways. The seven-day list has nested scrolling off, so it
        // does not scroll on its own inside the page.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapterFuture
        recyclerSeven.isNestedScrollingEnabled = false
        recyclerSeven.layoutManager = LinearLayoutManager(recyclerSeven.context)
        recyclerSeven.adapter = adapterSeven
    }

    private fun initListener() = binding.run {
        //空气质量
        imgAir.setSingleClickListener { toAirClass() }
        txtAqi.setSingleClickListener { toAirClass() }
        //生活指数，type 为指数类型
        layoutCy.setSingleClickListener { toIndexClass("3") }
        // Each layout sends the same type string that weatherIndices maps back to its text view,
        // so adding an index means adding an entry in both places.
        layoutGm.setSingleClickListener { toIndexClass("9") }
        layoutFs.setSingleClickListener { toIndexClass("16") }
        layoutXc.setSingleClickListener { toIndexClass("2") }
        layoutDy.setSingleClickListener { toIndexClass("4") }
        layoutJt.setSingleClickListener { toIndexClass("15") }
        layoutSsd.setSingleClickListener { toIndexClass("8") }
        layoutHz.setSingleClickListener { toIndexClass("13") }
        layoutHfgm.setSingleClickListener { toIndexClass("7") }
    }

    /**
     * The air screen looks the city up by coordinates, not by location id.
     */
    private fun toAirClass() {
        val intent = Intent(context, CityAirActivity::class.java)
        intent.putExtra("cityName", locationName)
        intent.putExtra("cityLat", locationLat)
        intent.putExtra("cityLon", locationLon)
        startActivity(intent)
    }

    private fun toIndexClass(type: String) {
        val intent = Intent(context, CityIndexActivity::class.java)
        intent.putExtra("location", locationId)
        intent.putExtra("cityName", locationName)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    private fun initEvent() {
        weatherNow()
        weatherAir()
        weatherFuture()
        weatherSeven()
        weatherIndices()
    }

    /**
     * Also ends the refresh spinner, so a failure in weatherNow, weatherFuture or weatherSeven
     * stops the pull-to-refresh animation. A missing key gives "null" and falls back to text.
     */
    private fun failToast(json: JSONObject?, text: String) {
        binding.refreshLayout.finishRefresh()
        val message = "${json?.get("message") ?: ""}"
        // context is null once the fragment is detached, and the toast is then skipped.
        context?.showToast(if (message.isBlank() || message == "null") text else message)
    }

    //实时天气
    private fun weatherNow() {
        comModel.weatherNow(locationId, { failToast(it, "天气获取失败！") }) {
            // The spinner stops as soon as current weather answers, whether or not the other four
            // requests have finished.
            binding.refreshLayout.finishRefresh()
            if (it != null) {
                binding.run {
                    txtOcNow.text = "${it.temp}°"
                    txtStatusNow.text = it.text
                    txtOc.text = "${it.feelsLike}°"
                    txtWet.text = "${it.humidity}%"
                    txtWind.text = "${it.windDir} ${it.windScale}级"
                    // Loads it.icon into the icon view; a failed load shows the sun drawable.
                    Glide.with(imgIconNow.context).load(it.icon).error(R.drawable.icon_sun).into(imgIconNow)
                    // 背景按天气代码选择，与首页天气卡片的分组相同
                    when (it.iconCode) {
                        "100", "103" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_qt)
                        "101", "102", "151", "152" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_dy)
                        "300", "301", "305", "306", "307", "308", "309", "399", "310", "311", "312", "313",
                        "314", "315", "316", "317", "318", "350", "351" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_yu)
                        "302", "303" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_lei)
                        "400", "401", "402", "403", "404", "405", "406", "407", "408", "409", "410", "456", "457", "499" ->
                            layoutBgd.setBackgroundResource(R.drawable.weather_bgd_xue)
                        "500", "501", "502", "509", "510", "511", "512", "513", "514", "515" ->
                            layoutBgd.setBackgroundResource(R.drawable.weather_bgd_wm)
                        "503", "504", "507", "508" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_scb)
                        "304" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_bb)
                        "150", "153" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_qt_w)
                        "104" -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_yt)
                        else -> layoutBgd.setBackgroundResource(R.drawable.weather_bgd_wz)
                    }
                }
            } else {
                context?.showToast("天气获取失败")
            }
        }
    }

    //空气质量
    private fun weatherAir() {
        comModel.weatherAir(locationLat, locationLon, { eLog("air 空气质量获取失败") }) {
            // A failure here is only logged, and an empty indexes list changes nothing, so the AQI
            // label keeps its last text.
            val indexes = it?.indexes
            if (!indexes.isNullOrEmpty()) {
                val aqi = indexes[0].aqi ?: "0"
                // Needed for the colors; a detached fragment skips the update.
                val ctx = context ?: return@weatherAir
                // 分级与首页天气卡片相同
                binding.run {
                    // Thresholds run from the top down. For example, an aqi of "120" is not above
                    // 300, 201 or 151 but is above 101, so it shows "轻度 120" on air_c. The value
                    // is parsed as a float for comparison, while the label shows the raw string.
                    if (aqi.toFloat() > 300) {
                        txtAqi.text = "严重 $aqi"
                        imgAir.setBackgroundColor(Color.RED)
                    } else if (aqi.toFloat() > 201) {
                        txtAqi.text = "重度 $aqi"
                        imgAir.setBackgroundColor(ctx.appColor(R.color.air_e))
                    } else if (aqi.toFloat() > 151) {
                        txtAqi.text = "中度 $aqi"
                        imgAir.setBackgroundColor(ctx.appColor(R.color.air_d))
                    } else if (aqi.toFloat() > 101) {
                        txtAqi.text = "轻度 $aqi"
                        imgAir.setBackgroundColor(ctx.appColor(R.color.air_c))
                    } else if (aqi.toFloat() > 51) {
                        txtAqi.text = "良 $aqi"
                        imgAir.setBackgroundColor(ctx.appColor(R.color.air_b))
                    } else {
                        txtAqi.text = "优 $aqi"
                        imgAir.setBackgroundColor(ctx.appColor(R.color.air_a))
                    }
                }
            }
        }
    }

    //24小时预报
    private fun weatherFuture() {
        comModel.weatherFuture(locationId, { failToast(it, "天气获取失败！") }) {
            // A null list leaves the previous hourly items in place.
            if (it != null) adapterFuture.setList(it)
        }
    }

    //7日预报
    private fun weatherSeven() {
        comModel.weatherSeven(locationId, { failToast(it, "天气获取失败！") }) {
            // An empty or null answer keeps the old list and scale. Otherwise the minimum is taken
            // over every tempMin and the maximum over every tempMax; for example, lows of "12" to
            // "15" with highs up to "24" give minOc 12 and maxOc 24. Decimals are truncated by
            // toInt().
            if (!it.isNullOrEmpty()) {
                // 温度条刻度要先覆盖7天的温度范围，再绑定列表
                minOc = it.minOf { day -> day.tempMin.toFloat() }.toInt()
                maxOc = it.maxOf { day -> day.tempMax.toFloat() }.toInt()
                adapterSeven.setList(it)
                // The first day is taken as today for the high/low line and the sunrise/sunset
                // line.
                binding.txtRangeNow.text = "${it[0].tempMax}°/${it[0].tempMin}°"
                binding.txtSun.text = "${it[0].sunrise}/${it[0].sunset}"
            }
        }
    }

    //生活指数
    private fun weatherIndices() {
        comModel.weatherIndices(locationId, { eLog("indices 生活指数获取失败") }) {
            // Each entry's type picks its text view. Unknown types are ignored, and types that are
            // not sent keep their previous text.
            it?.forEach { item ->
                val textView: TextView? = when (item.type) {
                    "3" -> binding.txtLiveCy
                    "9" -> binding.txtLiveGm
                    "16" -> binding.txtLiveFs
                    "2" -> binding.txtLiveXc
                    "4" -> binding.txtLiveDy
                    "15" -> binding.txtLiveJt
                    "8" -> binding.txtLiveSsd
                    "13" -> binding.txtLiveHz
                    "7" -> binding.txtLiveHfgm
                    else -> null
                }
                textView?.text = item.category
            }
        }
    }
}
