/*
 * Binds the two child views of the fragment_star_sign layout, whose root is a LinearLayoutCompat.
 * Inflation goes through bind, which finds layout_bgd and then txt_content. If either is missing,
 * bind throws a NullPointerException naming the first absent one, so a returned binding has both
 * fields set.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class FragmentStarSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutBgd;

  @NonNull
  public final TextView txtContent;

  private FragmentStarSignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutBgd, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.layoutBgd = layoutBgd;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached only by the explicit
    // addView when requested.
    View root = inflater.inflate(R.layout.fragment_star_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarSignBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.layout_bgd;
      LinearLayoutCompat layoutBgd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgd == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both lookups pass; a root of another
      // type throws ClassCastException here.
      return new FragmentStarSignBinding((LinearLayoutCompat) rootView, layoutBgd, txtContent);
    }
    // If only txt_content is missing, layout_bgd was found, id still holds R.id.txt_content, and
    // the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
