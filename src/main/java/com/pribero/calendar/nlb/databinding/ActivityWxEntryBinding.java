/*
 * Wraps the root of the activity_wx_entry layout, which has no child views with ids to bind, so
 * the object holds only the root ConstraintLayout. Both inflate overloads lead to bind, which
 * checks the root for null and casts it.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.calendar.nlb.R;

public final class ActivityWxEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWxEntryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so any parent only gives layout parameters. A non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxEntryBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The unguarded cast throws ClassCastException for a root that is not a ConstraintLayout.
    return new ActivityWxEntryBinding((ConstraintLayout) rootView);
  }
}
