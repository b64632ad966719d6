/*
 * Binds the activity_city_air layout to typed references so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree from R.layout.activity_city_air
 * and passes the root to bind. bind looks up each required child by id, stops at the first one
 * that is absent and throws, and otherwise hands every view to the private constructor. The
 * resulting object only holds final references and does no work after construction; getRoot
 * returns the root it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;
import com.pribero.calendar.nlb.widget.AirChatView;
import com.pribero.calendar.nlb.widget.CustomArcView;

public final class ActivityCityAirBinding implements ViewBinding {
  /**
   * Holds the same instance as main and backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is checked for null in bind before the constructor runs, so a
   * constructed binding never holds a null view.
   */
  @NonNull
  public final AirChatView airChart;

  @NonNull
  public final CustomArcView customArcView;

  @NonNull
  public final TextView hintJcz;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * This is the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerAir;

  @NonNull
  public final RecyclerView recyclerSite;

  @NonNull
  public final TextView txtAqi;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtEffect;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeIndexA;

  @NonNull
  public final TextView txtTimeIndexB;

  @NonNull
  public final TextView txtTimeIndexC;

  @NonNull
  public final TextView txtTimeIndexD;

  @NonNull
  public final TextView txtTimeIndexE;

  /**
   * Only bind calls this, and only after every lookup succeeded; it copies the references without
   * checking them again.
   */
  private ActivityCityAirBinding(@NonNull ConstraintLayout rootView, @NonNull AirChatView airChart,
      @NonNull CustomArcView customArcView, @NonNull TextView hintJcz, @NonNull ImageView imgReturn,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutShare,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerAir, @NonNull RecyclerView recyclerSite, @NonNull TextView txtAqi,
      @NonNull TextView txtCity, @NonNull TextView txtEffect, @NonNull TextView txtNum,
      @NonNull TextView txtSource, @NonNull TextView txtTime, @NonNull TextView txtTimeIndexA,
      @NonNull TextView txtTimeIndexB, @NonNull TextView txtTimeIndexC,
      @NonNull TextView txtTimeIndexD, @NonNull TextView txtTimeIndexE) {
    this.rootView = rootView;
    this.airChart = airChart;
    this.customArcView = customArcView;
    this.hintJcz = hintJcz;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.recyclerAir = recyclerAir;
    this.recyclerSite = recyclerSite;
    this.txtAqi = txtAqi;
    this.txtCity = txtCity;
    this.txtEffect = txtEffect;
    this.txtNum = txtNum;
    this.txtSource = txtSource;
    this.txtTime = txtTime;
    this.txtTimeIndexA = txtTimeIndexA;
    this.txtTimeIndexB = txtTimeIndexB;
    this.txtTimeIndexC = txtTimeIndexC;
    this.txtTimeIndexD = txtTimeIndexD;
    this.txtTimeIndexE = txtTimeIndexE;
  }

  /**
   * Returns the ConstraintLayout passed to bind, whose descendants the public fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityAirBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityCityAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout parameters that fit it; passing false
    // makes inflate return the layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_city_air, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the same root object goes both into the parent
      // and into bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that already holds this layout but was inflated elsewhere. The root must
   * be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityCityAirBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was not
    // found. Only the first absent view in this order is reported.
    missingId: {
      id = R.id.airChart;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      AirChatView airChart = ViewBindings.findChildViewById(rootView, id);
      if (airChart == null) {
        break missingId;
      }

      id = R.id.customArcView;
      CustomArcView customArcView = ViewBindings.findChildViewById(rootView, id);
      if (customArcView == null) {
        break missingId;
      }

      id = R.id.hint_jcz;
      TextView hintJcz = ViewBindings.findChildViewById(rootView, id);
      if (hintJcz == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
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

      // The root is taken by a cast rather than a lookup, because the search covers only children.
      // The cast runs after seven lookups, so a view missing among those is reported before a
      // wrong root type is.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerAir;
      RecyclerView recyclerAir = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAir == null) {
        break missingId;
      }

      id = R.id.recyclerSite;
      RecyclerView recyclerSite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSite == null) {
        break missingId;
      }

      id = R.id.txt_aqi;
      TextView txtAqi = ViewBindings.findChildViewById(rootView, id);
      if (txtAqi == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_effect;
      TextView txtEffect = ViewBindings.findChildViewById(rootView, id);
      if (txtEffect == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_source;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_time_index_a;
      TextView txtTimeIndexA = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeIndexA == null) {
        break missingId;
      }

      id = R.id.txt_time_index_b;
      TextView txtTimeIndexB = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeIndexB == null) {
        break missingId;
      }

      id = R.id.txt_time_index_c;
      TextView txtTimeIndexC = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeIndexC == null) {
        break missingId;
      }

      id = R.id.txt_time_index_d;
      TextView txtTimeIndexD = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeIndexD == null) {
        break missingId;
      }

      id = R.id.txt_time_index_e;
      TextView txtTimeIndexE = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeIndexE == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; rootView is cast again for the private
      // root field.
      return new ActivityCityAirBinding((ConstraintLayout) rootView, airChart, customArcView,
          hintJcz, imgReturn, layoutFinish, layoutShare, layoutTitle, main, recyclerAir,
          recyclerSite, txtAqi, txtCity, txtEffect, txtNum, txtSource, txtTime, txtTimeIndexA,
          txtTimeIndexB, txtTimeIndexC, txtTimeIndexD, txtTimeIndexE);
    }
    // Turns the numeric id into its resource name, for example a string ending in :id/txt_aqi when
    // txt_aqi was the first view not found, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves bind without creating a binding, so a caller gets either a fully populated binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
