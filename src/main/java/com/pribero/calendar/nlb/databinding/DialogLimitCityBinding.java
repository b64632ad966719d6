/*
 * Binds the dialog_limit_city layout: a root ConstraintLayout holding an ImageView, a
 * LinearLayoutCompat, a LimitCityPicker and a TextView. Both inflate overloads pass the inflated
 * root to bind, which resolves each child by ID and throws on the first one absent, so a returned
 * binding holds all four views.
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
import com.pribero.calendar.nlb.widget.LimitCityPicker;

public final class DialogLimitCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutClose;

  @NonNull
  public final LimitCityPicker picker;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private DialogLimitCityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgReturn,
      @NonNull LinearLayoutCompat layoutClose, @NonNull LimitCityPicker picker,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.layoutClose = layoutClose;
    this.picker = picker;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout root, which bind needs; attaching is
    // then done by hand, and only when a parent is given.
    View root = inflater.inflate(R.layout.dialog_limit_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitCityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_return, layout_close, picker, txt_submit. The first missing one
    // ends the block with id still set to it, so only that view is reported.
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayoutCompat layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.picker;
      // The generic result is cast to LimitCityPicker at this assignment, so a view with this ID
      // but another type raises ClassCastException rather than returning null.
      LimitCityPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      return new DialogLimitCityBinding((ConstraintLayout) rootView, imgReturn, layoutClose, picker,
          txtSubmit);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
