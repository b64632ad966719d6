/*
 * Declares the app's Retrofit endpoints as suspend functions, grouped by feature: calendar and
 * holidays, sign-in tasks, weather and air, city lists, login and account binding, menstrual
 * tracking, constellation readings, car limits, schedules, date tools and notifications. Most
 * calls return an ApiResponse wrapping a payload that Gson decodes, while a few return a raw
 * String for the caller to parse. Write calls take a ready RequestBody, such as one built with
 * JSONObject.getRequest, and Retrofit sends it unchanged. Paths that start with a slash resolve
 * against the host of the base URL given to getService, whereas the full URLs on the weather and
 * city calls replace that base entirely.
 */
package com.pribero.calendar.nlb.network

import com.pribero.calendar.nlb.bean.AirHour
import com.pribero.calendar.nlb.bean.AppInfos
import com.pribero.calendar.nlb.bean.CalendarDay
import com.pribero.calendar.nlb.bean.CalendarHoliday
import com.pribero.calendar.nlb.bean.CalendarHolidayYear
import com.pribero.calendar.nlb.bean.CarLimit
import com.pribero.calendar.nlb.bean.CarLimitInfo
import com.pribero.calendar.nlb.bean.CitySearch
import com.pribero.calendar.nlb.bean.CycleList
import com.pribero.calendar.nlb.bean.DreamSearch
import com.pribero.calendar.nlb.bean.FestivalList
import com.pribero.calendar.nlb.bean.HolidayList
import com.pribero.calendar.nlb.bean.HomeFestival
import com.pribero.calendar.nlb.bean.LoginInfo
import com.pribero.calendar.nlb.bean.MensesCalendar
import com.pribero.calendar.nlb.bean.MensesConfig
import com.pribero.calendar.nlb.bean.ScheduleDetails
import com.pribero.calendar.nlb.bean.ScheduleList
import com.pribero.calendar.nlb.bean.SchedulePriority
import com.pribero.calendar.nlb.bean.ScheduleRemind
import com.pribero.calendar.nlb.bean.SignIn
import com.pribero.calendar.nlb.bean.SignInDay
import com.pribero.calendar.nlb.bean.SignInTask
import com.pribero.calendar.nlb.bean.SignInUser
import com.pribero.calendar.nlb.bean.SignInfo
import com.pribero.calendar.nlb.bean.StarGet
import com.pribero.calendar.nlb.bean.StarMonth
import com.pribero.calendar.nlb.bean.StarToday
import com.pribero.calendar.nlb.bean.StarWeek
import com.pribero.calendar.nlb.bean.StarYear
import com.pribero.calendar.nlb.bean.UserCity
import com.pribero.calendar.nlb.bean.UserInfo
import com.pribero.calendar.nlb.bean.UserMessage
import com.pribero.calendar.nlb.bean.WeatherAir
import com.pribero.calendar.nlb.bean.WeatherFuture
import com.pribero.calendar.nlb.bean.WeatherIndices
import com.pribero.calendar.nlb.bean.WeatherNow
import com.pribero.calendar.nlb.bean.WeatherSeven
import com.pribero.calendar.nlb.bean.WeatherThree

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * An implementation comes from Retrofit's create, for example through
 * BaseRetrofitClient.getService. Each call suspends until the response arrives. Because these are
 * not Response return types, Retrofit throws HttpException on a non-2xx status and IOException on
 * a network failure, so callers must handle both.
 */
interface ApiService {
    /**关注城市*/
    @GET("/api/app-api/calendar/city/get-concern-list")
    suspend fun userCity(): ApiResponse<List<UserCity>>

    /**添加城市*/
    @POST("/api/app-api/calendar/city/add")
    suspend fun cityAdd(@Body body: RequestBody): ApiResponse<Any>

    /**删除城市*/
    @DELETE("/api/app-api/calendar/city/delete")
    suspend fun cityDelete(@Query("id") id: Int): ApiResponse<Any>

    /**用户反馈*/
    @POST("/api/app-api/calendar/feedback/create")
    suspend fun feedbackCreate(@Body body: RequestBody): ApiResponse<Any>

