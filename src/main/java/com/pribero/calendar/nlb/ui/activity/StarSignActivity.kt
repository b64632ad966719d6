/*
 * Shows horoscope readings for a zodiac sign that the user picks by swiping a looping ViewPager of
 * sign pages, and keeps the user's birthday, sex and sign in step with the server. Swiping a page
 * sets starName and calls initData, which selects the day tab and fetches that reading. The day,
 * week, month and year tabs each call a matching ComModel request that fills the love, money and
 * work texts. If the birthday, sex or sign is missing, a StarTimeDialog is built to collect them.
 * Its result goes through starGet, which asks the server for the sign, then through
 * updateUserInfo, which saves the profile and moves the pager to that sign.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.viewModels
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityStarSignBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.fragment.StarSignFragment
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.dpToPx
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.phoneToEncrypt
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.pribero.calendar.nlb.utils.timeStringToDate
import com.pribero.calendar.nlb.utils.timeStringToFormat
import com.pribero.calendar.nlb.utils.timestampToFormat
import com.pribero.calendar.nlb.widget.StarTimeDialog
import com.pribero.calendar.nlb.widget.ZoomOutPageTransformer
import java.util.Date
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class StarSignActivity : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the view is attached the
     * first time any method reads binding. LazyThreadSafetyMode.NONE does no locking, which is why
     * the pager change in updateUserInfo's callback goes through runOnUiThread.
     */
    private val binding: ActivityStarSignBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStarSignBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()

    /**
     * Page titles in pager order; each position here matches the fragment at the same ViewPager
     * index.
     */
    val listName = mutableListOf<String>()
    /**
     * The sign sent to every reading request; the default matches the page at index 1, which
     * initView selects first.
     */
    var starName = "水瓶座"

    //外部传参
    private var intentName = ""

    override fun onResume() {
        super.onResume()
        // When another screen opened this one for a given sign, the profile prompt below is
        // skipped.
        if(intentName.isNotBlank()){
            return
        }
        // Each value counts as missing when blank or when it holds the literal text "null".
        if(birthday == "null" || birthday.isBlank() ||
            constellation == "null" || constellation.isBlank() ||
            sex == "null" || sex.isBlank()
        ){
            // With no stored birthday the dialog starts on the current date.
            val date = if(birthday.isBlank())Date() else timeStringToDate(birthday)
            val starTimeDialog = if(sex == "null" || sex.isBlank()){
                StarTimeDialog(context , date)
            }else StarTimeDialog(context , date , sex.toInt())

            // The picked Date is turned into its millisecond string, formatted into birthday, and
            // passed with the new sex to starGet, which looks up the sign and saves the profile.
            starTimeDialog.setOnDateAndTimeListener { date, sex ->
                val birth = date.time.toString()
                birthday = timestampToFormat(birth)
                this.sex = sex.toString()
                starGet(birthday)
            }

        }
    }

    override fun initView() {
        //外部传参
        intentName = intent.getStringExtra("intentName") ?: ""

        binding.apply {
            //padding标题
            layoutTitle.padding(0, getStatusBarHeight())

            // A nickname wins; otherwise a phone number longer than 10 characters is shown masked
            // by phoneToEncrypt; otherwise only the greeting is shown.
            val name =
                when{
                    nickname.isNotBlank() -> "Hi，${nickname}"
                    phone.isNotBlank() && phone.length > 10 -> "Hi，${phone.phoneToEncrypt()}"
                    else -> "Hi，"
                }
            txtName.text = name

            Glide.with(context).load(avatar)
                .error(R.mipmap.ic_launcher)
                .centerCrop()
                .into(imgUser)

            // With both birthday and sign blank the prompt text is shown. With a birthday but no
            // sign, txtTime keeps its layout text, because the text is only set when constellation
            // is not blank. Example: birthday "1990-02-05" and sign "水瓶座" give the birthday
            // formatted as "MM.dd日", then "·", then the sign.
            if(birthday.isBlank() && constellation.isBlank()){
                txtTime.text = "选择星座"
            }else{
                val time = if(birthday.isNotBlank())timeStringToFormat(birthday , "yyyy-MM-dd" , "MM.dd日")else ""
                if(constellation.isNotBlank()){
                    txtTime.text = "$time·${constellation}"
                }
            }

            /**
             * VIEWPAGER
             */
            listName.add("摩羯座")
            listName.add("水瓶座")
            listName.add("双鱼座")
            listName.add("白羊座")
            listName.add("金牛座")
            listName.add("双子座")
            listName.add("巨蟹座")
            listName.add("狮子座")
            listName.add("处女座")
            listName.add("天秤座")
            listName.add("天蝎座")
            listName.add("射手座")
            // The 12 real signs sit at indexes 1 to 12; index 0 repeats index 12 (摩羯座) and index
            // 13 repeats index 1 (水瓶座), so swiping past either end lands on a copy that the scroll
            // listener swaps for the real page.
            listName.add("摩羯座")
            listName.add("水瓶座")
            //星座页面
            val list = mutableListOf<StarSignFragment>()
            // One fragment for each of the 14 entries, copies included.
            listName.forEach {
                list.add(StarSignFragment.newInstance(it))
            }

            viewPager.apply {
                // With 14 pages this limit keeps every fragment alive, so the instant jumps
                // between copy and real page do not rebuild fragments.
                offscreenPageLimit = 14
                val pwidth = resources.displayMetrics.widthPixels//屏幕宽度
                val fwidth = this@StarSignActivity.dpToPx(280f)//控件宽度 280
                val spaceWidth = this@StarSignActivity.dpToPx(10f)//间隙宽度
                val pWidth = pwidth - fwidth   //空余宽度
                // Free width is the screen width minus the 280 dp page, less a 10 dp gap. Example:
                // if the screen is 1080 px wide and dpToPx returns 840 and 30, the free width is
                // 240 and the margin is 210. It is then negated to -210, so neighbouring pages
                // overlap by that many pixels and show at the sides.
                pageMargin = pWidth - spaceWidth
                eLog("星座布局优化计算 屏幕 = $pwidth 控件 = $fwidth 间隙 = $spaceWidth" + " 空余 = ${pWidth} 入侵 = $pageMargin " )
                pageMargin = -pageMargin
                setPageTransformer(true , ZoomOutPageTransformer())
                // Only the visible fragment is moved to the resumed state; the others stay
                // started.
                adapter = object : FragmentStatePagerAdapter(supportFragmentManager , FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
                    override fun getCount() = list.size
                    override fun getItem(position: Int) = list[position]
                    override fun getPageTitle(position: Int)=when(position){
                        0->listName.last()
                        list.size -1->listName.first()
                        else->listName[position - 1]
                    }
                }
                // This runs before the change listener below is added, so it triggers no
                // onPageSelected and no fetch.
                setCurrentItem(1)

                addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrollStateChanged(state: Int) {
                        // State 0 is the idle state. Once a swipe settles on a copy page, the
                        // pager jumps without animation to the real page holding the same sign: 0
                        // goes to 12 and 13 goes to 1.
                        if(state == 0){
                            when(viewPager.currentItem){
                                0->viewPager.setCurrentItem(list.size - 2 , false)
                                list.size -1->viewPager.setCurrentItem(1 , false)
                            }
                        }
                    }
                    override fun onPageScrolled(pos: Int,posOffset: Float,
                        posOffsetPixels: Int
                    ) {}
                    // Also fires on every programmatic setCurrentItem that changes the page,
                    // including the copy-to-real jumps. Each of those calls initData and sends
                    // another set of requests.
                    override fun onPageSelected(pos: Int) {
                        starName = listName[pos]
                        initData()
                    }
                })
            }
        }
    }

    override fun initListener() {
        binding.apply {
            layoutFinish.setOnClickListener { finish() }
            layoutShare.setSingleClickListener{
                // The invite code is put into the share link as memberId before the invite dialog
                // opens.
                val inviteCode = inviteCode
                val url = "https://share.example/share?code=calendar_nlb&namespace=com.pribero.calendar.nlb&memberId=${inviteCode}"
                showDialogInvite("星座运势" , "星座运势解析，点击查看你的今日幸运指南！" , url)

            }
            // Same flow as the prompt in onResume, but opened on demand even when the profile is
            // complete.
            layoutEdit.setSingleClickListener{
                val date = if(birthday.isBlank())Date() else timeStringToDate(birthday)
                val starTimeDialog = if(sex == "null" || sex.isBlank()){
                    StarTimeDialog(context , date)
                }else StarTimeDialog(context , date , sex.toInt())

                starTimeDialog.setOnDateAndTimeListener { date, sex ->
                    val birth = date.time.toString()
                    birthday = timestampToFormat(birth)
                    this@StarSignActivity.sex = sex.toString()
                    starGet(birthday)
                }
            }
            // Tab numbers 1 to 4 map to day, week, month and year in checkTypeClick.
            txtDay.setOnClickListener { checkTypeClick(1) }
            txtWeek.setOnClickListener { checkTypeClick(2) }
            txtMonth.setOnClickListener { checkTypeClick(3) }
            txtYear.setOnClickListener { checkTypeClick(4) }
        }
    }

    override fun initEvent() {
        // A stored profile sign takes priority over the sign passed in by intentName.
        if(constellation.isNotBlank()){
            starName = constellation
            // setCurrentItem runs for every matching entry, so the last match wins. For 摩羯座 or
            // 水瓶座, which appear twice, the pager is left on index 12 or 13.
            listName.forEachIndexed { index, item ->
                if(item == starName){
                    binding.viewPager.setCurrentItem(index , false)
                }
            }
        }else if(intentName.isNotBlank()){
            starName = intentName
            listName.forEachIndexed { index, item ->
                if(item == starName){
                    binding.viewPager.setCurrentItem(index , false)
                }
            }
        }
        // Called directly here, and also through onPageSelected if the loop above changed the
        // page, so that case fetches twice.
        initData()
    }

    fun initData(){
        // Resets to the day tab, which loads today's reading, whenever the sign changes.
        checkTypeClick(1)

        // Posts the value 1 on the "STAR_SIGN" channel so that subscribers can react to the sign
        // change.
        LiveEventBus.get<Int>("STAR_SIGN").post(1)
    }

    //星座获取
    fun starGet(starTime:String){
        // The waiting indicator opened here is closed on error, on a null result, or, after a
        // successful result, only when updateUserInfo finishes.
        this.waitingShow()
        comModel.starGet(starTime , { error ->
            this.waitingDismiss()
            // When error is null, Kotlin's toString gives the text "null", which the check below
            // replaces with the default failure message. The same pattern is used in every error
            // callback.
            var message = error?.get("message").toString()
            if(message.isBlank() || message == "null"){
                message = "星座获取失败！"
            }
            showToast(message)
        } , {
            // After a successful result the new sign is written into constellation and txtTime,
            // then the whole profile is sent on without closing the waiting indicator.
            if(it != null){
                val starName = it.name
                val time = if(birthday.isNotBlank())timeStringToFormat(birthday , "yyyy-MM-dd" , "MM.dd日")else ""
                constellation = starName
                if(constellation.isNotBlank()){
                    binding.txtTime.text = "$time·${constellation}"
                }
                //更新用户信息
                val infos = JSONObject()
                // The payload holds the user id with the current birthday, sex and newly returned
                // sign.
                infos["id"] = userId
                infos["birthday"] = birthday
                infos["sex"] = sex
                infos["constellation"] = constellation

                val json = infos.toJSONString()
                this.updateUserInfo(json)
            }else{
                this.waitingDismiss()
                this.showToast("星座获取失败")
            }
        })
    }

    private fun updateUserInfo(json:String){
        // The JSON string is sent as the raw request body with the application/json media type.
        val requestBody = json.toRequestBody("application/json".toMediaType())
        userModel.updateUserInfo(requestBody, {jsonObject ->
            this.waitingDismiss()

            var message = jsonObject?.get("message").toString()
            if(message.isBlank() || message == "null"){
                message = "保存失败！"
            }
            showToast(message)

        }, { list ->
            this.waitingDismiss()

            eLog("updateUserInfo it " + list)
            // Stores the sign in mkv under "constellation" only after the server accepted the
            // update.
            mkv.encode("constellation", constellation)

            if(constellation.isNotBlank()){
                // The pager change goes through runOnUiThread and a try/catch, so an exception
                // there is logged instead of reaching this callback.
                listName.forEachIndexed { index, item ->
                    if(item == constellation){
                        runOnUiThread {
                            try {
                                binding.viewPager.setCurrentItem(index , false)
                            }catch (e:Exception){
                                e.printStackTrace()
                                eLog("updateUserInfo 处理异常情况 e " + e)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Gives the chosen tab the selected drawable and white text, and the other three the
     * unselected drawable and gray text, then starts that tab's request. Values other than 1 to 4
     * change nothing.
     */
    private fun checkTypeClick(int:Int){
        binding.apply {
            when(int){
                1->{
                    txtDay.setBackgroundResource(R.drawable.icon_star_sign)
                    txtDay.setTextColor(this@StarSignActivity.appColor(R.color.white))
                    txtWeek.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtWeek.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtMonth.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtMonth.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtYear.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtYear.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    //今日
                    starToday()
                }
                2->{
                    txtDay.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtDay.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtWeek.setBackgroundResource(R.drawable.icon_star_sign)
                    txtWeek.setTextColor(this@StarSignActivity.appColor(R.color.white))
                    txtMonth.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtMonth.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtYear.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtYear.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    starWeek()
                }
                3->{
                    txtDay.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtDay.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtWeek.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtWeek.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtMonth.setBackgroundResource(R.drawable.icon_star_sign)
                    txtMonth.setTextColor(this@StarSignActivity.appColor(R.color.white))
                    txtYear.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtYear.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    starMonth()
                }
                4->{
                    txtDay.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtDay.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtWeek.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtWeek.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtMonth.setBackgroundResource(R.drawable.icon_star_sign_)
                    txtMonth.setTextColor(this@StarSignActivity.appColor(R.color.gray_b))
                    txtYear.setBackgroundResource(R.drawable.icon_star_sign)
                    txtYear.setTextColor(this@StarSignActivity.appColor(R.color.white))
                    starYear()
                }
            }
        }
    }

    // 今日运程
    private fun starToday(){
        // Only the daily reading fills the lucky number, colour and star fields. The week, month
        // and year readings leave whatever the last daily reading wrote there.
        comModel.starToday(starName , { jsonObject ->
            var message = jsonObject?.get("message").toString()
            if(message.isBlank() || message == "null"){
                message = "星座获取失败！"
            }
            showToast(message)
        } , {starTodays ->
            if(starTodays != null){
                val number = starTodays.number
                val color = starTodays.color
                var qfriend = starTodays.qfriend ?: ""
                // Removes every "座" from the friendly sign, so "天秤座" is shown as "天秤".
                if(qfriend.contains("座")) {
                    qfriend = qfriend.replace("座", "")
                }

                binding.apply {
                    txtLuckNum.text = "$number"
                    txtLuckColor.text = "$color"
                    txtLuckStar.text = "$qfriend"
                    txtLove.text = starTodays.love
                    txtMoney.text = starTodays.money
                    txtWork.text = starTodays.work
                }

            }else{
                this.showToast("星座获取失败")
            }
        })
    }

    //本周运势
    private fun starWeek(){
        // The week and month readings fill only the love, money and work texts, from the fields of
        // the same names.
        comModel.starWeek(starName , { jsonObject ->
            var message = jsonObject?.get("message").toString()
            if(message.isBlank() || message == "null"){
                message = "星座获取失败！"
            }
            showToast(message)
        } , {starWeek ->
            if(starWeek != null){
                val love = starWeek.love
                val financial = starWeek.money
                val plan = starWeek.work

                binding.apply {
                    txtLove.text = "$love"
                    txtMoney.text = "$financial"
                    txtWork.text = "$plan"
                }

            }else{
                this.showToast("星座获取失败")
            }
        })
    }

    //本月运势
    private fun starMonth(){
        comModel.starMonth(starName , { jsonObject ->
            var message = jsonObject?.get("message").toString()
            if(message.isBlank() || message == "null"){
                message = "星座获取失败！"
            }
            showToast(message)
        } , {starMonth ->
            if(starMonth != null){
                val love = starMonth.love
                val financial = starMonth.money
                val plan = starMonth.work

                binding.apply {
                    txtLove.text = "$love"
                    txtMoney.text = "$financial"
                    txtWork.text = "$plan"
                }

            }else{
                this.showToast("星座获取失败")
            }
        })
    }

    //本年运势
    private fun starYear(){
        comModel.starYear(starName , { jsonObject ->
            var message = jsonObject?.get("message").toString()
            if(message.isBlank() || message == "null"){
                message = "星座获取失败！"
            }
            showToast(message)
        } , {starYear ->
            if(starYear != null){
                // The yearly reading holds lists, and each list is joined with one item per line.
                // An empty list gives empty text.
                val love = starYear.love.joinToString("\n")
                val financial = starYear.finance.joinToString("\n")
                val plan = starYear.career.joinToString("\n")

                binding.apply {
                    txtLove.text = "$love"
                    txtMoney.text = "$financial"
                    txtWork.text = "$plan"
                }

            }else{
                this.showToast("星座获取失败")
            }
        })
    }


}
