/*
 * Gives typed access to the item_sign_task layout, a ConstraintLayout root with an image, two
 * nested groups, a ProgressBar, six text views and a plain line View. Both inflate overloads hand
 * the new tree to bind, the single place that resolves children, and bind also accepts a view
 * created elsewhere. Eleven ids are checked in turn. The first one absent stops construction with
 * a NullPointerException that names it, so a holder never has a null field.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ItemSignTaskBinding implements ViewBinding {
  /**
   * Kept private, and callers reach it through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTask;

  @NonNull
  public final ConstraintLayout layoutSubmit;

  @NonNull
  public final LinearLayoutCompat layoutVideo;

  /**
   * Typed as the platform ProgressBar, so a different widget class under the progress id fails the
   * assignment in bind.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtComplete;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNeed;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private ItemSignTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTask,
      @NonNull ConstraintLayout layoutSubmit, @NonNull LinearLayoutCompat layoutVideo,
      @NonNull ProgressBar progress, @NonNull TextView txtComplete, @NonNull TextView txtContent,
      @NonNull TextView txtName, @NonNull TextView txtNeed, @NonNull TextView txtScore,
      @NonNull TextView txtSubmit, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgTask = imgTask;
    this.layoutSubmit = layoutSubmit;
    this.layoutVideo = layoutVideo;
    this.progress = progress;
    this.txtComplete = txtComplete;
    this.txtContent = txtContent;
    this.txtName = txtName;
    this.txtNeed = txtNeed;
    this.txtScore = txtScore;
    this.txtSubmit = txtSubmit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result needs to be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout parameters. The manual addView
    // that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are resolved in the order written below. For example, a layout lacking txt_need and
    // view_line fails at txt_need after seven successful lookups, and only that id appears in the
    // message.
    missingId: {
      id = R.id.img_task;
      ImageView imgTask = ViewBindings.findChildViewById(rootView, id);
      if (imgTask == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      ConstraintLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayoutCompat layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_complete;
      TextView txtComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtComplete == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_need;
      TextView txtNeed = ViewBindings.findChildViewById(rootView, id);
      if (txtNeed == null) {
        break missingId;
      }

      id = R.id.txt_score;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new ItemSignTaskBinding((ConstraintLayout) rootView, imgTask, layoutSubmit,
          layoutVideo, progress, txtComplete, txtContent, txtName, txtNeed, txtScore, txtSubmit,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because id is reassigned before each lookup, it names the child that failed and not the last
    // one in the list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
