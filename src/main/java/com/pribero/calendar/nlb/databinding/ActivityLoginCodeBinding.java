/*
 * Binds the activity_login_code layout to typed fields. The inflate overloads create the tree and
 * delegate to bind, which resolves sixteen child ids in order and only then builds the binding
 * through the private constructor. Each field is a final reference into that single tree, so the
 * binding is valid for as long as its views are. If any child is absent, bind throws and nothing
 * is constructed.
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

public final class ActivityLoginCodeBinding implements ViewBinding {
  /**
   * Root of the tree, handed out by getRoot; bind stores the same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final LinearLayoutCompat layoutCheck;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutXy;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is identical to the object
   * getRoot returns.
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
   * Private; bind is the only caller and passes only references it has already null-checked.
   */
  private ActivityLoginCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText editPhone, @NonNull ImageView imgLogo, @NonNull ImageView imgPassword,
      @NonNull ImageView imgReturn, @NonNull ImageView imgWechat,
      @NonNull LinearLayoutCompat layoutCheck, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout layoutXy,
      @NonNull ConstraintLayout main, @NonNull TextView txtCheck, @NonNull TextView txtCode,
      @NonNull TextView txtName, @NonNull TextView txtPolicy, @NonNull TextView txtProtocol,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editPhone = editPhone;
    this.imgLogo = imgLogo;
    this.imgPassword = imgPassword;
    this.imgReturn = imgReturn;
    this.imgWechat = imgWechat;
    this.layoutCheck = layoutCheck;
    this.layoutFinish = layoutFinish;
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
   * Returns the root that was bound, never a copy or wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: false here keeps the return value the
    // inflated root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup jumps out of this block with id still set to that view, so a layout
    // missing several views reports only the earliest one in this order.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      // findChildViewById is generic, so the type comes from the assignment target. A view that
      // has this id but is not an EditText fails with ClassCastException, not the missing-view
      // error.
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

      id = R.id.layout_title;
      // Nested ConstraintLayouts are looked up like any other child; only the root is taken by
      // cast instead of by id.
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_xy;
      ConstraintLayout layoutXy = ViewBindings.findChildViewById(rootView, id);
      if (layoutXy == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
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

      // Runs only after all sixteen lookups returned non-null views.
      return new ActivityLoginCodeBinding((ConstraintLayout) rootView, checkbox, editPhone, imgLogo,
          imgPassword, imgReturn, imgWechat, layoutCheck, layoutFinish, layoutTitle, layoutXy, main,
          txtCheck, txtCode, txtName, txtPolicy, txtProtocol, txtSubmit);
    }
    // id holds the failed lookup's value; getResourceName renders it as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
