/*
 * Holds typed references to the activity_dream_detail layout: a ConstraintLayout root, a title
 * bar, and two TextViews. The inflate overloads build the tree and pass it to bind. bind looks up
 * four child IDs in order and builds the instance only when all four are found, so the final
 * fields are never null. main is not a separate view; it is the root that getRoot also returns.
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

import com.pribero.calendar.nlb.R;

public final class ActivityDreamDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot and identical to main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, once every required view has been found.
   */
  private ActivityDreamDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutFinish = layoutFinish;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the result unattached.
   */
  @NonNull
  public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent, because parent.addView runs when attachToParent is true.
   */
  @NonNull
  public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's root view. That is the view bind must
    // receive; inflating with attach set to true would return the parent.
    View root = inflater.inflate(R.layout.activity_dream_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout, so a different root class throws ClassCastException. A
   * missing child throws NullPointerException naming its ID.
   */
  @NonNull
  public static ActivityDreamDetailBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by name.
    int id;
    // Every null lookup breaks to the code after this block, so the constructor call is reached
    // only when all four lookups succeed.
    missingId: {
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

      // main needs no lookup because it is the root itself; id still holds R.id.layout_title at
      // this point.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityDreamDetailBinding((ConstraintLayout) rootView, layoutFinish, layoutTitle,
          main, txtContent, txtTitle);
    }
    // getResourceName yields, for example, "com.pribero.calendar.nlb:id/txt_content" when that
    // view is absent. txt_content is checked before txt_title, so it is the one reported if both
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
