/*
 * Hosts three date tools as swipeable pages in a ViewPager2 and keeps a row of three tab labels in
 * step with the visible page. The currIndex field is shared: tab clicks set it and jump the pager,
 * and the page-change callback sets it again and calls tabClick to restyle the labels. Tabs never
 * restyle themselves directly, so every highlight change, including from a swipe, runs through
 * onPageSelected. initView builds the pages and paints the first highlight, and initListener wires
 * the tab and back-button clicks.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityDateComputeBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.fragment.DateCalculateFragment
import com.pribero.calendar.nlb.ui.fragment.DateChangeFragment
import com.pribero.calendar.nlb.ui.fragment.DateIntervalFragment
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding

class DateComputeActivity : BaseActivity() {
    // Inflating the binding also installs it as the content view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDateComputeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()
    /**
     * Index of the selected page and tab, 0 to 2; starts at 0, so the first page is highlighted on
     * open.
     */
    private var currIndex = 0
    override fun initView() {
        // Pads the title bar's top by the status bar height so the title does not sit under it.
        binding.layoutTitle.padding(0, getStatusBarHeight())//设置状态栏
        val fragments = listOf(
            DateChangeFragment(),
            DateIntervalFragment(),
            DateCalculateFragment()
        )
        binding.viewPager.apply {
            // With three pages and a limit of three, all neighbours stay within the limit, so no
            // page is detached when the user moves between tabs.
            offscreenPageLimit = fragments.size
            adapter = object :
                FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                // Hands back the instance prebuilt in the list for this position rather than
                // building a new fragment each call.
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }
        // Paints the highlight for the starting index before any page-change callback has fired.
        tabClick(currIndex)
    }

    override fun initEvent() {

    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
           finish()
        }

        // Page changes from a swipe or from setCurrentItem both arrive here, keeping currIndex and
        // the tab styling in sync.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currIndex = position
                tabClick(currIndex)
            }

        })

        binding.txtHz.setOnClickListener {
            // The guard skips work when the tapped tab is already selected, so no redundant page
            // change is requested.
            if(currIndex!=0){
                currIndex = 0
                // Passing false jumps straight to the page without the scroll animation;
                // onPageSelected then restyles the tabs.
                binding.viewPager.setCurrentItem(currIndex,false)
            }
        }
        binding.txtJg.setOnClickListener {
            if(currIndex!=1){
                currIndex = 1
                binding.viewPager.setCurrentItem(currIndex,false)
            }
        }
        binding.txtTs.setOnClickListener {
            if(currIndex!=2){
                currIndex = 2
                binding.viewPager.setCurrentItem(currIndex,false)
            }
        }
    }

    /**
     * Highlights exactly one label with the selected background and theme colour and resets the
     * other two, e.g. position 1 marks txtJg and dims txtHz and txtTs.
     */
    private fun tabClick(position : Int){
        // There is no else branch, so a position outside 0 to 2 leaves every label's style
        // unchanged.
        when(position){
            0 -> {
                binding.txtHz.setBackgroundResource(R.drawable.icon_festival)
                binding.txtJg.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtTs.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtHz.setTextColor(appColor( R.color.theme_color))
                binding.txtJg.setTextColor(appColor( R.color.txt_festival))
                binding.txtTs.setTextColor(appColor( R.color.txt_festival))
            }
            1 -> {
                binding.txtHz.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtJg.setBackgroundResource(R.drawable.icon_festival)
                binding.txtTs.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtHz.setTextColor(appColor( R.color.txt_festival))
                binding.txtJg.setTextColor(appColor( R.color.theme_color))
                binding.txtTs.setTextColor(appColor( R.color.txt_festival))
            }
            2-> {
                binding.txtHz.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtJg.setBackgroundResource(R.drawable.icon_festival_)
                binding.txtTs.setBackgroundResource(R.drawable.icon_festival)
                binding.txtHz.setTextColor(appColor( R.color.txt_festival))
                binding.txtJg.setTextColor(appColor( R.color.txt_festival))
                binding.txtTs.setTextColor(appColor( R.color.theme_color))
            }
        }
    }
}
