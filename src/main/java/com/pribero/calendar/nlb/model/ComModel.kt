/*
 * Wraps remote calls for calendar, horoscope, weather, city, festival, date, traffic-restriction,
 * dream and cycle features behind callback-style methods on a view model. Every method builds a
 * request lambda against api or apiString and hands it to launch or launchString, which ComModel
 * inherits rather than declares. Calls through launch take two callbacks: wrongData receives a
 * fastjson JSONObject on the error side, and data receives a typed result that may be null. The
 * five calls through launchString take only a data callback with a non-null Any and no error
 * callback. ComModel declares no fields of its own.
 */
package com.pribero.calendar.nlb.model

import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.BaseViewModel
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
import com.pribero.calendar.nlb.bean.MensesCalendar
import com.pribero.calendar.nlb.bean.MensesConfig
import com.pribero.calendar.nlb.bean.StarGet
import com.pribero.calendar.nlb.bean.StarMonth
import com.pribero.calendar.nlb.bean.StarToday
import com.pribero.calendar.nlb.bean.StarWeek
import com.pribero.calendar.nlb.bean.StarYear
import com.pribero.calendar.nlb.bean.WeatherAir
import com.pribero.calendar.nlb.bean.WeatherFuture
import com.pribero.calendar.nlb.bean.WeatherIndices
import com.pribero.calendar.nlb.bean.WeatherNow
import com.pribero.calendar.nlb.bean.WeatherSeven
import com.pribero.calendar.nlb.bean.WeatherThree

import okhttp3.RequestBody

/**
 * Each method forwards its arguments and callbacks unchanged, adding no validation, caching or
 * transformation, so any input checks must happen at the call site.
 */
class ComModel : BaseViewModel() {
    fun actionCreate(body: RequestBody, wrongData: (JSONObject) -> Unit, data: (Any?) -> Unit) {
        // The body is passed as built by the caller, and the success type is Any?, so callers must
        // cast or ignore whatever data receives.
        launch({ api.actionCreate(body) }, { wrongData(it) }, { data(it) })
    }

    fun latestApp(code: String, wrongData: (JSONObject) -> Unit, data: (AppInfos?) -> Unit) {
        // data is typed AppInfos?, so a null must be handled even on the success path.
        launch({ api.latestApp(code) }, { wrongData(it) }, { data(it) })
    }

    fun smsCode(body: RequestBody, wrongData: (JSONObject) -> Unit, data: (Any?) -> Unit) {
        launch({ api.smsCode(body) }, { wrongData(it) }, { data(it) })
    }

    fun chatbotToken(data: (Any) -> Unit) {
        // Goes through launchString and apiString rather than launch, so the caller has no
        // wrongData hook and only sees what reaches data.
        launchString({ apiString.chatbotToken() }, { data(it) })
    }

    fun uploadFile(path: String, body: RequestBody, data: (Any) -> Unit) {
        // Both path and body reach apiString.uploadFile untouched. As with chatbotToken, only a
        // success-side callback exists.
        launchString({ apiString.uploadFile(path, body) }, { data(it) })
    }

    //日历API
    fun calendarDay(yearMonth: String, wrongData: (JSONObject) -> Unit, data: (List<CalendarDay>?) -> Unit) {
        // yearMonth is not parsed or checked here, so the caller must already produce whatever
        // format the endpoint expects.
        launch({ api.calendarDay(yearMonth) }, { wrongData(it) }, { data(it) })
    }

    fun calendarHoliday(yearMonth: String, wrongData: (JSONObject) -> Unit, data: (CalendarHoliday?) -> Unit) {
        launch({ api.calendarHoliday(yearMonth) }, { wrongData(it) }, { data(it) })
    }

    fun calendarHolidayYear(year: String, wrongData: (JSONObject) -> Unit, data: (List<CalendarHolidayYear>?) -> Unit) {
        // Takes only a year and yields a list, whereas calendarHoliday takes a yearMonth and
        // yields a single CalendarHoliday.
        launch({ api.calendarHolidayYear(year) }, { wrongData(it) }, { data(it) })
    }

