/*
 * Binds the views of the fragment_date_calculate layout. inflate builds the tree and passes its
 * root to bind, which looks up seven ids under that root in a fixed order. bind either returns an
 * object holding all of them or throws, naming the first id it could not find.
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

public final class FragmentDateCalculateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view held here; this class neither reads nor changes its text.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView hintTime;

  @NonNull
  public final LinearLayoutCompat layoutEdit;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNl;

  @NonNull
  public final TextView txtTimeA;

  @NonNull
  public final TextView txtYl;

  /**
   * Private; only bind calls it, after every argument has been found. Several parameters share the
   * TextView type, so a reordered call would still compile while binding the wrong views.
   */
  private FragmentDateCalculateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull TextView hintTime,
      @NonNull LinearLayoutCompat layoutEdit, @NonNull TextView txtContent, @NonNull TextView txtNl,
      @NonNull TextView txtTimeA, @NonNull TextView txtYl) {
    this.rootView = rootView;
    this.editText = editText;
    this.hintTime = hintTime;
    this.layoutEdit = layoutEdit;
    this.txtContent = txtContent;
    this.txtNl = txtNl;
    this.txtTimeA = txtTimeA;
    this.txtYl = txtYl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the inflater returns the layout root rather than parent, then
   * adds the root to parent only when asked. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentDateCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_date_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateCalculateBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the view that failed, skipping the return and
    // reaching the throw. For example, a layout lacking txt_nl throws with txt_nl's resource name
    // even if txt_yl is also missing.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hint_time;
      TextView hintTime = ViewBindings.findChildViewById(rootView, id);
      if (hintTime == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayoutCompat layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_nl;
      TextView txtNl = ViewBindings.findChildViewById(rootView, id);
      if (txtNl == null) {
        break missingId;
      }

      id = R.id.txt_time_a;
      TextView txtTimeA = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeA == null) {
        break missingId;
      }

      id = R.id.txt_yl;
      TextView txtYl = ViewBindings.findChildViewById(rootView, id);
      if (txtYl == null) {
        break missingId;
      }

      // Casts the root without a check, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new FragmentDateCalculateBinding((ConstraintLayout) rootView, editText, hintTime,
          layoutEdit, txtContent, txtNl, txtTimeA, txtYl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