    /**创建行为标记*/
    @POST("/api/app-api/calendar/user/action/create")
    suspend fun actionCreate(@Body body: RequestBody): ApiResponse<Any>

    /**日历*/
    @GET("/api/app-api/calendar/get-list")
    suspend fun calendarDay(@Query("yearMonth") yearMonth: String): ApiResponse<List<CalendarDay>>

    /**节假日*/
    @GET("/api/app-api/calendar/month")
    suspend fun calendarHoliday(@Query("yearMonth") yearMonth: String): ApiResponse<CalendarHoliday>

    /**节假日列表*/
    @GET("/api/app-api/calendar/get-week-day-year")
    suspend fun calendarHolidayYear(@Query("year") year: String): ApiResponse<List<CalendarHolidayYear>>

    /**签到提醒开关*/
    @GET("/api/app-api/calendar/sign-in/setRemindSwitch")
    suspend fun signInTip(@Query("remindSwitch") remindSwitch: Boolean): ApiResponse<Any>

    /**签到任务*/
    @GET("/api/app-api/calendar/task/get-task-list")
    suspend fun signInTask(): ApiResponse<List<SignInTask>>

    /**签到统计*/
    @GET("/api/app-api/calendar/sign-in/getSummaryInfo")
    suspend fun signInUser(): ApiResponse<SignInUser>

    /**分享完成*/
    @GET("/api/app-api/calendar/task/wechat-share")
    suspend fun appShareOk(): ApiResponse<Any>

    /**下载完成*/
    @GET("/api/app-api/calendar/task/app-download-save-user")
    suspend fun appDownloadSave(): ApiResponse<Any>

    /**签到*/
    @POST("/api/app-api/calendar/sign-in/signIn")
    suspend fun signIn(): ApiResponse<SignIn>

    /**补签*/
    @POST("/api/app-api/calendar/sign-in/repairSignIn")
    suspend fun signInBu(@Query("repairDateStr") repairDateStr: String): ApiResponse<SignIn>

    /**签到预览*/
    @GET("/api/app-api/calendar/sign-in/getPreviewList")
    suspend fun signInDay(@Query("dateStr") dateStr: String): ApiResponse<List<SignInDay>>

    /**版本更新*/
    @GET("/api/app-api/calendar/user/get-latest-app")
    suspend fun latestApp(@Query("code") code: String): ApiResponse<AppInfos?>


    //天气

    @GET("https://backend.example/api/app-api/weather/now")
    suspend fun weatherNow(@Query("location") location: String): ApiResponse<WeatherNow>

    /**
     * The annotation holds a full URL, so Retrofit ignores the configured base URL for this and
     * the other weather calls; the location text is URL-encoded and sent as the location query
     * parameter.
     */
    @GET("https://backend.example/api/app-api/weather/day3")
    suspend fun weatherThree(@Query("location") location: String): ApiResponse<List<WeatherThree>>

    /**
     * Takes the same location parameter as weatherThree; only the path differs, and the result
     * decodes into WeatherSeven items rather than WeatherThree.
     */
    @GET("https://backend.example/api/app-api/weather/day7")
    suspend fun weatherSeven(@Query("location") location: String): ApiResponse<List<WeatherSeven>>

    /**
     * Shares its element type WeatherIndices with weatherIndicesThree, so one parser or list
     * adapter can render either response.
     */
    @GET("https://backend.example/api/app-api/weather/indices/day1")
    suspend fun weatherIndices(@Query("location") location: String): ApiResponse<List<WeatherIndices>>

    /**
     * Identical to weatherIndices except for the path, so switching between the two changes only
     * which endpoint answers.
     */
    @GET("https://backend.example/api/app-api/weather/indices/day3")
    suspend fun weatherIndicesThree(@Query("location") location: String): ApiResponse<List<WeatherIndices>>

    /**
     * Gson decodes an empty JSON array into an empty list, so callers must not assume the list has
     * any entry.
     */
    @GET("https://backend.example/api/app-api/weather/hour24")
    suspend fun weatherFuture(@Query("location") location: String): ApiResponse<List<WeatherFuture>>

