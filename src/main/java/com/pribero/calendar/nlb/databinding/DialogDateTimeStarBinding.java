/*
 * Binds the view tree inflated from dialog_date_time_star and exposes twenty-three required child
 * views: three ImageViews, four LinearLayoutCompat containers, five NumberPickers, six TextViews
 * and five plain Views. The inflate overloads inflate the layout and pass the root to bind, and
 * bind also accepts a tree built elsewhere. bind looks up every id in a fixed sequence, and the
 * first missing one aborts with a NullPointerException naming it. A returned binding therefore has
 * all fields set.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

/**
 * A binding holds direct references fixed at bind time and does no later lookups. Views swapped
 * into the tree afterwards are not reflected in these fields.
 */
public final class DialogDateTimeStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMan;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgWoman;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutMan;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final LinearLayoutCompat layoutWoman;

  @NonNull
  public final NumberPicker picker1;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public final NumberPicker picker3;

  @NonNull
  public final NumberPicker picker4;

  @NonNull
  public final NumberPicker picker5;

  @NonNull
  public final TextView txtDismiss;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtMan;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWoman;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewCenter;

  /**
   * Private; bind is the only caller and passes arguments in the same order as the fields are
   * declared.
   */
  private DialogDateTimeStarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMan,
      @NonNull ImageView imgReturn, @NonNull ImageView imgWoman,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutMan,
      @NonNull LinearLayoutCompat layoutTime, @NonNull LinearLayoutCompat layoutWoman,
      @NonNull NumberPicker picker1, @NonNull NumberPicker picker2, @NonNull NumberPicker picker3,
      @NonNull NumberPicker picker4, @NonNull NumberPicker picker5, @NonNull TextView txtDismiss,
      @NonNull TextView txtHint, @NonNull TextView txtMan, @NonNull TextView txtSubmit,
      @NonNull TextView txtTitle, @NonNull TextView txtWoman, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.imgMan = imgMan;
    this.imgReturn = imgReturn;
    this.imgWoman = imgWoman;
    this.layoutFinish = layoutFinish;
    this.layoutMan = layoutMan;
    this.layoutTime = layoutTime;
    this.layoutWoman = layoutWoman;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.picker3 = picker3;
    this.picker4 = picker4;
    this.picker5 = picker5;
    this.txtDismiss = txtDismiss;
    this.txtHint = txtHint;
    this.txtMan = txtMan;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
    this.txtWoman = txtWoman;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which also contains every bound child.
    return rootView;
  }

  @NonNull
  public static DialogDateTimeStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimeStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only informs layout params. The addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_time_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. When a view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogDateTimeStarBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required view that is missing.
    int id;
    missingId: {
      // Checks follow field-name order. With img_woman and txt_hint both absent, the message names
      // img_woman, the earlier of the two.
      id = R.id.img_man;
      // The generic lookup is cast to ImageView at this assignment. A view with this id but
      // another class throws ClassCastException rather than breaking out.
      ImageView imgMan = ViewBindings.findChildViewById(rootView, id);
      if (imgMan == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_woman;
      ImageView imgWoman = ViewBindings.findChildViewById(rootView, id);
      if (imgWoman == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_man;
      LinearLayoutCompat layoutMan = ViewBindings.findChildViewById(rootView, id);
      if (layoutMan == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayoutCompat layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_woman;
      LinearLayoutCompat layoutWoman = ViewBindings.findChildViewById(rootView, id);
      if (layoutWoman == null) {
        break missingId;
      }

      id = R.id.picker1;
      NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      id = R.id.picker2;
      NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      id = R.id.picker3;
      NumberPicker picker3 = ViewBindings.findChildViewById(rootView, id);
      if (picker3 == null) {
        break missingId;
      }

      id = R.id.picker4;
      NumberPicker picker4 = ViewBindings.findChildViewById(rootView, id);
      if (picker4 == null) {
        break missingId;
      }

      id = R.id.picker5;
      NumberPicker picker5 = ViewBindings.findChildViewById(rootView, id);
      if (picker5 == null) {
        break missingId;
      }

      id = R.id.txt_dismiss;
      TextView txtDismiss = ViewBindings.findChildViewById(rootView, id);
      if (txtDismiss == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_man;
      TextView txtMan = ViewBindings.findChildViewById(rootView, id);
      if (txtMan == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_woman;
      TextView txtWoman = ViewBindings.findChildViewById(rootView, id);
      if (txtWoman == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast narrower than View applies here, so view1 through view4 and view_center can never
      // fail on type, only on absence.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogDateTimeStarBinding((ConstraintLayout) rootView, imgMan, imgReturn, imgWoman,
          layoutFinish, layoutMan, layoutTime, layoutWoman, picker1, picker2, picker3, picker4,
          picker5, txtDismiss, txtHint, txtMan, txtSubmit, txtTitle, txtWoman, view1, view2, view3,
          view4, viewCenter);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName expands it,
    // so a missing view_center yields a message ending in id/view_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
