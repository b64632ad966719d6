/*
 * Binds the dialog_phone_verify layout, the largest set here: eleven children under a
 * ConstraintLayout root. These are an EditText, a nested ConstraintLayout, a LinearLayoutCompat,
 * seven TextViews and a plain View. inflate builds the tree and passes its root to bind. bind
 * searches the children by ID in a fixed order and builds the object only when every one is
 * present, otherwise it throws naming the first one missing.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class DialogPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The typed field lets callers read or set the entered text without casting.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final ConstraintLayout layoutCode;

  @NonNull
  public final LinearLayoutCompat layoutOldPhone;

  @NonNull
  public final TextView txtGain;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtKf;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, and every public field refers to a found view.
   */
  private DialogPhoneVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editCode,
      @NonNull ConstraintLayout layoutCode, @NonNull LinearLayoutCompat layoutOldPhone,
      @NonNull TextView txtGain, @NonNull TextView txtHint, @NonNull TextView txtKf,
      @NonNull TextView txtNo, @NonNull TextView txtPhone, @NonNull TextView txtSubmit,
      @NonNull TextView txtTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.layoutCode = layoutCode;
    this.layoutOldPhone = layoutOldPhone;
    this.txtGain = txtGain;
    this.txtHint = txtHint;
    this.txtKf = txtKf;
    this.txtNo = txtNo;
    this.txtPhone = txtPhone;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because true would return the parent and bind would
    // then search the wrong view. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Order is edit_code, layout_code, layout_old_phone, txt_gain, txt_hint, txt_kf, txt_no,
    // txt_phone, txt_submit, txt_title, view_line. If txt_kf is absent, five lookups succeed, id
    // is R.id.txt_kf at the break, and the last five are skipped.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.layout_code;
      // The generic lookup result is cast to ConstraintLayout here, so a view with this ID but a
      // different type throws ClassCastException.
      ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_old_phone;
      LinearLayoutCompat layoutOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldPhone == null) {
        break missingId;
      }

      id = R.id.txt_gain;
      TextView txtGain = ViewBindings.findChildViewById(rootView, id);
      if (txtGain == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_kf;
      TextView txtKf = ViewBindings.findChildViewById(rootView, id);
      if (txtKf == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as View, so any view type with this ID passes.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout fails here even when all
      // children exist.
      return new DialogPhoneVerifyBinding((ConstraintLayout) rootView, editCode, layoutCode,
          layoutOldPhone, txtGain, txtHint, txtKf, txtNo, txtPhone, txtSubmit, txtTitle, viewLine);
    }
    // Converts the failing ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
