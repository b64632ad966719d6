/*
 * Binds one pollutant reading per row. The raw concentration string goes into the number view and
 * the item's name into the txt_name_e label. For six known codes the row also gets a fixed local
 * label and a text color, picked by comparing the parsed value against thresholds for that
 * pollutant. Each band test is a strict greater-than, and the tests run from the highest bound
 * down, so the first match wins. Any other code falls back to the item's full name and the theme
 * text color, and its value is not parsed.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.WeatherAir
import com.pribero.calendar.nlb.utils.appColor

/**
 * 城市空气质量
 */
class CityAirAdapter : BaseQuickAdapter<WeatherAir.Pollutant, BaseViewHolder>(R.layout.item_city_air) {

    /**
     * Every branch sets both the label text and the number color, so a reused row never keeps the
     * values of the pollutant it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: WeatherAir.Pollutant) {
        val txtName = holder.getView<TextView>(R.id.txt_name)
        val txtNum = holder.getView<TextView>(R.id.txt_num)
        val txtNameE = holder.getView<TextView>(R.id.txt_name_e)

        val code = item.code
        val name = item.fullName
        // The value stays a string for display and is parsed with toFloat only inside the
        // known-code branches, where a non-numeric string makes convert throw
        // NumberFormatException.
        val num = item.concentration.value
        txtNum.text = num
        txtNameE.text = item.name
        when (code) {
            "pm2p5" -> {
                txtName.text = "细颗粒物"
                // Above 250 gives arc_f, then above 150, 115, 75 and 35 give arc_e down to arc_b,
                // and anything up to and including 35 gives arc_a; for example 80 fails the first
                // three tests, passes 75 and gets arc_c.
                when {
                    // The string is parsed again for each test, and the order matters because a
                    // lower bound checked first would also catch every higher value.
                    num.toFloat() > 250 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_f))
                    }
                    num.toFloat() > 150 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_e))
                    }
                    num.toFloat() > 115 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_d))
                    }
                    num.toFloat() > 75 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_c))
                    }
                    num.toFloat() > 35 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_b))
                    }
                    else -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_a))
                    }
                }
            }
            "pm10" -> {
                txtName.text = "粗颗粒物"
                // Bounds are 300, 251, 151, 101 and 51; a reading of exactly 51 is not above 51
                // and lands in arc_a, while 52 gets arc_b.
                when {
                    num.toFloat() > 300 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_f))
                    }
                    num.toFloat() > 251 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_e))
                    }
                    num.toFloat() > 151 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_d))
                    }
                    num.toFloat() > 101 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_c))
                    }
                    num.toFloat() > 51 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_b))
                    }
                    else -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_a))
                    }
                }
            }
            "so2" -> {
                txtName.text = "二氧化硫"
                // Bounds are 1600, 801, 476, 151 and 51; for example 500 passes only the 476 test
                // and gets arc_d.
                when {
                    num.toFloat() > 1600 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_f))
                    }
                    num.toFloat() > 801 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_e))
                    }
                    num.toFloat() > 476 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_d))
                    }
                    num.toFloat() > 151 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_c))
                    }
                    num.toFloat() > 51 -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_b))
                    }
                    else -> {
                        txtNum.setTextColor(appColor(txtNum.context, R.color.arc_a))
                    }
                }
            }
            "no2" -> {
                txtName.text = "二氧化氮"
                // Bounds are 800, 281, 181, 81 and 41; a value of 200 fails 800 and 281, passes
                // 181 and gets arc_d.
                when {
                    num.toFloat() > 800 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_f))
                    }
                    num.toFloat() > 281 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_e))
                    }
                    num.toFloat() > 181 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_d))
                    }
                    num.toFloat() > 81 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_c))
                    }
                    num.toFloat() > 41 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_b))
                    }
                    else -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_a))
                    }
                }
            }
            "o3" -> {
                txtName.text = "臭氧"
                // Bounds are 800, 266, 201, 161 and 101, so the top band starts at the same number
                // as for no2; 150 passes only the 101 test and gets arc_b.
                when {
                    num.toFloat() > 800 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_f))
                    }
                    num.toFloat() > 266 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_e))
                    }
                    num.toFloat() > 201 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_d))
                    }
                    num.toFloat() > 161 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_c))
                    }
                    num.toFloat() > 101 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_b))
                    }
                    else -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_a))
                    }
                }
            }
            "co" -> {
                txtName.text = "一氧化碳"
                // These bounds are much smaller (50, 14, 10, 4 and 2), so fractional readings
                // matter: 2.5 passes the 2 test and gets arc_b, while 2.0 gets arc_a.
                when {
                    num.toFloat() > 50 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_f))
                    }
                    num.toFloat() > 14 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_e))
                    }
                    num.toFloat() > 10 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_d))
                    }
                    num.toFloat() > 4 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_c))
                    }
                    num.toFloat() > 2 -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_b))
                    }
                    else -> {
                        txtNum.setTextColor(appColor(txtNum.context,R.color.arc_a))
                    }
                }
            }
            else -> {
                // Unknown codes show their fullName and the theme color, and since the value is
                // never parsed here, a non-numeric string is simply displayed as is.
                txtName.text = name
                txtNum.setTextColor(appColor(txtNum.context,R.color.txt_theme))
            }
        }
    }
}
