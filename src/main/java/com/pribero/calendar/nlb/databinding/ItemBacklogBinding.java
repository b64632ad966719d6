/*
 * Binds the item_backlog layout, whose root is a MySwipeMenu, to typed fields. bind looks up nine
 * child views by ID, takes the swipeMenu field from the root itself rather than by lookup, and
 * passes everything to the private constructor. A missing child makes bind throw a
 * NullPointerException naming the first absent ID. The inflate overloads build the tree from the
 * layout and route it through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;
import com.pribero.calendar.nlb.widget.MySwipeMenu;

public final class ItemBacklogBinding implements ViewBinding {
  @NonNull
  private final MySwipeMenu rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayoutCompat layoutDelete;

  @NonNull
  public final LinearLayoutCompat layoutEdit;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ConstraintLayout layoutTime;

  /**
   * Holds the same object as rootView, exposed as a public field so callers need not call getRoot.
   */
  @NonNull
  public final MySwipeMenu swipeMenu;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTimeEnd;

  @NonNull
  public final TextView txtTimeStart;

  @NonNull
  public final TextView txtTitle;

  private ItemBacklogBinding(@NonNull MySwipeMenu rootView, @NonNull ImageView imgMore,
      @NonNull LinearLayoutCompat layoutDelete, @NonNull LinearLayoutCompat layoutEdit,
      @NonNull ConstraintLayout layoutItem, @NonNull ConstraintLayout layoutTime,
      @NonNull MySwipeMenu swipeMenu, @NonNull TextView txtContent, @NonNull TextView txtTimeEnd,
      @NonNull TextView txtTimeStart, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.layoutDelete = layoutDelete;
    this.layoutEdit = layoutEdit;
    this.layoutItem = layoutItem;
    this.layoutTime = layoutTime;
    this.swipeMenu = swipeMenu;
    this.txtContent = txtContent;
    this.txtTimeEnd = txtTimeEnd;
    this.txtTimeStart = txtTimeStart;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MySwipeMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBacklogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBacklogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated against parent without attaching, so it gets parent's layout params
    // while the caller decides whether to add it.
    View root = inflater.inflate(R.layout.item_backlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a MySwipeMenu and is cast twice: once for swipeMenu partway through, and
   * again for the constructor. A root of another type therefore throws ClassCastException as soon
   * as the first five lookups succeed.
   */
  @NonNull
  public static ItemBacklogBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayoutCompat layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayoutCompat layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the view itself. id still holds
      // R.id.layout_time here, and the next step overwrites it before any further break.
      MySwipeMenu swipeMenu = (MySwipeMenu) rootView;

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_time_end;
      TextView txtTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEnd == null) {
        break missingId;
      }

      id = R.id.txt_time_start;
      TextView txtTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStart == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The rootView and swipeMenu arguments are the same object, so getRoot() and swipeMenu
      // return the same view.
      return new ItemBacklogBinding((MySwipeMenu) rootView, imgMore, layoutDelete, layoutEdit,
          layoutItem, layoutTime, swipeMenu, txtContent, txtTimeEnd, txtTimeStart, txtTitle);
    }
    // For example, if txt_time_start is the first missing view, the seven lookups before it
    // succeeded and the swipeMenu cast has already run. The message names txt_time_start, and
    // txt_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
