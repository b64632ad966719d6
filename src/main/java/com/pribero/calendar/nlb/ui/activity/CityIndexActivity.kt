/*
 * Shows one kind of life index for a city, chosen by the "type" extra, from a three-day list.
 * Entries of that type are sorted by date. The first fills the headline block, up to three fill
 * the day columns, and the second and third supply the tip lines.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityCityIndexBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToFormat

/**
 * 城市生活指数：一种指数（type）今天、明天、后天的等级和建议
 */
class CityIndexActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCityIndexBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val comModel: ComModel by viewModels()

    /**
     * Read from the "location" extra and sent as is to the three-day request; type is compared
     * with each entry's type string.
     */
    private var locationId = ""
    private var cityName = ""
    private var type = ""

    override fun initView() {
        locationId = intent.getStringExtra("location") ?: ""
        cityName = intent.getStringExtra("cityName") ?: ""
        type = intent.getStringExtra("type") ?: ""
        binding.layoutTitle.padding(0, getStatusBarHeight())
        binding.txtName.text = cityName
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener { finish() }
        binding.layoutShare.setSingleClickListener {
            val url = "https://share.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=${inviteCode}"
            showDialogInvite("$cityName${binding.txtTitle.text}", binding.txtContent.text.toString(), url)
        }
    }

    override fun initEvent() {
        weatherIndicesThree()
    }

    //三天生活指数
    private fun weatherIndicesThree() {
        comModel.weatherIndicesThree(locationId, {
            val message = "${it?.get("message") ?: ""}"
            showToast(if (message.isBlank() || message == "null") "生活指数获取失败！" else message)
        }) {
            // Sorting compares date strings, which order correctly for the yyyy-MM-dd form the day
            // labels are parsed with.
            val list = it?.filter { item -> item.type == type }?.sortedBy { item -> item.date } ?: listOf()
            // An empty result covers both a null answer and a type with no entries.
            if (list.isEmpty()) {
                showToast("生活指数获取失败")
                return@weatherIndicesThree
            }
            val today = list[0]
            binding.apply {
                txtTitle.text = today.name
                txtTime.text = today.date
                txtType.text = today.category
                txtContent.text = today.text
                val days = listOf(txtNow to txtTimeNow, txtTomorrow to txtTimeTomorrow, txtAfter to txtTimeAfter)
                // take(3) keeps the index within the three day slots; with fewer entries, the
                // remaining slots keep their layout text.
                list.take(3).forEachIndexed { i, item ->
                    days[i].first.text = item.category
                    days[i].second.text = timeStringToFormat(item.date, "yyyy-MM-dd", "M月d日")
                }
                // 小贴士：明天、后天的建议
                txtTip.text = list.getOrNull(1)?.let { item -> "明天：${item.text}" } ?: ""
                // getOrNull leaves a tip empty when that day is missing, instead of failing.
                txtContentA.text = list.getOrNull(2)?.let { item -> "后天：${item.text}" } ?: ""
            }
        }
    }
}
