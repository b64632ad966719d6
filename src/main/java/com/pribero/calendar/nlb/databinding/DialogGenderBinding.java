/*
 * Binds the view tree inflated from dialog_gender and gives typed, non-null access to a nested
 * ConstraintLayout and five TextViews. The inflate overloads inflate the layout and hand its root
 * to bind, which can also wrap an existing tree. bind resolves the six ids in a fixed order and
 * throws on the first one missing, so a returned instance always has every field set.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class DialogGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id inside the root, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView txtBoy;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtGirl;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  private DialogGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTop, @NonNull TextView txtBoy, @NonNull TextView txtCancel,
      @NonNull TextView txtGirl, @NonNull TextView txtSubmit, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.txtBoy = txtBoy;
    this.txtCancel = txtCancel;
    this.txtGirl = txtGirl;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching happens in the addView below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_top;
      // Cast to ConstraintLayout at this assignment. A view with id layout_top but of another
      // class throws ClassCastException instead of breaking out.
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.txt_boy;
      TextView txtBoy = ViewBindings.findChildViewById(rootView, id);
      if (txtBoy == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_girl;
      TextView txtGirl = ViewBindings.findChildViewById(rootView, id);
      if (txtGirl == null) {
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

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogGenderBinding((ConstraintLayout) rootView, layoutTop, txtBoy, txtCancel,
          txtGirl, txtSubmit, txtTitle);
    }
    // id holds whichever of the six ids failed. With txt_cancel and txt_title both absent, only
    // txt_cancel is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
