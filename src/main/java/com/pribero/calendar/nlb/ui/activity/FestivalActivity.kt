/*
 * Shows three fragment pages in a ViewPager2 under a row of three text tabs. The pager and the
 * tabs stay in step through the shared currIndex. A tap moves the pager, and the pager's
 * page-selected callback then restyles the tabs. Swipes go through that same callback, so both
 * paths end in tabClick.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityFestivalBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.fragment.FestivalHolidayFragment
import com.pribero.calendar.nlb.ui.fragment.FestivalSolarFragment
import com.pribero.calendar.nlb.ui.fragment.FestivalWorldFragment
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding

class FestivalActivity : BaseActivity() {

    /**
     * Inflating the binding also calls setContentView, so the layout is attached on the first
     * access. NONE mode skips locking, so the binding must only be read from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFestivalBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: ComModel by viewModels()
    private val userModel: UserModel by viewModels()

    override fun initEvent() {

    }

    /**
     * Holds the selected page index, 0 to 2, shared by the tab handlers and the page callback. It
     * starts at 0, so the first page and tab begin selected.
     */
    private var currIndex = 0

    override fun initView() {
        binding.layoutTitle.padding(0, getStatusBarHeight())
        // The list order sets the mapping: index 0 is txtJjr, 1 is txtJq and 2 is txtGgjr. These
        // instances are created once and returned unchanged by createFragment.
        val fragmentList = listOf(FestivalHolidayFragment(), FestivalSolarFragment(), FestivalWorldFragment())
        binding.viewPager.apply {
            // The limit equals the page count of 3, so every page is kept alive instead of being
            // recreated on swipes.
            offscreenPageLimit = fragmentList.size
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
        }
        // Paints the initial tab styling for currIndex 0 directly, without relying on a page
        // callback.
        tabClick(currIndex)
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This runs for user swipes and for setCurrentItem calls from the tabs alike, so
                // it is the one place that restyles tabs after a page change.
                currIndex = position
                tabClick(currIndex)
            }
        })

        binding.txtJjr.setOnClickListener {
            // The guard skips redundant jumps when this tab is already current. Passing false
            // jumps without the scroll animation; the callback then reassigns the same index and
            // restyles.
            if (currIndex != 0) {
                currIndex = 0
                binding.viewPager.setCurrentItem(currIndex, false)
            }
        }
        binding.txtJq.setOnClickListener {
            if (currIndex != 1) {
                currIndex = 1
                binding.viewPager.setCurrentItem(currIndex, false)
            }
        }
        binding.txtGgjr.setOnClickListener {
            if (currIndex != 2) {
                currIndex = 2
                binding.viewPager.setCurrentItem(currIndex, false)
            }
        }
    }


    /**
     * The selected index gets icon_festival and theme_color, and the other two tabs get
     * icon_festival_ and txt_festival. For example, index 1 highlights only txtJq. Any index
     * outside 0 to 2 changes nothing.
     */
    private fun tabClick(index: Int) {
        when (index) {
            0 -> {
                binding.txtJjr.setBackgroundResource(R.drawable.icon_festival)
                binding.txtJq.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtGgjr.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtJjr.setTextColor(appColor(R.color.theme_color))
                binding.txtJq.setTextColor(appColor(R.color.txt_festival))
                binding.txtGgjr.setTextColor(appColor(R.color.txt_festival))
            }
            1 -> {
                binding.txtJjr.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtJq.setBackgroundResource(R.drawable.icon_festival)
                binding.txtGgjr.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtJjr.setTextColor(appColor(R.color.txt_festival))
                binding.txtJq.setTextColor(appColor(R.color.theme_color))
                binding.txtGgjr.setTextColor(appColor(R.color.txt_festival))
            }
            2 -> {
                binding.txtJjr.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtJq.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtGgjr.setBackgroundResource(R.drawable.icon_festival)
                binding.txtJjr.setTextColor(appColor(R.color.txt_festival))
                binding.txtJq.setTextColor(appColor(R.color.txt_festival))
                binding.txtGgjr.setTextColor(appColor(R.color.theme_color))
            }
        }
    }


}
