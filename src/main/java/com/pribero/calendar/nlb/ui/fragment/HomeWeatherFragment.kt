/*
 * Shows the home screen's weather card: the city name, current conditions, air quality and today's
 * temperature range. On view creation, and on every resume after the first, it reads the location
 * id, name and coordinates from MMKV. If no id is stored, it uses a fixed default and writes it
 * back. It then fires three ComModel requests whose callbacks fill the card: current weather and
 * the seven-day forecast are looked up by location id, and air quality by latitude and longitude.
 * Tapping the card posts 2 on the MAIN_INDEX LiveEventBus channel, and each resume sets three
 * indicator views from CalendarFragment.listSize.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentHomeWeatherBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.tencent.mmkv.MMKV

// 主界面-天气模块
class HomeWeatherFragment : Fragment(R.layout.fragment_home_weather), LifecycleOwner {

    // 视图绑定
    private val binding: FragmentHomeWeatherBinding by FragmentBindingDelegate(FragmentHomeWeatherBinding::class.java)

    // 获取ViewModel
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()

    /**
     * Filled from the "objectString" argument that newInstance puts in the bundle; stays empty
     * when the fragment has no arguments.
     */
    private var objectString = ""

    // 初始化MMKV
    private val mkv = MMKV.defaultMMKV()

    // 地区ID
    private var locationId = ""

    // 地区名称
    private var locationName = ""

    // 纬度
    private var locationLat = ""

    // 经度
    private var locationLon = ""

    // 恢复时是否刷新
    private var resumeRefresh = false

    // 当前Fragment视图加载完成
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eLog("Fragment加载成功: $objectString")

        // 获取Fragment的参数
        objectString = arguments?.getString("objectString").orEmpty()

        // 地区ID
        locationId = mkv.decodeString("location", "") ?: ""

        // 地区名称
        locationName = mkv.decodeString("cityName", "") ?: ""

        // 纬度
        locationLat = mkv.decodeString("cityLat", "") ?: ""

        // 经度
        locationLon = mkv.decodeString("cityLon", "") ?: ""

        // A missing or blank stored id replaces all four fields with the default pair of name and
        // coordinates and persists them, so later reads in initView and onResume find a location;
        // any stored name or coordinates are overwritten in this case too.
        if (locationId.isBlank()) {
            locationId = "101010100"
            locationName = "北京"
            locationLat = "39.90499"
            locationLon = "116.40529"
            mkv.encode("location", "101010100")
            mkv.encode("cityName", locationName)
            mkv.encode("cityLat", locationLat)
            mkv.encode("cityLon", locationLon)
        }

        // 初始化视图
        initView()

        // 初始化监听事件
        initListener()
    }

    /**
     * Rereads the same MMKV keys; after onViewCreated has stored the default, the blank branch
     * below is normally skipped, and the method ends by starting the three requests.
     */
    private fun initView() = binding.run {
        // 地区ID
        locationId = mkv.decodeString("location", "") ?: ""

        // 地区名称
        locationName = mkv.decodeString("cityName", "") ?: ""

        // 纬度
        locationLat = mkv.decodeString("cityLat", "") ?: ""

        // 经度
        locationLon = mkv.decodeString("cityLon", "") ?: ""

        if (locationId.isBlank()) {
            locationId = "101010100"
            locationName = "北京"
            locationLat = "39.90499"
            locationLon = "116.40529"
            mkv.encode("location", "101010100")
            mkv.encode("cityName", locationName)
            mkv.encode("cityLat", locationLat)
            mkv.encode("cityLon", locationLon)
        }

        // City name comes from the just-read field, so it always matches the location used by the
        // requests that follow.
        txtCity.text = StringBuilder("").append(locationName)

        initEvent()
    }

    private fun initListener() = binding.run {
        // 天气
        layoutWeather.setSingleClickListener {
            // Only the value 2 is posted; whatever reacts to the MAIN_INDEX channel decides what
            // that index means.
            LiveEventBus.get<Int>("MAIN_INDEX").post(2)
        }
    }

    // 初始化接口请求
    private fun initEvent() {
        // 当前天气
        weatherNow()

        // 空气质量
        weatherAir()

        // 7天天气
        weatherSeven()
    }

    /**
     * Success and failure arrive as separate callbacks from ComModel; failure shows a toast, and
     * success with a null result shows a shorter toast.
     */
    private fun weatherNow() {
        comModel.weatherNow(
            locationId,
            {
                // A missing message becomes "" and then "null" via ifBlank, so both absent and
                // literal "null" messages show the fallback text; for example a map without
                // "message" toasts 天气获取失败！, while a message "quota exceeded" is shown as is.
                val message = "${it?.get("message") ?: ""}"
                context?.showToast(
                    message.ifBlank { "null" }.let { msg -> if (msg == "null") "天气获取失败！" else msg })
            },
            {
                if (it != null) {
                    val temp = it.temp
                    val text = it.text
                    val icon = it.icon
                    val humidity = it.humidity

                    binding.run {
                        // For temp "25" and humidity "60" the labels read "25°" and "60%"; values
                        // are appended as received, without parsing.
                        txtOc.text = StringBuilder("").append(temp).append("°")
                        txtStatus.text = StringBuilder("").append(text)
                        txtWet.text = StringBuilder("").append(humidity).append("%")
                        // Glide binds to the image view's context; if the icon fails to load,
                        // icon_sun is shown instead.
                        Glide.with(imgIconNow.context)
                            .load(icon)
                            .error(R.drawable.icon_sun)
                            .into(imgIconNow)

                        // Only the background color is chosen from the icon code; any code not
                        // listed here, null included, falls to weather_wz.
                        when (it.iconCode) {
                            "100", "103" -> imgBgd.setBackgroundResource(R.color.weather_qt)
                            "101", "102", "151", "152" -> imgBgd.setBackgroundResource(R.color.weather_dy)
                            "300", "301", "305", "306", "307", "308", "309", "399", "310", "311", "312", "313",
                            "314", "315", "316", "317", "318", "350", "351" -> imgBgd.setBackgroundResource(R.color.weather_yu)

                            "302", "303" -> imgBgd.setBackgroundResource(R.color.weather_lei)
                            "400", "401", "402", "403", "404", "405", "406", "407", "408", "409", "410", "456", "457", "499" -> imgBgd.setBackgroundResource(
                                R.color.weather_xue
                            )

                            "500", "501", "502", "509", "510", "511", "512", "513", "514", "515" -> imgBgd.setBackgroundResource(
                                R.color.weather_wm
                            )

                            "503", "504", "507", "508" -> imgBgd.setBackgroundResource(R.color.weather_scb)
                            "304" -> imgBgd.setBackgroundResource(R.color.weather_bb)
                            "150", "153" -> imgBgd.setBackgroundResource(R.color.weather_qt_w)
                            "104" -> imgBgd.setBackgroundResource(R.color.weather_yt)
                            else -> imgBgd.setBackgroundResource(R.color.weather_wz)
                        }
                    }
                } else {
                    context?.showToast("天气获取失败")
                }
            }
        )
    }

    private fun weatherAir() {
        comModel.weatherAir(
            locationLat, locationLon,
            {
                // Air-quality failures are only logged, unlike the other two requests, which
                // toast.
                eLog("air 空气质量获取失败")
            },
            {
                if (it != null) {
                    val indexes = it.indexes
                    // Null or empty indexes leave the previous AQI text and color untouched; only
                    // the first index entry is used.
                    if (!indexes.isNullOrEmpty()) {
                        // A missing aqi is treated as "0", which lands in the 优 band below.
                        val aqi = indexes[0].aqi ?: "0"
                        binding.run {
                            // Bands use strict greater-than, so a boundary value falls into the
                            // lower band: 180 gives "中度 180" with air_d, 201 also gives 中度, and
                            // 301 gives 严重 on Color.RED.
                            if (aqi.toFloat() > 300) {
                                txtAqi.text = StringBuilder("").append("严重").append(" $aqi")
                                imgAir.setBackgroundColor(Color.RED)
                            } else if (aqi.toFloat() > 201) {
                                txtAqi.text = StringBuilder("").append("重度").append(" $aqi")
                                imgAir.setBackgroundColor(context?.appColor(R.color.air_e)!!)
                            } else if (aqi.toFloat() > 151) {
                                txtAqi.text = StringBuilder("").append("中度").append(" $aqi")
                                imgAir.setBackgroundColor(context?.appColor(R.color.air_d)!!)
                            } else if (aqi.toFloat() > 101) {
                                txtAqi.text = StringBuilder("").append("轻度").append(" $aqi")
                                imgAir.setBackgroundColor(context?.appColor(R.color.air_c)!!)
                            } else if (aqi.toFloat() > 51) {
                                txtAqi.text = StringBuilder("").append("良").append(" $aqi")
                                imgAir.setBackgroundColor(context?.appColor(R.color.air_b)!!)
                            } else {
                                txtAqi.text = StringBuilder("").append("优").append(" $aqi")
                                imgAir.setBackgroundColor(context?.appColor(R.color.air_a)!!)
                            }
                        }
                    }
                } else {
                    eLog("air 空气质量获取失败")
                }
            }
        )
    }

    private fun weatherSeven() {
        comModel.weatherSeven(
            locationId,
            {
                val message = "${it?.get("message") ?: ""}"
                context?.showToast(
                    message.ifBlank { "null" }.let { msg -> if (msg == "null") "天气获取失败！" else msg })
            },
            {
                // A null list toasts, but an empty list silently leaves the range label as it was;
                // only the first day's max and min are shown.
                if (it != null) {
                    if (it.isNotEmpty()) {
                        val tempMax = it[0].tempMax
                        val tempMin = it[0].tempMin

                        // For tempMax "30" and tempMin "20" the label reads "30°/20°".
                        binding.txtRange.text = StringBuilder("").append(tempMax).append("°/")
                            .append(tempMin).append("°")
                    }
                } else {
                    context?.showToast("天气获取失败")
                }
            }
        )
    }

    private fun initPoint() = binding.run {
        // Only list sizes 1, 2 and 3 change visibility; any other value leaves the three views as
        // they were.
        when (CalendarFragment.listSize) {
            1 -> {
                viewA.visibility = View.GONE
                viewB.visibility = View.GONE
                viewC.visibility = View.VISIBLE
            }

            2 -> {
                viewA.visibility = View.VISIBLE
                viewB.visibility = View.GONE
                viewC.visibility = View.VISIBLE
            }

            3 -> {
                viewA.visibility = View.VISIBLE
                viewB.visibility = View.VISIBLE
                viewC.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The first resume follows onViewCreated, which has already loaded data, so it only arms
     * resumeRefresh; each later resume rereads the location and repeats all three requests,
     * picking up a city changed elsewhere in MMKV.
     */
    override fun onResume() {
        super.onResume()
        initPoint()
        if (resumeRefresh) {
            // 地区ID
            locationId = mkv.decodeString("location", "") ?: ""

            // 地区名称
            locationName = mkv.decodeString("cityName", "") ?: ""

            // 纬度
            locationLat = mkv.decodeString("cityLat", "") ?: ""

            // 经度
            locationLon = mkv.decodeString("cityLon", "") ?: ""

            if (locationId.isBlank()) {
                locationId = "101010100"
                locationName = "北京"
                locationLat = "39.90499"
                locationLon = "116.40529"
                mkv.encode("location", "101010100")
                mkv.encode("cityName", locationName)
                mkv.encode("cityLat", locationLat)
                mkv.encode("cityLon", locationLon)
            }

            binding.txtCity.text = StringBuilder("").append(locationName)

            initEvent()
        } else {
            resumeRefresh = true
        }
    }

    companion object {
        /**
         * The string is stored under the same "objectString" key that onViewCreated reads back.
         */
        fun newInstance(objectString: String): HomeWeatherFragment {
            val args = Bundle()
            args.putString("objectString", objectString)
            val fragment = HomeWeatherFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
