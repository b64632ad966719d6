/*
 * Binds the view tree of R.layout.dialog_waiting, whose ConstraintLayout root must contain one
 * TextView with id txt_waiting_dialog. inflate creates the tree, and bind checks that single id
 * before building the binding. If the id is absent, bind throws a NullPointerException carrying
 * the id's resource name.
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

public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtWaitingDialog;

  private DialogWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtWaitingDialog) {
    this.rootView = rootView;
    this.txtWaitingDialog = txtWaitingDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false, so parent only supplies layout params. addView below attaches when
    // asked and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_waiting_dialog;
      TextView txtWaitingDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingDialog == null) {
        break missingId;
      }

      // Throws ClassCastException when the tree's root is not a ConstraintLayout.
      return new DialogWaitingBinding((ConstraintLayout) rootView, txtWaitingDialog);
    }
    // With a single lookup, id here can only be R.id.txt_waiting_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
