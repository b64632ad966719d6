/*
 * Maps the activity_dream layout onto six public view fields plus a private root. The inflate
 * overloads create the tree and delegate to bind, which resolves five child IDs in order and
 * returns a complete binding or throws on the first gap. The root and main are the same
 * ConstraintLayout, so layout changes that give the root another class break both casts in bind.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityDreamBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayoutCompat layoutFinish;

  /**
   * Unlike some other screens, the view with ID layout_search is declared here as a
   * LinearLayoutCompat, so that ID in activity_dream must be that class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat layoutSearch;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only by bind after every lookup is non-null, so the fields never hold null.
   */
  private ActivityDreamBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull LinearLayoutCompat layoutFinish, @NonNull LinearLayoutCompat layoutSearch,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.layoutFinish = layoutFinish;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.main = main;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityDreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ActivityDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.activity_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from activity_dream. A root that is not a ConstraintLayout, or
   * a child of another class, raises ClassCastException instead of the NullPointerException below.
   */
  @NonNull
  public static ActivityDreamBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by name.
    int id;
    // The label lets any failed lookup jump straight to the error, with id holding the last ID
    // tried.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayoutCompat layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so id is not updated here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityDreamBinding((ConstraintLayout) rootView, editText, layoutFinish,
          layoutSearch, layoutTitle, main, txtTitle);
    }
    // For example, if txt_title were absent, the message would end with
    // "com.pribero.calendar.nlb:id/txt_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
