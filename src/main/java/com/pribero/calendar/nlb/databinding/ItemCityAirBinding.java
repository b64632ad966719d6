/*
 * Binds the item_city_air layout to three text views under a ConstraintLayout root. inflate loads
 * the layout and optionally attaches it, then calls bind. bind resolves txt_name, txt_name_e and
 * txt_num in that order and throws on the first that is missing; otherwise it returns a binding
 * whose fields are all non-null.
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

public final class ItemCityAirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameE;

  @NonNull
  public final TextView txtNum;

  /**
   * Only bind calls this, after each of the three lookups has returned a view.
   */
  private ItemCityAirBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtName,
      @NonNull TextView txtNameE, @NonNull TextView txtNum) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtNameE = txtNameE;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_city_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityAirBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_e;
      TextView txtNameE = ViewBindings.findChildViewById(rootView, id);
      if (txtNameE == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      return new ItemCityAirBinding((ConstraintLayout) rootView, txtName, txtNameE, txtNum);
    }
    // Example: a layout lacking txt_num gets here with id equal to R.id.txt_num, and the message
    // carries its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