    /**逆向获取城市定位*/
    @GET("https://apis.map.qq.com/ws/geocoder/v1/")
    suspend fun getGeocoderSite(
        @Query("location") location: String, @Query("key") key: String, @Query("get_poi") get_poi: Int
    ): String

    /**当前空气参数*/
    @GET("https://backend.example/api/app-api/weather/air/current")
    suspend fun weatherAir(
        @Query("latitude") latitude: String, @Query("longitude") longitude: String
    ): ApiResponse<WeatherAir>

    /**逐小时空气质量*/
    @GET("https://backend.example/api/app-api/weather/air/hour")
    suspend fun airHour(
        @Query("latitude") latitude: String, @Query("longitude") longitude: String
    ): ApiResponse<List<AirHour>>

    /**城市数据*/
    @GET("https://backend.example/api/app-api/weather/city/get-hot-list")
    suspend fun cityHot(): ApiResponse<List<CitySearch>>

    /**
     * Returns the same CitySearch type as cityHot, so search results and the hot list can share
     * one display path; the user's text goes in the location parameter.
     */
    @GET("https://backend.example/api/app-api/weather/city/search")
    suspend fun citySearch(@Query("location") location: String): ApiResponse<List<CitySearch>>


    /**
     * Unlike the lookups above, this path is relative: the request goes to the base URL's host,
     * and the leading slash drops any path the base URL carries; the body is sent as given.
     */
    @PUT("/api/app-api/calendar/city/update-sort")
    suspend fun citySort(@Body body: RequestBody): ApiResponse<Any>

    //登录注册
    @POST("/api/app-api/calendar/auth/sms-login")
    suspend fun smsLogin(@Body body: RequestBody): ApiResponse<LoginInfo>

