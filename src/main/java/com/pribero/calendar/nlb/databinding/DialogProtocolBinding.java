/*
 * Binds the dialog_protocol layout: a ConstraintLayout root holding a CheckBox, a
 * LinearLayoutCompat and five TextViews. inflate creates the views and hands the root to bind.
 * bind resolves the seven children by ID and throws on the first one missing. Its IDs and lookup
 * order match DialogProtocolTextBinding, and only the inflated layout resource differs.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so callers can read or change its checked state directly.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayoutCompat layoutCheck;

  @NonNull
  public final TextView txtCheck;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtYes;

  /**
   * Only bind constructs this, after every lookup has returned a view.
   */
  private DialogProtocolBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayoutCompat layoutCheck, @NonNull TextView txtCheck,
      @NonNull TextView txtContent, @NonNull TextView txtNo, @NonNull TextView txtTitle,
      @NonNull TextView txtYes) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layoutCheck = layoutCheck;
    this.txtCheck = txtCheck;
    this.txtContent = txtContent;
    this.txtNo = txtNo;
    this.txtTitle = txtTitle;
    this.txtYes = txtYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind. The manual addView below covers
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Order is checkbox, layout_check, txt_check, txt_content, txt_no, txt_title, txt_yes. If
    // checkbox itself is missing, the block exits at once with id = R.id.checkbox, and none of the
    // other views are searched.
    missingId: {
      id = R.id.checkbox;
      // The assignment casts the found view to CheckBox, so a view with this ID but another type
      // throws ClassCastException.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayoutCompat layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.txt_check;
      TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_yes;
      TextView txtYes = ViewBindings.findChildViewById(rootView, id);
      if (txtYes == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DialogProtocolBinding((ConstraintLayout) rootView, checkbox, layoutCheck,
          txtCheck, txtContent, txtNo, txtTitle, txtYes);
    }
    // Builds the message from the resource name of whichever ID broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
