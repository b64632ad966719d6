/*
 * Binds the views of the activity_calendar_yellow layout to typed fields, so callers can reach
 * them without findViewById calls. Callers either inflate the layout with one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by id and only then calls the private constructor. The resulting object holds
 * final references, so every field stays non-null for its whole life. getRoot hands back the
 * ConstraintLayout, which can be set as the activity content or attached elsewhere.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

/**
 * Holds one reference per view that has an id in the layout. The fields are public so callers read
 * them directly, and none of them changes after construction.
 */
public final class ActivityCalendarYellowBinding implements ViewBinding {
  /**
   * Same object as main; it is kept private and exposed through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintJi;

  @NonNull
  public final TextView hintYi;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayoutCompat layoutAfter;

  @NonNull
  public final LinearLayoutCompat layoutBefore;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Not found by id: bind fills it by casting the root itself, so main and getRoot() return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtCaishen;

  @NonNull
  public final TextView txtChongsha;

  @NonNull
  public final TextView txtFushen;

  @NonNull
  public final TextView txtJi;

  @NonNull
  public final TextView txtJishen;

  @NonNull
  public final TextView txtLunar;

  @NonNull
  public final TextView txtTaishen;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWuxing;

  @NonNull
  public final TextView txtXiongshen;

  @NonNull
  public final TextView txtXishen;

  @NonNull
  public final TextView txtYellowTime;

  @NonNull
  public final TextView txtYi;

  @NonNull
  public final TextView txtZhisheng;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores its
   * arguments and does no checking of its own.
   */
  private ActivityCalendarYellowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintJi,
      @NonNull TextView hintYi, @NonNull ImageView imgReturn, @NonNull RelativeLayout layoutAd,
      @NonNull LinearLayoutCompat layoutAfter, @NonNull LinearLayoutCompat layoutBefore,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutShare,
      @NonNull LinearLayoutCompat layoutTime, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull TextView txtCaishen, @NonNull TextView txtChongsha,
      @NonNull TextView txtFushen, @NonNull TextView txtJi, @NonNull TextView txtJishen,
      @NonNull TextView txtLunar, @NonNull TextView txtTaishen, @NonNull TextView txtTime,
      @NonNull TextView txtTitle, @NonNull TextView txtWuxing, @NonNull TextView txtXiongshen,
      @NonNull TextView txtXishen, @NonNull TextView txtYellowTime, @NonNull TextView txtYi,
      @NonNull TextView txtZhisheng) {
    this.rootView = rootView;
    this.hintJi = hintJi;
    this.hintYi = hintYi;
    this.imgReturn = imgReturn;
    this.layoutAd = layoutAd;
    this.layoutAfter = layoutAfter;
    this.layoutBefore = layoutBefore;
    this.layoutFinish = layoutFinish;
    this.layoutShare = layoutShare;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtCaishen = txtCaishen;
    this.txtChongsha = txtChongsha;
    this.txtFushen = txtFushen;
    this.txtJi = txtJi;
    this.txtJishen = txtJishen;
    this.txtLunar = txtLunar;
    this.txtTaishen = txtTaishen;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtWuxing = txtWuxing;
    this.txtXiongshen = txtXiongshen;
    this.txtXishen = txtXishen;
    this.txtYellowTime = txtYellowTime;
    this.txtYi = txtYi;
    this.txtZhisheng = txtZhisheng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; this form suits
   * setContentView.
   */
  @NonNull
  public static ActivityCalendarYellowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach set to false lets it build layout params from
   * parent. The add is then done by hand, so bind still receives the layout root and not the
   * parent. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCalendarYellowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_yellow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a missing view throws only after root is already inside parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the ConstraintLayout root of this layout; any other view type fails
   * the casts with ClassCastException.
   */
  @NonNull
  public static ActivityCalendarYellowBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each lookup sets id before searching, so after a break id still names the absent view.
    // Lookups run in field-name order and only the first missing id is reported: if both txt_ji
    // and txt_yi are absent, the message names txt_ji.
    missingId: {
      id = R.id.hint_ji;
      TextView hintJi = ViewBindings.findChildViewById(rootView, id);
      if (hintJi == null) {
        break missingId;
      }

      id = R.id.hint_yi;
      TextView hintYi = ViewBindings.findChildViewById(rootView, id);
      if (hintYi == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_after;
      LinearLayoutCompat layoutAfter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfter == null) {
        break missingId;
      }

      id = R.id.layout_before;
      LinearLayoutCompat layoutBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBefore == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayoutCompat layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since it is the view itself and not one of its
      // children.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_caishen;
      TextView txtCaishen = ViewBindings.findChildViewById(rootView, id);
      if (txtCaishen == null) {
        break missingId;
      }

      id = R.id.txt_chongsha;
      TextView txtChongsha = ViewBindings.findChildViewById(rootView, id);
      if (txtChongsha == null) {
        break missingId;
      }

      id = R.id.txt_fushen;
      TextView txtFushen = ViewBindings.findChildViewById(rootView, id);
      if (txtFushen == null) {
        break missingId;
      }

      id = R.id.txt_ji;
      TextView txtJi = ViewBindings.findChildViewById(rootView, id);
      if (txtJi == null) {
        break missingId;
      }

      id = R.id.txt_jishen;
      TextView txtJishen = ViewBindings.findChildViewById(rootView, id);
      if (txtJishen == null) {
        break missingId;
      }

      id = R.id.txt_lunar;
      TextView txtLunar = ViewBindings.findChildViewById(rootView, id);
      if (txtLunar == null) {
        break missingId;
      }

      id = R.id.txt_taishen;
      TextView txtTaishen = ViewBindings.findChildViewById(rootView, id);
      if (txtTaishen == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_wuxing;
      TextView txtWuxing = ViewBindings.findChildViewById(rootView, id);
      if (txtWuxing == null) {
        break missingId;
      }

      id = R.id.txt_xiongshen;
      TextView txtXiongshen = ViewBindings.findChildViewById(rootView, id);
      if (txtXiongshen == null) {
        break missingId;
      }

      id = R.id.txt_xishen;
      TextView txtXishen = ViewBindings.findChildViewById(rootView, id);
      if (txtXishen == null) {
        break missingId;
      }

      id = R.id.txt_yellow_time;
      TextView txtYellowTime = ViewBindings.findChildViewById(rootView, id);
      if (txtYellowTime == null) {
        break missingId;
      }

      id = R.id.txt_yi;
      TextView txtYi = ViewBindings.findChildViewById(rootView, id);
      if (txtYi == null) {
        break missingId;
      }

      id = R.id.txt_zhisheng;
      TextView txtZhisheng = ViewBindings.findChildViewById(rootView, id);
      if (txtZhisheng == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups returned non-null. The root is cast a second time
      // here, giving the same object that was stored in main.
      return new ActivityCalendarYellowBinding((ConstraintLayout) rootView, hintJi, hintYi,
          imgReturn, layoutAd, layoutAfter, layoutBefore, layoutFinish, layoutShare, layoutTime,
          layoutTitle, main, txtCaishen, txtChongsha, txtFushen, txtJi, txtJishen, txtLunar,
          txtTaishen, txtTime, txtTitle, txtWuxing, txtXiongshen, txtXishen, txtYellowTime, txtYi,
          txtZhisheng);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable name such as the one for txt_yi instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the caller's inflate or bind call fails and no
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
