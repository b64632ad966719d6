/*
 * Binds the views of the fragment_date_interval layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads create the view tree and hand it to bind. bind
 * looks up each required child by id in a fixed order and builds the instance through the private
 * constructor only when all six are present. If any is absent, bind throws with the resource name
 * of the first missing id, so a returned binding has every public field non-null. The fields are
 * final and set once, so the binding stays tied to the one view tree it was built from.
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

@SuppressWarnings("ALL") 
public final class FragmentDateIntervalBinding implements ViewBinding {
  /**
   * The tree's root, also returned by getRoot; bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintTimeA;

  @NonNull
  public final TextView hintTimeB;

  @NonNull
  public final TextView txtAnd;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTimeA;

  @NonNull
  public final TextView txtTimeB;

  private FragmentDateIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintTimeA, @NonNull TextView hintTimeB, @NonNull TextView txtAnd,
      @NonNull TextView txtContent, @NonNull TextView txtTimeA, @NonNull TextView txtTimeB) {
    this.rootView = rootView;
    this.hintTimeA = hintTimeA;
    this.hintTimeB = hintTimeB;
    this.txtAnd = txtAnd;
    this.txtContent = txtContent;
    this.txtTimeA = txtTimeA;
    this.txtTimeB = txtTimeB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with the attach flag false and attaches by hand afterwards, so the returned
    // view is the inflated root rather than the parent, which is what bind needs. The parent is
    // still passed so its layout params apply to the root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_date_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateIntervalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.hint_time_a;
      TextView hintTimeA = ViewBindings.findChildViewById(rootView, id);
      if (hintTimeA == null) {
        break missingId;
      }

      id = R.id.hint_time_b;
      TextView hintTimeB = ViewBindings.findChildViewById(rootView, id);
      if (hintTimeB == null) {
        break missingId;
      }

      id = R.id.txt_and;
      TextView txtAnd = ViewBindings.findChildViewById(rootView, id);
      if (txtAnd == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_time_a;
      TextView txtTimeA = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeA == null) {
        break missingId;
      }

      id = R.id.txt_time_b;
      TextView txtTimeB = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeB == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentDateIntervalBinding((ConstraintLayout) rootView, hintTimeA, hintTimeB,
          txtAnd, txtContent, txtTimeA, txtTimeB);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
