/*
 * Gives typed access to the views of the activity_city_user layout. Both inflate overloads build
 * the view tree from that resource and pass it to bind, which finds eight descendants by ID and
 * wraps them together with the root. bind is the only caller of the private constructor, so every
 * instance holds a full set of non-null references that are fixed at creation. The root is held
 * twice: privately as rootView, which getRoot returns, and publicly as main. If a child is
 * missing, binding ends with a NullPointerException rather than producing a half-filled object.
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

public final class ActivityCityUserBinding implements ViewBinding {
  /**
   * Same object as main; it stays private so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutManage;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Not looked up by ID. bind assigns the root itself here, so main and getRoot() are the same
   * view in every instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtSearch;

  /**
   * Reached only from bind, after every lookup has succeeded, so no argument is ever null.
   */
  private ActivityCityUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView imgReturn, @NonNull LinearLayoutCompat layoutFinish,
      @NonNull LinearLayoutCompat layoutManage, @NonNull ConstraintLayout layoutSearch,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutManage = layoutManage;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.recyclerView = recyclerView;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params built from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * Passing a parent with false still lets the inflater build the root's layout params from it
   * without attaching.
   */
  @NonNull
  public static ActivityCityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching separately below keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_city_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from activity_city_user. The root must be a ConstraintLayout or the
   * casts below throw ClassCastException, and a child with a matching ID but the wrong class
   * throws the same at its assignment.
   */
  @NonNull
  public static ActivityCityUserBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. Only a run
    // in which every lookup succeeds reaches the return inside it.
    missingId: {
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

      id = R.id.layout_manage;
      LinearLayoutCompat layoutManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutManage == null) {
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

      // There is no lookup here, so id keeps its previous value and the root is reused through a
      // cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      return new ActivityCityUserBinding((ConstraintLayout) rootView, editSearch, imgReturn,
          layoutFinish, layoutManage, layoutSearch, layoutTitle, main, recyclerView, txtSearch);
    }
    // getResourceName returns the package-qualified name, so a missing txt_search gives
    // "com.pribero.calendar.nlb:id/txt_search". If img_return and txt_search were both absent,
    // only img_return would be named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
