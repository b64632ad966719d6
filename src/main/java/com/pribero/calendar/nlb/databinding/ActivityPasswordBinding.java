/*
 * Holds typed references to the views of the activity_password layout: three EditText inputs, four
 * TextViews, one ImageView and three layout containers, plus the root itself as main. Callers get
 * an instance from either inflate overload, which inflates the layout and forwards to bind, or by
 * calling bind on a root they inflated themselves. bind looks up each child by ID in a fixed
 * order. It builds the object only if every child is found; otherwise it throws, naming the first
 * absent ID.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; main refers to this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editAgain;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: bind is its only caller and passes only views already checked for null.
   */
  private ActivityPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editAgain,
      @NonNull EditText editCode, @NonNull EditText editPwd, @NonNull ImageView imgReturn,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull ConstraintLayout layoutPhone,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull TextView txtCode, @NonNull TextView txtPhone, @NonNull TextView txtSubmit,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.editAgain = editAgain;
    this.editCode = editCode;
    this.editPwd = editPwd;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutPhone = layoutPhone;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtCode = txtCode;
    this.txtPhone = txtPhone;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut passes no parent, so the root's layout_* attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater create fitting layout parameters, and
    // the method returns the inflated root rather than the parent. Attaching is done manually
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id left at the view being sought. Leaving the
    // block without returning is the only way to reach the throw below.
    missingId: {
      id = R.id.edit_again;
      EditText editAgain = ViewBindings.findChildViewById(rootView, id);
      if (editAgain == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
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

      id = R.id.layout_phone;
      ConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root doubles as main without a lookup, so this step cannot take the missing-view path.
      // A root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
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

      // Reached only after all eleven lookups returned non-null views.
      return new ActivityPasswordBinding((ConstraintLayout) rootView, editAgain, editCode, editPwd,
          imgReturn, layoutFinish, layoutPhone, layoutTitle, main, txtCode, txtPhone, txtSubmit,
          txtTitle);
    }
    // For example, if edit_again is found but edit_code is absent, id holds R.id.edit_code and the
    // exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
