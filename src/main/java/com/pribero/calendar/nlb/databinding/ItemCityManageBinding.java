/*
 * Binds the item_city_manage layout to eight typed views: an icon, delete and sort containers, an
 * inner item layout and four text views, all under a ConstraintLayout root. Either inflate
 * overload loads the layout, adds it to the parent only when asked, and calls bind. bind looks the
 * eight ids up in a fixed order and stops at the first missing one, throwing a
 * NullPointerException with that id's resource name. Only when all are found does it build the
 * binding, and since the fields are final and set once in the private constructor, none is null or
 * reassigned afterwards.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ItemCityManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayoutCompat layoutDelete;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final LinearLayoutCompat layoutSort;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCityLocation;

  @NonNull
  public final TextView txtOc;

  @NonNull
  public final TextView txtWarn;

  /**
   * Reached only from bind, with every argument already checked non-null.
   */
  private ItemCityManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayoutCompat layoutDelete, @NonNull ConstraintLayout layoutItem,
      @NonNull LinearLayoutCompat layoutSort, @NonNull TextView txtCity,
      @NonNull TextView txtCityLocation, @NonNull TextView txtOc, @NonNull TextView txtWarn) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.layoutDelete = layoutDelete;
    this.layoutItem = layoutItem;
    this.layoutSort = layoutSort;
    this.txtCity = txtCity;
    this.txtCityLocation = txtCityLocation;
    this.txtOc = txtOc;
    this.txtWarn = txtWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent reaches addView on the parent, so callers that attach must pass a
    // non-null container.
    View root = inflater.inflate(R.layout.item_city_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityManageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookup order decides which id is reported: img_icon, layout_delete, layout_item,
    // layout_sort, txt_city, txt_city_location, txt_oc, txt_warn.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayoutCompat layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      LinearLayoutCompat layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_city_location;
      TextView txtCityLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtCityLocation == null) {
        break missingId;
      }

      id = R.id.txt_oc;
      TextView txtOc = ViewBindings.findChildViewById(rootView, id);
      if (txtOc == null) {
        break missingId;
      }

      id = R.id.txt_warn;
      TextView txtWarn = ViewBindings.findChildViewById(rootView, id);
      if (txtWarn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // children exist.
      return new ItemCityManageBinding((ConstraintLayout) rootView, imgIcon, layoutDelete,
          layoutItem, layoutSort, txtCity, txtCityLocation, txtOc, txtWarn);
    }
    // For instance, with only txt_oc and txt_warn absent, the checks stop at txt_oc, so the
    // message names txt_oc alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
