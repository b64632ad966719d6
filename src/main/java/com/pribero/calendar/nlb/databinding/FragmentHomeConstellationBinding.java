/*
 * Binds the fragment_home_constellation layout: inflate produces the tree, bind resolves the
 * required children by id in a fixed order and throws naming the first missing id, and the private
 * constructor stores the results. Unlike the other fields, layoutXz gets no lookup, because it is
 * the root itself, so layoutXz and getRoot return the same object.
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

import com.pribero.calendar.nlb.R;

public final class FragmentHomeConstellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintJryc;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Aliases rootView: bind assigns it from the cast root, so changes made through either reference
   * affect the same view.
   */
  @NonNull
  public final ConstraintLayout layoutXz;

  /**
   * The star fields are checked one after another in A to E order, so the first absent one in that
   * order is the one named in the error.
   */
  @NonNull
  public final ImageView starA;

  @NonNull
  public final ImageView starB;

  @NonNull
  public final ImageView starC;

  @NonNull
  public final ImageView starD;

  @NonNull
  public final ImageView starE;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtTime;

  /**
   * viewA, viewB and viewC are typed as plain View, so any view class with these ids passes bind,
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final View viewC;

  private FragmentHomeConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintJryc, @NonNull ImageView imgLogo,
      @NonNull ConstraintLayout layoutXz, @NonNull ImageView starA, @NonNull ImageView starB,
      @NonNull ImageView starC, @NonNull ImageView starD, @NonNull ImageView starE,
      @NonNull TextView txtColor, @NonNull TextView txtName, @NonNull TextView txtNum,
      @NonNull TextView txtTime, @NonNull View viewA, @NonNull View viewB, @NonNull View viewC) {
    this.rootView = rootView;
    this.hintJryc = hintJryc;
    this.imgLogo = imgLogo;
    this.layoutXz = layoutXz;
    this.starA = starA;
    this.starB = starB;
    this.starC = starC;
    this.starD = starD;
    this.starE = starE;
    this.txtColor = txtColor;
    this.txtName = txtName;
    this.txtNum = txtNum;
    this.txtTime = txtTime;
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
  public static FragmentHomeConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps bind working on the layout root.
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConstellationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.hint_jryc;
      TextView hintJryc = ViewBindings.findChildViewById(rootView, id);
      if (hintJryc == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // This cast has no lookup and no break. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the star and text children are checked.
      ConstraintLayout layoutXz = (ConstraintLayout) rootView;

      id = R.id.starA;
      ImageView starA = ViewBindings.findChildViewById(rootView, id);
      if (starA == null) {
        break missingId;
      }

      id = R.id.starB;
      ImageView starB = ViewBindings.findChildViewById(rootView, id);
      if (starB == null) {
        break missingId;
      }

      id = R.id.starC;
      ImageView starC = ViewBindings.findChildViewById(rootView, id);
      if (starC == null) {
        break missingId;
      }

      id = R.id.starD;
      ImageView starD = ViewBindings.findChildViewById(rootView, id);
      if (starD == null) {
        break missingId;
      }

      id = R.id.starE;
      ImageView starE = ViewBindings.findChildViewById(rootView, id);
      if (starE == null) {
        break missingId;
      }

      id = R.id.txt_color;
      TextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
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

      // This second cast of the same root cannot fail, because the cast for layoutXz has already
      // succeeded.
      return new FragmentHomeConstellationBinding((ConstraintLayout) rootView, hintJryc, imgLogo,
          layoutXz, starA, starB, starC, starD, starE, txtColor, txtName, txtNum, txtTime, viewA,
          viewB, viewC);
    }
    // Example: if starC is absent, hint_jryc, img_logo, starA and starB pass, id is R.id.starC at
    // the break, and the message names starC's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
