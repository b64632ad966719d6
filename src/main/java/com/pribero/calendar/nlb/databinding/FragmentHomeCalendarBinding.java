/*
 * Binds the fragment_home_calendar layout, exposing thirteen of its views (text, image, layout and
 * plain views) as typed final fields alongside the root. Inflation goes through bind, which checks
 * each required child in declaration order and stops at the first one absent, reporting its
 * resource name in a NullPointerException. layoutCalendar is not looked up by id at all: it is the
 * root view itself, so it and getRoot return the same object. Every field of a returned binding is
 * therefore non-null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

@SuppressWarnings("ALL") 
public final class FragmentHomeCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintJi;

  @NonNull
  public final TextView hintYi;

  @NonNull
  public final ShapeableImageView imgBgd;

  /**
   * Same object as rootView; bind fills it by casting the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutCalendar;

  @NonNull
  public final ConstraintLayout layoutLunar;

  @NonNull
  public final TextView txtJi;

  @NonNull
  public final TextView txtLunar;

  @NonNull
  public final TextView txtLunarYear;

  @NonNull
  public final TextView txtYellowTime;

  @NonNull
  public final TextView txtYi;

  /**
   * Typed as plain View, so callers get no widget-specific methods on viewA, viewB or viewC.
   */
  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final View viewC;

  private FragmentHomeCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintJi, @NonNull TextView hintYi, @NonNull ShapeableImageView imgBgd,
      @NonNull ConstraintLayout layoutCalendar, @NonNull ConstraintLayout layoutLunar,
      @NonNull TextView txtJi, @NonNull TextView txtLunar, @NonNull TextView txtLunarYear,
      @NonNull TextView txtYellowTime, @NonNull TextView txtYi, @NonNull View viewA,
      @NonNull View viewB, @NonNull View viewC) {
    this.rootView = rootView;
    this.hintJi = hintJi;
    this.hintYi = hintYi;
    this.imgBgd = imgBgd;
    this.layoutCalendar = layoutCalendar;
    this.layoutLunar = layoutLunar;
    this.txtJi = txtJi;
    this.txtLunar = txtLunar;
    this.txtLunarYear = txtLunarYear;
    this.txtYellowTime = txtYellowTime;
    this.txtYi = txtYi;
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
  public static FragmentHomeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent afterwards, so bind receives the layout root even
    // when attaching; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.hint_ji;
      TextView hintJi = ViewBindings.findChildViewById(rootView, id);
      if (hintJi == null) {
        break missingId;
      }

      id = R.id.hint_yi;
      TextView hintYi = ViewBindings.findChildViewById(rootView, id);
      if (hintYi == null) {
        break missingId;
      }

      id = R.id.img_bgd;
      // The generic lookup returns whatever type it is assigned to, so a view with this id that is
      // not a ShapeableImageView fails with ClassCastException here rather than returning null.
      ShapeableImageView imgBgd = ViewBindings.findChildViewById(rootView, id);
      if (imgBgd == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if later ids would be missing.
      ConstraintLayout layoutCalendar = (ConstraintLayout) rootView;

      id = R.id.layout_lunar;
      ConstraintLayout layoutLunar = ViewBindings.findChildViewById(rootView, id);
      if (layoutLunar == null) {
        break missingId;
      }

      id = R.id.txt_ji;
      TextView txtJi = ViewBindings.findChildViewById(rootView, id);
      if (txtJi == null) {
        break missingId;
      }

      id = R.id.txt_lunar;
      TextView txtLunar = ViewBindings.findChildViewById(rootView, id);
      if (txtLunar == null) {
        break missingId;
      }

      id = R.id.txt_lunarYear;
      TextView txtLunarYear = ViewBindings.findChildViewById(rootView, id);
      if (txtLunarYear == null) {
        break missingId;
      }

      id = R.id.txt_yellow_time;
      TextView txtYellowTime = ViewBindings.findChildViewById(rootView, id);
      if (txtYellowTime == null) {
        break missingId;
      }

      id = R.id.txt_yi;
      TextView txtYi = ViewBindings.findChildViewById(rootView, id);
      if (txtYi == null) {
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

      // rootView and layoutCalendar are passed as the same object, one as the private root and one
      // as the public field.
      return new FragmentHomeCalendarBinding((ConstraintLayout) rootView, hintJi, hintYi, imgBgd,
          layoutCalendar, layoutLunar, txtJi, txtLunar, txtLunarYear, txtYellowTime, txtYi, viewA,
          viewB, viewC);
    }
    // For example, if only viewB is absent, every earlier lookup succeeds and the message names
    // viewB's resource, not viewC's, because checking stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
