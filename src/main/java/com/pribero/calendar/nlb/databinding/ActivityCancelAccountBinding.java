/*
 * Gives typed access to the views of the activity_cancel_account layout and follows the same path
 * as the calendar binding. Either inflate or an existing root leads to bind, which resolves each
 * required child by id, and the private constructor then stores them as final fields. Lookup fails
 * fast on the first absent id with a NullPointerException that names it.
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

import com.pribero.calendar.nlb.R;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgKf;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutKf;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Same instance as rootView: bind sets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtFinish;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after all eight child lookups have succeeded, so no field is ever null.
   */
  private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgKf,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull LinearLayoutCompat layoutKf, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull TextView txtFinish, @NonNull TextView txtSubmit,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgKf = imgKf;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutKf = layoutKf;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtFinish = txtFinish;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater gets parent only for layout params,
   * and the add happens here so that bind sees the layout root.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every required id. Otherwise the cast throws
   * ClassCastException or the lookup ends in NullPointerException.
   */
  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so it still holds the failing id after the break. Checks run
    // in the order below, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.img_kf;
      ImageView imgKf = ViewBindings.findChildViewById(rootView, id);
      if (imgKf == null) {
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

      id = R.id.layout_kf;
      LinearLayoutCompat layoutKf = ViewBindings.findChildViewById(rootView, id);
      if (layoutKf == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_finish;
      TextView txtFinish = ViewBindings.findChildViewById(rootView, id);
      if (txtFinish == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, imgKf, imgReturn,
          layoutFinish, layoutKf, layoutTitle, main, txtFinish, txtSubmit, txtTitle);
    }
    // Converts the numeric id to its resource name, so an absent txt_submit, for example, is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
