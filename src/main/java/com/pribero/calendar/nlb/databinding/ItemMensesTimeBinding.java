/*
 * Gives typed access to the item_menses_time layout, a LinearLayoutCompat root wrapping a
 * ConstraintLayout item with a shaped background image and two text views. inflate creates the
 * view tree from the layout resource, and bind looks up the four children. bind fails with the
 * resource name of the first child it cannot find, so a returned holder never carries a null
 * field.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

public final class ItemMensesTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView imgBgd;

  /**
   * A child of the root that bind finds by id. It is a different object from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView txtNow;

  @NonNull
  public final TextView txtTime;

  private ItemMensesTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView imgBgd, @NonNull ConstraintLayout layoutItem,
      @NonNull TextView txtNow, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgBgd = imgBgd;
    this.layoutItem = layoutItem;
    this.txtNow = txtNow;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMensesTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMensesTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added by hand when requested. That addView call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menses_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMensesTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run img_bgd, layout_item, txt_now and txt_time in that order. A layout
    // missing both txt_now and txt_time reports txt_now, because the block is left at the first
    // null.
    missingId: {
      id = R.id.img_bgd;
      ShapeableImageView imgBgd = ViewBindings.findChildViewById(rootView, id);
      if (imgBgd == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.txt_now;
      TextView txtNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNow == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, and any other type throws
      // ClassCastException.
      return new ItemMensesTimeBinding((LinearLayoutCompat) rootView, imgBgd, layoutItem, txtNow,
          txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the failed id, which points at the exact entry
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
