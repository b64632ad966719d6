/*
 * Binds the two text views of the fragment_date_change layout. inflate builds the tree and passes
 * its root to bind, which finds txt_nl and then txt_yl and returns a holder for them, or throws
 * naming the first one missing.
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

public final class FragmentDateChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtNl;

  @NonNull
  public final TextView txtYl;

  /**
   * Only bind calls this. txtNl and txtYl share a type, so swapping the arguments would compile
   * but put each view in the other field.
   */
  private FragmentDateChangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtNl,
      @NonNull TextView txtYl) {
    this.rootView = rootView;
    this.txtNl = txtNl;
    this.txtYl = txtYl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_date_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_nl;
      TextView txtNl = ViewBindings.findChildViewById(rootView, id);
      if (txtNl == null) {
        break missingId;
      }

      id = R.id.txt_yl;
      TextView txtYl = ViewBindings.findChildViewById(rootView, id);
      if (txtYl == null) {
        break missingId;
      }

      return new FragmentDateChangeBinding((ConstraintLayout) rootView, txtNl, txtYl);
    }
    // id still holds the failed lookup, so if txt_nl is missing the message names txt_nl and
    // txt_yl is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
