/*
 * Binds a SignInTask to a row with name, description, reward score, a progress bar, and either a
 * submit layout or a plain text label. Each bind builds a new two-layer progress drawable, then
 * sets the bar's max and progress from the task's counts. A completed/needed counter is shown only
 * for condition type 8, and the divider is hidden on the first row.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.bean.SignInTask
import com.pribero.calendar.nlb.utils.appColor

class SignTaskAdapter : BaseQuickAdapter<SignInTask, BaseViewHolder>(R.layout.item_sign_task) {
    override fun convert(holder: BaseViewHolder, item: SignInTask) {
        val txtName = holder.getView<TextView>(R.id.txt_name)
        val txtContent = holder.getView<TextView>(R.id.txt_content)
        val layoutSubmit = holder.getView<ConstraintLayout>(R.id.layout_submit)
        val txtScore = holder.getView<TextView>(R.id.txt_score)
        val txtSubmit = holder.getView<TextView>(R.id.txt_submit)
        val viewLine = holder.getView<View>(R.id.view_line)
        val layoutVideo = holder.getView<LinearLayoutCompat>(R.id.layout_video)
        val txtComplete = holder.getView<TextView>(R.id.txt_complete)
        val txtNeed = holder.getView<TextView>(R.id.txt_need)
        val progressBar = holder.getView<ProgressBar>(R.id.progress)

        // cornerRadius on GradientDrawable is in pixels, so the rounding does not scale with
        // screen density.
        val background = GradientDrawable().apply {
            cornerRadius = 28f
            setColor(context.appColor(R.color.transparency))
        }
        // The fill layer is wrapped below in a ClipDrawable, so only a left-anchored slice
        // proportional to progress is drawn.
        val progress = GradientDrawable().apply {
            cornerRadius = 28f
            setColor(context.appColor(R.color.white_))
        }

        // Track layer plus a horizontally clipped fill layer for the progress value
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(
            background,
            ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        ))
        // ProgressBar looks up its layers by these ids, and it drives the ClipDrawable's level
        // through the android.R.id.progress layer; without the ids the fill would not track
        // progress.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)

        // A new drawable per bind means recycled holders never share clip level state with another
        // row.
        progressBar.progressDrawable = layerDrawable


        val taskName = item.name
        val description = item.description
        val isSubmit = item.isCanPursue
        val score = item.integral
        val completeNumber = item.completeNumber
        val needNumber = item.needNumber
        // max is set before progress because ProgressBar clamps progress to the current max. For
        // example, 3 of 5 could be cut to a stale smaller max if the order were reversed.
        progressBar.max = needNumber
        progressBar.progress = completeNumber

        // Only condition type 8 shows the numeric counter, as "completeNumber" and "/needNumber",
        // for example "2" and "/5".
        if (item.conditionType == 8) {
            layoutVideo.visibility = View.VISIBLE
            txtComplete.text = "$completeNumber"
            txtNeed.text = "/$needNumber"
        } else {
            layoutVideo.visibility = View.GONE
        }

        txtName.text = "" + taskName
        txtContent.text = "$description"
        txtScore.text = "+$score"

        // layoutPosition is the holder's current place in the list, so only the row in position 0
        // loses its divider line.
        val position = holder.layoutPosition

        if (position == 0) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }

        // Exactly one of the two controls is visible: the submit layout when isCanPursue is true,
        // the text label otherwise.
        if (isSubmit) {
            layoutSubmit.visibility = View.VISIBLE
            txtSubmit.visibility = View.GONE
        } else {
            layoutSubmit.visibility = View.GONE
            txtSubmit.visibility = View.VISIBLE
        }
    }
}
