/*
 * Binds the activity_login layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up each required child by id and calls the private constructor only if
 * every one is found. The binding keeps no other state: its final fields point into that one tree,
 * and a missing child makes bind throw rather than return a partly filled object.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; it is the same object as the public main
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayoutCompat layoutCheck;

  @NonNull
  public final LinearLayoutCompat layoutSubmit;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtCheck;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPolicy;

  @NonNull
  public final TextView txtProtocol;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView imgLogo, @NonNull LinearLayoutCompat layoutCheck,
      @NonNull LinearLayoutCompat layoutSubmit, @NonNull ConstraintLayout main,
      @NonNull TextView txtCheck, @NonNull TextView txtHint, @NonNull TextView txtName,
      @NonNull TextView txtPassword, @NonNull TextView txtPhone, @NonNull TextView txtPolicy,
      @NonNull TextView txtProtocol) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgLogo = imgLogo;
    this.layoutCheck = layoutCheck;
    this.layoutSubmit = layoutSubmit;
    this.main = main;
    this.txtCheck = txtCheck;
    this.txtHint = txtHint;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
    this.txtPolicy = txtPolicy;
    this.txtProtocol = txtProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, so the root's
   * layout attributes are dropped and the view is returned detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on every call: a given parent only supplies layout params. Attaching is done
    // by hand below, because attaching through the inflater would return the parent instead of the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that one id is
    // reported even when several are missing.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayoutCompat layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      LinearLayoutCompat layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      // The root itself is the main view. A root that is not a ConstraintLayout fails this cast
      // with ClassCastException instead of a missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_check;
      TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_policy;
      TextView txtPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicy == null) {
        break missingId;
      }

      id = R.id.txt_protocol;
      TextView txtProtocol = ViewBindings.findChildViewById(rootView, id);
      if (txtProtocol == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded; rootView and main are passed as the
      // same object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkbox, imgLogo, layoutCheck,
          layoutSubmit, main, txtCheck, txtHint, txtName, txtPassword, txtPhone, txtPolicy,
          txtProtocol);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // package:type/entry form, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
