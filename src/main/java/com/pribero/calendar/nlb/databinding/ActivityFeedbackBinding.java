/*
 * Exposes the views of the activity_feedback layout as fifteen public final fields plus a private
 * root. Both inflate overloads build the tree from the resource and delegate to bind. bind
 * resolves fourteen child IDs one after another, then calls the private constructor. The first
 * absent ID aborts binding with a NullPointerException that carries its resource name, so an
 * instance either has every reference or is never created. main and getRoot() refer to the same
 * ConstraintLayout.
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
import com.pribero.calendar.nlb.widget.MyGridView;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind also stores it in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editText;

  /**
   * Declared as the app's own MyGridView, so the view with ID gridView must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Not found by ID. It is the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * A TextView despite its name; it is bound from R.id.max like any other child.
   */
  @NonNull
  public final TextView max;

  @NonNull
  public final TextView txtBug;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtSuggest;

  @NonNull
  public final TextView wtlx;

  @NonNull
  public final TextView yjfk;

  /**
   * Private and called only from bind after all fourteen lookups have returned non-null views, so
   * none of the sixteen arguments is null.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editPhone, @NonNull EditText editText, @NonNull MyGridView gridView,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main, @NonNull TextView max,
      @NonNull TextView txtBug, @NonNull TextView txtNum, @NonNull TextView txtOther,
      @NonNull TextView txtSubmit, @NonNull TextView txtSuggest, @NonNull TextView wtlx,
      @NonNull TextView yjfk) {
    this.rootView = rootView;
    this.editPhone = editPhone;
    this.editText = editText;
    this.gridView = gridView;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.max = max;
    this.txtBug = txtBug;
    this.txtNum = txtNum;
    this.txtOther = txtOther;
    this.txtSubmit = txtSubmit;
    this.txtSuggest = txtSuggest;
    this.wtlx = wtlx;
    this.yjfk = yjfk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent set to false, so the returned tree is
   * detached.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it.
   * With false, a non-null parent is used only while inflating.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached guarantees that root is the layout's root view. With attach set to true
    // the inflater would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a binding failure leaves the new view already attached to
    // parent.
    return bind(root);
  }

  /**
   * Requires a root that is a ConstraintLayout; other root classes fail at the casts. Each child
   * is matched by ID anywhere beneath the root, and its class must match the declared type.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by name.
    int id;
    // Fourteen sequential checks share this label. Breaking out leaves id equal to the failed ID,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gridView;
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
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

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // This step is not a lookup, so a later failure cannot report the root's ID.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.txt_bug;
      TextView txtBug = ViewBindings.findChildViewById(rootView, id);
      if (txtBug == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_other;
      TextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txt_suggest;
      TextView txtSuggest = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggest == null) {
        break missingId;
      }

      id = R.id.wtlx;
      TextView wtlx = ViewBindings.findChildViewById(rootView, id);
      if (wtlx == null) {
        break missingId;
      }

      id = R.id.yjfk;
      TextView yjfk = ViewBindings.findChildViewById(rootView, id);
      if (yjfk == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as the two EditTexts and the run of TextViews, so a swap would still compile.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, editPhone, editText, gridView,
          imgReturn, layoutFinish, layoutTitle, main, max, txtBug, txtNum, txtOther, txtSubmit,
          txtSuggest, wtlx, yjfk);
    }
    // For example, if edit_phone and yjfk were both missing, only edit_phone would be reported as
    // "com.pribero.calendar.nlb:id/edit_phone", since edit_phone is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
