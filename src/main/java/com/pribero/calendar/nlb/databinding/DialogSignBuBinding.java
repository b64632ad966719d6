/*
 * Wraps the view tree inflated from R.layout.dialog_sign_bu and exposes its root plus ten child
 * views as typed final fields. Callers either go through inflate, which builds the tree and hands
 * it to bind, or call bind directly on a tree they already hold. bind resolves every child by id
 * and only then runs the private constructor, so an instance never exists with a missing view. A
 * layout lacking any of the ten ids fails in bind with a NullPointerException that names the first
 * absent id.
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

/**
 * Holds nothing beyond the eleven references fixed in the constructor, and nothing reassigns them,
 * so one instance stays tied to one inflated tree.
 */
public final class DialogSignBuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutBgd;

  @NonNull
  public final LinearLayoutCompat layoutNum;

  @NonNull
  public final LinearLayoutCompat layoutSign;

  @NonNull
  public final TextView txtDismiss;

  @NonNull
  public final TextView txtNeed;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtSign;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only views it has
   * already checked for null.
   */
  private DialogSignBuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull ConstraintLayout layoutBgd, @NonNull LinearLayoutCompat layoutNum,
      @NonNull LinearLayoutCompat layoutSign, @NonNull TextView txtDismiss, @NonNull TextView txtNeed,
      @NonNull TextView txtNum, @NonNull TextView txtSign, @NonNull TextView txtSubmit,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutBgd = layoutBgd;
    this.layoutNum = layoutNum;
    this.layoutSign = layoutSign;
    this.txtDismiss = txtDismiss;
    this.txtNeed = txtNeed;
    this.txtNum = txtNum;
    this.txtSign = txtSign;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's XML layout attributes have no parent to become
    // layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the inflater uses parent only to build the root's
    // layout params. Attaching, when asked, happens next through addView.
    View root = inflater.inflate(R.layout.dialog_sign_bu, parent, false);
    if (attachToParent) {
      // Nothing checks parent first, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The return inside is the only way out on success, and every break falls through to the error
    // lines after the block.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_bgd;
      ConstraintLayout layoutBgd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgd == null) {
        break missingId;
      }

      id = R.id.layout_num;
      LinearLayoutCompat layoutNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNum == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayoutCompat layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.txt_dismiss;
      TextView txtDismiss = ViewBindings.findChildViewById(rootView, id);
      if (txtDismiss == null) {
        break missingId;
      }

      id = R.id.txt_need;
      TextView txtNeed = ViewBindings.findChildViewById(rootView, id);
      if (txtNeed == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_sign;
      TextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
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

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout, even when all ten ids were found.
      return new DialogSignBuBinding((ConstraintLayout) rootView, imgClose, layoutBgd, layoutNum,
          layoutSign, txtDismiss, txtNeed, txtNum, txtSign, txtSubmit, txtTitle);
    }
    // Example: if img_close is found but layout_bgd is not, id still holds R.id.layout_bgd here.
    // getResourceName then yields a name of the form package:id/layout_bgd, and the message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
