/*
 * Shows the home card for the user's star sign: its name, today's date, its image, and today's
 * lucky color, number and five-star rating. The sign is read from MMKV under "constellation" each
 * time initEvent runs. That happens on first view creation, on a STAR_SIGN event, and on every
 * resume after the first. Tapping the card opens the star sign screen with the current sign, and
 * each resume also sets the page dots from CalendarFragment.listSize.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentHomeConstellationBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.ui.activity.StarSignActivity
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getCurrentTimeFormat
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.tencent.mmkv.MMKV

// 主界面-星座模块
class HomeConstellationFragment : Fragment(R.layout.fragment_home_constellation) {

    private val binding: FragmentHomeConstellationBinding by FragmentBindingDelegate(FragmentHomeConstellationBinding::class.java)
    private val comModel: ComModel by viewModels()
    private val mkv = MMKV.defaultMMKV()

    // 星座，用户没有星座时与星座页一样默认水瓶座
    private var starName = "水瓶座"

    private var resumeRefresh = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 星座页切换了星座
        LiveEventBus.get<Int>("STAR_SIGN").observe(viewLifecycleOwner) { initEvent() }

        binding.layoutXz.setSingleClickListener {
            val intent = Intent(activity, StarSignActivity::class.java)
            intent.putExtra("intentName", starName)
            startActivity(intent)
        }
        initEvent()
    }

    private fun initEvent() {
        // A missing or blank stored value falls back to the default sign, so starName is never
        // empty.
        starName = (mkv.decodeString("constellation", "") ?: "").ifBlank { "水瓶座" }
        binding.txtName.text = starName
        // 运程总是今天的（请求不带日期），所以显示今天的日期
        binding.txtTime.text = getCurrentTimeFormat("yyyy年M月d日")
        // Any name not listed, including unexpected stored text, gets the last image in the list.
        binding.imgLogo.setImageResource(
            when (starName) {
                "摩羯座" -> R.drawable.home_star_mojie
                "水瓶座" -> R.drawable.home_star_shuiping
                "双鱼座" -> R.drawable.home_star_shuangyu
                "白羊座" -> R.drawable.home_star_baiyang
                "金牛座" -> R.drawable.home_star_jinniu
                "双子座" -> R.drawable.home_star_shuangzi
                "巨蟹座" -> R.drawable.home_star_juxie
                "狮子座" -> R.drawable.home_star_shizi
                "处女座" -> R.drawable.home_star_chunv
                "天秤座" -> R.drawable.home_star_tiancheng
                "天蝎座" -> R.drawable.home_star_tianxie
                else -> R.drawable.home_star_sheshou
            }
        )
        starToday()
    }

    // 今日运程
    private fun starToday() {
        // A failure is only logged, and the previous color, number and stars remain on screen.
        comModel.starToday(starName, { eLog("starToday 星座获取失败") }) {
            if (it != null) {
                binding.txtColor.text = it.color
                binding.txtNum.text = it.number
                // 综合运势 0~100 分，每颗星 20 分，满 10 分算半颗
                val score = it.all.filter { c -> c.isDigit() }.toIntOrNull() ?: 0
                // Digits are pulled out of all before parsing, and a value with no digits counts
                // as 0. Each star gets the score minus 20 for every star before it. For example, a
                // score of 75 gives 75, 55, 35, 15 and -5: three full stars, one half and one
                // empty.
                listOf(binding.starA, binding.starB, binding.starC, binding.starD, binding.starE)
                    .forEachIndexed { index, star -> setStar(star, score - index * 20) }
            }
        }
    }

    /**
     * rest is the points left for this star: 20 or more is full, 10 to 19 is half, and below 10 is
     * empty.
     */
    private fun setStar(star: ImageView, rest: Int) {
        star.setImageResource(
            when {
                rest >= 20 -> R.drawable.star_full
                rest >= 10 -> R.drawable.star_half
                else -> R.drawable.star_empty
            }
        )
    }

    /**
     * 页面指示点：个数与 CalendarFragment.listSize 一致，本页是第二页
     */
    private fun initPoint() = binding.run {
        // A listSize other than 1 to 3 leaves the dots as they were.
        when (CalendarFragment.listSize) {
            1 -> {
                viewA.visibility = View.GONE
                viewB.visibility = View.VISIBLE
                viewC.visibility = View.GONE
            }

            2 -> {
                viewA.visibility = View.VISIBLE
                viewB.visibility = View.VISIBLE
                viewC.visibility = View.GONE
            }

            3 -> {
                viewA.visibility = View.VISIBLE
                viewB.visibility = View.VISIBLE
                viewC.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initPoint()
        // 第一次由 onViewCreated 加载；之后回到页面时重读星座（登录、改生日后会变）
        if (resumeRefresh) initEvent() else resumeRefresh = true
    }

    companion object {
        /**
         * Puts the given text into the arguments under "objectString".
         */
        fun newInstance(objectString: String): HomeConstellationFragment {
            val args = Bundle()
            args.putString("objectString", objectString)
            val fragment = HomeConstellationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
