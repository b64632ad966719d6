/*
 * Collects a dream keyword from a text field and, if it isn't blank, opens DreamDetailActivity
 * with that keyword in the "searchText" extra. The finish layout simply closes the screen.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityDreamBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.base.viewBind

/**
 * description 周公解梦页面
 */
class DreamActivity : BaseActivity() {

    private val binding by viewBind<ActivityDreamBinding>()
    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    override fun initView() {
        binding.layoutTitle.padding(0, getStatusBarHeight())
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener { finish() }
        binding.layoutSearch.setOnClickListener {
            binding.editText.text.toString().let {
                // isBlank treats whitespace-only input as empty, so a prompt toast shows and the
                // lambda returns without starting the detail screen.
                if (it.isBlank()) {
                    showToast("请输入你梦到的内容的关键词")
                    return@setOnClickListener
                }
                val intent = Intent(this.activity, DreamDetailActivity::class.java)
                // The text goes untrimmed; DreamDetailActivity must read this same "searchText"
                // key.
                intent.putExtra("searchText", it)
                startActivity(intent)
            }
        }
    }

    /**
     * Left empty, so this screen does no work at this step.
     */
    override fun initEvent() {

    }
}
