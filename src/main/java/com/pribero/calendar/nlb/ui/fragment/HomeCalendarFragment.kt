/*
 * Shows one day's almanac summary on the home screen, built from a JSON string. The string is
 * first read from the "objectString" argument. It is then replaced by each non-blank value posted
 * on the HOME_CALENDAR bus, and each such post re-parses it to fill the lunar, suitable, avoid and
 * week texts. Tapping the calendar area reads the "date" field and posts it on ALMANAC_CHANGE,
 * then posts 1 on MAIN_INDEX. On every resume, the three indicator dots are shown to match
 * CalendarFragment.listSize.
 */
package com.pribero.calendar.nlb.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.FragmentBindingDelegate
import com.pribero.calendar.nlb.databinding.FragmentHomeCalendarBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.setSingleClickListener
import java.io.Serializable

/**
 * 首页 今天黄历
 */
class HomeCalendarFragment : Fragment(R.layout.fragment_home_calendar) {

    private val binding: FragmentHomeCalendarBinding by FragmentBindingDelegate(
        FragmentHomeCalendarBinding::class.java
    )
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()

    /**
     * Raw JSON of the current day. While it is blank, both the click handler and initEvent do
     * nothing.
     */
    private var objectString: String = ""

    companion object {
        /**
         * Stores the JSON under the "objectString" key, which onViewCreated reads back into the
         * field.
         */
        fun newInstance(objectString: String): HomeCalendarFragment {
            val bundle = Bundle()
            bundle.putString("objectString", objectString)
            val fragment = HomeCalendarFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs on every resume, so the dots follow any change in CalendarFragment.listSize made while
     * the fragment was away.
     */
    override fun onResume() {
        super.onResume()
        initPoint()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty string, so a fragment built without newInstance still
        // starts with nothing to show.
        objectString = arguments?.getString("objectString") ?: ""

        initView()
        initListener()
    }

    private fun initView() {
        with(binding) {

            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            // Blank posts are ignored and keep the previous JSON.
            LiveEventBus.get<String>("HOME_CALENDAR").observe(viewLifecycleOwner) {
                if (!it.isNullOrBlank()) {
                    objectString = it as String
                    initEvent()
                }
            }
        }
    }

    private fun initListener() {
        with(binding) {
            layoutCalendar.setSingleClickListener {
                if (objectString.isNotBlank()) {
                    // A missing "date" field posts an empty string.
                    val date = JSONObject.parseObject(objectString).getString("date") ?: ""

                    eLog("首页黄历点击 catch date $date")

                    try {

                        // The date is posted first, and then index 1 is requested on MAIN_INDEX.
                        LiveEventBus.get<String>("ALMANAC_CHANGE").post(date)
                        LiveEventBus.get<Int>("MAIN_INDEX").post(1)
                    } catch (e: Exception) {
                        eLog("首页黄历点击 catch date $date")
                    }
                }
            }
        }
    }

    private fun initEvent() {
        eLog("黄历信息: $objectString")

        if (objectString.isNotBlank()) {
            val obj = JSONObject.parseObject(objectString)
            // A missing "calendar" or "yellow" object makes every field fall back to its default:
            // empty text, week 1 or an empty array.
            val jsonObject = obj?.getJSONObject("calendar")

            val day = jsonObject?.getString("lunar") ?: ""
            var yearDay = jsonObject?.getString("lunarYear") ?: ""
            val animalsYear = jsonObject?.getString("animalsYear") ?: ""
            val dayOfYear = jsonObject?.getInteger("weekOfMonth") ?: 1

            val jsonObject1 = obj?.getJSONObject("yellow")
            val yi: JSONArray? = jsonObject1?.getJSONArray("yi") ?: JSONArray()
            val ji: JSONArray? = jsonObject1?.getJSONArray("ji") ?: JSONArray()
            val week: Serializable = jsonObject1?.getString("week") ?: JSONArray()
            var suici: JSONArray? = jsonObject1?.getJSONArray("suici") ?: JSONArray()

            var yiStr = ""
            // Each item is prefixed with a space, so ["a","b"] gives " a b". The isBlank checks
            // below still treat an empty list as having no items.
            yi?.forEach {
                yiStr += " $it"
            }
            var jiStr = ""
            ji?.forEach {
                jiStr += " $it"
            }
            var suiciStr = ""
            // Reverses the parsed array in place before joining, so ["x","y"] becomes " y x".
            suici?.reverse()
            suici?.forEach {
                suiciStr += " $it"
            }

            binding.txtLunar.text = "$day"

            // A blank lunarYear leaves the previous year text on screen.
            if (yearDay.isNotBlank()) {
                binding.txtLunarYear.text = "${yearDay}年 $animalsYear"
            }

            // An empty suitable list shows a fixed fallback text instead of nothing, and the avoid
            // list below does the same with its own text.
            if (yiStr.isBlank()) {
                binding.txtYi.text = "诸事不宜"
            } else {
                binding.txtYi.text = yiStr
            }
            if (jiStr.isBlank()) {
                binding.txtJi.text = "百无禁忌"
            } else {
                binding.txtJi.text = jiStr
            }

            // Shows the weekOfMonth value (1 when absent) as the week number, followed by the week
            // field, the reversed suici list and the animal year.
            binding.txtYellowTime.text =
                "第${dayOfYear}周 周${week} $suiciStr 属$animalsYear"
        }
    }

    private fun initPoint() {
        // Values 1 to 3 show that many of viewA, viewB and viewC. Any other value leaves their
        // visibility unchanged.
        when (CalendarFragment.listSize) {
            1 -> {
                binding.viewA.visibility = View.VISIBLE
                binding.viewB.visibility = View.GONE
                binding.viewC.visibility = View.GONE
            }
            2 -> {
                binding.viewA.visibility = View.VISIBLE
                binding.viewB.visibility = View.VISIBLE
                binding.viewC.visibility = View.GONE
            }
            3 -> {
                binding.viewA.visibility = View.VISIBLE
                binding.viewB.visibility = View.VISIBLE
                binding.viewC.visibility = View.VISIBLE
            }
        }
    }
}
