/*
 * Binds the view tree of R.layout.dialog_sign_in, a ConstraintLayout root with five required
 * children, to typed final fields. inflate builds the tree and passes it to bind. bind checks the
 * five ids in a fixed order and calls the private constructor only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as LinearLayoutCompat here, while the dialog_sign_bu binding types its layout_bgd as
   * ConstraintLayout. A view of another class at this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat layoutBgd;

  @NonNull
  public final TextView txtDismiss;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtNum;

  private DialogSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayoutCompat layoutBgd, @NonNull TextView txtDismiss, @NonNull TextView txtMax,
      @NonNull TextView txtNum) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutBgd = layoutBgd;
    this.txtDismiss = txtDismiss;
    this.txtMax = txtMax;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only supplies layout params, and the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_bgd;
      LinearLayoutCompat layoutBgd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgd == null) {
        break missingId;
      }

      id = R.id.txt_dismiss;
      TextView txtDismiss = ViewBindings.findChildViewById(rootView, id);
      if (txtDismiss == null) {
        break missingId;
      }

      id = R.id.txt_max;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException when the tree's root is not a
      // ConstraintLayout.
      return new DialogSignInBinding((ConstraintLayout) rootView, imgClose, layoutBgd, txtDismiss,
          txtMax, txtNum);
    }
    // Reached only by a break, with id left at the failing lookup. Example: if txt_max is absent
    // after the first three succeed, the message names txt_max and txt_num is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
