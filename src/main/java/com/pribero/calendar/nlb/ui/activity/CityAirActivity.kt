/*
 * Shows air quality for a city passed in by name and coordinates. Two independent requests start
 * together. The current reading fills the number, arc, category, update time, source, pollutant
 * grid and station list. The hourly forecast draws the AQI curve and five time labels. Either
 * request may finish first, since they write to different views. Sharing sends the city name with
 * the category and number currently on screen.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityCityAirBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.ui.adapter.CityAirAdapter
import com.pribero.calendar.nlb.ui.adapter.CitySiteAdapter
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast

/**
 * 城市空气质量：实时AQI、各污染物、24小时AQI曲线、监测站点
 */
class CityAirActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCityAirBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val comModel: ComModel by viewModels()

    private val adapterAir = CityAirAdapter()
    private val adapterSite = CitySiteAdapter()

    /**
     * Coordinates stay strings and go to the backend unchanged; missing extras become empty
     * strings.
     */
    private var cityName = ""
    private var cityLat = ""
    private var cityLon = ""

    override fun initView() {
        cityName = intent.getStringExtra("cityName") ?: ""
        cityLat = intent.getStringExtra("cityLat") ?: ""
        cityLon = intent.getStringExtra("cityLon") ?: ""
        binding.layoutTitle.padding(0, getStatusBarHeight())
        binding.txtCity.text = cityName
        binding.recyclerAir.isNestedScrollingEnabled = false
        // Three pollutant tiles per row. Nested scrolling is off on both lists so they do not
        // scroll on their own inside the page.
        binding.recyclerAir.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerAir.adapter = adapterAir
        binding.recyclerSite.isNestedScrollingEnabled = false
        binding.recyclerSite.layoutManager = LinearLayoutManager(this)
        binding.recyclerSite.adapter = adapterSite
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener { finish() }
        binding.layoutShare.setSingleClickListener {
            val url = "https://share.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=${inviteCode}"
            showDialogInvite("${cityName}空气质量", "${binding.txtAqi.text} ${binding.txtNum.text}", url)
        }
    }

    override fun initEvent() {
        weatherAir()
        airHour()
    }

    //实时空气质量
    private fun weatherAir() {
        comModel.weatherAir(cityLat, cityLon, {
            val message = "${it?.get("message") ?: ""}"
            showToast(if (message.isBlank() || message == "null") "空气质量获取失败！" else message)
        }) {
            if (it == null) {
                showToast("空气质量获取失败")
                return@weatherAir
            }
            val index = it.indexes?.firstOrNull()
            // The AQI may arrive as a decimal string, so it is parsed as a float and truncated;
            // for example "57.8" becomes 57. A missing index counts as 0.
            val aqi = (index?.aqi ?: "0").toFloat().toInt()
            binding.apply {
                txtNum.text = "$aqi"
                customArcView.setAqi(aqi)
                // The backend's category takes precedence; aqiCategory fills in only when none is
                // sent.
                txtAqi.text = index?.category ?: aqiCategory(aqi)
                txtEffect.text = index?.effect ?: ""
                // updateTime 如 "2024-10-01T14:00+08:00"
                txtTime.text = "${(it.updateTime ?: "").replace("T", " ").take(16)} 更新"
                // With no source sent, the source line keeps its layout text.
                if (!it.source.isNullOrBlank()) txtSource.text = "数据来源：${it.source}"
            }
            adapterAir.setList(it.pollutants ?: listOf())
            adapterSite.setList(it.stations ?: listOf())
        }
    }

    //24小时空气质量
    private fun airHour() {
        comModel.airHour(cityLat, cityLon, {
            val message = "${it?.get("message") ?: ""}"
            showToast(if (message.isBlank() || message == "null") "空气质量获取失败！" else message)
        }) {
            if (it.isNullOrEmpty()) return@airHour
            // One AQI per forecast hour, with the same float-then-truncate parsing and 0 for a
            // missing value.
            val values = it.map { hour -> (hour.indexes?.firstOrNull()?.aqi ?: "0").toFloat().toInt() }
            // 最大值留出上方提示框的位置
            binding.airChart.setData(values, "AQI ${values[0]}", 0, maxOf(100, values.max() * 3 / 2))
            // 横轴五个时间：首尾和三个四分点，forecastTime 如 "2024-10-01T14:00+08:00"
            val last = it.size - 1
            // Label i shows the entry at index last*i/4. With 24 hours (last = 23), that gives
            // indices 0, 5, 11, 17 and 23. Times of 16 or more characters show characters 11 to
            // 15, the HH:mm part; shorter ones show as they are.
            listOf(binding.txtTimeIndexA, binding.txtTimeIndexB, binding.txtTimeIndexC, binding.txtTimeIndexD, binding.txtTimeIndexE)
                .forEachIndexed { i, textView ->
                    val time = it[last * i / 4].forecastTime
                    textView.text = if (time.length >= 16) time.substring(11, 16) else time
                }
        }
    }

    /** 与首页空气质量相同的分级 */
    private fun aqiCategory(aqi: Int) = when {
        // Checked from the top down, so a value lands in the first bracket it exceeds. For
        // example, 180 is above 151 but not above 201 and gives 中度; anything up to 51 gives 优.
        aqi > 300 -> "严重"
        aqi > 201 -> "重度"
        aqi > 151 -> "中度"
        aqi > 101 -> "轻度"
        aqi > 51 -> "良"
        else -> "优"
    }
}
