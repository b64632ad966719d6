/*
 * Holds typed references to the views of the activity_sign_in layout, so callers can reach each
 * view without looking it up themselves. There are two ways to get an instance. Callers can call
 * inflate, which builds the layout and passes its root to bind. They can also call bind directly
 * on a view tree that is already inflated. bind looks up each required child in a fixed order and
 * throws, naming the first one it cannot find. Otherwise it sets every final field once, so the
 * references never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintWdjf;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutBar;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutIntegral;

  @NonNull
  public final LinearLayoutCompat layoutRule;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * The same object as rootView: bind takes it from the cast root rather than from a child lookup,
   * so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerTask;

  @NonNull
  public final RecyclerView recyclerTiem;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView switchTip;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtIntegral;

  @NonNull
  public final TextView txtSign;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintWdjf,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutBar,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutIntegral,
      @NonNull LinearLayoutCompat layoutRule, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerTask,
      @NonNull RecyclerView recyclerTiem, @NonNull NestedScrollView scrollView,
      @NonNull ImageView switchTip, @NonNull TextView txtDay, @NonNull TextView txtIntegral,
      @NonNull TextView txtSign) {
    this.rootView = rootView;
    this.hintWdjf = hintWdjf;
    this.imgReturn = imgReturn;
    this.layoutBar = layoutBar;
    this.layoutFinish = layoutFinish;
    this.layoutIntegral = layoutIntegral;
    this.layoutRule = layoutRule;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.recyclerTask = recyclerTask;
    this.recyclerTiem = recyclerTiem;
    this.scrollView = scrollView;
    this.switchTip = switchTip;
    this.txtDay = txtDay;
    this.txtIntegral = txtIntegral;
    this.txtSign = txtSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches afterwards by hand, so the view handed to bind is
   * always the layout's own root, never the parent. A non-null parent still supplies layout
   * params. attachToParent set to true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView for each required id. The first null result breaks out of
   * the labelled block, leaving id set to the view that failed. For example, if layout_bar is
   * absent, the lookups for hint_wdjf and img_return succeed, id becomes R.id.layout_bar, and the
   * exception names that entry.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.hint_wdjf;
      TextView hintWdjf = ViewBindings.findChildViewById(rootView, id);
      if (hintWdjf == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      LinearLayoutCompat layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_integral;
      LinearLayoutCompat layoutIntegral = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntegral == null) {
        break missingId;
      }

      id = R.id.layout_rule;
      LinearLayoutCompat layoutRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutRule == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The cast runs only after layout_title has been found. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, unless an earlier child
      // was already missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerTask;
      RecyclerView recyclerTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTask == null) {
        break missingId;
      }

      id = R.id.recyclerTiem;
      RecyclerView recyclerTiem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTiem == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_tip;
      ImageView switchTip = ViewBindings.findChildViewById(rootView, id);
      if (switchTip == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_integral;
      TextView txtIntegral = ViewBindings.findChildViewById(rootView, id);
      if (txtIntegral == null) {
        break missingId;
      }

      id = R.id.txt_sign;
      TextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what keeps the @NonNull promise
      // on each field.
      return new ActivitySignInBinding((ConstraintLayout) rootView, hintWdjf, imgReturn, layoutBar,
          layoutFinish, layoutIntegral, layoutRule, layoutTitle, main, recyclerTask, recyclerTiem,
          scrollView, switchTip, txtDay, txtIntegral, txtSign);
    }
    // getResourceName gives the full package:id/entry form, which reads better in the message than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
