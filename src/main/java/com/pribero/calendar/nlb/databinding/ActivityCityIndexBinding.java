/*
 * Gives typed access to the views of the activity_city_index layout. Inflation through either
 * inflate overload ends in bind, which resolves twenty-one children by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. When every lookup succeeds,
 * the views are handed to the private constructor and stored in final fields. The root, a
 * ConstraintLayout, is reachable both as main and through getRoot.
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

public final class ActivityCityIndexBinding implements ViewBinding {
  /**
   * Same reference as main. It is private so that outside code reaches the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind confirmed each of these public views to be non-null before the object was created.
   */
  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutIndex;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * main is the root layout itself, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtAfter;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtContentA;

  @NonNull
  public final TextView txtContentB;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNow;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeAfter;

  @NonNull
  public final TextView txtTimeNow;

  @NonNull
  public final TextView txtTimeTomorrow;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTipName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTomorrow;

  @NonNull
  public final TextView txtType;

  /**
   * Private so that bind is the only way in; its arguments have already passed the null checks
   * there.
   */
  private ActivityCityIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLocation, @NonNull ImageView imgReturn,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull ConstraintLayout layoutIndex,
      @NonNull LinearLayoutCompat layoutShare, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull TextView txtAfter, @NonNull TextView txtContent,
      @NonNull TextView txtContentA, @NonNull TextView txtContentB, @NonNull TextView txtName,
      @NonNull TextView txtNow, @NonNull TextView txtTime, @NonNull TextView txtTimeAfter,
      @NonNull TextView txtTimeNow, @NonNull TextView txtTimeTomorrow, @NonNull TextView txtTip,
      @NonNull TextView txtTipName, @NonNull TextView txtTitle, @NonNull TextView txtTomorrow,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutIndex = layoutIndex;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtAfter = txtAfter;
    this.txtContent = txtContent;
    this.txtContentA = txtContentA;
    this.txtContentB = txtContentB;
    this.txtName = txtName;
    this.txtNow = txtNow;
    this.txtTime = txtTime;
    this.txtTimeAfter = txtTimeAfter;
    this.txtTimeNow = txtTimeNow;
    this.txtTimeTomorrow = txtTimeTomorrow;
    this.txtTip = txtTip;
    this.txtTipName = txtTipName;
    this.txtTitle = txtTitle;
    this.txtTomorrow = txtTomorrow;
    this.txtType = txtType;
  }

  /**
   * Returns the root handed to bind, the container that holds every view in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root keeps layout parameters that no
    // container has resolved.
    return inflate(inflater, null, false);
  }

  /**
   * addView is called on parent when attachToParent is true, so parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityCityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to size the root's layout parameters. With attachToRoot
    // false it returns the inflated root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_city_index, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation, so the object placed in the parent is the same one
      // that is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already carrying this layout. A root that is not a ConstraintLayout fails
   * with ClassCastException at the cast, unless an earlier lookup has already failed.
   */
  @NonNull
  public static ActivityCityIndexBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // id always holds the id of the lookup in progress; a break jumps to the error path with that
    // id still set. Example: if txt_name is absent, the earlier ten lookups succeed and the error
    // names txt_name.
    missingId: {
      id = R.id.img_location;
      // Returns null when no descendant of rootView carries the id; the root's own id is not
      // searched.
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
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

      id = R.id.layout_index;
      ConstraintLayout layoutIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndex == null) {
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

      // Root taken by a cast because the child search cannot return rootView. This line runs after
      // six successful lookups.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_after;
      TextView txtAfter = ViewBindings.findChildViewById(rootView, id);
      if (txtAfter == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_content_a;
      TextView txtContentA = ViewBindings.findChildViewById(rootView, id);
      if (txtContentA == null) {
        break missingId;
      }

      id = R.id.txt_content_b;
      TextView txtContentB = ViewBindings.findChildViewById(rootView, id);
      if (txtContentB == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_now;
      TextView txtNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNow == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_time_after;
      TextView txtTimeAfter = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeAfter == null) {
        break missingId;
      }

      id = R.id.txt_time_now;
      TextView txtTimeNow = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeNow == null) {
        break missingId;
      }

      id = R.id.txt_time_tomorrow;
      TextView txtTimeTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTomorrow == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txt_tip_name;
      TextView txtTipName = ViewBindings.findChildViewById(rootView, id);
      if (txtTipName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_tomorrow;
      TextView txtTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (txtTomorrow == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the second cast fills the private root
      // field.
      return new ActivityCityIndexBinding((ConstraintLayout) rootView, imgLocation, imgReturn,
          layoutFinish, layoutIndex, layoutShare, layoutTitle, main, txtAfter, txtContent,
          txtContentA, txtContentB, txtName, txtNow, txtTime, txtTimeAfter, txtTimeNow,
          txtTimeTomorrow, txtTip, txtTipName, txtTitle, txtTomorrow, txtType);
    }
    // getResourceName maps the int id to a name such as one ending in :id/txt_name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
