/*
 * Gives typed access to the views of the activity_star_sign layout: a title bar, a
 * ShapeableImageView, a ViewPager, and many ImageView and TextView pairs. inflate builds the
 * layout and hands its root to bind; bind may also be called on an existing tree. bind looks up
 * each child in a fixed order, from center to work_txt. It stops at the first one absent and
 * throws, naming it. When all are found, it passes them positionally to the private constructor,
 * which sets each final field once.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

public final class ActivityStarSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup. Callers need a cast to
   * use anything more specific.
   */
  @NonNull
  public final View center;

  @NonNull
  public final ImageView colorTxt;

  @NonNull
  public final ImageView imgReturn;

  /**
   * A Material ShapeableImageView, so its outline shape can be styled beyond what a plain
   * ImageView offers.
   */
  @NonNull
  public final ShapeableImageView imgUser;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ImageView love;

  @NonNull
  public final ImageView loveTxt;

  /**
   * The same object as rootView; it comes from casting the root in bind, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView money;

  @NonNull
  public final ImageView moneyTxt;

  @NonNull
  public final ImageView numTxt;

  @NonNull
  public final ImageView starTxt;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtLove;

  @NonNull
  public final TextView txtLuckColor;

  @NonNull
  public final TextView txtLuckNum;

  @NonNull
  public final TextView txtLuckStar;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtWeek;

  @NonNull
  public final TextView txtWork;

  @NonNull
  public final TextView txtYear;

  /**
   * The androidx ViewPager, not ViewPager2, so its paging API is the older PagerAdapter-based one.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView work;

  @NonNull
  public final ImageView workTxt;

  /**
   * The parameters are positional, and many share a type: twelve are TextView and ten are
   * ImageView. Swapping two same-typed arguments in the call from bind would still compile but
   * would bind the wrong view to a field, so the order must follow this list.
   */
  private ActivityStarSignBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull ImageView colorTxt, @NonNull ImageView imgReturn,
      @NonNull ShapeableImageView imgUser, @NonNull ConstraintLayout layoutEdit,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutShare,
      @NonNull ConstraintLayout layoutTitle, @NonNull ImageView love, @NonNull ImageView loveTxt,
      @NonNull ConstraintLayout main, @NonNull ImageView money, @NonNull ImageView moneyTxt,
      @NonNull ImageView numTxt, @NonNull ImageView starTxt, @NonNull TextView txtDay,
      @NonNull TextView txtLove, @NonNull TextView txtLuckColor, @NonNull TextView txtLuckNum,
      @NonNull TextView txtLuckStar, @NonNull TextView txtMoney, @NonNull TextView txtMonth,
      @NonNull TextView txtName, @NonNull TextView txtTime, @NonNull TextView txtWeek,
      @NonNull TextView txtWork, @NonNull TextView txtYear, @NonNull ViewPager viewPager,
      @NonNull ImageView work, @NonNull ImageView workTxt) {
    this.rootView = rootView;
    this.center = center;
    this.colorTxt = colorTxt;
    this.imgReturn = imgReturn;
    this.imgUser = imgUser;
    this.layoutEdit = layoutEdit;
    this.layoutFinish = layoutFinish;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.love = love;
    this.loveTxt = loveTxt;
    this.main = main;
    this.money = money;
    this.moneyTxt = moneyTxt;
    this.numTxt = numTxt;
    this.starTxt = starTxt;
    this.txtDay = txtDay;
    this.txtLove = txtLove;
    this.txtLuckColor = txtLuckColor;
    this.txtLuckNum = txtLuckNum;
    this.txtLuckStar = txtLuckStar;
    this.txtMoney = txtMoney;
    this.txtMonth = txtMonth;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtWeek = txtWeek;
    this.txtWork = txtWork;
    this.txtYear = txtYear;
    this.viewPager = viewPager;
    this.work = work;
    this.workTxt = workTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityStarSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent when asked. This keeps the bound root the
   * layout's own ConstraintLayout. attachToParent set to true requires parent to be non-null.
   */
  @NonNull
  public static ActivityStarSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_star_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView. The first null ends the labelled block with id
   * still set to that view. For example, if both txt_name and viewPager are missing, only txt_name
   * is reported, because the search stops there and viewPager is never checked.
   */
  @NonNull
  public static ActivityStarSignBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.color_txt;
      ImageView colorTxt = ViewBindings.findChildViewById(rootView, id);
      if (colorTxt == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_user;
      ShapeableImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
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

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.love;
      ImageView love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.love_txt;
      ImageView loveTxt = ViewBindings.findChildViewById(rootView, id);
      if (loveTxt == null) {
        break missingId;
      }

      // The cast runs after love_txt is found. A root that is not a ConstraintLayout throws a
      // ClassCastException here, unless an earlier child was missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.money;
      ImageView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_txt;
      ImageView moneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (moneyTxt == null) {
        break missingId;
      }

      id = R.id.num_txt;
      ImageView numTxt = ViewBindings.findChildViewById(rootView, id);
      if (numTxt == null) {
        break missingId;
      }

      id = R.id.star_txt;
      ImageView starTxt = ViewBindings.findChildViewById(rootView, id);
      if (starTxt == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_love;
      TextView txtLove = ViewBindings.findChildViewById(rootView, id);
      if (txtLove == null) {
        break missingId;
      }

      id = R.id.txt_luck_color;
      TextView txtLuckColor = ViewBindings.findChildViewById(rootView, id);
      if (txtLuckColor == null) {
        break missingId;
      }

      id = R.id.txt_luck_num;
      TextView txtLuckNum = ViewBindings.findChildViewById(rootView, id);
      if (txtLuckNum == null) {
        break missingId;
      }

      id = R.id.txt_luck_star;
      TextView txtLuckStar = ViewBindings.findChildViewById(rootView, id);
      if (txtLuckStar == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_month;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_week;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      id = R.id.txt_work;
      TextView txtWork = ViewBindings.findChildViewById(rootView, id);
      if (txtWork == null) {
        break missingId;
      }

      id = R.id.txt_year;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.work;
      ImageView work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      id = R.id.work_txt;
      ImageView workTxt = ViewBindings.findChildViewById(rootView, id);
      if (workTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each @NonNull field really holds a view.
      return new ActivityStarSignBinding((ConstraintLayout) rootView, center, colorTxt, imgReturn,
          imgUser, layoutEdit, layoutFinish, layoutShare, layoutTitle, love, loveTxt, main, money,
          moneyTxt, numTxt, starTxt, txtDay, txtLove, txtLuckColor, txtLuckNum, txtLuckStar,
          txtMoney, txtMonth, txtName, txtTime, txtWeek, txtWork, txtYear, viewPager, work,
          workTxt);
    }
    // getResourceName turns the failing id into its package:id/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
