/*
 * Shows a paged list of SignInfo entries that UserModel fetches. Pull-to-refresh reloads page 1,
 * and pulling up appends the next page of 25. Each listener sets pageNo and isRefresh before
 * calling signInfo. The callbacks of signInfo then read those two fields to decide whether to
 * replace or extend listInfo, and whether to undo the page step on failure. initEvent starts the
 * first load with the initial values, page 1 as a refresh.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.SignInfo
import com.pribero.calendar.nlb.databinding.ActivitySignInfoBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.SignInfoAdapter
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.base.viewBind
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class SignInfoActivity : BaseActivity() {

    private val binding by viewBind<ActivitySignInfoBinding>()
    private val viewModel by viewModels<ComModel>()
    private val userModel by viewModels<UserModel>()
    /**
     * Holds every page loaded so far, and the whole list is passed to the adapter after each
     * success.
     */
    private val listInfo = ArrayList<SignInfo.Info>()
    private val adapterInfo = SignInfoAdapter()

    private var pageNo = 1
    private var pageSize =25
    private var isRefresh = true

    override fun initView() {
        binding.layoutTitle.padding(0,getStatusBarHeight())
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapterInfo
        
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(MaterialHeader(binding.refreshLayout.context))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(binding.refreshLayout.context)
            .setSpinnerStyle(SpinnerStyle.FixedBehind))
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshListener {
            pageNo = 1
            isRefresh = true
            signInfo()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, so each failure path subtracts it again.
            // For example, a failed load of page 3 leaves pageNo at 2, and the next pull-up asks
            // for page 3 again.
            pageNo += 1
            isRefresh = false
            signInfo()
        }
    }

    override fun initListener() {
        binding.layoutFinish.setSingleClickListener { finish() }
    }

    override fun initEvent() {
        signInfo()
    }

    private fun signInfo(){
        // Both the refresh and load-more indicators are finished in each callback, because nothing
        // records which gesture started the request.
        userModel.signInfo(pageNo.toString(),pageSize.toString(), fail@{ it: JSONObject? ->
            binding.refreshLayout.finishLoadMore(false)
            if (!isRefresh) pageNo -= 1
            binding.refreshLayout.finishRefresh(false)
            // A missing, blank or literal "null" message falls back to the fixed failure text.
            val str = if (it != null) it.getString("message") else ""
            showToast(if (str.isNullOrBlank() || str=="null") "积分详细获取失败！" else str)
        }, success@{
            binding.refreshLayout.finishLoadMore(true)
            binding.refreshLayout.finishRefresh(true)
            // A null result counts as a failure, and on load-more it rolls pageNo back.
            if (it != null){
                if (isRefresh){
                    listInfo.clear()
                }
                listInfo.addAll(it.list)
                adapterInfo.setList(listInfo)
            }else{
                if (!isRefresh) pageNo -= 1
                showToast("积分详细获取失败！")
            }
        })
    }
}
