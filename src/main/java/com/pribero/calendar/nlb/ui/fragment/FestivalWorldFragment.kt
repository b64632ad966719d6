/*
 * Shows public festivals in a vertical list. When the view is created, the RecyclerView gets its
 * adapter, then ComModel is asked once for the festival list. A non-null result replaces the
 * fragment's own backing list and is passed to the adapter. A null result, or the first callback,
 * which carries a message map, shows a toast instead.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.bean.FestivalList
import com.pribero.calendar.nlb.databinding.FragmentFestivalWorldBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.FestivalWorldAdapter
import com.pribero.calendar.nlb.utils.showToast

/**
 * 功能：万年历全球公共节日列表碎片类
 */
class FestivalWorldFragment : Fragment(R.layout.fragment_festival_world), LifecycleOwner {

    private val binding by FragmentBindingDelegate(FragmentFestivalWorldBinding::class.java)

    private val userModel: UserModel by viewModels()

    private val comModel: ComModel by viewModels()

    /**
     * Holds the last list received; it is cleared before each refill, so repeated loads never
     * stack up entries.
     */
    private val listFestival = mutableListOf<FestivalList>()

    private val adapterFestival = FestivalWorldAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = adapterFestival
        }
        initListener()
    }

    private fun initEvent() {
        festivalList()
    }

    private fun festivalList() {
        comModel.festivalList({
            // The string template turns a missing key or a null map into the text "null", which
            // the next check catches along with blank text.
            var message: String = "${it?.get("message")}"
            if (message.isBlank() || message == "null") {
                message = "公共节日获取失败!"
            }
            context?.showToast(message)
        }) {
            if (it != null) {
                listFestival.clear()
                listFestival.addAll(it)
                adapterFestival.setList(listFestival)
            } else {
                context?.showToast("公共节日获取失败")
            }
        }
    }

    private fun initListener() {

    }
}
