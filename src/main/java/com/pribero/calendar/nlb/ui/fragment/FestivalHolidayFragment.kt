/*
 * Loads festival holidays from comModel and shows them in a vertical RecyclerView. When the view
 * is created, the list and its single adapter are set up before the request starts. On success the
 * list is copied into a local backing list and handed to the adapter. On error a toast shows the
 * server's message, or a fallback text.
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
import com.pribero.calendar.nlb.bean.HolidayList
import com.pribero.calendar.nlb.databinding.FragmentFestivalHolidayBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.FestivalHolidayAdapter
import com.pribero.calendar.nlb.utils.showToast

// 节日节假日
class FestivalHolidayFragment : Fragment(R.layout.fragment_festival_holiday) , LifecycleOwner{

    private val binding : FragmentFestivalHolidayBinding by FragmentBindingDelegate(FragmentFestivalHolidayBinding::class.java)
    private val userModel : UserModel by viewModels()
    private val comModel : ComModel by viewModels()
    /**
     * Reused on every load; it is cleared before each refill so repeated loads do not duplicate
     * entries.
     */
    private val listFestival : ArrayList<HolidayList> = ArrayList()
    private val adapterFestival : FestivalHolidayAdapter = FestivalHolidayAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //adapter初始化
        initView()
        // 事件初始化
        initEvent()
    }


    private fun initView() {
        val mRecyclerView = binding.recyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(activity)

        //适配器初始化
        mRecyclerView.adapter = adapterFestival

        // 设置监听
        initListener()
    }

    private fun initEvent() {

        holidayList()
    }



    // 节假日
    private fun holidayList() {

        comModel.holidayList({
            // A null error object gives an empty message, and a missing key stringifies to "null";
            // the next line treats both as no message.
            val message = if (it == null) "" else it.get("message").toString()
            (if (message.isBlank() || message == "null") "节假日获取失败!" else message).let {
                context?.showToast(it)
            }
        }) {
            // A null result is treated as a failure.
            if (it != null) {
                listFestival.clear()
                listFestival.addAll(it)
                // 设置节假日数据
                adapterFestival.setList(listFestival)
            } else {
                context?.showToast("节假日获取失败")
            }
        }
    }


    private fun initListener() {

    }

}
