/*
 * Loads a list of CycleList entries once the view exists and shows them in a vertical
 * RecyclerView. initView attaches the layout manager and adapter before initEvent starts the
 * request, so the adapter is ready when results arrive. comModel.cycleList reports through two
 * callbacks: one for failure and one for the received list.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.bean.CycleList
import com.pribero.calendar.nlb.databinding.FragmentFestivalSolarBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.FestivalSolarAdapter
import com.pribero.calendar.nlb.utils.showToast

class FestivalSolarFragment : Fragment(R.layout.fragment_festival_solar) {

    private val binding: FragmentFestivalSolarBinding by FragmentBindingDelegate(FragmentFestivalSolarBinding::class.java)
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()

    /**
     * Kept across loads and passed to the adapter as its backing list.
     */
    private val listFestival  = arrayListOf<CycleList>()
    private val adapterFestival = FestivalSolarAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapterFestival
        initListener()
    }

    private fun initEvent() {
        cycleList()
    }

    /**
     * A missing "message" key yields the text "null" from toString, which is why that literal is
     * also treated as blank before falling back to the fixed toast.
     */
    private fun cycleList() =
        comModel.cycleList(wrongData = { it: JSONObject? ->
            val msg = it?.get("message").toString()
            val str = if (msg.isNullOrBlank() || msg == "null") {
                "节气获取失败!"
            } else msg
            context?.showToast(str)
        },data = {
            if (it != null) {
                // Clearing first makes a repeated load replace the entries instead of appending
                // duplicates.
                listFestival.clear()
                listFestival.addAll(it)
                adapterFestival.setList(listFestival)
            } else context?.showToast("节气获取失败")
        })


    private fun initListener() {

    }

}
