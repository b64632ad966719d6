/*
 * Binds the fragment_home_weather layout. Either inflate overload inflates the tree and passes its
 * root to bind. bind resolves the required children in a fixed order and throws naming the first
 * missing id; otherwise it builds the binding through the private constructor. layoutWeather is
 * the root itself rather than a looked-up child.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

public final class FragmentHomeWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both ShapeableImageView fields need that Material class in the layout. A plain ImageView with
   * these ids would make the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgAir;

  @NonNull
  public final ShapeableImageView imgBgd;

  @NonNull
  public final ImageView imgIconNow;

  /**
   * Same object as rootView, since bind takes it from the cast root, so this field and getRoot are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout layoutWeather;

  @NonNull
  public final TextView txtAqi;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtOc;

  @NonNull
  public final TextView txtRange;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtWet;

  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final View viewC;

  private FragmentHomeWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgAir, @NonNull ShapeableImageView imgBgd,
      @NonNull ImageView imgIconNow, @NonNull ConstraintLayout layoutWeather,
      @NonNull TextView txtAqi, @NonNull TextView txtCity, @NonNull TextView txtOc,
      @NonNull TextView txtRange, @NonNull TextView txtStatus, @NonNull TextView txtWet,
      @NonNull View viewA, @NonNull View viewB, @NonNull View viewC) {
    this.rootView = rootView;
    this.imgAir = imgAir;
    this.imgBgd = imgBgd;
    this.imgIconNow = imgIconNow;
    this.layoutWeather = layoutWeather;
    this.txtAqi = txtAqi;
    this.txtCity = txtCity;
    this.txtOc = txtOc;
    this.txtRange = txtRange;
    this.txtStatus = txtStatus;
    this.txtWet = txtWet;
    this.viewA = viewA;
    this.viewB = viewB;
    this.viewC = viewC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached tree and must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately by addView so that bind always gets the inflated root.
    // If it is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWeatherBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_air;
      ShapeableImageView imgAir = ViewBindings.findChildViewById(rootView, id);
      if (imgAir == null) {
        break missingId;
      }

      id = R.id.img_bgd;
      ShapeableImageView imgBgd = ViewBindings.findChildViewById(rootView, id);
      if (imgBgd == null) {
        break missingId;
      }

      id = R.id.img_icon_now;
      ImageView imgIconNow = ViewBindings.findChildViewById(rootView, id);
      if (imgIconNow == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after the three image lookups but
      // before the text lookups.
      ConstraintLayout layoutWeather = (ConstraintLayout) rootView;

      id = R.id.txt_aqi;
      TextView txtAqi = ViewBindings.findChildViewById(rootView, id);
      if (txtAqi == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_oc;
      TextView txtOc = ViewBindings.findChildViewById(rootView, id);
      if (txtOc == null) {
        break missingId;
      }

      id = R.id.txt_range;
      TextView txtRange = ViewBindings.findChildViewById(rootView, id);
      if (txtRange == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_wet;
      TextView txtWet = ViewBindings.findChildViewById(rootView, id);
      if (txtWet == null) {
        break missingId;
      }

      id = R.id.viewA;
      View viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.viewB;
      View viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      id = R.id.viewC;
      View viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      // Reached only after every lookup has passed. The repeated root cast cannot fail, because
      // the cast for layoutWeather already succeeded.
      return new FragmentHomeWeatherBinding((ConstraintLayout) rootView, imgAir, imgBgd, imgIconNow,
          layoutWeather, txtAqi, txtCity, txtOc, txtRange, txtStatus, txtWet, viewA, viewB, viewC);
    }
    // Example: with every view present except txt_range, every lookup before it succeeds, id is
    // R.id.txt_range at the break, and the message carries that id's resource name rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
