/*
 * Gives typed access to the views of the activity_wooden_fish layout: a title bar, two
 * LinearLayoutCompat containers, three ImageViews plus one named woodenFish, a TextView and a
 * RandomAnimation widget. Both inflate overloads lead to bind, which finds nine children by id in
 * a fixed order, takes the root itself as main, and builds the object only when every lookup
 * succeeds. The first missing view ends the search and is reported by its resource name. The root
 * must be a ConstraintLayout.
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
import com.pribero.calendar.nlb.widget.RandomAnimation;

public final class ActivityWoodenFishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutSubmit;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * This is the root itself, found by casting in bind rather than by id, so it equals getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The type is a project widget class, so the view with id randomAnimation must be a
   * RandomAnimation, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RandomAnimation randomAnimation;

  @NonNull
  public final TextView txtStar;

  @NonNull
  public final ImageView woodenFish;

  /**
   * Four parameters share the type ImageView and two share LinearLayoutCompat, so the order here
   * must match the call in bind. A swap would compile but bind the wrong view.
   */
  private ActivityWoodenFishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReturn, @NonNull ImageView imgSetting, @NonNull ImageView imgVideo,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutSubmit,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull RandomAnimation randomAnimation, @NonNull TextView txtStar,
      @NonNull ImageView woodenFish) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.imgSetting = imgSetting;
    this.imgVideo = imgVideo;
    this.layoutFinish = layoutFinish;
    this.layoutSubmit = layoutSubmit;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.randomAnimation = randomAnimation;
    this.txtStar = txtStar;
    this.woodenFish = woodenFish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWoodenFishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWoodenFishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so any parent only supplies layout parameters. attachToParent
    // true therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_wooden_fish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWoodenFishBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id still held in "id".
    int id;
    // Each lookup first stores its id, so a break leaves the id of the view that failed. If the
    // first five are found and layout_title is not, the message names layout_title, and the last
    // three ids are never searched.
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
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

      // This is an unguarded cast, so a root of another type throws ClassCastException after the
      // first six lookups have already succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // This id and woodenFish are written in camelCase, unlike the other snake_case ids. R.id
      // names follow the layout's ids exactly, so renaming either id in the layout must be matched
      // here.
      id = R.id.randomAnimation;
      RandomAnimation randomAnimation = ViewBindings.findChildViewById(rootView, id);
      if (randomAnimation == null) {
        break missingId;
      }

      id = R.id.txt_star;
      TextView txtStar = ViewBindings.findChildViewById(rootView, id);
      if (txtStar == null) {
        break missingId;
      }

      id = R.id.woodenFish;
      ImageView woodenFish = ViewBindings.findChildViewById(rootView, id);
      if (woodenFish == null) {
        break missingId;
      }

      return new ActivityWoodenFishBinding((ConstraintLayout) rootView, imgReturn, imgSetting,
          imgVideo, layoutFinish, layoutSubmit, layoutTitle, main, randomAnimation, txtStar,
          woodenFish);
    }
    // getResourceName turns the numeric id into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
