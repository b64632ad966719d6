/*
 * Binds a SignInDay to a day cell showing its date, score and status icons, styled by where the
 * day falls relative to today's midnight. Past days show a check icon if signed and a separate
 * image with no score if not. Today is bold and always shows the score with a signed or unsigned
 * icon. Later days always show the score and a third icon regardless of sign state.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.SignInDay
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.timeStringToTimestamp
import com.pribero.calendar.nlb.utils.timestampToFormat

class SignTimeAdapter : BaseQuickAdapter<SignInDay, BaseViewHolder>(R.layout.item_sign_time) {
    override fun convert(holder: BaseViewHolder, item: SignInDay) {
        val imgBu = holder.getView<ImageView>(R.id.img_bu)
        val imgState = holder.getView<ImageView>(R.id.img_state)
        val txtScore = holder.getView<TextView>(R.id.txt_score)
        val txtTime = holder.getView<TextView>(R.id.txt_time)

        val signInTime = item.signInTime
        item.signInTimeStr
        val signState = item.signInStatus
        val score = item.score

        // The timestamp is rendered as month without padding and a two-digit day, for example
        // "3.07".
        txtTime.text = signInTime.toString().timestampToFormat("M.dd")

        // A positive score is shown as its number at 11sp; zero or less shows a fixed label at the
        // smaller 9sp size. setTextSize with a float is in sp.
        if (score>0){
            txtScore.setTextSize(11F)
            txtScore.text = "$score"
        }else{
            txtScore.setTextSize(9F)
            txtScore.text = "已补"
        }


        // Start of today, used to split past, current and future days
        val currentTime = System.currentTimeMillis().toString().timestampToFormat("yyyy-MM-dd")
        // Today's date is re-parsed with a 00:00:00 time, giving the start of today as a timestamp
        // in the same form as signInTime.
        val currentTimeLong = "$currentTime 00:00:00".timeStringToTimestamp("yyyy-MM-dd HH:mm:ss")

        // Classification depends on exact values: a timestamp equal to today's midnight is today,
        // one millisecond earlier is past, and any later time, even later today, takes the last
        // branch.
        when {
            signInTime < currentTimeLong -> {
                txtTime.setTypeface(null, Typeface.NORMAL)
                txtTime.setTextColor(txtTime.context.appColor(R.color.btn_gray))
                txtScore.setBackgroundResource(R.drawable.shape_circle_sign_)
                // For past days only, an unsigned day swaps the state icon and score for the imgBu
                // image.
                if (signState) {
                    imgBu.visibility = View.GONE
                    imgState.visibility = View.VISIBLE
                    txtScore.visibility = View.VISIBLE
                    imgState.setImageResource(R.drawable.icon_sign_ok)
                } else {
                    imgBu.visibility = View.VISIBLE
                    imgState.visibility = View.GONE
                    txtScore.visibility = View.GONE
                }
            }
            signInTime == currentTimeLong -> {
                txtTime.setTypeface(null, Typeface.BOLD)
                txtTime.setTextColor(txtTime.context.appColor(R.color.txt_red_a))
                txtScore.setBackgroundResource(R.drawable.shape_circle_sign)
                // Today always shows the state icon and score; signState only chooses between the
                // signed and unsigned icons.
                if (signState) {
                    imgBu.visibility = View.GONE
                    imgState.visibility = View.VISIBLE
                    txtScore.visibility = View.VISIBLE
                    imgState.setImageResource(R.drawable.icon_sign_ok)
                } else {
                    imgBu.visibility = View.GONE
                    imgState.visibility = View.VISIBLE
                    txtScore.visibility = View.VISIBLE
                    imgState.setImageResource(R.drawable.icon_sign)
                }
            }
            else -> {
                // Later days ignore signState entirely and always show the score with the same
                // icon.
                txtTime.setTypeface(null, Typeface.NORMAL)
                txtTime.setTextColor(txtTime.context.appColor(R.color.txt_black))
                txtScore.setBackgroundResource(R.drawable.shape_circle_sign_)
                imgBu.visibility = View.GONE
                imgState.visibility = View.VISIBLE
                txtScore.visibility = View.VISIBLE
                imgState.setImageResource(R.drawable.icon_sign_)
            }
        }
    }
}
