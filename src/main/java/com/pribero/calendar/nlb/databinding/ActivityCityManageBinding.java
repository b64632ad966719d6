/*
 * Binds the activity_city_manage layout: a root ConstraintLayout with a return image, a finish
 * container, a title bar and one RecyclerView. Inflation leads into bind, which finds the four
 * children by id, throws naming the first absent one, and otherwise builds the binding with the
 * root as main.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityCityManageBinding implements ViewBinding {
  /**
   * Same instance as main, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, after each view has been found.
   */
  private ActivityCityManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container has resolved the root's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_city_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Each lookup records its id first; a null result breaks out with that id kept for the error
    // message.
    missingId: {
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

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookups search only descendants; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCityManageBinding((ConstraintLayout) rootView, imgReturn, layoutFinish,
          layoutTitle, main, recyclerView);
    }
    // Converts the id to its resource name, for example one ending in :id/recyclerView, and
    // reports it in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
