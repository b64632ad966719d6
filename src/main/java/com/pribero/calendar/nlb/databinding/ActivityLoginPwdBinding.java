/*
 * Binds the activity_login_pwd layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which resolves nineteen child ids in a fixed order and calls the private
 * constructor only when all are present. The binding holds nothing but final references into that
 * one tree, so its fields share the lifetime of those views. A missing child aborts bind with an
 * exception naming the first absent id, so callers never receive a partly filled binding.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityLoginPwdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Like every public field here, set once by the constructor and non-null after a successful
   * bind.
   */
  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final LinearLayoutCompat layoutCheck;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutPassword;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutXy;

  /**
   * Filled by casting the root instead of by id lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtCheck;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPolicy;

  @NonNull
  public final TextView txtProtocol;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private ActivityLoginPwdBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText editPassword, @NonNull EditText editPhone, @NonNull ImageView imgLogo,
      @NonNull ImageView imgPassword, @NonNull ImageView imgPhone, @NonNull ImageView imgReturn,
      @NonNull ImageView imgWechat, @NonNull LinearLayoutCompat layoutCheck,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutPassword,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout layoutXy,
      @NonNull ConstraintLayout main, @NonNull TextView txtCheck, @NonNull TextView txtCode,
      @NonNull TextView txtName, @NonNull TextView txtPolicy, @NonNull TextView txtProtocol,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.imgLogo = imgLogo;
    this.imgPassword = imgPassword;
    this.imgPhone = imgPhone;
    this.imgReturn = imgReturn;
    this.imgWechat = imgWechat;
    this.layoutCheck = layoutCheck;
    this.layoutFinish = layoutFinish;
    this.layoutPassword = layoutPassword;
    this.layoutTitle = layoutTitle;
    this.layoutXy = layoutXy;
    this.main = main;
    this.txtCheck = txtCheck;
    this.txtCode = txtCode;
    this.txtName = txtName;
    this.txtPolicy = txtPolicy;
    this.txtProtocol = txtProtocol;
    this.txtSubmit = txtSubmit;
  }

  /**
   * Returns the stored root itself, which is the same object as main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes yield no params and the view is
   * returned unattached.
   */
  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on every call so the inflater returns the inflated root, not the parent. A
    // given parent only supplies layout params, and attachment, if requested, follows below.
    View root = inflater.inflate(R.layout.activity_login_pwd, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null; the label break leaves id set to that view, so only the
    // earliest missing id in this sequence is reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit_password;
      // findChildViewById takes its type from the assignment target. A view that has this id but
      // is of another class fails with ClassCastException rather than the missing-view error.
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_password;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_wechat;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayoutCompat layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_password;
      // Container views are required just like leaf views; an absent one aborts the bind the same
      // way.
      LinearLayoutCompat layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_xy;
      ConstraintLayout layoutXy = ViewBindings.findChildViewById(rootView, id);
      if (layoutXy == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of a
      // missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_check;
      TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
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

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded; the root is passed twice, as
      // rootView and as main.
      return new ActivityLoginPwdBinding((ConstraintLayout) rootView, checkbox, editPassword,
          editPhone, imgLogo, imgPassword, imgPhone, imgReturn, imgWechat, layoutCheck, layoutFinish,
          layoutPassword, layoutTitle, layoutXy, main, txtCheck, txtCode, txtName, txtPolicy,
          txtProtocol, txtSubmit);
    }
    // id holds the value set before the failed lookup, and getResourceName gives its
    // package:type/entry name, so the message identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
