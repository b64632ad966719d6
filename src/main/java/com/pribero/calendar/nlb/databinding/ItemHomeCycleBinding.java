/*
 * Wraps the item_home_cycle layout, whose ConstraintLayout root contains a cover image, three text
 * views and a plain View used as a line. inflate builds the view tree from the layout resource and
 * passes it to bind, and bind can also be called on a view inflated elsewhere. Either way the
 * result holds final references that match the layout as long as its ids and view types stay the
 * same.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

public final class ItemHomeCycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final TextView txtLast;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final View viewLine;

  private ItemHomeCycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull TextView txtLast, @NonNull TextView txtName,
      @NonNull TextView txtTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.txtLast = txtLast;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.viewLine = viewLine;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the root in XML are not applied by
   * LayoutInflater. Use the three-argument form when the view is meant for a specific ViewGroup.
   */
  @NonNull
  public static ItemHomeCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup runs in a fixed order, and the first one that returns null leaves the block with
    // id still set to that child. For example, if txt_name is missing, id equals R.id.txt_name and
    // the message names it even when later children also exist.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.txt_last;
      TextView txtLast = ViewBindings.findChildViewById(rootView, id);
      if (txtLast == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ItemHomeCycleBinding((ConstraintLayout) rootView, imgCover, txtLast, txtName,
          txtTime, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
