/*
 * Binds the item_city_user layout to six typed views: an icon, a frame container, an inner item
 * layout and three text views. Its root is a LinearLayoutCompat rather than a ConstraintLayout,
 * and that is the type getRoot returns and bind casts to. The inflate overloads load the layout,
 * attach it only on request and call bind. bind looks the ids up in a fixed order and throws a
 * NullPointerException naming the first missing one; otherwise every field is non-null.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ItemCityUserBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, so the layout's root must be that class for bind's cast to succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCityLocation;

  @NonNull
  public final TextView txtOc;

  private ItemCityUserBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView imgIcon,
      @NonNull FrameLayout layoutAd, @NonNull ConstraintLayout layoutItem,
      @NonNull TextView txtCity, @NonNull TextView txtCityLocation, @NonNull TextView txtOc) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.layoutAd = layoutAd;
    this.layoutItem = layoutItem;
    this.txtCity = txtCity;
    this.txtCityLocation = txtCityLocation;
    this.txtOc = txtOc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; a true attachToParent adds it below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_city_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order of checks: img_icon, layout_ad, layout_item, txt_city, txt_city_location, txt_oc; the
    // first absent one is the one reported.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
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

      // Passing a root that is not a LinearLayoutCompat makes this cast throw ClassCastException
      // even if all six children are found.
      return new ItemCityUserBinding((LinearLayoutCompat) rootView, imgIcon, layoutAd, layoutItem,
          txtCity, txtCityLocation, txtOc);
    }
    // getResourceName yields the id's full name in package:type/entry form, so a missing txt_oc is
    // reported with the app package followed by id/txt_oc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
