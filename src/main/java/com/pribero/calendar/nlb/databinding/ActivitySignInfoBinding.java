/*
 * Holds typed references to the views of the activity_sign_info layout: a title bar, a
 * RecyclerView, a refresh layout and a title text. inflate builds the layout and hands its root to
 * bind; bind can also be called on a tree that is already inflated. bind checks each required
 * child in a fixed order and throws, naming the first one absent. Otherwise it fills every field
 * once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySignInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * The same object as rootView, taken in bind from the cast root rather than found by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so only bind creates instances, and it does so after all lookups have succeeded.
   */
  private ActivitySignInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgReturn,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added with addView, so the result always wraps the
   * layout root, not parent. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivitySignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order img_return, layout_finish, layout_title, recyclerView, refreshLayout,
   * txt_title. If refreshLayout is absent, id still holds R.id.refreshLayout at the break, and the
   * exception names it.
   */
  @NonNull
  public static ActivitySignInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      // Runs after layout_title is found, so a root of another type throws a ClassCastException
      // here rather than a missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivitySignInfoBinding((ConstraintLayout) rootView, imgReturn, layoutFinish,
          layoutTitle, main, recyclerView, refreshLayout, txtTitle);
    }
    // Reached only through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
