/*
 * Builds typed references for the activity_festival layout: a ConstraintLayout root, a back image,
 * a title bar, three TextViews and a ViewPager2. Both inflate overloads inflate the resource and
 * call bind. bind checks seven child IDs in a fixed order and constructs the binding only when all
 * seven are found. main is filled from the root rather than by ID, so it always matches what
 * getRoot returns.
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
import androidx.viewpager2.widget.ViewPager2;

import com.pribero.calendar.nlb.R;

public final class ActivityFestivalBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtGgjr;

  @NonNull
  public final TextView txtJjr;

  @NonNull
  public final TextView txtJq;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind invokes this, after each lookup is confirmed non-null.
   */
  private ActivityFestivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull TextView txtGgjr, @NonNull TextView txtJjr, @NonNull TextView txtJq,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtGgjr = txtGgjr;
    this.txtJjr = txtJjr;
    this.txtJq = txtJq;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent with attachToParent set to false; the caller attaches
   * getRoot() afterwards.
   */
  @NonNull
  public static ActivityFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the method gets the layout root back.
    // Attaching is done by hand afterwards, leaving bind with the correct tree.
    View root = inflater.inflate(R.layout.activity_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout and checks each child's class at assignment. A mismatch
   * throws ClassCastException, while an absent ID throws the NullPointerException built at the
   * end.
   */
  @NonNull
  public static ActivityFestivalBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by name.
    int id;
    // Any null result breaks out of this block to the throw, carrying the ID held in id at that
    // moment.
    missingId: {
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

      // This step uses no ID, so id stays at R.id.layout_title until txt_ggjr is tried.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_ggjr;
      TextView txtGgjr = ViewBindings.findChildViewById(rootView, id);
      if (txtGgjr == null) {
        break missingId;
      }

      id = R.id.txt_jjr;
      TextView txtJjr = ViewBindings.findChildViewById(rootView, id);
      if (txtJjr == null) {
        break missingId;
      }

      id = R.id.txt_jq;
      TextView txtJq = ViewBindings.findChildViewById(rootView, id);
      if (txtJq == null) {
        break missingId;
      }

      // Checked last, so a failure here means the other six views were all found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFestivalBinding((ConstraintLayout) rootView, imgReturn, layoutFinish,
          layoutTitle, main, txtGgjr, txtJjr, txtJq, viewPager);
    }
    // Produces a name such as "com.pribero.calendar.nlb:id/txt_jq" for the error message, naming
    // the first ID in lookup order that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
