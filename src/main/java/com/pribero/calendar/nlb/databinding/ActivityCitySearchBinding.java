/*
 * Binds the activity_city_search layout, whose children include a search EditText, a RecyclerView,
 * a text view and several containers. Both inflate overloads produce the root and pass it to bind.
 * bind fetches eight children by id in a fixed order and throws a NullPointerException naming the
 * first one missing. Otherwise it stores them, together with the root cast to ConstraintLayout, in
 * final fields that stay fixed for the binding's life.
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

public final class ActivityCitySearchBinding implements ViewBinding {
  /**
   * Shares its instance with main and is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks this and every later view field for null before the constructor runs.
   */
  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  @NonNull
  public final LinearLayoutCompat layoutNot;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * The root layout itself, cast in bind; it is never a separate child view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtSearch;

  /**
   * Reachable only through bind, so each argument has already been found in the view tree.
   */
  private ActivityCitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editSearch, @NonNull ImageView imgReturn,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutNot,
      @NonNull ConstraintLayout layoutSearch, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgReturn = imgReturn;
    this.layoutFinish = layoutFinish;
    this.layoutNot = layoutNot;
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

  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: nothing is attached, and no container has resolved the root's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView, so a parent is required in
   * that case.
   */
  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; the false flag keeps the return value as the
    // inflated root that bind expects.
    View root = inflater.inflate(R.layout.activity_city_search, parent, false);
    if (attachToParent) {
      // Attaching after inflation places the same root in parent that bind then wraps.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast after the sixth lookup throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // id is updated before each lookup, so a break carries the id of the view that was not found.
    // If layout_not is absent, for example, edit_search, img_return and layout_finish are found
    // first and the error names layout_not.
    missingId: {
      id = R.id.edit_search;
      // findChildViewById searches below rootView and returns null when the id is absent.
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

      id = R.id.layout_not;
      LinearLayoutCompat layoutNot = ViewBindings.findChildViewById(rootView, id);
      if (layoutNot == null) {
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

      // Cast instead of looked up, since the child search never returns the root itself.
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

      // Runs only when all eight lookups succeed.
      return new ActivityCitySearchBinding((ConstraintLayout) rootView, editSearch, imgReturn,
          layoutFinish, layoutNot, layoutSearch, layoutTitle, main, recyclerView, txtSearch);
    }
    // getResourceName turns the int into a readable name, such as one ending in :id/txt_search,
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
