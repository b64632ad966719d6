/*
 * Binds the user's cities with temperature, weather icon and a located-position style, like the
 * management list but without edit controls. The row at adapter position 3 also gets its ad
 * container sized from width and height held in static fields of CityUserActivity. Those fields
 * are read at every bind, so they must hold positive values before that row binds, or the ad block
 * is skipped.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.UserCity
import com.pribero.calendar.nlb.ui.activity.CityUserActivity
import com.pribero.calendar.nlb.utils.eLog

/**
 * 管理城市
 */
class CityUserAdapter : BaseQuickAdapter<UserCity, BaseViewHolder>(R.layout.item_city_user) {

    override fun convert(holder: BaseViewHolder, item: UserCity) {
        val layoutItem = holder.getView<ConstraintLayout>(R.id.layout_item)
        val txtCity = holder.getView<TextView>(R.id.txt_city)
        val txtCityLocation = holder.getView<TextView>(R.id.txt_city_location)
        val txtOc = holder.getView<TextView>(R.id.txt_oc)
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)
        val layoutAd = holder.getView<FrameLayout>(R.id.layout_ad)

        txtOc.text = "${item.now.temp}°"
        Glide.with(imgIcon.context)
            .load(item.now.icon)
            .error(R.drawable.icon_sun)
            .into(imgIcon)

        // Visibility, background and text are set in both branches so a reused row does not keep
        // the other style.
        if (item.isPosition) {
            txtCityLocation.visibility = View.VISIBLE
            layoutItem.setBackgroundResource(R.drawable.shape_white_8)
            txtCity.text = "我的位置"
            txtCityLocation.text = item.cityName
        } else {
            txtCityLocation.visibility = View.GONE
            layoutItem.setBackgroundResource(R.drawable.shape_line_white_8)
            txtCity.text = item.cityName
        }

        // The check uses the holder's current layout position, so only the fourth row, counting
        // from zero, gets the ad sizing.
        if (holder.layoutPosition == 3 && CityUserActivity.adViewWidth > 0
            && CityUserActivity.adViewHeight > 0){
            eLog("CityUserAdapter adViewWidth ${CityUserActivity.adViewWidth} adViewHeight ${CityUserActivity.adViewHeight}")
            // The resize runs in a posted task after the current bind returns, so it reads and
            // changes the container's layout params at that later moment.
            holder.itemView.post {
                //匹配广告view的宽高
                val layoutParams = layoutAd.layoutParams
                // Only margin-type layout params are resized; with any other kind, neither the
                // size change nor the ad call happens.
                if (layoutParams is ViewGroup.MarginLayoutParams){
                    layoutParams.width = CityUserActivity.adViewWidth
                    layoutParams.height = CityUserActivity.adViewHeight
                    layoutAd.layoutParams = layoutParams
                    layoutAd.requestLayout()
                    try {
                        ldNativeAD(layoutAd, CityUserActivity.ldAdId)
                    } catch (e: Exception) {
                        eLog("开屏 ldAdInfo adId = ${CityUserActivity.ldAdId}")
                    }
                }
            }
        }
    }

    private fun ldNativeAD(adView: ViewGroup, adId: String){
    }
}
