/*
 * Gives typed references to the views of the activity_car_limit layout, so a caller can reach each
 * one without looking it up again. A caller either uses one of the inflate methods, which inflate
 * that layout and hand the result to bind, or calls bind on a view it already has. bind searches
 * the root for each required id in a fixed order. If one is absent, it throws a
 * NullPointerException that names the first absent id. Otherwise it passes every found view to the
 * private constructor, which keeps them in final fields that later code only reads.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityCarLimitBinding implements ViewBinding {
  /**
   * The view that bind received. getRoot returns it, and the field main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, so a binding always points at
   * the views found during that one bind call.
   */
  @NonNull
  public final TextView hintGzCar;

  @NonNull
  public final TextView hintGzRange;

  @NonNull
  public final TextView hintGzRegion;

  @NonNull
  public final TextView hintGzRules;

  @NonNull
  public final TextView hintGzTime;

  @NonNull
  public final TextView hintHr;

  @NonNull
  public final TextView hintJr;

  @NonNull
  public final TextView hintMr;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final LinearLayoutCompat layoutCity;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutGz;

  @NonNull
  public final ConstraintLayout layoutJr;

  @NonNull
  public final ConstraintLayout layoutMore;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayoutCompat layoutXxHr;

  @NonNull
  public final LinearLayoutCompat layoutXxJr;

  @NonNull
  public final LinearLayoutCompat layoutXxMr;

  /**
   * Same object as rootView. bind casts the root itself here instead of searching for it by id, so
   * no missing-view check covers it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtGzCar;

  @NonNull
  public final TextView txtGzRange;

  @NonNull
  public final TextView txtGzRegion;

  @NonNull
  public final TextView txtGzRules;

  @NonNull
  public final TextView txtGzTime;

  @NonNull
  public final TextView txtHrA;

  @NonNull
  public final TextView txtHrB;

  @NonNull
  public final TextView txtHrOr;

  @NonNull
  public final TextView txtJrA;

  @NonNull
  public final TextView txtJrB;

  @NonNull
  public final TextView txtJrOr;

  @NonNull
  public final TextView txtMrA;

  @NonNull
  public final TextView txtMrB;

  @NonNull
  public final TextView txtMrOr;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtXxHr;

  @NonNull
  public final TextView txtXxJr;

  @NonNull
  public final TextView txtXxMr;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given, and
   * bind passes only views it has checked for null.
   */
  private ActivityCarLimitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintGzCar,
      @NonNull TextView hintGzRange, @NonNull TextView hintGzRegion, @NonNull TextView hintGzRules,
      @NonNull TextView hintGzTime, @NonNull TextView hintHr, @NonNull TextView hintJr,
      @NonNull TextView hintMr, @NonNull ImageView imgFinish, @NonNull LinearLayoutCompat layoutCity,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutGz,
      @NonNull ConstraintLayout layoutJr, @NonNull ConstraintLayout layoutMore,
      @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayoutCompat layoutXxHr,
      @NonNull LinearLayoutCompat layoutXxJr, @NonNull LinearLayoutCompat layoutXxMr,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView scrollView, @NonNull TextView txtCity,
      @NonNull TextView txtGzCar, @NonNull TextView txtGzRange, @NonNull TextView txtGzRegion,
      @NonNull TextView txtGzRules, @NonNull TextView txtGzTime, @NonNull TextView txtHrA,
      @NonNull TextView txtHrB, @NonNull TextView txtHrOr, @NonNull TextView txtJrA,
      @NonNull TextView txtJrB, @NonNull TextView txtJrOr, @NonNull TextView txtMrA,
      @NonNull TextView txtMrB, @NonNull TextView txtMrOr, @NonNull TextView txtTime,
      @NonNull TextView txtTitle, @NonNull TextView txtXxHr, @NonNull TextView txtXxJr,
      @NonNull TextView txtXxMr) {
    this.rootView = rootView;
    this.hintGzCar = hintGzCar;
    this.hintGzRange = hintGzRange;
    this.hintGzRegion = hintGzRegion;
    this.hintGzRules = hintGzRules;
    this.hintGzTime = hintGzTime;
    this.hintHr = hintHr;
    this.hintJr = hintJr;
    this.hintMr = hintMr;
    this.imgFinish = imgFinish;
    this.layoutCity = layoutCity;
    this.layoutFinish = layoutFinish;
    this.layoutGz = layoutGz;
    this.layoutJr = layoutJr;
    this.layoutMore = layoutMore;
    this.layoutTitle = layoutTitle;
    this.layoutXxHr = layoutXxHr;
    this.layoutXxJr = layoutXxJr;
    this.layoutXxMr = layoutXxMr;
    this.main = main;
    this.scrollView = scrollView;
    this.txtCity = txtCity;
    this.txtGzCar = txtGzCar;
    this.txtGzRange = txtGzRange;
    this.txtGzRegion = txtGzRegion;
    this.txtGzRules = txtGzRules;
    this.txtGzTime = txtGzTime;
    this.txtHrA = txtHrA;
    this.txtHrB = txtHrB;
    this.txtHrOr = txtHrOr;
    this.txtJrA = txtJrA;
    this.txtJrB = txtJrB;
    this.txtJrOr = txtJrOr;
    this.txtMrA = txtMrA;
    this.txtMrB = txtMrB;
    this.txtMrOr = txtMrOr;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtXxHr = txtXxHr;
    this.txtXxJr = txtXxJr;
    this.txtXxMr = txtXxMr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and is not
   * attached anywhere. The caller places getRoot() wherever it is needed.
   */
  @NonNull
  public static ActivityCarLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. parent only supplies
    // layout params for root, and addView below does the attaching. With true, the inflater would
    // return parent instead of the inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_car_limit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks the view tree that rootView heads and returns a binding only when every required id is
   * present. A failure is reported as a NullPointerException, never as a null return.
   */
  @NonNull
  public static ActivityCarLimitBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one breaks out and is reported.
    int id;
    // The label lets any failed lookup jump past the return to the throw at the end. Before each
    // lookup, id is set to the id being searched for, so after a break it names the view that was
    // not found.
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported. If both
      // hint_gz_car and txt_time are absent, the message names only hint_gz_car.
      id = R.id.hint_gz_car;
      TextView hintGzCar = ViewBindings.findChildViewById(rootView, id);
      if (hintGzCar == null) {
        break missingId;
      }

      id = R.id.hint_gz_range;
      TextView hintGzRange = ViewBindings.findChildViewById(rootView, id);
      if (hintGzRange == null) {
        break missingId;
      }

      id = R.id.hint_gz_region;
      TextView hintGzRegion = ViewBindings.findChildViewById(rootView, id);
      if (hintGzRegion == null) {
        break missingId;
      }

      id = R.id.hint_gz_rules;
      TextView hintGzRules = ViewBindings.findChildViewById(rootView, id);
      if (hintGzRules == null) {
        break missingId;
      }

      id = R.id.hint_gz_time;
      TextView hintGzTime = ViewBindings.findChildViewById(rootView, id);
      if (hintGzTime == null) {
        break missingId;
      }

      id = R.id.hint_hr;
      TextView hintHr = ViewBindings.findChildViewById(rootView, id);
      if (hintHr == null) {
        break missingId;
      }

      id = R.id.hint_jr;
      TextView hintJr = ViewBindings.findChildViewById(rootView, id);
      if (hintJr == null) {
        break missingId;
      }

      id = R.id.hint_mr;
      TextView hintMr = ViewBindings.findChildViewById(rootView, id);
      if (hintMr == null) {
        break missingId;
      }

      id = R.id.img_finish;
      ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.layout_city;
      LinearLayoutCompat layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_gz;
      LinearLayoutCompat layoutGz = ViewBindings.findChildViewById(rootView, id);
      if (layoutGz == null) {
        break missingId;
      }

      id = R.id.layout_jr;
      ConstraintLayout layoutJr = ViewBindings.findChildViewById(rootView, id);
      if (layoutJr == null) {
        break missingId;
      }

      id = R.id.layout_more;
      ConstraintLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_xx_hr;
      LinearLayoutCompat layoutXxHr = ViewBindings.findChildViewById(rootView, id);
      if (layoutXxHr == null) {
        break missingId;
      }

      id = R.id.layout_xx_jr;
      LinearLayoutCompat layoutXxJr = ViewBindings.findChildViewById(rootView, id);
      if (layoutXxJr == null) {
        break missingId;
      }

      id = R.id.layout_xx_mr;
      LinearLayoutCompat layoutXxMr = ViewBindings.findChildViewById(rootView, id);
      if (layoutXxMr == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException. It is reached
      // only when every lookup above succeeds, so an earlier missing id is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The id name differs in style from the others (camel case rather than underscores). The
      // lookup uses R.id.scrollView exactly as declared.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_gz_car;
      TextView txtGzCar = ViewBindings.findChildViewById(rootView, id);
      if (txtGzCar == null) {
        break missingId;
      }

      id = R.id.txt_gz_range;
      TextView txtGzRange = ViewBindings.findChildViewById(rootView, id);
      if (txtGzRange == null) {
        break missingId;
      }

      id = R.id.txt_gz_region;
      TextView txtGzRegion = ViewBindings.findChildViewById(rootView, id);
      if (txtGzRegion == null) {
        break missingId;
      }

      id = R.id.txt_gz_rules;
      TextView txtGzRules = ViewBindings.findChildViewById(rootView, id);
      if (txtGzRules == null) {
        break missingId;
      }

      id = R.id.txt_gz_time;
      TextView txtGzTime = ViewBindings.findChildViewById(rootView, id);
      if (txtGzTime == null) {
        break missingId;
      }

      id = R.id.txt_hr_a;
      TextView txtHrA = ViewBindings.findChildViewById(rootView, id);
      if (txtHrA == null) {
        break missingId;
      }

      id = R.id.txt_hr_b;
      TextView txtHrB = ViewBindings.findChildViewById(rootView, id);
      if (txtHrB == null) {
        break missingId;
      }

      id = R.id.txt_hr_or;
      TextView txtHrOr = ViewBindings.findChildViewById(rootView, id);
      if (txtHrOr == null) {
        break missingId;
      }

      id = R.id.txt_jr_a;
      TextView txtJrA = ViewBindings.findChildViewById(rootView, id);
      if (txtJrA == null) {
        break missingId;
      }

      id = R.id.txt_jr_b;
      TextView txtJrB = ViewBindings.findChildViewById(rootView, id);
      if (txtJrB == null) {
        break missingId;
      }

      id = R.id.txt_jr_or;
      TextView txtJrOr = ViewBindings.findChildViewById(rootView, id);
      if (txtJrOr == null) {
        break missingId;
      }

      id = R.id.txt_mr_a;
      TextView txtMrA = ViewBindings.findChildViewById(rootView, id);
      if (txtMrA == null) {
        break missingId;
      }

      id = R.id.txt_mr_b;
      TextView txtMrB = ViewBindings.findChildViewById(rootView, id);
      if (txtMrB == null) {
        break missingId;
      }

      id = R.id.txt_mr_or;
      TextView txtMrOr = ViewBindings.findChildViewById(rootView, id);
      if (txtMrOr == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_xx_hr;
      TextView txtXxHr = ViewBindings.findChildViewById(rootView, id);
      if (txtXxHr == null) {
        break missingId;
      }

      id = R.id.txt_xx_jr;
      TextView txtXxJr = ViewBindings.findChildViewById(rootView, id);
      if (txtXxJr == null) {
        break missingId;
      }

      id = R.id.txt_xx_mr;
      TextView txtXxMr = ViewBindings.findChildViewById(rootView, id);
      if (txtXxMr == null) {
        break missingId;
      }

      // rootView is cast a second time, here for the rootView field. It is the same object already
      // cast and stored in main.
      return new ActivityCarLimitBinding((ConstraintLayout) rootView, hintGzCar, hintGzRange,
          hintGzRegion, hintGzRules, hintGzTime, hintHr, hintJr, hintMr, imgFinish, layoutCity,
          layoutFinish, layoutGz, layoutJr, layoutMore, layoutTitle, layoutXxHr, layoutXxJr,
          layoutXxMr, main, scrollView, txtCity, txtGzCar, txtGzRange, txtGzRegion, txtGzRules,
          txtGzTime, txtHrA, txtHrB, txtHrOr, txtJrA, txtJrB, txtJrOr, txtMrA, txtMrB, txtMrOr,
          txtTime, txtTitle, txtXxHr, txtXxJr, txtXxMr);
    }
    // Turns the last id tried into its full resource name. For example, if every lookup before
    // txt_city succeeded and txt_city failed, id is R.id.txt_city, and the message ends with the
    // app package followed by ":id/txt_city".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries a readable id name, so a layout that drops or renames a
    // view fails at bind time with a clear message, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
