/*
 * Binds the item_city_point layout to its single child, view_point, kept as a plain View. inflate
 * loads the layout, optionally adds it to the parent, and passes the root to bind. bind looks up
 * view_point directly and throws a NullPointerException with its resource name when it is absent.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ItemCityPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewPoint;

  private ItemCityPointBinding(@NonNull ConstraintLayout rootView, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; adding happens below only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_city_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityPointBinding bind(@NonNull View rootView) {
    View viewPoint = ViewBindings.findChildViewById(rootView, R.id.view_point);
    if (viewPoint == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.view_point);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ItemCityPointBinding((ConstraintLayout) rootView, viewPoint);
  }
}
