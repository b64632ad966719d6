/*
 * Gives typed access to the views of the activity_user_setting layout: a title bar, a series of
 * ConstraintLayout rows and their TextViews, a ShapeableImageView and a LinearLayoutCompat. Both
 * inflate overloads lead to bind, which looks up 26 children by id in a fixed order, takes the
 * root itself as main, and passes all 27 views, plus the root, to the private constructor. No
 * object is built unless every lookup succeeds. The first absent child ends the search and is
 * reported by its resource name. The root must be a ConstraintLayout, because it is cast both for
 * rootView and for main.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

/**
 * Every public field is final and annotated non-null, and bind keeps that promise by never passing
 * a null view to the constructor. Adding a view to the layout therefore needs a field, a
 * constructor parameter, an assignment and a lookup, kept in matching order.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  /**
   * The type comes from the Material components library, and the view with id img_user must be of
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgUser;

  /**
   * Most row containers share a name suffix with one TextView field. For example, layoutAddress
   * goes with txtAddress. layoutCancel, layoutHead, layoutSite and layoutTitle have no TextView of
   * the same suffix, and txtSubmit has no row.
   */
  @NonNull
  public final ConstraintLayout layoutAddress;

  @NonNull
  public final ConstraintLayout layoutBirthday;

  @NonNull
  public final ConstraintLayout layoutCancel;

  /**
   * Unlike the other layout fields, this one is a LinearLayoutCompat. The view with id
   * layout_finish must be that class, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutId;

  @NonNull
  public final ConstraintLayout layoutNickname;

  @NonNull
  public final ConstraintLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutPwd;

  @NonNull
  public final ConstraintLayout layoutSite;

  @NonNull
  public final ConstraintLayout layoutStar;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutWechat;

  /**
   * This is the root view itself, not a looked-up child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPwd;

  @NonNull
  public final TextView txtStar;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtWechat;

  /**
   * The parameters must be given in exactly the order that bind passes them. Many share the type
   * ConstraintLayout or TextView, so swapping two of them still compiles but binds the wrong view
   * to a field.
   */
  private ActivityUserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReturn, @NonNull ShapeableImageView imgUser,
      @NonNull ConstraintLayout layoutAddress, @NonNull ConstraintLayout layoutBirthday,
      @NonNull ConstraintLayout layoutCancel, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull ConstraintLayout layoutGender, @NonNull ConstraintLayout layoutHead,
      @NonNull ConstraintLayout layoutId, @NonNull ConstraintLayout layoutNickname,
      @NonNull ConstraintLayout layoutPhone, @NonNull ConstraintLayout layoutPwd,
      @NonNull ConstraintLayout layoutSite, @NonNull ConstraintLayout layoutStar,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout layoutWechat,
      @NonNull ConstraintLayout main, @NonNull TextView txtAddress, @NonNull TextView txtBirthday,
      @NonNull TextView txtGender, @NonNull TextView txtId, @NonNull TextView txtNickname,
      @NonNull TextView txtPhone, @NonNull TextView txtPwd, @NonNull TextView txtStar,
      @NonNull TextView txtSubmit, @NonNull TextView txtWechat) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.imgUser = imgUser;
    this.layoutAddress = layoutAddress;
    this.layoutBirthday = layoutBirthday;
    this.layoutCancel = layoutCancel;
    this.layoutFinish = layoutFinish;
    this.layoutGender = layoutGender;
    this.layoutHead = layoutHead;
    this.layoutId = layoutId;
    this.layoutNickname = layoutNickname;
    this.layoutPhone = layoutPhone;
    this.layoutPwd = layoutPwd;
    this.layoutSite = layoutSite;
    this.layoutStar = layoutStar;
    this.layoutTitle = layoutTitle;
    this.layoutWechat = layoutWechat;
    this.main = main;
    this.txtAddress = txtAddress;
    this.txtBirthday = txtBirthday;
    this.txtGender = txtGender;
    this.txtId = txtId;
    this.txtNickname = txtNickname;
    this.txtPhone = txtPhone;
    this.txtPwd = txtPwd;
    this.txtStar = txtStar;
    this.txtSubmit = txtSubmit;
    this.txtWechat = txtWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent LayoutParams and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so any parent is used only for layout parameters.
    // addView below does the attaching, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the one place where the views are checked, so inflated and pre-existing roots follow
    // the same rules.
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id still held in "id".
    int id;
    // Each step stores the id before its lookup, so a break always leaves the id of the view that
    // failed. If img_return and img_user are found but layout_address is not, the message names
    // layout_address, and none of the remaining 23 ids is searched.
    missingId: {
      id = R.id.img_return;
      // findChildViewById searches the children of rootView. A view that exists elsewhere in the
      // window, outside this root, is not found.
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_user;
      ShapeableImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_address;
      ConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      ConstraintLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      ConstraintLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      ConstraintLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_id;
      ConstraintLayout layoutId = ViewBindings.findChildViewById(rootView, id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      ConstraintLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      ConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_pwd;
      ConstraintLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.layout_site;
      ConstraintLayout layoutSite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSite == null) {
        break missingId;
      }

      id = R.id.layout_star;
      ConstraintLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      ConstraintLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      // The root is taken by casting, not by lookup. This cast and the one in the constructor call
      // throw ClassCastException for a root that is not a ConstraintLayout, even after the earlier
      // lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_birthday;
      TextView txtBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_pwd;
      TextView txtPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtPwd == null) {
        break missingId;
      }

      id = R.id.txt_star;
      TextView txtStar = ViewBindings.findChildViewById(rootView, id);
      if (txtStar == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txt_wechat;
      TextView txtWechat = ViewBindings.findChildViewById(rootView, id);
      if (txtWechat == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views, so every field of the new object
      // is filled.
      return new ActivityUserSettingBinding((ConstraintLayout) rootView, imgReturn, imgUser,
          layoutAddress, layoutBirthday, layoutCancel, layoutFinish, layoutGender, layoutHead,
          layoutId, layoutNickname, layoutPhone, layoutPwd, layoutSite, layoutStar, layoutTitle,
          layoutWechat, main, txtAddress, txtBirthday, txtGender, txtId, txtNickname, txtPhone,
          txtPwd, txtStar, txtSubmit, txtWechat);
    }
    // getResourceName gives the id in package:type/name form, which is more readable than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
