/*
 * Shows the user's saved cities in a list where a row can be deleted or dragged to a new position.
 * userCity loads the list from UserModel into listCity, which holds the last order received from
 * the server, and into the adapter. A long press on a row's sort handle starts an ItemTouchHelper
 * drag, and onMove swaps adapter rows as the finger moves. When the drag ends, the adapter's id
 * order is compared with listCity and posted through citySort only if it changed; a successful
 * sort reloads the list. When loading or deleting fails, CityAddActivity is opened.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.UserCity
import com.pribero.calendar.nlb.databinding.ActivityCityManageBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.CityManageAdapter
import com.pribero.calendar.nlb.ui.fragment.WeatherFragment
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CityManageActivity : BaseActivity() {
    // Inflates the layout and sets it as the content view on first access
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCityManageBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by viewModels<ComModel>()
    private val userModel by viewModels<UserModel>()

    /**
     * Baseline order from the last successful load; the adapter's data is compared against it
     * after each drag.
     */
    private val listCity = mutableListOf<UserCity>()
    private val adapterCity = CityManageAdapter()

    override fun initView() {
        // Adds top padding equal to the status bar height to the title layout.
        binding.layoutTitle.padding(0,getStatusBarHeight(this))

        binding.recyclerView.apply{
            layoutManager = LinearLayoutManager(context)
            adapter = adapterCity
        }
    }

    override fun initListener() {
        binding.layoutFinish.setSingleClickListener {
            finish()
        }

        adapterCity.run {
            // Taps on these child views reach the listener below along with the row's adapter
            // position.
            addChildClickViewIds(R.id.layout_delete, R.id.txt_warn)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.layout_delete -> {
                        cityDelete(position)
                    }
                    R.id.txt_warn -> {

                    }
                }
            }
        }

        // 初始化 ItemTouchHelper
        val callback = ItemMoveCallback(adapterCity) { fromPos ->
            // 拖拽结束，执行提交
            val listIds = mutableListOf<Int>()
            val listInitIds = mutableListOf<Int>()

            // Both id lists are built in list order, so the comparison below is element by
            // element. For example, a baseline of [3,5,8] dragged to [5,3,8] differs and is posted
            // as {"ids":[5,3,8]}, while dragging a row back to where it started posts nothing.
            adapterCity.data.forEach {
                listIds.add(it.id)
            }
            listCity.forEach {
                listInitIds.add(it.id)
            }

            if(listIds != listInitIds){//有位置变化则提交
                var jsonObject = JSONObject()
                jsonObject.put("ids", listIds)
                citySort(jsonObject.toJSONString())
            }
        }

        // Long-press dragging is turned off in the callback, so a drag starts only through
        // startDrag in the long-click listener below.
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.recyclerView)

        adapterCity.run {
            addChildLongClickViewIds(R.id.layout_sort)
            setOnItemChildLongClickListener { adapter, view, position ->
                eLog("setOnItemChildLongClickListener ")
                when(view.id){
                    R.id.layout_sort->{
                        showToast("长按拖拽改变排序~")
                        // Returns null when the row at that position is not laid out, and then no
                        // drag starts.
                        val holder = binding.recyclerView.findViewHolderForAdapterPosition(position)
                        if (holder != null) helper.startDrag(holder)
                    }
                }
                // Returning true consumes the long press.
                true

            }
        }
    }

    override fun initEvent() {
        userCity()
    }

    private fun citySort(stringUpload: String) {
        eLog("修改账本排序 stringUpload $stringUpload")
        // The sort request sends the ids as a JSON body.
        val body = stringUpload.toRequestBody("application/json".toMediaType())
        userModel.citySort(
            body,
            {
                // Uses the server's message when there is one; a missing entry turns into the text
                // "null" through toString, so that case also falls back to the local error text.
                val message = if (it != null) it["message"].toString() else ""
                showToast(if (message.isBlank() || message == "null") "修改排序失败！" else message)
            },
            {
                // Reloading after a sort refreshes listCity, so the next drag is compared against
                // the order the server now holds.
                userCity()
            }
        )
    }

    private fun cityDelete(position:Int){
        // The city is taken from the adapter's current data, which may already be reordered by a
        // drag, before the request starts, so both callbacks work with the same item.
        val city = adapterCity.data[position]
        userModel.cityDelete(
            city.id,
            {
                val message = if (it != null) it["message"].toString() else ""
                showToast(if (message.isBlank() || message == "null") "删除失败！" else message)
                startActivity(Intent(context, CityAddActivity::class.java))
            },
            {
                // Sets a flag on WeatherFragment.
                WeatherFragment.isNeedRefresh = true
                // listCity may still hold the pre-drag order, so the city is removed from it by id;
                // cityDelete reads the id from the adapter list by the adapter position.
                listCity.removeAll { it.id == city.id }
                adapterCity.removeAt(position)

                showToast("已删除")
            }
        )
    }

    private fun userCity(){
        userModel.userCity(
            {
                val message = if (it != null) it["message"].toString() else ""
                showToast(if (message.isBlank() || message == "null") "城市列表获取失败！" else message)
                startActivity(Intent(context, CityAddActivity::class.java))
            },
            {
                if (it != null) {
                    // Replaces the whole baseline with the server's list rather than merging into
                    // it.
                    listCity.clear()
                    listCity.addAll(it)
                    adapterCity.setList(listCity)
                }else{
                    showToast("城市列表获取失败")
                    startActivity(Intent(context, CityAddActivity::class.java))
                }
            }
        )
    }

    /**
     * Allows only vertical drags; the swipe directions are 0, so rows cannot be swiped away.
     */
    class ItemMoveCallback(
        private val adapter: CityManageAdapter,
        private val onDragEnd: (fromPos: Int) -> Unit
    ) : ItemTouchHelper.SimpleCallback(
        // 允许上下拖拽
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        // 不处理滑动删除
        0
    ) {

        // 拖拽交换位置
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPos = viewHolder.bindingAdapterPosition
            val toPos = target.bindingAdapterPosition
            // Called each time the dragged row crosses another, so moving a row down three places
            // makes three adjacent swaps in the adapter.
            adapter.moveItem(fromPos, toPos)
            return true
        }

        // 拖拽结束后调用
        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            super.clearView(recyclerView, viewHolder)
            // By this point the adapter has moved the dragged row, so this is its position after
            // the drop, not where the drag started.
            val fromPos = viewHolder.bindingAdapterPosition
            onDragEnd(fromPos)
        }

        // 是否允许长按拖拽
        override fun isLongPressDragEnabled(): Boolean = false

        // 禁止滑动删除
        override fun onSwiped(
            viewHolder: RecyclerView.ViewHolder,
            direction: Int
        ) {
            /* 不做处理 */
        }
    }


}
