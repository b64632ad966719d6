/*
 * Gives typed, non-null access to the views of the activity_backlog_details layout: an image view,
 * two LinearLayoutCompat containers, ConstraintLayout sections and a set of text views. inflate
 * creates the tree from the layout and passes it to bind. bind resolves the children by id in a
 * fixed order and stores them through the private constructor. An instance exists only after every
 * lookup has succeeded, so holders may use any field without null checks. A layout that drops or
 * renames one of these ids makes bind throw instead of returning a partial binding.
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

public final class ActivityBacklogDetailsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. The main field refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Found under the id title. It is separate from layoutTitle and from the TextView txtTitle, each
   * of which has its own lookup.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView txtBacklogGrade;

  @NonNull
  public final TextView txtBacklogRedo;

  @NonNull
  public final TextView txtBacklogRemark;

  @NonNull
  public final TextView txtBacklogRemind;

  @NonNull
  public final TextView txtBacklogTime;

  @NonNull
  public final TextView txtBacklogTitle;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtTitle;

  private ActivityBacklogDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgType, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull LinearLayoutCompat layoutShare, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout title,
      @NonNull TextView txtBacklogGrade, @NonNull TextView txtBacklogRedo,
      @NonNull TextView txtBacklogRemark, @NonNull TextView txtBacklogRemind,
      @NonNull TextView txtBacklogTime, @NonNull TextView txtBacklogTitle,
      @NonNull TextView txtDelete, @NonNull TextView txtEdit, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.layoutFinish = layoutFinish;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.title = title;
    this.txtBacklogGrade = txtBacklogGrade;
    this.txtBacklogRedo = txtBacklogRedo;
    this.txtBacklogRemark = txtBacklogRemark;
    this.txtBacklogRemind = txtBacklogRemind;
    this.txtBacklogTime = txtBacklogTime;
    this.txtBacklogTitle = txtBacklogTitle;
    this.txtDelete = txtDelete;
    this.txtEdit = txtEdit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityBacklogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBacklogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done below by hand if asked. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_backlog_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBacklogDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Main is the root cast, not a lookup, so it can never be the missing id. A root of another
      // type throws ClassCastException here, but only after the first four lookups succeed. So a
      // missing img_type is reported before a wrong root type is.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_backlog_grade;
      TextView txtBacklogGrade = ViewBindings.findChildViewById(rootView, id);
      if (txtBacklogGrade == null) {
        break missingId;
      }

      id = R.id.txt_backlog_redo;
      TextView txtBacklogRedo = ViewBindings.findChildViewById(rootView, id);
      if (txtBacklogRedo == null) {
        break missingId;
      }

      id = R.id.txt_backlog_remark;
      TextView txtBacklogRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtBacklogRemark == null) {
        break missingId;
      }

      id = R.id.txt_backlog_remind;
      TextView txtBacklogRemind = ViewBindings.findChildViewById(rootView, id);
      if (txtBacklogRemind == null) {
        break missingId;
      }

      id = R.id.txt_backlog_time;
      TextView txtBacklogTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBacklogTime == null) {
        break missingId;
      }

      id = R.id.txt_backlog_title;
      TextView txtBacklogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBacklogTitle == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView and main are the same object, so getRoot() and main give the same view.
      return new ActivityBacklogDetailsBinding((ConstraintLayout) rootView, imgType, layoutFinish,
          layoutShare, layoutTitle, main, title, txtBacklogGrade, txtBacklogRedo, txtBacklogRemark,
          txtBacklogRemind, txtBacklogTime, txtBacklogTitle, txtDelete, txtEdit, txtTitle);
    }
    // Reached only after a break, so id is the lookup that returned null. If both txt_edit and
    // txt_title are absent, only txt_edit is named because it is checked first. getResourceName
    // turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
