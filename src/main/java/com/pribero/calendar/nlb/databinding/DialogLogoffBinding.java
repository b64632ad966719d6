/*
 * Binds the dialog_logoff layout, exposing an EditText, a nested ConstraintLayout, five TextViews
 * and a plain View under a ConstraintLayout root. inflate builds the view tree and hands its root
 * to bind. bind finds each child by ID in a fixed order and either returns a binding with all
 * eight set or throws naming the first one missing.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class DialogLogoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editCode;

  /**
   * A nested container, separate from the private root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutCode;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtYes;

  /**
   * Typed as plain View, so any kind of view carrying view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private DialogLogoffBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editCode,
      @NonNull ConstraintLayout layoutCode, @NonNull TextView txtCode, @NonNull TextView txtContent,
      @NonNull TextView txtNo, @NonNull TextView txtTitle, @NonNull TextView txtYes,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.layoutCode = layoutCode;
    this.txtCode = txtCode;
    this.txtContent = txtContent;
    this.txtNo = txtNo;
    this.txtTitle = txtTitle;
    this.txtYes = txtYes;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the layout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffBinding bind(@NonNull View rootView) {
    int id;
    // Order is edit_code, layout_code, txt_code, txt_content, txt_no, txt_title, txt_yes,
    // view_line. If txt_yes is missing, six lookups succeed, id holds R.id.txt_yes at the break,
    // and view_line is never searched.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.layout_code;
      ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the given root is a
      // different type.
      return new DialogLogoffBinding((ConstraintLayout) rootView, editCode, layoutCode, txtCode,
          txtContent, txtNo, txtTitle, txtYes, viewLine);
    }
    // Reports the resource name of the ID that failed, not the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
