/*
 * Searches cities by name and saves the one the user taps as the current city. A name passed in as
 * "inputName" is searched right away; otherwise the user types a name and taps search. With a
 * blank bearer the pick is stored only locally. Otherwise it is first added to the user's cities
 * on the backend and stored locally only after that succeeds. Either way, the weather screen is
 * flagged to refresh before this screen closes.
 */
package com.pribero.calendar.nlb.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.CitySearch
import com.pribero.calendar.nlb.databinding.ActivityCitySearchBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.CitySearchAdapter
import com.pribero.calendar.nlb.ui.fragment.WeatherFragment
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 搜索城市
 */
class CitySearchActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCitySearchBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()

    /**
     * Mirrors the adapter's list, so a click position maps back to the CitySearch that was shown.
     */
    private val listCity = mutableListOf<CitySearch>()
    private val adapterCity = CitySearchAdapter()

    override fun initView() {
        binding.layoutTitle.padding(0, getStatusBarHeight())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapterCity
        binding.editSearch.setText(intent.getStringExtra("inputName") ?: "")
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener { finish() }
        binding.txtSearch.setSingleClickListener {
            val inputName = binding.editSearch.text.toString()
            if (inputName.isBlank()) showToast("请输入您要搜索的城市名称") else citySearch(inputName)
        }
        adapterCity.setOnItemClickListener { _, _, position ->
            val city = listCity[position]
            // 未登录只存在本地，登录后加入用户城市，与添加城市页的热门城市相同
            if (bearer.isBlank()) {
                saveCity(city)
                WeatherFragment.isNeedRefresh = true
                finish()
            } else {
                cityAdd(city)
            }
        }
    }

    /**
     * Searches at once when the search box already holds text, such as a name filled in from the
     * extra.
     */
    override fun initEvent() {
        val inputName = binding.editSearch.text.toString()
        if (inputName.isNotBlank()) citySearch(inputName)
    }

    //搜索城市
    private fun citySearch(location: String) {
        waitingShow()
        comModel.citySearch(location, {
            waitingDismiss()
            // A null error object gives an empty message and a missing key gives "null"; both fall
            // back to the fixed toast.
            val message = if (it != null) "${it["message"]}" else ""
            showToast(if (message.isBlank() || message == "null") "城市搜索失败！" else message)
        }) {
            waitingDismiss()
            // Old results are cleared even when the answer is null, so a null answer shows the
            // empty-state view rather than stale rows.
            listCity.clear()
            if (it != null) listCity.addAll(it)
            adapterCity.setList(listCity)
            binding.layoutNot.visibility = if (listCity.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    //用户添加城市
    private fun cityAdd(city: CitySearch) {
        val upload = JSONObject().apply {
            put("cityId", city.id)
            put("cityName", city.name)
            put("lat", city.lat)
            put("lon", city.lon)
            put("isPosition", false)
        }
        // The city is sent as a JSON body. Only on success is it saved locally and set as
        // WeatherFragment.checkedCity, so a failed add changes nothing on the device.
        userModel.cityAdd(upload.toJSONString().toRequestBody("application/json".toMediaType()), {
            val message = if (it != null) "${it["message"]}" else ""
            showToast(if (message.isBlank() || message == "null") "城市添加失败!" else message)
        }) {
            WeatherFragment.isNeedRefresh = true
            WeatherFragment.checkedCity = city.name
            saveCity(city)
            finish()
        }
    }

    //当前城市存到本地
    private fun saveCity(city: CitySearch) {
        // All four keys are overwritten together, so the stored id, name and coordinates describe
        // the same city.
        mkv.encode("location", city.id)
        mkv.encode("cityName", city.name)
        mkv.encode("cityLat", city.lat)
        mkv.encode("cityLon", city.lon)
    }
}
