/*
 * Gives typed references to the views of the activity_city_add layout, with the same flow as the
 * other binding: inflate builds the layout and calls bind, and bind searches for each required id
 * in order. bind throws a NullPointerException naming the first missing id, or builds an instance
 * whose final fields hold the found views.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityCityAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtCityNow;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtSearch;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private ActivityCityAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull ConstraintLayout layoutLocation, @NonNull ConstraintLayout layoutSearch,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtCityNow,
      @NonNull TextView txtLocation, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutLocation = layoutLocation;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.recyclerView = recyclerView;
    this.txtCityNow = txtCityNow;
    this.txtLocation = txtLocation;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params come from wherever the caller
    // later places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent. When
    // attachToParent is true, addView below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_city_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityAddBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one breaks out and is reported.
    int id;
    // After each failed lookup, id still holds the id just searched for. The break skips the
    // return, and the code after this block reports that id.
    missingId: {
      // Order matters: only the first absent id in this sequence appears in the message.
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This happens only after
      // the six lookups above have all succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_city_now;
      TextView txtCityNow = ViewBindings.findChildViewById(rootView, id);
      if (txtCityNow == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The constructor receives the root cast a second time. It is the same object that main
      // holds.
      return new ActivityCityAddBinding((ConstraintLayout) rootView, editSearch, imgReturn,
          layoutFinish, layoutLocation, layoutSearch, layoutTitle, main, recyclerView, txtCityNow,
          txtLocation, txtSearch);
    }
    // The resource name is the app package, then ":id/", then the entry name. For example, a
    // missing search field reports the name that ends in ":id/edit_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
