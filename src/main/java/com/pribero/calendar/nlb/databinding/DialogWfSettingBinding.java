/*
 * Binds the view tree of R.layout.dialog_wf_setting to a ConstraintLayout root and eight typed
 * children: an EditText, three ImageViews and four LinearLayoutCompat containers. inflate builds
 * the tree and passes it to bind. bind looks up the eight ids in order, stops at the first one
 * missing and throws a NullPointerException carrying its resource name. Only when every lookup
 * succeeds does bind call the private constructor, so each public field of a returned binding
 * refers to a view in the same tree.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class DialogWfSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutClose;

  @NonNull
  public final LinearLayoutCompat layoutEdit;

  @NonNull
  public final LinearLayoutCompat layoutSy;

  @NonNull
  public final LinearLayoutCompat layoutZd;

  /**
   * Declared as ImageView, so the view carrying the switchSY id must be an ImageView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView switchSY;

  @NonNull
  public final ImageView switchZD;

  private DialogWfSettingBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutClose,
      @NonNull LinearLayoutCompat layoutEdit, @NonNull LinearLayoutCompat layoutSy,
      @NonNull LinearLayoutCompat layoutZd, @NonNull ImageView switchSY,
      @NonNull ImageView switchZD) {
    this.rootView = rootView;
    this.editText = editText;
    this.imgReturn = imgReturn;
    this.layoutClose = layoutClose;
    this.layoutEdit = layoutEdit;
    this.layoutSy = layoutSy;
    this.layoutZd = layoutZd;
    this.switchSY = switchSY;
    this.switchZD = switchZD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout attributes have no parent to turn them
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so a given parent only builds the root's layout params, and attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.dialog_wf_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWfSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups matters only for the error, since the first id found missing in
      // this sequence is the one reported.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayoutCompat layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayoutCompat layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_sy;
      LinearLayoutCompat layoutSy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSy == null) {
        break missingId;
      }

      id = R.id.layout_zd;
      LinearLayoutCompat layoutZd = ViewBindings.findChildViewById(rootView, id);
      if (layoutZd == null) {
        break missingId;
      }

      id = R.id.switchSY;
      ImageView switchSY = ViewBindings.findChildViewById(rootView, id);
      if (switchSY == null) {
        break missingId;
      }

      id = R.id.switchZD;
      ImageView switchZD = ViewBindings.findChildViewById(rootView, id);
      if (switchZD == null) {
        break missingId;
      }

      // All eight lookups succeeded, but the cast of rootView still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogWfSettingBinding((ConstraintLayout) rootView, editText, imgReturn,
          layoutClose, layoutEdit, layoutSy, layoutZd, switchSY, switchZD);
    }
    // Example: if only switchZD is missing, the seven earlier lookups succeed and id ends at
    // R.id.switchZD, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
