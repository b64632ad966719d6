/*
 * Exposes account, city, sign-in and points, schedule and message server calls as view-model
 * methods that hold no state of their own. Each method hands a request lambda to the inherited
 * launch or launchString helper, together with callbacks. For launch, one callback forwards the
 * error JSONObject to wrongData and the other forwards the typed, nullable result to data. The two
 * launchString methods call apiString instead, pass only a single non-null Any callback and give
 * the caller no error hook. Nothing in this class enforces an order between calls, and results
 * reach callers only through the callbacks, since every method returns Unit.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseViewModel
import com.pribero.calendar.nlb.bean.LoginInfo
import com.pribero.calendar.nlb.bean.ScheduleDetails
import com.pribero.calendar.nlb.bean.ScheduleList
import com.pribero.calendar.nlb.bean.SchedulePriority
import com.pribero.calendar.nlb.bean.ScheduleRemind
import com.pribero.calendar.nlb.bean.SignIn
import com.pribero.calendar.nlb.bean.SignInDay
import com.pribero.calendar.nlb.bean.SignInTask
import com.pribero.calendar.nlb.bean.SignInUser
import com.pribero.calendar.nlb.bean.SignInfo
import com.pribero.calendar.nlb.bean.UserCity
import com.pribero.calendar.nlb.bean.UserInfo
import com.pribero.calendar.nlb.bean.UserMessage
import okhttp3.RequestBody

/**
 * Adds no fields and relies entirely on launch, launchString, api and apiString from
 * BaseViewModel. Adding an endpoint means repeating the same pattern: pass the request lambda,
 * wrap wrongData for errors and pass data typed to the response bean.
 */
class UserModel : BaseViewModel() {