    //星座API
    fun starYear(consName: String, wrongData: (JSONObject) -> Unit, data: (StarYear?) -> Unit) {
        // consName is forwarded as given. starMonth, starWeek and starToday below share this exact
        // shape and differ only in the api method and result bean.
        launch({ api.starYear(consName) }, { wrongData(it) }, { data(it) })
    }

    fun starMonth(consName: String, wrongData: (JSONObject) -> Unit, data: (StarMonth?) -> Unit) {
        launch({ api.starMonth(consName) }, { wrongData(it) }, { data(it) })
    }

    fun starWeek(consName: String, wrongData: (JSONObject) -> Unit, data: (StarWeek?) -> Unit) {
        launch({ api.starWeek(consName) }, { wrongData(it) }, { data(it) })
    }

    fun starToday(consName: String, wrongData: (JSONObject) -> Unit, data: (StarToday?) -> Unit) {
        launch({ api.starToday(consName) }, { wrongData(it) }, { data(it) })
    }

    fun starGet(keyword: String, wrongData: (JSONObject) -> Unit, data: (StarGet?) -> Unit) {
        // Searches by keyword instead of consName and delivers one StarGet, not a list.
        launch({ api.starGet(keyword) }, { wrongData(it) }, { data(it) })
    }

    //天气API
    fun weatherIndicesThree(location: String, wrongData: (JSONObject) -> Unit, data: (List<WeatherIndices>?) -> Unit) {
        // weatherIndicesThree and weatherIndices take the same location and the same
        // List<WeatherIndices> result type. Only the api method differs.
        launch({ api.weatherIndicesThree(location) }, { wrongData(it) }, { data(it) })
    }

    fun weatherIndices(location: String, wrongData: (JSONObject) -> Unit, data: (List<WeatherIndices>?) -> Unit) {
        launch({ api.weatherIndices(location) }, { wrongData(it) }, { data(it) })
    }

    fun weatherAir(latitude: String, longitude: String, wrongData: (JSONObject) -> Unit, data: (WeatherAir?) -> Unit) {
        // Latitude comes before longitude, and both are String, so a swapped pair at a call site
        // compiles and passes through unnoticed.
        launch({ api.weatherAir(latitude, longitude) }, { wrongData(it) }, { data(it) })
    }

    fun weatherThree(location: String, wrongData: (JSONObject) -> Unit, data: (List<WeatherThree>?) -> Unit) {
        launch({ api.weatherThree(location) }, { wrongData(it) }, { data(it) })
    }

    fun weatherSeven(location: String, wrongData: (JSONObject) -> Unit, data: (List<WeatherSeven>?) -> Unit) {
        launch({ api.weatherSeven(location) }, { wrongData(it) }, { data(it) })
    }

    fun weatherFuture(location: String, wrongData: (JSONObject) -> Unit, data: (List<WeatherFuture>?) -> Unit) {
        launch({ api.weatherFuture(location) }, { wrongData(it) }, { data(it) })
    }

    fun weatherNow(location: String, wrongData: (JSONObject) -> Unit, data: (WeatherNow?) -> Unit) {
        // Unlike the list-returning forecasts above, this yields a single WeatherNow or null.
        launch({ api.weatherNow(location) }, { wrongData(it) }, { data(it) })
    }

    //城市API
    fun cityHot(wrongData: (JSONObject) -> Unit, data: (List<CitySearch>?) -> Unit) {
        // Needs no input, while citySearch below filters by location. Both deliver
        // List<CitySearch>.
        launch({ api.cityHot() }, { wrongData(it) }, { data(it) })
    }

    fun citySearch(location: String, wrongData: (JSONObject) -> Unit, data: (List<CitySearch>?) -> Unit) {
        launch({ api.citySearch(location) }, { wrongData(it) }, { data(it) })
    }

    fun airHour(latitude: String, longitude: String, wrongData: (JSONObject) -> Unit, data: (List<AirHour>?) -> Unit) {
        // Uses the same latitude-then-longitude order as weatherAir.
        launch({ api.airHour(latitude, longitude) }, { wrongData(it) }, { data(it) })
    }

