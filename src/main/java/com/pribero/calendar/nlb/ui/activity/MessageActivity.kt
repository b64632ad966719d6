/*
 * Shows the user's messages in a paged pull-to-refresh list. Marking messages read is done through
 * UserModel. onResume and pull-to-refresh reset pageNo to 1 and set isRefresh, while load-more
 * advances pageNo. All three then call userMsg. That call either replaces or extends listMessage
 * and hands it to the adapter. Tapping a message marks it read, which reloads page 1, and then
 * opens the sign-in screen or a schedule's details depending on its templateCode. pageNo and
 * isRefresh are shared state that each trigger must set before calling userMsg.
 */
package com.pribero.calendar.nlb.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.bean.UserMessage
import com.pribero.calendar.nlb.databinding.ActivityMessageBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.MessageAdapter
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.isJsonObject
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MessageActivity : BaseActivity() {

    /**
     * The first access both inflates the layout and calls setContentView, so whichever code
     * touches binding first attaches the view.
     */
    private val binding: ActivityMessageBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityMessageBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * The adapter is given this list, and item clicks index it by position, so it must match what
     * the adapter shows.
     */
    private val listMessage = mutableListOf<UserMessage.Message>()
    private val adapterMessage = MessageAdapter()
    private var pageNo = 1
    /**
     * Sent as a JSON string while pageNo goes as a number, e.g. {"pageNo":2,"pageSize":"21"}.
     */
    private val pageSize = "21"
    private var isRefresh = true

    /**
     * Reloads from page 1 on every resume, including on return from the sign-in or schedule
     * screens.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        isRefresh = true
        userMsg()
    }

    override fun initView() {
        binding.run {
            layoutTitle.padding(0, getStatusBarHeight())
            recyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = adapterMessage
            }
            refreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
                setRefreshHeader(MaterialHeader(this.context))
                setRefreshFooter(ClassicsFooter(this.context).setSpinnerStyle(SpinnerStyle.FixedBehind))
                // Load-more stays off while the list does not fill the screen.
                setEnableLoadMoreWhenContentNotFull(false)
                setOnRefreshListener {
                    pageNo = 1
                    isRefresh = true
                    userMsg()
                }
                setOnLoadMoreListener {
                    // The page advances before the request, and userMsg steps it back if the
                    // request fails.
                    pageNo++
                    isRefresh = false
                    userMsg()
                }
            }
        }
    }

    override fun initListener() {
        binding.run {
            layoutFinish.setOnClickListener { finish() }
            notSubmit.setSingleClickListener { finish() }
            txtAll.setSingleClickListener { userMsgReadAll() }
            adapterMessage.setOnItemClickListener { adapter, view, position ->
                val userMessage = listMessage[position]
                // A successful read call reloads page 1, which rebuilds listMessage.
                val listOf = listOf(userMessage.id)
                userMsgRead(listOf)
                val templateContent = userMessage.templateContent
                val templateCode = userMessage.templateCode
                if (templateCode == "SIGN_IN_REMIND") {
                    startActivity(Intent(activity, SignInActivity::class.java))
                } else if (templateCode == "SCHEDULE_REMIND") {
                    if (isJsonObject(templateContent)) {
                        // A missing "id" becomes -1, and no details are requested.
                        val scheduleId = JSONObject.parseObject(templateContent).getInteger("id") ?: -1
                        if (scheduleId != -1) {
                            scheduleDetails(scheduleId)
                        }
                    }
                }
            }
        }
    }

    /*查询*/
    private fun userMsg() {
        val jsonObject = JSONObject()
        jsonObject["pageNo"] = pageNo
        jsonObject["pageSize"] = pageSize
        val jsonString = jsonObject.toJSONString()
        eLog("userMsg $jsonString")
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        viewModel.userMsg(requestBody, { failure ->
            binding.run {
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
            }
            // The template turns a null failure or a missing key into the text "null", which is
            // why that text is checked below.
            val message = "${failure?.get("message")}"
            val msg = if (message.isBlank() || message == "null") "消息获取失败！" else message
            // Only load-more rolls back. For example, pageNo went from 2 to 3 and failed, so it
            // returns to 2 and the next load-more retries page 3.
            if (!isRefresh) pageNo--
            showToast(msg)
        }) { success ->
            binding.run {
                // Both finishes are called whichever gesture started the request, so the spinner
                // that was idle is left unaffected.
                refreshLayout.finishRefresh(true)
                refreshLayout.finishLoadMore(true)
            }
            if (success == null) {
                if (!isRefresh) pageNo--
                showToast("消息获取失败！")
            } else {
                // On a refresh the old items are dropped, so page 1 replaces the list; otherwise
                // the page is appended.
                if (isRefresh) {
                    listMessage.clear()
                }
                listMessage.addAll(success.list)
                adapterMessage.setList(listMessage)
            }
            // Judged from the list after this response, so a failed refresh keeps the old items
            // and hides the empty view.
            if (listMessage.size > 0) {
                binding.layoutNot.visibility = View.GONE
            } else {
                binding.layoutNot.visibility = View.VISIBLE
            }
        }
    }

    /*全部已读*/
    private fun userMsgReadAll() {
        // The failure callback is empty, so a failed read-all gives no feedback. Success reloads
        // from page 1.
        viewModel.userMsgReadAll({ }) { _ ->
            showToast("已读成功！")
            pageNo = 1
            isRefresh = true
            userMsg()
        }
    }

    /*已读*/
    private fun userMsgRead(ids: List<Int>) {
        viewModel.userMsgRead(ids, { failure ->
            val message = "${failure?.get("message")}"
            val msg = if (message.isBlank() || message == "null") "已读失败！" else message
            showToast(msg)
        }) { _ ->
            pageNo = 1
            isRefresh = true
            userMsg()
        }
    }

    /*日程详情*/
    private fun scheduleDetails(scheduleId: Int) {
        if (scheduleId != -1) {
            // The failure path and a null success both show the same deleted-schedule toast.
            viewModel.scheduleDetails(scheduleId, {
                showToast("日程已删除！")
            }, { success ->
                if (success != null) {
                    val intent = Intent(activity, BacklogDetailsActivity::class.java)
                    // The schedule id is passed under the key "backlogId".
                    intent.putExtra("backlogId", scheduleId)
                    startActivity(intent)
                } else {
                    showToast("日程已删除！")
                }
            })
        } else {
            showToast("日程详情获取失败！")
        }
    }

    override fun initEvent() {}
}
