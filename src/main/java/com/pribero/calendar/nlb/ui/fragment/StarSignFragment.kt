/*
 * Shows one star sign card: the name passed to newInstance is shown as text and also picks the
 * card background. An empty or unlisted name falls through to the last background in the list.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentStarSignBinding

/**
 * 星座页的星座卡片
 */
class StarSignFragment : Fragment(R.layout.fragment_star_sign) {

    private val binding: FragmentStarSignBinding by FragmentBindingDelegate(FragmentStarSignBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from arguments, which are kept when the system recreates the fragment; orEmpty
        // turns a missing argument into an empty string.
        val starName = arguments?.getString("starName").orEmpty()
        binding.txtContent.text = starName
        binding.layoutBgd.setBackgroundResource(
            when (starName) {
                "摩羯座" -> R.drawable.bgd_xz_mojie
                "水瓶座" -> R.drawable.bgd_xz_shuiping
                "双鱼座" -> R.drawable.bgd_xz_shuangyu
                "白羊座" -> R.drawable.bgd_xz_baiyang
                "金牛座" -> R.drawable.bgd_xz_jinniu
                "双子座" -> R.drawable.bgd_xz_shuangzi
                "巨蟹座" -> R.drawable.bgd_xz_juxie
                "狮子座" -> R.drawable.bgd_xz_shizi
                "处女座" -> R.drawable.bgd_xz_chunv
                "天秤座" -> R.drawable.bgd_xz_tiancheng
                "天蝎座" -> R.drawable.bgd_xz_tianxie
                else -> R.drawable.bgd_xz_sheshou
            }
        )
    }

    companion object {
        /**
         * A fragment created without this argument shows empty text and the fallback background.
         */
        fun newInstance(starName: String): StarSignFragment {
            val args = Bundle()
            args.putString("starName", starName)
            val fragment = StarSignFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
