/*
 * Lists the user's saved cities, fetched through UserModel on every resume, and lets the user
 * search for, manage or pick a city. Picking a city stores its id, name and coordinates in mkv,
 * sets WeatherFragment.checkedCity and closes the screen. A failed fetch shows a message and opens
 * CityAddActivity. The companion fields keep the ad size computed in initView.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.UserCity
import com.pribero.calendar.nlb.databinding.ActivityCityUserBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.CityUserAdapter
import com.pribero.calendar.nlb.ui.fragment.WeatherFragment
import com.pribero.calendar.nlb.utils.dpToPx
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import kotlin.LazyThreadSafetyMode

class CityUserActivity : BaseActivity() {
    private var adType = 0
    private var functionType = 0

    /**
     * The first access inflates the layout and calls setContentView, so touching binding is what
     * attaches the view; NONE skips locking, so access stays on one thread.
     */
    private val binding: ActivityCityUserBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCityUserBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel: ComModel by viewModels()
    private val userModel: UserModel by viewModels()

    /**
     * Click positions index this list, so it must match what the adapter was given.
     */
    private val listCity: MutableList<UserCity> = mutableListOf()
    private val adapterCity: CityUserAdapter = CityUserAdapter()

    private var traceId: String = ""
    private var batchId: String = ""

    companion object {
        /**
         * Shared by every instance, and reset to blank on each resume and destroy.
         */
        var ldAdId: String = ""

        var adViewWidth = 0
        var adViewHeight = 0
    }

    override fun onResume() {
        super.onResume()
        ldAdId = ""
        // Refetches on every resume, so changes made in screens opened from here show up on
        // return.
        ldAdInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        ldAdId = ""
    }

    override fun initEvent() {

    }

    override fun initView() {
        // For example, a 1080 px wide screen where dpToPx gives 60 leaves 1020 px, and 1020 * 9 /
        // 16 gives a height of 573 by integer division.
        adViewWidth = resources.displayMetrics.widthPixels - dpToPx(this, 20F)
        if (adViewWidth > 0) {
            adViewHeight = adViewWidth * 9 / 16
        }
        binding.layoutTitle.padding(start = 0, top = getStatusBarHeight(this))
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapterCity
        //广告数据回调
        LiveEventBus.get<Int>("CITY_LIST_NATIVE_AD").observe(activity as LifecycleOwner) {
            ldAdId.isBlank()
        }

    }

    override fun initListener() {
        binding.layoutFinish.setSingleClickListener {
            finish()
        }
        binding.layoutManage.setSingleClickListener {
            val intent = Intent(activity, CityManageActivity::class.java)
            startActivity(intent)
        }
        binding.txtSearch.setSingleClickListener {
            val inputName = binding.editSearch.text.toString()
            // Blank or whitespace-only input only shows a toast and stays on this screen.
            if (inputName.isBlank()) {
                showToast(this, "请输入您要搜索的城市名称")
            } else {
                val intent = Intent(activity, CitySearchActivity::class.java)
                intent.putExtra("inputName", inputName)
                startActivity(intent)
                // Closing here means going back from the search screen skips this list.
                finish()
            }
        }
        adapterCity.setOnItemClickListener { adapter, view, position ->
            val item = listCity[position]
            WeatherFragment.checkedCity = item.cityName
            mkv.encode("location", item.cityId)
            mkv.encode("cityName", item.cityName)
            mkv.encode("cityLat", item.lat)
            mkv.encode("cityLon", item.lon)
            finish()
        }
    }


    private fun userCity() {
        // The first lambda handles failure and the second handles success.
        userModel.userCity({
            var msg = it?.get("message")?.toString()?: ""
            // A stored message that prints as the text "null" counts as missing too.
            if (msg.isBlank() || msg == "null") msg = "城市列表获取失败！"
             showToast(this, msg)
            val intent = Intent(context, CityAddActivity::class.java)
            startActivity(intent)
        }, {
            if (it != null) {
                // Replacing the list rather than appending keeps repeated resumes from duplicating
                // cities.
                listCity.clear()
                listCity.addAll(it)
                adapterCity.setList(listCity)
            } else {
                showToast(this, "城市列表获取失败")
                val intent = Intent(context, CityAddActivity::class.java)
                startActivity(intent)
            }
        })
    }

    private fun ldAdInfo() {
        userCity()
    }
}
