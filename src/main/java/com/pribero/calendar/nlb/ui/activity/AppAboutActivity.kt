/*
 * Screen that offsets its title layout by the status bar height and closes itself when the finish
 * layout is tapped; all of its setup sits in the initView and initListener overrides of the base
 * activity.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityAppAboutBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.base.viewBind

class AppAboutActivity : BaseActivity() {
    private val binding: ActivityAppAboutBinding by viewBind()

    private val viewModel: ComModel by viewModels()

    private val userModel: UserModel by viewModels()


    override fun initEvent() {

    }

    override fun initView() {
        // The status bar height is passed as the second padding value, offsetting the title layout
        // by that amount.
        binding.layoutTitle.padding(0,this.getStatusBarHeight())
    }

    override fun initListener() {
        // Tapping the finish layout ends this activity and returns to the screen beneath it in the
        // back stack.
        binding.layoutFinish.setOnClickListener {
            finish()
        }

    }


}
