/*
 * Binds the item_backlog_priority layout: a ConstraintLayout root holding a ShapeableImageView
 * with ID img_bgd and a TextView with ID txt_name. bind finds both or throws a
 * NullPointerException naming the first missing ID, so each returned binding has both fields set.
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

public final class ItemBacklogPriorityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgBgd;

  @NonNull
  public final TextView txtName;

  private ItemBacklogPriorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgBgd, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgBgd = imgBgd;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBacklogPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBacklogPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates a new, unattached view tree on each call; it is attached only through the addView
    // below.
    View root = inflater.inflate(R.layout.item_backlog_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBacklogPriorityBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.img_bgd;
      ShapeableImageView imgBgd = ViewBindings.findChildViewById(rootView, id);
      if (imgBgd == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both children are found, so a missing child
      // is reported first.
      return new ItemBacklogPriorityBinding((ConstraintLayout) rootView, imgBgd, txtName);
    }
    // For example, with img_bgd missing, id stays R.id.img_bgd and txt_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
