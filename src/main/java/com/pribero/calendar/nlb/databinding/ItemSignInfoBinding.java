/*
 * Wraps the item_sign_info layout, a ConstraintLayout root holding a LinearLayoutCompat group and
 * three text views. inflate builds the tree and hands it to bind, which collects every child by id
 * into the final fields. bind alone suits a view that already exists. Any child that cannot be
 * found ends bind with an exception instead of a partly filled holder.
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

import com.pribero.calendar.nlb.R;

public final class ItemSignInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayoutCompat, so the view under layout_name must have that type. Otherwise
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat layoutName;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtTime;

  private ItemSignInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutName, @NonNull TextView txtName, @NonNull TextView txtNum,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.layoutName = layoutName;
    this.txtName = txtName;
    this.txtNum = txtNum;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached and without layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means a failure in bind comes after the view has
    // already been added to parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run layout_name, txt_name, txt_num and txt_time in that order. With txt_num absent,
    // the first two succeed, the block is left with id equal to R.id.txt_num, and that name is the
    // one thrown.
    missingId: {
      id = R.id.layout_name;
      LinearLayoutCompat layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ItemSignInfoBinding((ConstraintLayout) rootView, layoutName, txtName, txtNum,
          txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
