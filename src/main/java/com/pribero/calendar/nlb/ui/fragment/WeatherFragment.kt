/*
 * Shows weather pages for one or more cities in a swipeable pager, with a row of dot indicators
 * and a share dialog. The current city lives in MMKV under "location", "cityName", "cityLat" and
 * "cityLon". onResume reloads those keys, fills in a default when none is stored, and rebuilds the
 * pager. With no stored bearer token the pager shows only the stored city. With a token it asks
 * UserModel for the user's city list and builds one WeatherCityFragment per city. Swiping writes
 * the chosen city back to the same keys and to the shared checkedCity. A share started here
 * reports success through the "WX_ENTRY_SHARE" event bus key, gated by isToShare.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.bean.UserCity
import com.pribero.calendar.nlb.databinding.FragmentWeatherBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.activity.CityAddActivity
import com.pribero.calendar.nlb.ui.activity.CityUserActivity
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.adapter.CityPointAdapter
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.iLog
import com.pribero.calendar.nlb.utils.regToWx
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.widget.BottomDialog
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

@Suppress("DEPRECATION")
class WeatherFragment : Fragment(R.layout.fragment_weather) {

    private val binding by FragmentBindingDelegate(FragmentWeatherBinding::class.java)

    /**
     * Supplies the userCity and appShareOk requests used below; each takes a failure callback and
     * a success callback.
     */
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * The default MMKV store holds the login values and the four current-city keys, which onResume
     * reads and onPageSelected writes.
     */
    private val mkv = MMKV.defaultMMKV()

    /**
     * Set by every share button before it sends, and cleared by the bus observer, so that only a
     * share started from this fragment reports back.
     */
    private var isToShare = false
    /**
     * Created on first use by regToWx and kept for later WeChat shares.
     */
    var iwxapi: IWXAPI? = null
    private var waitingDialog: Dialog?= null

    /**
     * A blank bearer means no login. It decides between the guest pager and the user city list,
     * and between LoginActivity and CityUserActivity.
     */
    private var bearer: String = ""
    private var userId: String = ""
    /**
     * Appended as memberId to the share URL; only onResume loads it, so it stays empty until the
     * first resume.
     */
    private var inviteCode: String = ""

    /**
     * Copies of the persisted current city, used to build the single-page pager for guests and
     * when the city list request fails.
     */
    private var locationId = ""
    private var locationName = ""
    private var locationLat = ""
    private var locationLon = ""

    companion object {
        var isNeedRefresh = true
        /**
         * Name of the selected city, held in the companion so it outlives this instance. After a
         * reload, userCity uses it to return to the same page by matching cityName.
         */
        var checkedCity = ""
    }

    /**
     * The dot adapter is given this same list, so the isChecked flags set in onPageSelected are
     * what the dots show.
     */
    private val listCity: MutableList<UserCity> = mutableListOf()
    private val adapterPoint = CityPointAdapter()

    override fun onResume() {
        super.onResume()

        // Read again on every resume because login state or the current city may have changed in
        // another activity.
        bearer = mkv.decodeString("bearer", "") ?: ""
        userId = mkv.decodeString("userId", "") ?: ""
        inviteCode = mkv.decodeString("inviteCode", "") ?: ""

        locationId = mkv.decodeString("location", "") ?: ""
        locationName = mkv.decodeString("cityName", "") ?: ""
        locationLat = mkv.decodeString("cityLat", "") ?: ""
        locationLon = mkv.decodeString("cityLon", "") ?: ""

        // When no city was ever stored, a fixed city is used and written back, so later reads and
        // the guest pager always have a location.
        if (locationId.isBlank()) {
            locationId = "101010100"
            locationName = "北京"
            locationLat = "39.90499"
            locationLon = "116.40529"

            mkv.encode("location", locationId)
            mkv.encode("cityName", locationName)
            mkv.encode("cityLat", locationLat)
            mkv.encode("cityLon", locationLon)
        }

        // Runs on every resume, so the pager adapter and its child fragments are replaced each
        // time the user comes back.
        initPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here so the click listeners have values before the first resume; onResume then
        // reads the same keys again.
        bearer = mkv.decodeString("bearer", "") ?: ""
        userId = mkv.decodeString("userId", "") ?: ""

        locationId = mkv.decodeString("location", "") ?: ""
        locationName = mkv.decodeString("cityName", "") ?: ""
        locationLat = mkv.decodeString("cityLat", "") ?: ""
        locationLon = mkv.decodeString("cityLon", "") ?: ""

        initView()
        initListener()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapterPoint


        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again with a new view.
        LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").observe(viewLifecycleOwner) {
            // The flag is cleared before the value is checked. One event therefore ends the wait
            // whatever its value, and appShareOk runs only for true.
            if (isToShare) {
                isToShare = false
                if (it == true) {
                    appShareOk()
                }
            }
        }
    }

    private fun initListener() {
        with(binding) {
            txtCity.setSingleClickListener {
                startActivity(Intent(context, CityAddActivity::class.java))
            }

            layoutManage.setSingleClickListener {
                // Managing cities needs a token. Without one the user is sent to log in first.
                if (bearer.isBlank()) {
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    startActivity(Intent(context, CityUserActivity::class.java))
                }
            }

            layoutShare.setSingleClickListener {
                // The URL carries inviteCode as memberId. For example, an empty code gives
                // "...&memberId=".
                showDialogInvite("「农历宝」—— 你的全能万年历！", "今天宜摸鱼还是宜奋斗？忌熬夜还是宜约会？打开APP，一秒get每日运势！", "https://share.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=${inviteCode}")
            }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    println("Page $position selected") // 打印选中日志
                    // Only the user path fills listCity. In the guest pager it stays empty, so a
                    // selected page changes no state there.
                    if (listCity.isNotEmpty()) {
                        checkedCity = listCity[position].cityName
                        txtCity.text = checkedCity
                        // Exactly one entry, the one at position, ends up checked; for example,
                        // selecting page 2 of 4 gives false, false, true, false.
                        listCity.forEachIndexed { index, cityWeather ->
                            cityWeather.isChecked = index == position
                        }

                        adapterPoint.notifyDataSetChanged()

                        // 保存当前选中的城市
                        listCity.forEach {
                            // Saves the checked city under the keys onResume reads. A guest-mode
                            // resume, or a failed list request, then shows this city.
                            if (it.isChecked) {
                                mkv.encode("location", it.cityId)
                                mkv.encode("cityName", it.cityName)
                                mkv.encode("cityLat", it.lat)
                                mkv.encode("cityLon", it.lon)
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })
        }
    }

    private fun initPager() {
        // A blank token builds a one-page pager from the stored location and clears the dots.
        // Otherwise the page list comes from the server.
        if (bearer.isBlank()) {
            listCity.clear()
            adapterPoint.setList(listCity)
            val list1 = arrayListOf<WeatherCityFragment>()
            list1.add(WeatherCityFragment.newInstance(locationId, locationLat, locationLon, locationName))

            binding.txtCity.text = locationName

            binding.viewPager.apply {
                // Setting the limit to the page count keeps every city page alive instead of
                // recreating pages while swiping.
                offscreenPageLimit = list1.size
                adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    override fun getItemCount(): Int {
                        return list1.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return list1[position]
                    }
                }
            }
        } else {
            userCity()
        }
    }

    /**
     * Shows a modal waiting dialog, then fetches the user's cities. On failure it falls back to
     * the single stored city. On success it builds one page per city.
     */
    private fun userCity() {
        waitingShow()
        userModel.userCity({
            waitingDismiss()
            // A missing map or missing "message" turns into the text "null" through toString, so
            // both a blank value and "null" fall back to the default message.
            var str = it?.get("message").toString()
            if (str.isBlank() || str == "null") {
                str = "城市列表获取失败！"
            }
            context?.showToast(str)

            // After a failure the dots are cleared and the pager shows only the persisted city, as
            // in the guest path.
            listCity.clear()
            adapterPoint.setList(listCity)
            val list1 = arrayListOf<WeatherCityFragment>()
            list1.add(WeatherCityFragment.newInstance(locationId, locationLat, locationLon, locationName))

            binding.txtCity.text = locationName

            binding.viewPager.apply {
                offscreenPageLimit = list1.size
                adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    override fun getItemCount(): Int {
                        return list1.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return list1[position]
                    }
                }
            }
        }, { it ->
            waitingDismiss()

            // A null result shows a toast and opens CityAddActivity. An empty list opens
            // CityAddActivity without a toast.
            if (it != null) {
                listCity.clear()
                listCity.addAll(it)

                adapterPoint.setList(listCity)

                // Pages follow listCity order, so a pager position is also an index into listCity
                // and into the dots.
                if (listCity.isNotEmpty()) {
                    val list1 = arrayListOf<WeatherCityFragment>()
                    listCity.forEach { item ->
                        list1.add(WeatherCityFragment.newInstance(item.cityId, item.lat, item.lon, item.cityName))
                    }

                    binding.viewPager.apply {
                        offscreenPageLimit = list1.size
                        adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                            override fun getItemCount(): Int {
                                return list1.size
                            }

                            override fun createFragment(position: Int): Fragment {
                                return list1[position]
                            }
                        }
                    }

                    // With no remembered city, the first city is shown and page 0 is selected
                    // without animation.
                    if (checkedCity.isBlank() || listCity.isEmpty()) {
                        binding.txtCity.text = listCity[0].cityName
                        binding.viewPager.setCurrentItem(0, false)
                    } else {
                        binding.txtCity.text = checkedCity
                        // Each page whose cityName matches calls setCurrentItem, so with duplicate
                        // names the last one is selected; with no match no page change is
                        // requested.
                        listCity.forEachIndexed { index, it ->
                            if (it.cityName == checkedCity) {
                                binding.viewPager.setCurrentItem(index, false)
                            }
                        }
                    }
                } else {
                    startActivity(Intent(context, CityAddActivity::class.java))
                }
            } else {
                context?.showToast("城市列表获取失败")
                startActivity(Intent(context, CityAddActivity::class.java))
            }
        })
    }

    /**
     * Builds a bottom dialog with four share targets and a cancel button. Each target closes the
     * dialog, sets isToShare and sends the same title, description and URL. WeChat chat and
     * Moments go through IWXAPI, and QQ and Qzone go through the Tencent SDK.
     */
    private fun showDialogInvite(title: String, description: String, webpageUrl: String, thumbImg: Int? = R.drawable.ic_launcher) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_invite, null)
        // When the fragment has no context, dialog is null, so every dismiss and show call below
        // does nothing.
        val dialog = context?.let { BottomDialog(it, view, R.style.BottomDialogTheme) }
        val layoutWx = view.findViewById<LinearLayoutCompat>(R.id.layout_wx)
        val layoutPyq = view.findViewById<LinearLayoutCompat>(R.id.layout_pyq)
        val layoutQq = view.findViewById<LinearLayoutCompat>(R.id.layout_qq)
        val layoutZone = view.findViewById<LinearLayoutCompat>(R.id.layout_zone)
        val txtDismiss = view.findViewById<TextView>(R.id.txt_dismiss)
        val txtHint = view.findViewById<TextView>(R.id.txt_hint)

        txtHint.text = "分享这款超好玩又实用的万年历APP「农历宝」"
        layoutWx.setSingleClickListener {
            dialog?.dismiss()
            isToShare = true

            // regToWx runs only on the first WeChat share; later shares reuse the stored instance.
            if (iwxapi == null) {
                iwxapi = context?.regToWx()
            }

            val webpage = WXWebpageObject()
            webpage.webpageUrl = webpageUrl
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = description
            // The thumbnail is decoded from a drawable resource; thumbImg defaults to the launcher
            // icon.
            msg.setThumbImage(BitmapFactory.decodeResource(resources, thumbImg!!))

            val req = SendMessageToWX.Req()
            // The current time in milliseconds becomes the transaction string that identifies this
            // request.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            // WXSceneSession sends to a chat. The Moments button below sends the same message with
            // WXSceneTimeline.
            req.scene = SendMessageToWX.Req.WXSceneSession
            iwxapi!!.sendReq(req)
        }
        layoutPyq.setSingleClickListener {
            dialog?.dismiss()
            isToShare = true

            if (iwxapi == null) {
                iwxapi = context?.regToWx()
            }

            val webpage = WXWebpageObject()
            webpage.webpageUrl = webpageUrl
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = description
            msg.setThumbImage(BitmapFactory.decodeResource(resources, thumbImg!!))

            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            iwxapi!!.sendReq(req)
        }
        layoutQq.setSingleClickListener {
            dialog?.dismiss()
            isToShare = true

            val bundle = Bundle()
            // The QQ share uses the default type, with a remote image URL in place of the local
            // thumbnail.
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title)
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, description)
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webpageUrl)
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://cdn.example/share_thumb.png")
            bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "查查天气")
            // The listener only logs the result; cancelling the share does nothing.
            Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", context?.applicationContext, "com.pribero.calendar.nlb.fileProvider").shareToQQ(activity, bundle, object : IUiListener {
                override fun onComplete(response: Any) {
                    eLog("分享成功 $response")
                }

                override fun onError(err: UiError) {
                    eLog("分享失败 $err")
                }

                override fun onWarning(warning: Int) {
                    eLog("警告 $warning")
                }

                override fun onCancel() {

                }

            })

            // The event is posted right after the share call rather than from its callbacks, so
            // the observer runs appShareOk because isToShare was set.
            LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(true)
        }
        layoutZone.setSingleClickListener {
            dialog?.dismiss()
            isToShare = true

            val bundle = Bundle()
            // The Qzone bundle uses the same title, summary, target URL and image keys as the QQ
            // share; all its listener methods are empty.
            bundle.putString(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QQ_TARGET_URL)
            bundle.putString(QzoneShare.SHARE_TO_QQ_TITLE, title)
            bundle.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, description)
            bundle.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, webpageUrl)
            bundle.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, "https://cdn.example/share_thumb.png")
            bundle.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, "查查天气")
            Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", activity).shareToQzone(activity, bundle, object : IUiListener {
                override fun onComplete(response: Any) {

                }

                override fun onError(err: UiError) {

                }

                override fun onCancel() {

                }

                override fun onWarning(warning: Int) {

                }

            })

            // As with QQ, the success event is posted at once, not from the listener.
            LiveEventBus.get<Boolean>("WX_ENTRY_SHARE").post(true)
        }
        txtDismiss.setSingleClickListener {
            dialog?.dismiss()
        }
        // Tapping outside or pressing back closes the dialog, besides the cancel text.
        dialog?.setCancelable(true)
        dialog?.show()
    }

    /**
     * Reports a finished share to the server; both outcomes are only logged.
     */
    private fun appShareOk() {
        userModel.appShareOk(
            wrongData = { eLog("appShareOk 分享回调 失败 it : $it") },
            data = { iLog("appShareOk 分享回调 成功 it : $it") })
    }

    private fun waitingShow() {
        // Each call closes any earlier dialog, then creates a new one and replaces the reference.
        waitingDialog?.dismiss()
        // The dialog is null while the fragment has no context, and every later call is made
        // through ?. for that case.
        waitingDialog = context?.let { Dialog(it, R.style.WaitingDialogStyle) }
        waitingDialog?.setContentView(R.layout.dialog_waiting)
        waitingDialog?.setCancelable(false) // 设置对话框不可取消
        // The transparent window background lets the dialog_waiting layout set the whole look.
        waitingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val tv = waitingDialog?.findViewById<TextView>(R.id.txt_waiting_dialog)
        // The text view is hidden, so only the rest of the waiting layout shows.
        tv?.visibility = View.GONE
        waitingDialog?.show()
    }

    /**
     * Dismisses whichever dialog waitingShow created last; it does nothing if no dialog was
     * created.
     */
    private fun waitingDismiss() {
        // 隐藏等待对话框
        waitingDialog?.dismiss()
    }

}
