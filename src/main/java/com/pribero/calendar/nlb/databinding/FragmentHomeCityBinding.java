/*
 * Wraps the view tree inflated from the fragment_home_city layout and exposes each required child
 * view as a final field, so callers need no id lookups of their own. Control enters through either
 * inflate overload, which inflates the layout and hands the root to bind, or directly through bind
 * with a tree inflated elsewhere. bind looks up every child by id in a fixed order, stops at the
 * first one absent and throws with that id's resource name. Only when all are found does it call
 * the private constructor, which just stores the references.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are made only by bind, through the private constructor, so every field of a built
 * binding points at a view that was present when bind ran.
 */
public final class FragmentHomeCityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor. Its declared type must match the view
   * class in the layout, because bind assigns each lookup result to a variable of that type.
   */
  @NonNull
  public final ShapeableImageView imgAir;

  @NonNull
  public final ImageView imgIconNow;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayoutCompat layoutBgd;

  @NonNull
  public final LinearLayoutCompat layoutCy;

  @NonNull
  public final LinearLayoutCompat layoutDy;

  @NonNull
  public final LinearLayoutCompat layoutFs;

  @NonNull
  public final LinearLayoutCompat layoutGm;

  @NonNull
  public final LinearLayoutCompat layoutHfgm;

  @NonNull
  public final LinearLayoutCompat layoutHz;

  @NonNull
  public final LinearLayoutCompat layoutJt;

  @NonNull
  public final LinearLayoutCompat layoutSsd;

  @NonNull
  public final LinearLayoutCompat layoutXc;

  /**
   * Both RecyclerView fields are matched only by id, so bind cannot tell them apart by type. With
   * duplicate ids in the layout, the lookup returns whichever match it finds first.
   */
  @NonNull
  public final RecyclerView recyclerSeven;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtAqi;

  @NonNull
  public final TextView txtLiveCy;

  @NonNull
  public final TextView txtLiveDy;

  @NonNull
  public final TextView txtLiveFs;

  @NonNull
  public final TextView txtLiveGm;

  @NonNull
  public final TextView txtLiveHfgm;

  @NonNull
  public final TextView txtLiveHz;

  @NonNull
  public final TextView txtLiveJt;

  @NonNull
  public final TextView txtLiveSsd;

  @NonNull
  public final TextView txtLiveXc;

  @NonNull
  public final TextView txtOc;

  @NonNull
  public final TextView txtOcNow;

  @NonNull
  public final TextView txtRangeNow;

  @NonNull
  public final TextView txtStatusNow;

  @NonNull
  public final TextView txtSun;

  @NonNull
  public final TextView txtWet;

  @NonNull
  public final TextView txtWind;

  /**
   * Performs no checks of its own and relies on bind having rejected every null first. The
   * parameter order must match the argument order at the single call in bind.
   */
  private FragmentHomeCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgAir, @NonNull ImageView imgIconNow,
      @NonNull RelativeLayout layoutAd, @NonNull LinearLayoutCompat layoutBgd,
      @NonNull LinearLayoutCompat layoutCy, @NonNull LinearLayoutCompat layoutDy,
      @NonNull LinearLayoutCompat layoutFs, @NonNull LinearLayoutCompat layoutGm,
      @NonNull LinearLayoutCompat layoutHfgm, @NonNull LinearLayoutCompat layoutHz,
      @NonNull LinearLayoutCompat layoutJt, @NonNull LinearLayoutCompat layoutSsd,
      @NonNull LinearLayoutCompat layoutXc, @NonNull RecyclerView recyclerSeven,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtAqi, @NonNull TextView txtLiveCy,
      @NonNull TextView txtLiveDy, @NonNull TextView txtLiveFs, @NonNull TextView txtLiveGm,
      @NonNull TextView txtLiveHfgm, @NonNull TextView txtLiveHz, @NonNull TextView txtLiveJt,
      @NonNull TextView txtLiveSsd, @NonNull TextView txtLiveXc, @NonNull TextView txtOc,
      @NonNull TextView txtOcNow, @NonNull TextView txtRangeNow, @NonNull TextView txtStatusNow,
      @NonNull TextView txtSun, @NonNull TextView txtWet, @NonNull TextView txtWind) {
    this.rootView = rootView;
    this.imgAir = imgAir;
    this.imgIconNow = imgIconNow;
    this.layoutAd = layoutAd;
    this.layoutBgd = layoutBgd;
    this.layoutCy = layoutCy;
    this.layoutDy = layoutDy;
    this.layoutFs = layoutFs;
    this.layoutGm = layoutGm;
    this.layoutHfgm = layoutHfgm;
    this.layoutHz = layoutHz;
    this.layoutJt = layoutJt;
    this.layoutSsd = layoutSsd;
    this.layoutXc = layoutXc;
    this.recyclerSeven = recyclerSeven;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.txtAqi = txtAqi;
    this.txtLiveCy = txtLiveCy;
    this.txtLiveDy = txtLiveDy;
    this.txtLiveFs = txtLiveFs;
    this.txtLiveGm = txtLiveGm;
    this.txtLiveHfgm = txtLiveHfgm;
    this.txtLiveHz = txtLiveHz;
    this.txtLiveJt = txtLiveJt;
    this.txtLiveSsd = txtLiveSsd;
    this.txtLiveXc = txtLiveXc;
    this.txtOc = txtOc;
    this.txtOcNow = txtOcNow;
    this.txtRangeNow = txtRangeNow;
    this.txtStatusNow = txtStatusNow;
    this.txtSun = txtSun;
    this.txtWet = txtWet;
    this.txtWind = txtWind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller gets a detached tree and must add
   * getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because inflating with attach set would return the
    // parent rather than the layout root that bind needs. Passing parent still lets the root's
    // layout params be built for it.
    View root = inflater.inflate(R.layout.fragment_home_city, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and must contain every required id. Otherwise an exception
   * is thrown and no binding is returned.
   */
  @NonNull
  public static FragmentHomeCityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // The success path returns from inside this labeled block, so code after the block runs only
    // when a lookup broke out.
    missingId: {
      id = R.id.img_air;
      // findChildViewById is generic, so the type is inferred from this variable. A view with this
      // id but of an unrelated class makes the assignment throw ClassCastException instead of
      // reaching the missing-view error.
      ShapeableImageView imgAir = ViewBindings.findChildViewById(rootView, id);
      if (imgAir == null) {
        break missingId;
      }

      id = R.id.img_icon_now;
      ImageView imgIconNow = ViewBindings.findChildViewById(rootView, id);
      if (imgIconNow == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_bgd;
      LinearLayoutCompat layoutBgd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgd == null) {
        break missingId;
      }

      id = R.id.layout_cy;
      LinearLayoutCompat layoutCy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCy == null) {
        break missingId;
      }

      id = R.id.layout_dy;
      LinearLayoutCompat layoutDy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDy == null) {
        break missingId;
      }

      id = R.id.layout_fs;
      LinearLayoutCompat layoutFs = ViewBindings.findChildViewById(rootView, id);
      if (layoutFs == null) {
        break missingId;
      }

      id = R.id.layout_gm;
      LinearLayoutCompat layoutGm = ViewBindings.findChildViewById(rootView, id);
      if (layoutGm == null) {
        break missingId;
      }

      id = R.id.layout_hfgm;
      LinearLayoutCompat layoutHfgm = ViewBindings.findChildViewById(rootView, id);
      if (layoutHfgm == null) {
        break missingId;
      }

      id = R.id.layout_hz;
      LinearLayoutCompat layoutHz = ViewBindings.findChildViewById(rootView, id);
      if (layoutHz == null) {
        break missingId;
      }

      id = R.id.layout_jt;
      LinearLayoutCompat layoutJt = ViewBindings.findChildViewById(rootView, id);
      if (layoutJt == null) {
        break missingId;
      }

      id = R.id.layout_ssd;
      LinearLayoutCompat layoutSsd = ViewBindings.findChildViewById(rootView, id);
      if (layoutSsd == null) {
        break missingId;
      }

      id = R.id.layout_xc;
      LinearLayoutCompat layoutXc = ViewBindings.findChildViewById(rootView, id);
      if (layoutXc == null) {
        break missingId;
      }

      id = R.id.recycler_seven;
      RecyclerView recyclerSeven = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeven == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_aqi;
      TextView txtAqi = ViewBindings.findChildViewById(rootView, id);
      if (txtAqi == null) {
        break missingId;
      }

      id = R.id.txt_live_cy;
      TextView txtLiveCy = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveCy == null) {
        break missingId;
      }

      id = R.id.txt_live_dy;
      TextView txtLiveDy = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveDy == null) {
        break missingId;
      }

      id = R.id.txt_live_fs;
      TextView txtLiveFs = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveFs == null) {
        break missingId;
      }

      id = R.id.txt_live_gm;
      TextView txtLiveGm = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveGm == null) {
        break missingId;
      }

      id = R.id.txt_live_hfgm;
      TextView txtLiveHfgm = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveHfgm == null) {
        break missingId;
      }

      id = R.id.txt_live_hz;
      TextView txtLiveHz = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveHz == null) {
        break missingId;
      }

      id = R.id.txt_live_jt;
      TextView txtLiveJt = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveJt == null) {
        break missingId;
      }

      id = R.id.txt_live_ssd;
      TextView txtLiveSsd = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveSsd == null) {
        break missingId;
      }

      id = R.id.txt_live_xc;
      TextView txtLiveXc = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveXc == null) {
        break missingId;
      }

      id = R.id.txt_oc;
      TextView txtOc = ViewBindings.findChildViewById(rootView, id);
      if (txtOc == null) {
        break missingId;
      }

      id = R.id.txt_oc_now;
      TextView txtOcNow = ViewBindings.findChildViewById(rootView, id);
      if (txtOcNow == null) {
        break missingId;
      }

      id = R.id.txt_range_now;
      TextView txtRangeNow = ViewBindings.findChildViewById(rootView, id);
      if (txtRangeNow == null) {
        break missingId;
      }

      id = R.id.txt_status_now;
      TextView txtStatusNow = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusNow == null) {
        break missingId;
      }

      id = R.id.txt_sun;
      TextView txtSun = ViewBindings.findChildViewById(rootView, id);
      if (txtSun == null) {
        break missingId;
      }

      id = R.id.txt_wet;
      TextView txtWet = ViewBindings.findChildViewById(rootView, id);
      if (txtWet == null) {
        break missingId;
      }

      // Example: if only txt_wind is absent, every earlier check passes, id still holds
      // R.id.txt_wind at the break, and the error names that id.
      id = R.id.txt_wind;
      TextView txtWind = ViewBindings.findChildViewById(rootView, id);
      if (txtWind == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. This root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout, even though every child was found.
      return new FragmentHomeCityBinding((ConstraintLayout) rootView, imgAir, imgIconNow, layoutAd,
          layoutBgd, layoutCy, layoutDy, layoutFs, layoutGm, layoutHfgm, layoutHz, layoutJt,
          layoutSsd, layoutXc, recyclerSeven, recyclerView, refreshLayout, scrollView, txtAqi,
          txtLiveCy, txtLiveDy, txtLiveFs, txtLiveGm, txtLiveHfgm, txtLiveHz, txtLiveJt,
          txtLiveSsd, txtLiveXc, txtOc, txtOcNow, txtRangeNow, txtStatusNow, txtSun, txtWet,
          txtWind);
    }
    // getResourceName turns the integer id into a package:type/entry name ending in id/txt_wind,
    // for example, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, so the NonNull
    // annotations on the fields hold.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
