/*
 * Wraps the dialog_invite layout as typed references to its root ConstraintLayout, four
 * LinearLayoutCompat children and three TextViews. Both inflate overloads end in bind, which looks
 * up each child by ID and builds the object only when all seven are found. The fields are final,
 * so a binding keeps pointing at the same views for as long as it lives.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class DialogInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutPyq;

  @NonNull
  public final LinearLayoutCompat layoutQq;

  @NonNull
  public final LinearLayoutCompat layoutWx;

  @NonNull
  public final LinearLayoutCompat layoutZone;

  @NonNull
  public final TextView txtDismiss;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the object can only be made through bind, and every public field is non-null once
   * an instance exists.
   */
  private DialogInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutPyq, @NonNull LinearLayoutCompat layoutQq,
      @NonNull LinearLayoutCompat layoutWx, @NonNull LinearLayoutCompat layoutZone,
      @NonNull TextView txtDismiss, @NonNull TextView txtHint, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutPyq = layoutPyq;
    this.layoutQq = layoutQq;
    this.layoutWx = layoutWx;
    this.layoutZone = layoutZone;
    this.txtDismiss = txtDismiss;
    this.txtHint = txtHint;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's own layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate with true returns the
    // parent instead of the layout root, and bind must be given the root; here the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the view that was not
    // found. For example, a layout without layout_qq stops at the second check with id =
    // R.id.layout_qq, and the five later lookups never run.
    missingId: {
      id = R.id.layout_pyq;
      LinearLayoutCompat layoutPyq = ViewBindings.findChildViewById(rootView, id);
      if (layoutPyq == null) {
        break missingId;
      }

      id = R.id.layout_qq;
      LinearLayoutCompat layoutQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutQq == null) {
        break missingId;
      }

      id = R.id.layout_wx;
      LinearLayoutCompat layoutWx = ViewBindings.findChildViewById(rootView, id);
      if (layoutWx == null) {
        break missingId;
      }

      id = R.id.layout_zone;
      LinearLayoutCompat layoutZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutZone == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogInviteBinding((ConstraintLayout) rootView, layoutPyq, layoutQq, layoutWx,
          layoutZone, txtDismiss, txtHint, txtTitle);
    }
    // getResourceName yields the "package:id/name" form, so the message ends with something like
    // ":id/layout_qq".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
