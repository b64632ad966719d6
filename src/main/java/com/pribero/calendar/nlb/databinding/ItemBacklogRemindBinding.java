/*
 * Gives typed access to the three views of the item_backlog_remind layout. Either inflate overload
 * loads the layout and hands its root to bind. bind looks up each required child by id and builds
 * the binding only when all are found; otherwise it throws, so every public field of an instance
 * is non-null.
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

public final class ItemBacklogRemindBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the three public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView txtName;

  private ItemBacklogRemindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheck,
      @NonNull ConstraintLayout layoutItem, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.layoutItem = layoutItem;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBacklogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBacklogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens below, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_backlog_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBacklogRemindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemBacklogRemindBinding((ConstraintLayout) rootView, imgCheck, layoutItem,
          txtName);
    }
    // id still holds the first lookup that failed, checked in the order img_check, layout_item,
    // txt_name, so only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
