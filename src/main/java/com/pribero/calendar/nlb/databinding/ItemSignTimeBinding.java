/*
 * Wraps the item_sign_time layout, a ConstraintLayout root with two images, a nested
 * ConstraintLayout group and two text views. inflate produces the view tree and delegates to bind,
 * which fills the five final fields after confirming that each child exists. Callers with an
 * existing view can call bind directly.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ItemSignTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBu;

  @NonNull
  public final ImageView imgState;

  /**
   * A child group found by id in bind, distinct from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTime;

  private ItemSignTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBu,
      @NonNull ImageView imgState, @NonNull ConstraintLayout layoutState,
      @NonNull TextView txtScore, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgBu = imgBu;
    this.imgState = imgState;
    this.layoutState = layoutState;
    this.txtScore = txtScore;
    this.txtTime = txtTime;
  }

  /**
   * Narrowed from View to ConstraintLayout, and it returns the same instance passed to the
   * constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when requested, which keeps every path
    // going through bind.
    View root = inflater.inflate(R.layout.item_sign_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img_bu, img_state, layout_state, txt_score and txt_time. If layout_state is
    // missing, the first two succeed and the block exits with id equal to R.id.layout_state.
    missingId: {
      id = R.id.img_bu;
      ImageView imgBu = ViewBindings.findChildViewById(rootView, id);
      if (imgBu == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.layout_state;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.txt_score;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, and any other type throws ClassCastException.
      return new ItemSignTimeBinding((ConstraintLayout) rootView, imgBu, imgState, layoutState,
          txtScore, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the full resource name of the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