    /**
     * Sends an SMS code. The body carries phone and scene.
     */
    @POST("/api/app-api/calendar/auth/send-sms-code")
    suspend fun smsCode(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Returns the raw body as a String instead of an ApiResponse, so the caller must parse it
     * itself, for example with String.fromJson.
     */
    @GET("/api/app-api/calendar/user/phone-exist")
    suspend fun bindPhoneCheck(@Query("phone") phone: String): String

    /**
     * The payload type Any makes Gson map whatever data arrives onto generic maps, lists, strings
     * or doubles, so the result is only useful for its envelope.
     */
    @POST("/api/app-api/calendar/user/bind-phone")
    suspend fun bindPhone(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Has the same body-in, Any-out shape as bindPhone; success is read from the ApiResponse
     * envelope, not from the payload.
     */
    @POST("/api/app-api/calendar/user/bind-wechat")
    suspend fun bindWechat(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Shares the LoginInfo result with smsLogin and pwdLogin, so all three login routes can feed
     * one success handler.
     */
    @POST("/api/app-api/calendar/auth/wechat-login")
    suspend fun wechatLogin(@Body body: RequestBody): ApiResponse<LoginInfo>

    /**
     * Mirrors bindWechat with the same body-in, Any-out shape.
     */
    @POST("/api/app-api/calendar/user/untie-wechat")
    suspend fun untieWechat(@Body body: RequestBody): ApiResponse<Any>

    /**
     * The body must already be serialized JSON; Retrofit adds no fields of its own.
     */
    @POST("/api/app-api/calendar/auth/login")
    suspend fun pwdLogin(@Body body: RequestBody): ApiResponse<LoginInfo>

    /**
     * Unlike userLogout, this call requires a body; the reply payload is untyped.
     */
    @POST("/api/app-api/calendar/auth/cancel-account")
    suspend fun cancelAccount(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Declared as a POST with no body, so Retrofit sends an empty request body because POST needs
     * one.
     */
    @POST("/api/app-api/calendar/auth/logout")
    suspend fun userLogout(): ApiResponse<Any>

    /**
     * Another body-in, Any-out call; its outcome is read from the ApiResponse envelope or from a
     * thrown exception.
     */
    @POST("/api/app-api/calendar/auth/retrieve-check")
    suspend fun retrieveCheck(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Takes no user id, so the server must identify the user from the request itself; the profile
     * decodes into UserInfo.
     */
    @GET("/api/app-api/calendar/user/get-shelf")
    suspend fun userInfo(): ApiResponse<UserInfo>

    /**用户信息*/
    @PUT("/api/app-api/calendar/user/update")
    suspend fun updateUserInfo(@Body body: RequestBody): ApiResponse<Any>

    /**经期记录*/
    @POST("/api/app-api/calendar/menstrual-period/save-log")
    suspend fun mensesAdd(@Query("menstruaDate") menstruaDate: String): ApiResponse<Any>

    /**
     * Retrofit only URL-encodes the date, so the caller owns its format.
     */
    @GET("/api/app-api/calendar/menstrual-period/list")
    suspend fun mensesCalendar(@Query("date") date: String): ApiResponse<List<MensesCalendar>>

    /**
     * Deletes by the same menstruaDate key that mensesAdd writes with, so a record is addressed by
     * its date rather than by an id.
     */
    @DELETE("/api/app-api/calendar/menstrual-period/delete-log")
    suspend fun mensesDelete(@Query("menstruaDate") menstruaDate: String): ApiResponse<Any>

    /**
     * Read side of the configuration pair; mensesConfigSave writes settings through a JSON body.
     */
    @GET("/api/app-api/calendar/menstrual-period/get-config")
    suspend fun mensesConfig(): ApiResponse<MensesConfig>

    /**
     * Write counterpart of mensesConfig; the body is sent unchanged and the reply payload is
     * untyped.
     */
    @POST("/api/app-api/calendar/menstrual-period/save-config")
    suspend fun mensesConfigSave(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Returns a raw String, so the caller must parse the unread count; it shares the
     * notify-message path prefix with userMsg and the read-marking calls.
     */
    @GET("/api/app-api/system/notify-message/get-unread-count")
    suspend fun userMsgCount(): String

    /**我的-积分*/
    @GET("/api/app-api/calendar/points/page")
    suspend fun signInfo(
        @Query("pageNo") pageNo: String, @Query("pageSize") pageSize: String
    ): ApiResponse<SignInfo>


    /**星座数据*/
    @GET("/api/app-api/calendar/constellation/get")
    suspend fun starGet(@Query("keyword") keyword: String): ApiResponse<StarGet>

    /**
     * starMonth through starYear take a consName value, while starGet takes a free keyword;
     * between them only the period in the path and the result type differ.
     */
    @GET("/api/app-api/calendar/constellation/get-month")
    suspend fun starMonth(@Query("consName") consName: String): ApiResponse<StarMonth>

    /**
     * Takes the same consName parameter as starMonth and decodes into StarToday.
     */
    @GET("/api/app-api/calendar/constellation/get-today")
    suspend fun starToday(@Query("consName") consName: String): ApiResponse<StarToday>

    /**
     * Weekly variant, decoding into StarWeek.
     */
    @GET("/api/app-api/calendar/constellation/get-week")
    suspend fun starWeek(@Query("consName") consName: String): ApiResponse<StarWeek>

    /**
     * Yearly variant, decoding into StarYear.
     */
    @GET("/api/app-api/calendar/constellation/get-year")
    suspend fun starYear(@Query("consName") consName: String): ApiResponse<StarYear>

    /**限行*/
    @GET("/api/app-api/calendar/car/get")
    suspend fun carLimitInfo(@Query("cityId") cityId: Int): ApiResponse<CarLimitInfo>

    /**
     * Lists CarLimit entries and takes no parameters, whereas carLimitInfo needs an Int cityId
     * that Retrofit writes as decimal text.
     */
    @GET("/api/app-api/calendar/car/get-city-list")
    suspend fun carLimitList(): ApiResponse<List<CarLimit>>

    /**日程*/
    @POST("/api/app-api/calendar/schedule/get-page")
    suspend fun scheduleList(@Body body: RequestBody): ApiResponse<ScheduleList>

    /**
     * The Int id is written as decimal text; scheduleDelete uses the same id parameter name.
     */
    @GET("/api/app-api/calendar/schedule/get")
    suspend fun scheduleDetails(@Query("id") id: Int): ApiResponse<ScheduleDetails>

    /**
     * Parameterless GET whose choices come entirely from the server, so an empty list is possible.
     */
    @GET("/api/app-api/calendar/schedule/get-base-priority")
    suspend fun schedulePriority(): ApiResponse<List<SchedulePriority>>

    /**
     * Like schedulePriority, a parameterless list lookup, decoded into ScheduleRemind items.
     */
    @GET("/api/app-api/calendar/schedule/get-base-remind")
    suspend fun scheduleRemind(): ApiResponse<List<ScheduleRemind>>

    /**
     * Create uses POST while scheduleUpdate uses PUT; both take a ready JSON body and return an
     * untyped payload.
     */
    @POST("/api/app-api/calendar/schedule/create")
    suspend fun scheduleCreate(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Retrofit sends the body unchanged, so whatever identifies the schedule must be inside it.
     */
    @PUT("/api/app-api/calendar/schedule/update")
    suspend fun scheduleUpdate(@Body body: RequestBody): ApiResponse<Any>

    /**
     * The id travels only as a query parameter, since this DELETE declares no body.
     */
    @DELETE("/api/app-api/calendar/schedule/delete")
    suspend fun scheduleDelete(@Query("id") id: Int): ApiResponse<Any>

    /**梦境*/
    @GET("/api/app-api/calendar/dream/search")
    suspend fun dreamSearch(@Query("keyword") keyword: String): ApiResponse<List<DreamSearch>>

    /**节日*/
    @GET("/api/app-api/calendar/festival/get-festival-list")
    suspend fun festivalList(): ApiResponse<List<FestivalList>>

    /**公休日*/
    @GET("/api/app-api/calendar/festival/get-holiday-list")
    suspend fun holidayList(): ApiResponse<List<HolidayList>>

    /**顺推日*/
    @GET("/api/app-api/calendar/festival/get-cycle-list")
    suspend fun cycleList(): ApiResponse<List<CycleList>>

    /**首页*/
    @GET("/api/app-api/calendar/festival/get-home-list")
    suspend fun homeFestival(): ApiResponse<List<HomeFestival>>

    /**工具*/
    @GET("/api/app-api/calendar/other/date-conversion")
    suspend fun dateChange(@Query("date") date: String): String

    /**
     * The Kotlin names dateA and dateB are sent as date1 and date2; the raw String reply is left
     * for the caller to parse.
     */
    @GET("/api/app-api/calendar/other/date-duration")
    suspend fun dateInterval(@Query("date1") dateA: String, @Query("date2") dateB: String): String

    /**
     * dateA goes out as the date parameter, and days and type are Int values written as decimal
     * text, so days = 10 and type = 1 give days=10&type=1; the result arrives as an unparsed
     * String.
     */
    @GET("/api/app-api/calendar/other/date-compute")
    suspend fun dateCalculate(
        @Query("date") dateA: String, @Query("days") days: Int, @Query("type") type: Int
    ): String

    /**
     * 获取用户token
     */
    @GET("/api/app-api/calendar/user/get-chatbot-token")
    suspend fun chatbotToken(): String

    /**
     * path travels as a query parameter while the file content is the raw RequestBody, whose
     * content type the caller sets; the reply is a plain String.
     */
    @POST("/api/app-api/infra/file/upload")
    suspend fun uploadFile(@Query("path") path: String, @Body body: RequestBody): String

    /**
     * The payload is declared nullable, so a successful response may still carry no UserMessage,
     * and callers must check for null.
     */
    @POST("/api/app-api/system/notify-message/get-page")
    suspend fun userMsg(@Body body: RequestBody): ApiResponse<UserMessage?>

    /**
     * A PUT with no body, so Retrofit sends an empty one; unlike userMsgRead, it takes no ids.
     */
    @PUT("/api/app-api/system/notify-message/update-all-read")
    suspend fun userMsgReadAll(): ApiResponse<Any>

    /**
     * Retrofit expands the list into one ids parameter per element, so [3, 5] becomes ids=3&ids=5,
     * and an empty list sends no ids parameter at all.
     */
    @PUT("/api/app-api/system/notify-message/update-read")
    suspend fun userMsgRead(@Query("ids") ids: List<Int>): ApiResponse<Any>
}