    //城市删除
    fun cityDelete(
        id: Int,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        // The api call sits inside an uninvoked lambda, so it runs only when launch calls it, not
        // here. The id is not checked, so zero or a negative value is forwarded unchanged to
        // api.cityDelete.
        launch({ api.cityDelete(id) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //城市排序
    fun citySort(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        // The RequestBody is built by the caller and never read here, so the payload format is a
        // contract between the caller and api.citySort alone.
        launch({ api.citySort(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //城市管理
    fun userCity(
        wrongData: (JSONObject) -> Unit,
        data: (List<UserCity>?) -> Unit
    ) {
        // The callback parameter is List<UserCity>?, so a caller must handle null as well as an
        // empty list.
        launch({ api.userCity() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //城市添加
    fun cityAdd(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.cityAdd(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //微信登录
    fun wechatLogin(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (LoginInfo?) -> Unit
    ) {
        // All three login methods deliver the same LoginInfo? type, so a screen can share one
        // success handler across WeChat, SMS and password login.
        launch({ api.wechatLogin(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //验证码登录
    fun smsLogin(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (LoginInfo?) -> Unit
    ) {
        // The body's contents are not validated here. A missing phone number or code is only
        // rejected if the server or launch reports it through wrongData.
        launch({ api.smsLogin(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //密码登录
    fun pwdLogin(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (LoginInfo?) -> Unit
    ) {
        // Same wiring as smsLogin. Only the api method differs, so both paths change together if
        // the LoginInfo bean changes.
        launch({ api.pwdLogin(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //注销账号
    fun cancelAccount(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        // The success type is Any?, so no result fields are parsed here. Callers should treat any
        // call to data as completion only.
        launch({ api.cancelAccount(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //个人信息
    fun userInfo(
        wrongData: (JSONObject) -> Unit,
        data: (UserInfo?) -> Unit
    ) {
        launch({ api.userInfo() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //绑定微信
    fun bindWechat(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.bindWechat(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //解绑微信
    fun untieWechat(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.untieWechat(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //手机号校验
    fun bindPhoneCheck(
        phone: String,
        data: (Any) -> Unit
    ) {
        // The phone string is forwarded raw, with no format or empty check. The callback type is
        // non-null Any and there is no wrongData parameter, unlike the launch-based methods.
        launchString({ apiString.bindPhoneCheck(phone) },
            { data(it) }
        )
    }

    //绑定/更换手机号
    fun bindPhone(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.bindPhone(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //找回校验
    fun retrieveCheck(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.retrieveCheck(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //修改个人信息
    fun updateUserInfo(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.updateUserInfo(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //退出登录
    fun userLogout(
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        // Takes no body. Any local session clearing after logout is left to whoever supplies the
        // data callback.
        launch({ api.userLogout() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //意见反馈
    fun feedbackCreate(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.feedbackCreate(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //每日签到
    fun signInDay(
        dateStr: String,
        wrongData: (JSONObject) -> Unit,
        data: (List<SignInDay>?) -> Unit
    ) {
        // dateStr is passed through as given, and its format is not checked here. The result is a
        // nullable list of SignInDay.
        launch({ api.signInDay(dateStr) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //应用下载成功回调
    fun appDownloadSave(
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.appDownloadSave() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //应用分享完成回调
    fun appShareOk(
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.appShareOk() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //积分任务列表
    fun signInTask(
        wrongData: (JSONObject) -> Unit,
        data: (List<SignInTask>?) -> Unit
    ) {
        launch({ api.signInTask() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //积分签到用户信息
    fun signInUser(
        wrongData: (JSONObject) -> Unit,
        data: (SignInUser?) -> Unit
    ) {
        launch({ api.signInUser() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //积分签到提醒开关
    fun signInTip(
        remindSwitch: Boolean,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        // The Boolean is passed straight to api.signInTip, so the same method both turns the
        // reminder on and turns it off.
        launch({ api.signInTip(remindSwitch) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //今日签到
    fun signIn(
        wrongData: (JSONObject) -> Unit,
        data: (SignIn?) -> Unit
    ) {
        // Returns the same SignIn? type as signInBu, so the normal sign-in and the make-up sign-in
        // can share result handling.
        launch({ api.signIn() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //补签
    fun signInBu(
        repairDateStr: String,
        wrongData: (JSONObject) -> Unit,
        data: (SignIn?) -> Unit
    ) {
        // repairDateStr is not compared with today or validated here. Whether a date is eligible
        // for a make-up sign-in is decided outside this class.
        launch({ api.signInBu(repairDateStr) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //积分记录列表
    fun signInfo(
        pageNo: String,
        pageSize: String,
        wrongData: (JSONObject) -> Unit,
        data: (SignInfo?) -> Unit
    ) {
        // Paging values travel as Strings. For example, "1" and "20" are forwarded verbatim, and a
        // non-numeric value is not rejected here.
        launch({ api.signInfo(pageNo, pageSize) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //日程列表
    fun scheduleList(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (ScheduleList?) -> Unit
    ) {
        launch({ api.scheduleList(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //日程详情
    fun scheduleDetails(
        id: Int,
        wrongData: (JSONObject) -> Unit,
        data: (ScheduleDetails?) -> Unit
    ) {
        // Uses the same Int id convention as scheduleDelete, so an id taken from a ScheduleDetails
        // or ScheduleList result can be reused for deletion.
        launch({ api.scheduleDetails(id) },
            { wrongData(it) },
            { data(it) }
        )

    }

    //日程创建
    fun scheduleCreate(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.scheduleCreate(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //日程更新
    fun scheduleUpdate(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.scheduleUpdate(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //日程删除
    fun scheduleDelete(
        id: Int,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        launch({ api.scheduleDelete(id) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //日程优先级枚举列表
    fun schedulePriority(
        wrongData: (JSONObject) -> Unit,
        data: (List<SchedulePriority>?) -> Unit
    ) {
        // The priority and remind lists come back nullable, so a caller populating pickers must
        // guard against null before using them.
        launch({ api.schedulePriority() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //日程提醒枚举列表
    fun scheduleRemind(
        wrongData: (JSONObject) -> Unit,
        data: (List<ScheduleRemind>?) -> Unit
    ) {
        launch({ api.scheduleRemind() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //消息列表
    fun userMsg(
        body: RequestBody,
        wrongData: (JSONObject) -> Unit,
        data: (UserMessage?) -> Unit
    ) {
        launch({ api.userMsg(body) },
            { wrongData(it) },
            { data(it) }
        )
    }

    //未读消息总数
    fun userMsgCount(
        data: (Any) -> Unit
    ) {
        // Uses apiString with a non-null Any result. The raw count value is handed to the caller,
        // who must convert it to a number.
        launchString({ apiString.userMsgCount() },
            { data(it) }
        )
    }

    //一键已读
    fun userMsgReadAll(
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        // Takes no ids, unlike userMsgRead, so the request does not depend on which messages the
        // caller currently has loaded.
        launch({ api.userMsgReadAll() },
            { wrongData(it) },
            { data(it) }
        )
    }

    //消息标记为已读
    fun userMsgRead(
        ids: List<Int>,
        wrongData: (JSONObject) -> Unit,
        data: (Any?) -> Unit
    ) {
        // The ids list is forwarded as-is. An empty list or duplicate ids are not filtered here.
        launch({ api.userMsgRead(ids) },
            { wrongData(it) },
            { data(it) }
        )
    }
}
