/*
 * Binds the item_city_site layout to three text views, txt_air, txt_name and txt_pm, under a
 * ConstraintLayout root. inflate loads the layout and optionally attaches it, then calls bind.
 * bind checks the ids in that order and throws on the first one missing; with all three present it
 * returns a binding whose fields are non-null.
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

public final class ItemCitySiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAir;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPm;

  /**
   * Private, so each instance comes from bind with all three views confirmed.
   */
  private ItemCitySiteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtAir,
      @NonNull TextView txtName, @NonNull TextView txtPm) {
    this.rootView = rootView;
    this.txtAir = txtAir;
    this.txtName = txtName;
    this.txtPm = txtPm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding is left to the flag below; a true attachToParent needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_city_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySiteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.txt_air;
      TextView txtAir = ViewBindings.findChildViewById(rootView, id);
      if (txtAir == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_pm;
      TextView txtPm = ViewBindings.findChildViewById(rootView, id);
      if (txtPm == null) {
        break missingId;
      }

      return new ItemCitySiteBinding((ConstraintLayout) rootView, txtAir, txtName, txtPm);
    }
    // If both txt_air and txt_pm are missing, id is R.id.txt_air, since checking stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
