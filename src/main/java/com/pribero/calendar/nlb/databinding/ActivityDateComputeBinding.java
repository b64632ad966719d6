/*
 * Binds the activity_date_compute layout to typed fields: a ConstraintLayout root, a title bar,
 * four TextViews and a ViewPager2. Both inflate overloads create the tree from the resource and
 * end in bind. bind checks seven IDs in a fixed order and is the only place an instance is
 * constructed. Every field, including main, which is the root itself, is final and non-null from
 * the moment the binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pribero.calendar.nlb.R;

public final class ActivityDateComputeBinding implements ViewBinding {
  /**
   * The view that getRoot returns. It is the same object as main, which bind fills by casting the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtHz;

  @NonNull
  public final TextView txtJg;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only once all seven
   * lookups are non-null.
   */
  private ActivityDateComputeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull TextView txtHz, @NonNull TextView txtJg,
      @NonNull TextView txtTitle, @NonNull TextView txtTs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutFinish = layoutFinish;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtHz = txtHz;
    this.txtJg = txtJg;
    this.txtTitle = txtTitle;
    this.txtTs = txtTs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the caller decides where getRoot() goes.
   */
  @NonNull
  public static ActivityDateComputeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent set to true fails at parent.addView, so attaching
   * needs a real parent.
   */
  @NonNull
  public static ActivityDateComputeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root of activity_date_compute itself. bind
    // needs that root, because inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_date_compute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since it is cast twice below. Each child must match its
   * declared class, or its assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityDateComputeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // naming the lookup that came back null.
    missingId: {
      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // No ID check is needed, because main is the root passed in.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_hz;
      TextView txtHz = ViewBindings.findChildViewById(rootView, id);
      if (txtHz == null) {
        break missingId;
      }

      id = R.id.txt_jg;
      TextView txtJg = ViewBindings.findChildViewById(rootView, id);
      if (txtJg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_ts;
      TextView txtTs = ViewBindings.findChildViewById(rootView, id);
      if (txtTs == null) {
        break missingId;
      }

      // viewPager is checked last, so an error naming it means the six earlier lookups all
      // succeeded.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDateComputeBinding((ConstraintLayout) rootView, layoutFinish, layoutTitle,
          main, txtHz, txtJg, txtTitle, txtTs, viewPager);
    }
    // Turns the integer ID into its resource name, for example
    // "com.pribero.calendar.nlb:id/txt_ts", so the exception message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
