/*
 * Lets the user pick a weather city from a hot-city grid, a search box or the device's current
 * location. On start, initEvent loads the hot cities and either locates the device through the
 * AMap client or asks for location permission first. A location fix is turned into a city by
 * citySearch; the chosen city is then written to mkv under the keys location, cityName, cityLat
 * and cityLon. When bearer is not blank, the choice is first sent to the server through cityAdd
 * and stored only on success. WeatherFragment.isNeedRefresh is set on every path that selects a
 * city before finishing.
 */
package com.pribero.calendar.nlb.ui.activity

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.apis.utils.core.api.AMapUtilCoreApi
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.CitySearch
import com.pribero.calendar.nlb.bean.UserCity
import com.pribero.calendar.nlb.databinding.ActivityCityAddBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.CityAddAdapter
import com.pribero.calendar.nlb.ui.fragment.WeatherFragment
import com.pribero.calendar.nlb.utils.dpToPx
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.hasLocationPermissions
import com.pribero.calendar.nlb.utils.margin
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.permissionx.guolindev.PermissionX
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 城市列表 添加城市
 */
class CityAddActivity : BaseActivity() {

    /**
     * The first access inflates the layout and also calls setContentView, so whichever method
     * touches binding first attaches the view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCityAddBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val userModel: UserModel by viewModels()            //用户
    private val comModel: ComModel by viewModels()          //公共

    /**
     * Stays true until citySearch resolves a city; after that, tapping the current-location text
     * selects the resolved city instead of locating again.
     */
    private var hasLocation = true                              //是否还需要定位
    private val listHot = mutableListOf<CitySearch>()           //热门城市
    private val adapterHot = CityAddAdapter()                   //热门城市

    private val listCity = mutableListOf<UserCity>()            //用户城市

    /**
     * These four fields are filled from the first citySearch result and stay empty strings until
     * then; userCity and the current-location tap read them.
     */
    private var locationName = ""                               //定位名称
    private var locationId = ""                                 //定位ID
    private var locationLat = ""                                //定位纬度
    private var locationLon = ""                                //定位经度


    override fun initView() {
        //标题
        binding.layoutLocation.margin(
            start = dpToPx(15f),
            top = getStatusBarHeight(),
            end = dpToPx(15f),
            bottom = 0
        )
        binding.layoutTitle.padding(start = 0, top = getStatusBarHeight())
        //热门城市
        binding.recyclerView.let {
            // Three vertical columns; item heights may differ per column.
            it.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            it.adapter = adapterHot
        }
    }

