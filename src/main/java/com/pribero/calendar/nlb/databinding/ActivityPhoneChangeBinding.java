/*
 * Gathers the views of the activity_phone_change layout into typed final fields: three text
 * inputs, three TextViews, one ImageView, five containers and the root as main. An instance comes
 * from either inflate overload, which inflates the layout and forwards its root to bind, or from
 * bind on a root supplied by the caller. bind tries twelve child IDs in a fixed order and
 * constructs the binding only if every one resolves. The first ID that resolves to null is turned
 * into its resource name and thrown in a NullPointerException.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityPhoneChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPhoneOld;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ConstraintLayout layoutCode;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutNew;

  @NonNull
  public final LinearLayoutCompat layoutOld;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * bind fills this with the root itself, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtGain;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Private so that construction goes only through bind, after each view has been checked for
   * null.
   */
  private ActivityPhoneChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editCode, @NonNull EditText editPhone, @NonNull EditText editPhoneOld,
      @NonNull ImageView imgReturn, @NonNull ConstraintLayout layoutCode,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutNew,
      @NonNull LinearLayoutCompat layoutOld, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull TextView txtGain, @NonNull TextView txtPhone,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.editPhoneOld = editPhoneOld;
    this.imgReturn = imgReturn;
    this.layoutCode = layoutCode;
    this.layoutFinish = layoutFinish;
    this.layoutNew = layoutNew;
    this.layoutOld = layoutOld;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtGain = txtGain;
    this.txtPhone = txtPhone;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout parameters for the root, so layout_*
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated layout itself while still using
    // parent to generate layout parameters.
    View root = inflater.inflate(R.layout.activity_phone_change, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneChangeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the ID that failed, skipping the remaining lookups
    // and the return. Execution then falls through to the error path after the block.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_phone_old;
      EditText editPhoneOld = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneOld == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.layout_code;
      ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_new;
      LinearLayoutCompat layoutNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutNew == null) {
        break missingId;
      }

      id = R.id.layout_old;
      LinearLayoutCompat layoutOld = ViewBindings.findChildViewById(rootView, id);
      if (layoutOld == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The cast replaces a lookup, so this cannot trigger the missing-view path; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_gain;
      TextView txtGain = ViewBindings.findChildViewById(rootView, id);
      if (txtGain == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new ActivityPhoneChangeBinding((ConstraintLayout) rootView, editCode, editPhone,
          editPhoneOld, imgReturn, layoutCode, layoutFinish, layoutNew, layoutOld, layoutTitle,
          main, txtGain, txtPhone, txtSubmit);
    }
    // For example, if the layout lacks layout_old, the seven earlier lookups succeed, id holds
    // R.id.layout_old, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
