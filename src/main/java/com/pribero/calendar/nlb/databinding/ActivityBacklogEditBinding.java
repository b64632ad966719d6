/*
 * Holds typed, non-null references to the views of the activity_backlog_edit layout: two EditText
 * inputs, three ImageView fields whose suffixes match three LinearLayoutCompat containers, several
 * ConstraintLayout sections, a submit container, a RecyclerView and a group of text views. inflate
 * creates the view tree and calls bind. bind looks up each child by id in a fixed sequence and
 * builds the instance through the private constructor only when all of them exist. A missing view
 * ends the sequence with a NullPointerException naming that id, so a changed layout fails at bind
 * time rather than later when a field is used.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityBacklogEditBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. The main field holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final TextView hintStatus;

  @NonNull
  public final ImageView imgJxz;

  @NonNull
  public final ImageView imgWwc;

  @NonNull
  public final ImageView imgYwc;

  @NonNull
  public final ConstraintLayout layoutEnd;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutJxz;

  @NonNull
  public final ConstraintLayout layoutRemind;

  @NonNull
  public final ConstraintLayout layoutStar;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final LinearLayoutCompat layoutSubmit;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayoutCompat layoutWwc;

  @NonNull
  public final LinearLayoutCompat layoutYwc;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The binding only locates this list. Attaching an adapter or layout manager is left to whoever
   * holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerPriority;

  @NonNull
  public final TextView txtJjbzy;

  @NonNull
  public final TextView txtRemind;

  @NonNull
  public final TextView txtTimeEnd;

  @NonNull
  public final TextView txtTimeRedo;

  @NonNull
  public final TextView txtTimeStart;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtZybjj;

  @NonNull
  public final TextView txtZyqjj;

  /**
   * Parameters follow the field order. Only bind calls this, after every argument has passed its
   * null check.
   */
  private ActivityBacklogEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editRemark, @NonNull EditText editTitle, @NonNull TextView hintStatus,
      @NonNull ImageView imgJxz, @NonNull ImageView imgWwc, @NonNull ImageView imgYwc,
      @NonNull ConstraintLayout layoutEnd, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull LinearLayoutCompat layoutJxz, @NonNull ConstraintLayout layoutRemind,
      @NonNull ConstraintLayout layoutStar, @NonNull ConstraintLayout layoutStatus,
      @NonNull LinearLayoutCompat layoutSubmit, @NonNull ConstraintLayout layoutTitle,
      @NonNull LinearLayoutCompat layoutWwc, @NonNull LinearLayoutCompat layoutYwc,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerPriority,
      @NonNull TextView txtJjbzy, @NonNull TextView txtRemind, @NonNull TextView txtTimeEnd,
      @NonNull TextView txtTimeRedo, @NonNull TextView txtTimeStart, @NonNull TextView txtTitle,
      @NonNull TextView txtZybjj, @NonNull TextView txtZyqjj) {
    this.rootView = rootView;
    this.editRemark = editRemark;
    this.editTitle = editTitle;
    this.hintStatus = hintStatus;
    this.imgJxz = imgJxz;
    this.imgWwc = imgWwc;
    this.imgYwc = imgYwc;
    this.layoutEnd = layoutEnd;
    this.layoutFinish = layoutFinish;
    this.layoutJxz = layoutJxz;
    this.layoutRemind = layoutRemind;
    this.layoutStar = layoutStar;
    this.layoutStatus = layoutStatus;
    this.layoutSubmit = layoutSubmit;
    this.layoutTitle = layoutTitle;
    this.layoutWwc = layoutWwc;
    this.layoutYwc = layoutYwc;
    this.main = main;
    this.recyclerPriority = recyclerPriority;
    this.txtJjbzy = txtJjbzy;
    this.txtRemind = txtRemind;
    this.txtTimeEnd = txtTimeEnd;
    this.txtTimeRedo = txtTimeRedo;
    this.txtTimeStart = txtTimeStart;
    this.txtTitle = txtTitle;
    this.txtZybjj = txtZybjj;
    this.txtZyqjj = txtZyqjj;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root has no layout params from a container and stays unattached.
   */
  @NonNull
  public static ActivityBacklogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBacklogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only supplies layout params, and
    // attaching happens below when requested. That path needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_backlog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBacklogEditBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, alphabetical by field name,
      // with main taken from the root instead of searched for. When several views are missing,
      // only the first in this sequence is reported.
      id = R.id.edit_remark;
      EditText editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.hint_status;
      TextView hintStatus = ViewBindings.findChildViewById(rootView, id);
      if (hintStatus == null) {
        break missingId;
      }

      id = R.id.img_jxz;
      ImageView imgJxz = ViewBindings.findChildViewById(rootView, id);
      if (imgJxz == null) {
        break missingId;
      }

      id = R.id.img_wwc;
      ImageView imgWwc = ViewBindings.findChildViewById(rootView, id);
      if (imgWwc == null) {
        break missingId;
      }

      id = R.id.img_ywc;
      ImageView imgYwc = ViewBindings.findChildViewById(rootView, id);
      if (imgYwc == null) {
        break missingId;
      }

      id = R.id.layout_end;
      ConstraintLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_jxz;
      LinearLayoutCompat layoutJxz = ViewBindings.findChildViewById(rootView, id);
      if (layoutJxz == null) {
        break missingId;
      }

      id = R.id.layout_remind;
      ConstraintLayout layoutRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemind == null) {
        break missingId;
      }

      id = R.id.layout_star;
      ConstraintLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      LinearLayoutCompat layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_wwc;
      LinearLayoutCompat layoutWwc = ViewBindings.findChildViewById(rootView, id);
      if (layoutWwc == null) {
        break missingId;
      }

      id = R.id.layout_ywc;
      LinearLayoutCompat layoutYwc = ViewBindings.findChildViewById(rootView, id);
      if (layoutYwc == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches only the root's descendants.
      // A root of another type throws ClassCastException here, after all sixteen earlier lookups
      // have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // This id is written in camel case in the layout, unlike the others, and the constant
      // follows the XML name. Renaming it in the layout therefore changes this reference too.
      id = R.id.recyclerPriority;
      RecyclerView recyclerPriority = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPriority == null) {
        break missingId;
      }

      id = R.id.txt_jjbzy;
      TextView txtJjbzy = ViewBindings.findChildViewById(rootView, id);
      if (txtJjbzy == null) {
        break missingId;
      }

      id = R.id.txt_remind;
      TextView txtRemind = ViewBindings.findChildViewById(rootView, id);
      if (txtRemind == null) {
        break missingId;
      }

      id = R.id.txt_time_end;
      TextView txtTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEnd == null) {
        break missingId;
      }

      id = R.id.txt_time_redo;
      TextView txtTimeRedo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeRedo == null) {
        break missingId;
      }

      id = R.id.txt_time_start;
      TextView txtTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStart == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_zybjj;
      TextView txtZybjj = ViewBindings.findChildViewById(rootView, id);
      if (txtZybjj == null) {
        break missingId;
      }

      id = R.id.txt_zyqjj;
      TextView txtZyqjj = ViewBindings.findChildViewById(rootView, id);
      if (txtZyqjj == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object already held in main.
      return new ActivityBacklogEditBinding((ConstraintLayout) rootView, editRemark, editTitle,
          hintStatus, imgJxz, imgWwc, imgYwc, layoutEnd, layoutFinish, layoutJxz, layoutRemind,
          layoutStar, layoutStatus, layoutSubmit, layoutTitle, layoutWwc, layoutYwc, main,
          recyclerPriority, txtJjbzy, txtRemind, txtTimeEnd, txtTimeRedo, txtTimeStart, txtTitle,
          txtZybjj, txtZyqjj);
    }
    // Reached only through a break, with id set to the lookup that returned null. For example, if
    // txt_remind and txt_zyqjj are both absent, the message names only txt_remind, which is
    // checked first. getResourceName converts the int into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
