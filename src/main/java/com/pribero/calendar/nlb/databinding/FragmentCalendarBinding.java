/*
 * Holds typed references to the views of the fragment_calendar layout, so callers reach each view
 * without repeated id lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required id under that root and stops at the first one it cannot find,
 * throwing with that id's resource name; otherwise it hands all the found views to the private
 * constructor. The object only stores these references and has no setters, so each field points at
 * the same view for the object's whole life.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
   * so a layout whose top element is another type fails there with a ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it by casting the root instead of by an id lookup, so
   * unlike the other public fields it can never trigger the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Each public view field from here on is filled by bind from one id lookup under the root. None
   * is null once construction succeeds, because any failed lookup ends bind before the constructor
   * runs.
   */
  @NonNull
  public final TextView hintJi;

  @NonNull
  public final TextView hintJr;

  @NonNull
  public final TextView hintMr;

  @NonNull
  public final TextView hintXx;

  @NonNull
  public final TextView hintYi;

  @NonNull
  public final ShapeableImageView imgFirst;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayoutCompat layoutAdd;

  @NonNull
  public final LinearLayoutCompat layoutCity;

  @NonNull
  public final LinearLayoutCompat layoutClxh;

  @NonNull
  public final LinearLayoutCompat layoutDsr;

  @NonNull
  public final LinearLayoutCompat layoutDzmy;

  @NonNull
  public final LinearLayoutCompat layoutMore;

  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutXx;

  @NonNull
  public final LinearLayoutCompat layoutXxJr;

  @NonNull
  public final LinearLayoutCompat layoutXxMr;

  @NonNull
  public final LinearLayoutCompat layoutXzys;

  @NonNull
  public final ConstraintLayout layoutYellow;

  @NonNull
  public final LinearLayoutCompat layoutZgjm;

  /**
   * Two separate lists in the same layout: bind takes recyclerCycle from R.id.recyclerCycle and
   * recyclerView from R.id.recyclerView, so swapping those ids in the layout would swap which list
   * each field refers to without any error.
   */
  @NonNull
  public final RecyclerView recyclerCycle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtContentJr;

  @NonNull
  public final TextView txtJi;

  @NonNull
  public final TextView txtJrA;

  @NonNull
  public final TextView txtJrB;

  @NonNull
  public final TextView txtJrOr;

  @NonNull
  public final TextView txtLunar;

  @NonNull
  public final TextView txtLunarYear;

  @NonNull
  public final TextView txtMrA;

  @NonNull
  public final TextView txtMrB;

  @NonNull
  public final TextView txtMrOr;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtNameJr;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeJr;

  @NonNull
  public final TextView txtXxJr;

  @NonNull
  public final TextView txtXxMr;

  @NonNull
  public final TextView txtYellowTime;

  @NonNull
  public final TextView txtYi;

  /**
   * Looked up last in bind, so if every earlier id is present but this one is absent, the
   * exception names the viewPager id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads, which
   * make sure each argument was found before it is stored. The parameter order must match the
   * argument list at the end of bind exactly: many parameters share a type, so a misordered call
   * would still compile.
   */
  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TextView hintJi, @NonNull TextView hintJr,
      @NonNull TextView hintMr, @NonNull TextView hintXx, @NonNull TextView hintYi,
      @NonNull ShapeableImageView imgFirst, @NonNull RelativeLayout layoutAd,
      @NonNull LinearLayoutCompat layoutAdd, @NonNull LinearLayoutCompat layoutCity,
      @NonNull LinearLayoutCompat layoutClxh, @NonNull LinearLayoutCompat layoutDsr,
      @NonNull LinearLayoutCompat layoutDzmy, @NonNull LinearLayoutCompat layoutMore,
      @NonNull ConstraintLayout layoutMsg, @NonNull LinearLayoutCompat layoutTime,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout layoutXx,
      @NonNull LinearLayoutCompat layoutXxJr, @NonNull LinearLayoutCompat layoutXxMr,
      @NonNull LinearLayoutCompat layoutXzys, @NonNull ConstraintLayout layoutYellow,
      @NonNull LinearLayoutCompat layoutZgjm, @NonNull RecyclerView recyclerCycle,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtCity,
      @NonNull TextView txtContentJr, @NonNull TextView txtJi, @NonNull TextView txtJrA,
      @NonNull TextView txtJrB, @NonNull TextView txtJrOr, @NonNull TextView txtLunar,
      @NonNull TextView txtLunarYear, @NonNull TextView txtMrA, @NonNull TextView txtMrB,
      @NonNull TextView txtMrOr, @NonNull TextView txtMsg, @NonNull TextView txtNameJr,
      @NonNull TextView txtTime, @NonNull TextView txtTimeJr, @NonNull TextView txtXxJr,
      @NonNull TextView txtXxMr, @NonNull TextView txtYellowTime, @NonNull TextView txtYi,
      @NonNull ViewPager2 viewPager) {
    // Plain reference copies; no view is touched or configured here, so construction has no effect
    // on the tree.
    this.rootView = rootView;
    this.main = main;
    this.hintJi = hintJi;
    this.hintJr = hintJr;
    this.hintMr = hintMr;
    this.hintXx = hintXx;
    this.hintYi = hintYi;
    this.imgFirst = imgFirst;
    this.layoutAd = layoutAd;
    this.layoutAdd = layoutAdd;
    this.layoutCity = layoutCity;
    this.layoutClxh = layoutClxh;
    this.layoutDsr = layoutDsr;
    this.layoutDzmy = layoutDzmy;
    this.layoutMore = layoutMore;
    this.layoutMsg = layoutMsg;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.layoutXx = layoutXx;
    this.layoutXxJr = layoutXxJr;
    this.layoutXxMr = layoutXxMr;
    this.layoutXzys = layoutXzys;
    this.layoutYellow = layoutYellow;
    this.layoutZgjm = layoutZgjm;
    this.recyclerCycle = recyclerCycle;
    this.recyclerView = recyclerView;
    this.txtCity = txtCity;
    this.txtContentJr = txtContentJr;
    this.txtJi = txtJi;
    this.txtJrA = txtJrA;
    this.txtJrB = txtJrB;
    this.txtJrOr = txtJrOr;
    this.txtLunar = txtLunar;
    this.txtLunarYear = txtLunarYear;
    this.txtMrA = txtMrA;
    this.txtMrB = txtMrB;
    this.txtMrOr = txtMrOr;
    this.txtMsg = txtMsg;
    this.txtNameJr = txtNameJr;
    this.txtTime = txtTime;
    this.txtTimeJr = txtTimeJr;
    this.txtXxJr = txtXxJr;
    this.txtXxMr = txtXxMr;
    this.txtYellowTime = txtYellowTime;
    this.txtYi = txtYi;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to ConstraintLayout, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. When attachToParent is true the root is added to parent
   * after inflation, so parent must then be non-null.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With false the inflater returns the layout's
    // own root rather than parent, and still uses parent to build the root's layout params; bind
    // needs that returned root because it casts and searches it.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // Attaching after inflation adds the root to parent with the params built during inflation.
    // bind then works on the root alone and does not depend on whether it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated tree. It tries each required id in a fixed order and either returns
   * a binding with every view found or throws NullPointerException naming the first missing id.
   * Calling it twice on the same root gives two bindings that refer to the same views.
   */
  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is reassigned before each lookup, so when a
    // lookup fails it still names the view that was not found, and the code after the block can
    // report it.
    int id;
    // Labelled block used as the single exit for every failure: any break skips the return inside
    // and falls through to the throw below. So leaving this block without returning always means a
    // view was missing.
    missingId: {
      // Lookups run one after another in the order written here. That order only decides which id
      // is reported when several are missing: if both hint_ji and txt_yi are absent, the message
      // names hint_ji.
      id = R.id.hint_ji;
      // findChildViewById returns null when no view under rootView has the id. The result is
      // assigned to TextView without a check, so an id attached to an incompatible view class
      // would fail here with a ClassCastException rather than a null.
      TextView hintJi = ViewBindings.findChildViewById(rootView, id);
      if (hintJi == null) {
        break missingId;
      }

      id = R.id.hint_jr;
      TextView hintJr = ViewBindings.findChildViewById(rootView, id);
      if (hintJr == null) {
        break missingId;
      }

      id = R.id.hint_mr;
      TextView hintMr = ViewBindings.findChildViewById(rootView, id);
      if (hintMr == null) {
        break missingId;
      }

      id = R.id.hint_xx;
      TextView hintXx = ViewBindings.findChildViewById(rootView, id);
      if (hintXx == null) {
        break missingId;
      }

      id = R.id.hint_yi;
      TextView hintYi = ViewBindings.findChildViewById(rootView, id);
      if (hintYi == null) {
        break missingId;
      }

      id = R.id.img_first;
      ShapeableImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_add;
      LinearLayoutCompat layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_city;
      LinearLayoutCompat layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layout_clxh;
      LinearLayoutCompat layoutClxh = ViewBindings.findChildViewById(rootView, id);
      if (layoutClxh == null) {
        break missingId;
      }

      id = R.id.layout_dsr;
      LinearLayoutCompat layoutDsr = ViewBindings.findChildViewById(rootView, id);
      if (layoutDsr == null) {
        break missingId;
      }

      id = R.id.layout_dzmy;
      LinearLayoutCompat layoutDzmy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDzmy == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayoutCompat layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_msg;
      ConstraintLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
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

      id = R.id.layout_xx;
      ConstraintLayout layoutXx = ViewBindings.findChildViewById(rootView, id);
      if (layoutXx == null) {
        break missingId;
      }

      id = R.id.layout_xx_jr;
      LinearLayoutCompat layoutXxJr = ViewBindings.findChildViewById(rootView, id);
      if (layoutXxJr == null) {
        break missingId;
      }

      id = R.id.layout_xx_mr;
      LinearLayoutCompat layoutXxMr = ViewBindings.findChildViewById(rootView, id);
      if (layoutXxMr == null) {
        break missingId;
      }

      id = R.id.layout_xzys;
      LinearLayoutCompat layoutXzys = ViewBindings.findChildViewById(rootView, id);
      if (layoutXzys == null) {
        break missingId;
      }

      id = R.id.layout_yellow;
      ConstraintLayout layoutYellow = ViewBindings.findChildViewById(rootView, id);
      if (layoutYellow == null) {
        break missingId;
      }

      id = R.id.layout_zgjm;
      LinearLayoutCompat layoutZgjm = ViewBindings.findChildViewById(rootView, id);
      if (layoutZgjm == null) {
        break missingId;
      }

      // main is rootView itself, taken by a cast between the lookups, so it needs no null check
      // and no id of its own.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerCycle;
      RecyclerView recyclerCycle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCycle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_content_jr;
      TextView txtContentJr = ViewBindings.findChildViewById(rootView, id);
      if (txtContentJr == null) {
        break missingId;
      }

      id = R.id.txt_ji;
      TextView txtJi = ViewBindings.findChildViewById(rootView, id);
      if (txtJi == null) {
        break missingId;
      }

      id = R.id.txt_jr_a;
      TextView txtJrA = ViewBindings.findChildViewById(rootView, id);
      if (txtJrA == null) {
        break missingId;
      }

      id = R.id.txt_jr_b;
      TextView txtJrB = ViewBindings.findChildViewById(rootView, id);
      if (txtJrB == null) {
        break missingId;
      }

      id = R.id.txt_jr_or;
      TextView txtJrOr = ViewBindings.findChildViewById(rootView, id);
      if (txtJrOr == null) {
        break missingId;
      }

      id = R.id.txt_lunar;
      TextView txtLunar = ViewBindings.findChildViewById(rootView, id);
      if (txtLunar == null) {
        break missingId;
      }

      id = R.id.txt_lunarYear;
      TextView txtLunarYear = ViewBindings.findChildViewById(rootView, id);
      if (txtLunarYear == null) {
        break missingId;
      }

      id = R.id.txt_mr_a;
      TextView txtMrA = ViewBindings.findChildViewById(rootView, id);
      if (txtMrA == null) {
        break missingId;
      }

      id = R.id.txt_mr_b;
      TextView txtMrB = ViewBindings.findChildViewById(rootView, id);
      if (txtMrB == null) {
        break missingId;
      }

      id = R.id.txt_mr_or;
      TextView txtMrOr = ViewBindings.findChildViewById(rootView, id);
      if (txtMrOr == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_name_jr;
      TextView txtNameJr = ViewBindings.findChildViewById(rootView, id);
      if (txtNameJr == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_time_jr;
      TextView txtTimeJr = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeJr == null) {
        break missingId;
      }

      id = R.id.txt_xx_jr;
      TextView txtXxJr = ViewBindings.findChildViewById(rootView, id);
      if (txtXxJr == null) {
        break missingId;
      }

      id = R.id.txt_xx_mr;
      TextView txtXxMr = ViewBindings.findChildViewById(rootView, id);
      if (txtXxMr == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView is passed both as the root and,
      // through main, as a public field, and the arguments must follow the constructor's parameter
      // order.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, main, hintJi, hintJr, hintMr,
          hintXx, hintYi, imgFirst, layoutAd, layoutAdd, layoutCity, layoutClxh, layoutDsr,
          layoutDzmy, layoutMore, layoutMsg, layoutTime, layoutTitle, layoutXx, layoutXxJr,
          layoutXxMr, layoutXzys, layoutYellow, layoutZgjm, recyclerCycle, recyclerView, txtCity,
          txtContentJr, txtJi, txtJrA, txtJrB, txtJrOr, txtLunar, txtLunarYear, txtMrA, txtMrB,
          txtMrOr, txtMsg, txtNameJr, txtTime, txtTimeJr, txtXxJr, txtXxMr, txtYellowTime, txtYi,
          viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null field to break later. The message is the fixed
    // prefix followed by the resource name, for example "Missing required view with ID:
    // <package>:id/hint_ji".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