    //节日API
    fun homeFestival(wrongData: (JSONObject) -> Unit, data: (List<HomeFestival>?) -> Unit) {
        // This and the three festival and holiday calls after it take no arguments and differ only
        // in the bean type listed.
        launch({ api.homeFestival() }, { wrongData(it) }, { data(it) })
    }

    fun cycleList(wrongData: (JSONObject) -> Unit, data: (List<CycleList>?) -> Unit) {
        launch({ api.cycleList() }, { wrongData(it) }, { data(it) })
    }

    fun festivalList(wrongData: (JSONObject) -> Unit, data: (List<FestivalList>?) -> Unit) {
        launch({ api.festivalList() }, { wrongData(it) }, { data(it) })
    }

    fun holidayList(wrongData: (JSONObject) -> Unit, data: (List<HolidayList>?) -> Unit) {
        launch({ api.holidayList() }, { wrongData(it) }, { data(it) })
    }

    //日期API
    fun dateChange(date: String, data: (Any) -> Unit) {
        // Date calls use launchString, so results arrive as a non-null Any in data and failures
        // have no wrongData callback here.
        launchString({ apiString.dateChange(date) }, { data(it) })
    }

    fun dateInterval(dateA: String, dateB: String, data: (Any) -> Unit) {
        launchString({ apiString.dateInterval(dateA, dateB) }, { data(it) })
    }

    fun dateCalculate(date: String, days: Int, type: Int, data: (Any) -> Unit) {
        // days and type are Ints handed straight to apiString.dateCalculate. Nothing here
        // interprets or limits them.
        launchString({ apiString.dateCalculate(date, days, type) }, { data(it) })
    }

    //限行API
    fun carLimitList(wrongData: (JSONObject) -> Unit, data: (List<CarLimit>?) -> Unit) {
        launch({ api.carLimitList() }, { wrongData(it) }, { data(it) })
    }

    fun carLimitInfo(cityId: Int, wrongData: (JSONObject) -> Unit, data: (CarLimitInfo?) -> Unit) {
        // cityId is an Int, unlike the String location keys used by the weather and city calls.
        launch({ api.carLimitInfo(cityId) }, { wrongData(it) }, { data(it) })
    }

    //解梦API
    fun dreamSearch(keyword: String, wrongData: (JSONObject) -> Unit, data: (List<DreamSearch>?) -> Unit) {
        launch({ api.dreamSearch(keyword) }, { wrongData(it) }, { data(it) })
    }

    //生理期API
    fun mensesCalendar(date: String, wrongData: (JSONObject) -> Unit, data: (List<MensesCalendar>?) -> Unit) {
        launch({ api.mensesCalendar(date) }, { wrongData(it) }, { data(it) })
    }

    fun mensesConfig(wrongData: (JSONObject) -> Unit, data: (MensesConfig?) -> Unit) {
        // Reads the stored configuration as a MensesConfig. mensesConfigSave below sends a
        // caller-built body and reports the outcome only as Any?.
        launch({ api.mensesConfig() }, { wrongData(it) }, { data(it) })
    }

    fun mensesConfigSave(body: RequestBody, wrongData: (JSONObject) -> Unit, data: (Any?) -> Unit) {
        launch({ api.mensesConfigSave(body) }, { wrongData(it) }, { data(it) })
    }

    fun mensesAdd(menstruaDate: String, wrongData: (JSONObject) -> Unit, data: (Any?) -> Unit) {
        // mensesAdd and mensesDelete take the same menstruaDate string and both report success as
        // Any?, so their outcomes are not distinguished by type.
        launch({ api.mensesAdd(menstruaDate) }, { wrongData(it) }, { data(it) })
    }

    fun mensesDelete(menstruaDate: String, wrongData: (JSONObject) -> Unit, data: (Any?) -> Unit) {
        launch({ api.mensesDelete(menstruaDate) }, { wrongData(it) }, { data(it) })
    }
}