    override fun initListener() {
        //完成
        binding.layoutFinish.setOnClickListener {
            finish()
        }
        //搜索
        binding.txtSearch.setSingleClickListener{
            // The search itself happens in CitySearchActivity; this screen only checks the text is
            // not blank, hands it over as the inputName extra, and closes.
            val inputName = binding.editSearch.text.toString()
            if (inputName.isBlank()){
                showToast("请输入您要搜索的城市名称")
            } else {
                startActivity(Intent(activity, CitySearchActivity::class.java).apply {
                    putExtra("inputName", inputName)
                })
                finish()
            }
        }
        //当前位置
        binding.txtCityNow.setSingleClickListener{
            // Before a city is resolved the tap starts locating, or asks for permission first;
            // afterwards it commits the resolved city locally without calling cityAdd.
            if (hasLocation) {
                if (activity.hasLocationPermissions()) initAMap()
                else permissionLocation()
            } else {
                mkv.encode("location", locationId)
                mkv.encode("cityName", locationName)
                mkv.encode("cityLat", locationLat)
                mkv.encode("cityLon", locationLon)
                WeatherFragment.isNeedRefresh = true
                finish()
            }
        }
        //热门城市
        adapterHot.addChildClickViewIds(R.id.txt_name)
        // With a blank bearer the hot city is stored locally right away; otherwise it is stored
        // only after cityAdd succeeds on the server.
        adapterHot.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.txt_name -> {
                    if (bearer.isBlank()) {
                        mkv.encode("location", listHot[position].id)
                        mkv.encode("cityName", listHot[position].name)
                        mkv.encode("cityLat", listHot[position].lat)
                        mkv.encode("cityLon", listHot[position].lon)
                        WeatherFragment.isNeedRefresh = true
                        finish()
                    } else {
                        cityAdd(listHot[position].id, listHot[position].name, listHot[position].lat, listHot[position].lon)
                    }
                }
            }
        }
    }

    override fun initEvent() {
        //热门城市
        cityHot()
        //当前位置
        if (activity.hasLocationPermissions()) initAMap()
        else {
            // The permission prompt is skipped once isLocation has been stored as true, which the
            // dialog's decline button does.
            mkv.decodeBool("isLocation", false).let {
                if (!it) permissionLocation()
            }
        }
    }

    //搜索城市
    private fun citySearch(location: String) {
        // location is the "longitude,latitude" string built in initAMap, for example "116.4,39.9";
        // errors dismiss the waiting dialog and show the server message, or a default when it is
        // missing or "null".
        comModel.citySearch(
            location = location, wrongData = {
                waitingDismiss()
                val message = if (it != null) "${it["message"]}" else ""
                showToast(if (message.isBlank() || message == "null") "位置信息获取失败！" else message)
                binding.txtCityNow.text = "定位失败"
            }
        ) {
            // Only the first match is used; an empty or null list counts as a failed location.
            if (!it.isNullOrEmpty()){
                locationName = it[0].name
                locationId = it[0].id
                locationLat = it[0].lat
                locationLon = it[0].lon
                binding.txtCityNow.text = it[0].name
                hasLocation = false
                // A missing or null stored value becomes "", so the blank check below also covers
                // a first run.
                val location = mkv.decodeString("location", "").let { self ->
                    if (self.isNullOrEmpty()) "" else self
                }
                // With a blank bearer the located city is only auto-selected when no city is
                // stored yet; otherwise the screen stays open showing the located name.
                if (bearer.isBlank()) {
                    if (location.isBlank()) {
                        mkv.encode("location", locationId)
                        mkv.encode("cityName", locationName)
                        mkv.encode("cityLat", locationLat)
                        mkv.encode("cityLon", locationLon)
                        WeatherFragment.isNeedRefresh = true
                        finish()
                    }
                } else {
                    userCity()
                }
            } else {
                showToast("定位失败")
                binding.txtCityNow.text = "定位失败"
            }
        }
    }

    //用户城市
    private fun userCity() {
        // Server errors here are ignored and the screen stays open.
        userModel.userCity(
            wrongData = {
                val message = if (it != null) "${it["message"]}" else ""
                if (message.isBlank() || message == "null") {

                }
            }
        ) {
            if (it != null){
                listCity.clear()
                listCity.addAll(it)
                // Only a user with an empty city list gets the located city added automatically,
                // flagged with isPosition = true.
                if (listCity.isEmpty()) cityAdd(locationId, locationName, locationLat, locationLon, isPosition = true)
            }
        }
    }

    //热门城市
    private fun cityHot() {
        // The error text falls back to a default when the response has no message or it reads
        // "null".
        comModel.cityHot(
            wrongData = {
                val message = if (it != null) "${it["message"]}" else ""
                showToast(if (message.isBlank() || message == "null") "热门城市获取失败！" else message)
            }
        ) {
            if (it != null){
                listHot.clear()
                listHot.addAll(it)
                // listHot is the list that the item click handler indexes by position, so it must
                // match what the adapter shows.
                adapterHot.setList(listHot)
            }
        }
    }

    //用户添加城市
    private fun cityAdd(cityId: String, cityName: String, lat: String, lon: String, isPosition: Boolean? = false) {
        // isPosition is false for hot-city taps and true only on the automatic add from userCity.
        val upload = JSONObject().apply {
            put("cityId", cityId)
            put("cityName", cityName)
            put("lat", lat)
            put("lon", lon)
            put("isPosition", isPosition)
        }
        val stringUpload = upload.toJSONString()
        eLog("cityAdd stringUpload $stringUpload")
        userModel.cityAdd(
            body = stringUpload.toRequestBody("application/json".toMediaType()),
            wrongData = {
                waitingDismiss()
                val message = if (it != null) "${it["message"]}" else ""
                showToast(if (message.isBlank() || message == "null") "城市添加失败!" else message)
            }
        ) {
            // On success the city also becomes the current one: checkedCity is set, and the same
            // four keys are written as on the local paths.
            WeatherFragment.isNeedRefresh = true
            WeatherFragment.checkedCity = cityName
            mkv.encode("location", cityId)
            mkv.encode("cityName", cityName)
            mkv.encode("cityLat", lat)
            mkv.encode("cityLon", lon)
            finish()
        }
    }

    /**
     * 高德定位
     */
    private fun initAMap() {
        // The waiting dialog is dismissed in the location callback, whether it succeeds or fails.
        waitingShow("定位中")
        //隐私权声明
        AMapLocationClient.updatePrivacyShow(context, true,true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        AMapUtilCoreApi.setCollectInfoEnable(false)
        //地址对象
        val mLocation = AMapLocationClient(activity)
        val mLocationOption = AMapLocationClientOption()
        // Asks for a single fix with address data instead of continuous updates.
        mLocationOption.isOnceLocation = true
        mLocationOption.isNeedAddress = true
        mLocation.setLocationOption(mLocationOption)
        //定位回调
        mLocation.setLocationListener { aMapLocation ->
            waitingDismiss()
            // errorCode 0 means success; a null result or any other code only sets the failure
            // text, and no toast is shown.
            if (aMapLocation != null && aMapLocation.errorCode == 0) {
                //解析定位结果
                val longitude = aMapLocation.longitude
                val latitude = aMapLocation.latitude
                val address = aMapLocation.address
                // Longitude comes first in the string passed to citySearch.
                citySearch("${longitude},${latitude}")
                // stopLocation is only called on the success path.
                mLocation.stopLocation()
            } else {
                // 定位失败
                val text = "Error: " + aMapLocation?.errorCode
                println(text)
                binding.txtCityNow.text = "定位失败"
            }
        }
        // Results arrive through the listener set above.
        mLocation.startLocation()
    }

    /**
     * 权限申请 自定义dialog
     */
    private fun dialogPermission(name: String, text: String) {
        //权限dialog构造器
        val dialogBuilder = AlertDialog.Builder(activity)
        //将自定义的布局文件设置给dialog
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null)
        val txtTitle = dialogView.findViewById<TextView>(R.id.txt_title)
        val txtContent = dialogView.findViewById<TextView>(R.id.txt_content)
        val txtNo = dialogView.findViewById<TextView>(R.id.txt_no)
        val txtYes = dialogView.findViewById<TextView>(R.id.txt_yes)
        dialogBuilder.setView(dialogView)
        //dialog对象
        val dialog = dialogBuilder.create()
        // The dialog can only be closed through its two buttons or the back key.
        dialog.setCanceledOnTouchOutside(false)
        //设置控件数据
        txtTitle.text = "$name"
        txtYes.text = "同意授权"
        txtNo.text = "拒绝授权"
        txtContent.text = "$text"
        //权限dialog取消按钮 点击事件
        txtNo.setOnClickListener{
            dialog.dismiss()
            binding.txtCityNow.text = "获取权限"
            // Storing isLocation as true stops initEvent from requesting permission automatically
            // the next time.
            mkv.encode("isLocation", true)
        }
        //权限dialog确定按钮 点击事件
        txtYes.setOnClickListener{
            dialog.dismiss()
            // Only the location declaration title leads to a new permission request; other titles
            // just close the dialog.
            when(name) {
                "定位权限声明" -> {
                    permissionLocation()
                }
            }
        }
        //权限dialog显示
        dialog.show()
    }


    //定位权限申请
    private fun permissionLocation() {
        // layoutLocation is visible only while the system permission request is pending and is
        // hidden again in the callback.
        binding.layoutLocation.visibility = View.VISIBLE
        val permissionList = mutableListOf<String>()
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // The callback ignores the granted and denied lists and checks hasLocationPermissions
        // again; without permission the screen simply waits for a tap.
        PermissionX.init(activity).permissions(permissionList).request { _, _, _ ->
            binding.layoutLocation.visibility = View.GONE
            //申请完重新做判断
            if (activity.hasLocationPermissions()) { //有定位权限
                initAMap()                          // 高德定位
            }
        }
    }

}
