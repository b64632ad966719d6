/*
 * Binds the fragment_weather layout, whose ConstraintLayout root holds six looked-up views: two
 * LinearLayoutCompat containers, a ConstraintLayout, a RecyclerView, a TextView and a ViewPager2.
 * The inflate overloads build the tree and pass it to bind. bind either returns a binding with all
 * six fields set or throws a NullPointerException naming the first ID it could not find. The
 * binding keeps no state beyond these references.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pribero.calendar.nlb.R;

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutManage;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtCity;

  /**
   * This is the AndroidX ViewPager2, found through the camelCase ID R.id.viewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutManage, @NonNull LinearLayoutCompat layoutShare,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtCity, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutManage = layoutManage;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.txtCity = txtCity;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens solely through the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order layout_manage, layout_share, layout_title, recyclerView, txt_city,
   * viewPager. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.layout_manage;
      LinearLayoutCompat layoutManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutManage == null) {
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

      // A view with this ID that is not a RecyclerView fails the typed assignment with a
      // ClassCastException rather than reaching the throw below.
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups have found a view.
      return new FragmentWeatherBinding((ConstraintLayout) rootView, layoutManage, layoutShare,
          layoutTitle, recyclerView, txtCity, viewPager);
    }
    // For example, with recyclerView absent, id was last set to R.id.recyclerView and the two
    // lookups after it never ran, so the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
