/*
 * Binds the views of the fragment_mine layout to typed fields, so callers can reach them without
 * doing their own lookups. Both inflate overloads build the view tree from the layout and hand its
 * root to bind. bind looks up twenty-six child views by ID in a fixed order and passes them, with
 * the root, to the private constructor. If any lookup fails, bind throws a NullPointerException
 * naming the first missing ID, so a returned binding always has every field set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All fields are final and set once in the constructor, so a binding refers to the tree that was
 * passed to bind; a new tree needs a new instance.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgUser;

  @NonNull
  public final LinearLayoutCompat layoutAqq;

  @NonNull
  public final LinearLayoutCompat layoutClxh;

  @NonNull
  public final LinearLayoutCompat layoutDsr;

  @NonNull
  public final LinearLayoutCompat layoutDzmy;

  @NonNull
  public final LinearLayoutCompat layoutGrxx;

  @NonNull
  public final LinearLayoutCompat layoutGywm;

  @NonNull
  public final LinearLayoutCompat layoutJcgx;

  @NonNull
  public final LinearLayoutCompat layoutLxkf;

  /**
   * This field and layoutSign are ConstraintLayouts, unlike most of the LinearLayoutCompat rows,
   * and their lookups use that type.
   */
  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final LinearLayoutCompat layoutQlhc;

  @NonNull
  public final LinearLayoutCompat layoutRqhs;

  @NonNull
  public final ConstraintLayout layoutSign;

  @NonNull
  public final LinearLayoutCompat layoutUser;

  @NonNull
  public final LinearLayoutCompat layoutXzys;

  @NonNull
  public final LinearLayoutCompat layoutYhxy;

  @NonNull
  public final LinearLayoutCompat layoutYjfk;

  @NonNull
  public final LinearLayoutCompat layoutYqhy;

  @NonNull
  public final LinearLayoutCompat layoutYszc;

  @NonNull
  public final LinearLayoutCompat layoutZgjm;

  @NonNull
  public final LinearLayoutCompat layoutZhaq;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtHintLogin;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtName;

  /**
   * Declared as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewSign;

  /**
   * Private, so bind is the only way to build a binding; it stores each argument unchecked because
   * bind has already rejected nulls.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imgUser,
      @NonNull LinearLayoutCompat layoutAqq, @NonNull LinearLayoutCompat layoutClxh,
      @NonNull LinearLayoutCompat layoutDsr, @NonNull LinearLayoutCompat layoutDzmy,
      @NonNull LinearLayoutCompat layoutGrxx, @NonNull LinearLayoutCompat layoutGywm,
      @NonNull LinearLayoutCompat layoutJcgx, @NonNull LinearLayoutCompat layoutLxkf,
      @NonNull ConstraintLayout layoutMsg, @NonNull LinearLayoutCompat layoutQlhc,
      @NonNull LinearLayoutCompat layoutRqhs, @NonNull ConstraintLayout layoutSign,
      @NonNull LinearLayoutCompat layoutUser, @NonNull LinearLayoutCompat layoutXzys,
      @NonNull LinearLayoutCompat layoutYhxy, @NonNull LinearLayoutCompat layoutYjfk,
      @NonNull LinearLayoutCompat layoutYqhy, @NonNull LinearLayoutCompat layoutYszc,
      @NonNull LinearLayoutCompat layoutZgjm, @NonNull LinearLayoutCompat layoutZhaq,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView txtHintLogin,
      @NonNull TextView txtMsg, @NonNull TextView txtName, @NonNull View viewSign) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.layoutAqq = layoutAqq;
    this.layoutClxh = layoutClxh;
    this.layoutDsr = layoutDsr;
    this.layoutDzmy = layoutDzmy;
    this.layoutGrxx = layoutGrxx;
    this.layoutGywm = layoutGywm;
    this.layoutJcgx = layoutJcgx;
    this.layoutLxkf = layoutLxkf;
    this.layoutMsg = layoutMsg;
    this.layoutQlhc = layoutQlhc;
    this.layoutRqhs = layoutRqhs;
    this.layoutSign = layoutSign;
    this.layoutUser = layoutUser;
    this.layoutXzys = layoutXzys;
    this.layoutYhxy = layoutYhxy;
    this.layoutYjfk = layoutYjfk;
    this.layoutYqhy = layoutYqhy;
    this.layoutYszc = layoutYszc;
    this.layoutZgjm = layoutZgjm;
    this.layoutZhaq = layoutZhaq;
    this.refreshLayout = refreshLayout;
    this.txtHintLogin = txtHintLogin;
    this.txtMsg = txtMsg;
    this.txtName = txtName;
    this.viewSign = viewSign;
  }

  /**
   * Returns the same root instance on every call, with the narrower ConstraintLayout type in place
   * of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn layout_* attributes on the layout's root into
   * layout params, and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree from R.layout.fragment_mine on every call; when attachToParent is
   * true, parent must be non-null.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent while leaving the attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Because the inflater was told not to attach, this addView is the only place the root joins
    // parent, so it is added once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, such as a fragment's existing view. The root must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then holds that view's ID.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and the success
    // path returns from inside it, so the code after the block runs only on failure.
    missingId: {
      // For example, if layout_dsr is the only missing view, img_user, layout_aqq and layout_clxh
      // are found first. id is then set to R.id.layout_dsr, and the break skips the remaining
      // twenty-two lookups.
      id = R.id.img_user;
      ShapeableImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_aqq;
      LinearLayoutCompat layoutAqq = ViewBindings.findChildViewById(rootView, id);
      if (layoutAqq == null) {
        break missingId;
      }

      id = R.id.layout_clxh;
      LinearLayoutCompat layoutClxh = ViewBindings.findChildViewById(rootView, id);
      if (layoutClxh == null) {
        break missingId;
      }

      id = R.id.layout_dsr;
      LinearLayoutCompat layoutDsr = ViewBindings.findChildViewById(rootView, id);
      if (layoutDsr == null) {
        break missingId;
      }

      id = R.id.layout_dzmy;
      LinearLayoutCompat layoutDzmy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDzmy == null) {
        break missingId;
      }

      id = R.id.layout_grxx;
      LinearLayoutCompat layoutGrxx = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrxx == null) {
        break missingId;
      }

      id = R.id.layout_gywm;
      LinearLayoutCompat layoutGywm = ViewBindings.findChildViewById(rootView, id);
      if (layoutGywm == null) {
        break missingId;
      }

      id = R.id.layout_jcgx;
      LinearLayoutCompat layoutJcgx = ViewBindings.findChildViewById(rootView, id);
      if (layoutJcgx == null) {
        break missingId;
      }

      id = R.id.layout_lxkf;
      LinearLayoutCompat layoutLxkf = ViewBindings.findChildViewById(rootView, id);
      if (layoutLxkf == null) {
        break missingId;
      }

      // A view with this ID that is not a ConstraintLayout fails this typed assignment with a
      // ClassCastException instead of breaking to the throw.
      id = R.id.layout_msg;
      ConstraintLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.layout_qlhc;
      LinearLayoutCompat layoutQlhc = ViewBindings.findChildViewById(rootView, id);
      if (layoutQlhc == null) {
        break missingId;
      }

      id = R.id.layout_rqhs;
      LinearLayoutCompat layoutRqhs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRqhs == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      ConstraintLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayoutCompat layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.layout_xzys;
      LinearLayoutCompat layoutXzys = ViewBindings.findChildViewById(rootView, id);
      if (layoutXzys == null) {
        break missingId;
      }

      id = R.id.layout_yhxy;
      LinearLayoutCompat layoutYhxy = ViewBindings.findChildViewById(rootView, id);
      if (layoutYhxy == null) {
        break missingId;
      }

      id = R.id.layout_yjfk;
      LinearLayoutCompat layoutYjfk = ViewBindings.findChildViewById(rootView, id);
      if (layoutYjfk == null) {
        break missingId;
      }

      id = R.id.layout_yqhy;
      LinearLayoutCompat layoutYqhy = ViewBindings.findChildViewById(rootView, id);
      if (layoutYqhy == null) {
        break missingId;
      }

      id = R.id.layout_yszc;
      LinearLayoutCompat layoutYszc = ViewBindings.findChildViewById(rootView, id);
      if (layoutYszc == null) {
        break missingId;
      }

      id = R.id.layout_zgjm;
      LinearLayoutCompat layoutZgjm = ViewBindings.findChildViewById(rootView, id);
      if (layoutZgjm == null) {
        break missingId;
      }

      id = R.id.layout_zhaq;
      LinearLayoutCompat layoutZhaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutZhaq == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_hint_login;
      TextView txtHintLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtHintLogin == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-six views were found.
      id = R.id.view_sign;
      View viewSign = ViewBindings.findChildViewById(rootView, id);
      if (viewSign == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a missing view is reported
      // before a wrong root type.
      return new FragmentMineBinding((ConstraintLayout) rootView, imgUser, layoutAqq, layoutClxh,
          layoutDsr, layoutDzmy, layoutGrxx, layoutGywm, layoutJcgx, layoutLxkf, layoutMsg,
          layoutQlhc, layoutRqhs, layoutSign, layoutUser, layoutXzys, layoutYhxy, layoutYjfk,
          layoutYqhy, layoutYszc, layoutZgjm, layoutZhaq, refreshLayout, txtHintLogin, txtMsg,
          txtName, viewSign);
    }
    // getResourceName turns the numeric ID into the package:type/entry form, so the message names
    // something like id/layout_dsr rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, which keeps its @NonNull result true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
