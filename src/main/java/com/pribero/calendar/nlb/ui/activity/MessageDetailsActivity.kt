/*
 * Declares a screen activity that lazily creates its view binding and two activity-scoped view
 * models; its three setup hooks have empty bodies.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.base.viewBind
import com.pribero.calendar.nlb.databinding.ActivityMessageDetailsBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel

class MessageDetailsActivity: BaseActivity() {

    override fun initView() {

    }

    override fun initListener() {
    }

    private val binding by viewBind<ActivityMessageDetailsBinding>()
    /**
     * viewModels ties each model to this activity, creating it on first access and keeping it
     * across configuration changes.
     */
    private val viewModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    override fun initEvent() {
    }

}
