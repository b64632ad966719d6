/*
 * Binds the item_img_add layout, a ConstraintLayout root holding a shaped picture and a remove
 * icon. Both inflate overloads end in bind, which resolves the two children by id. A missing child
 * stops bind with a NullPointerException that names the missing id.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pribero.calendar.nlb.R;

public final class ItemImgAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgPicture;

  @NonNull
  public final ImageView imgRemove;

  /**
   * Private so that every instance goes through bind, which has already checked that each view is
   * present.
   */
  private ItemImgAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgPicture, @NonNull ImageView imgRemove) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.imgRemove = imgRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps a single path into bind whether or not the
    // caller wants the view attached.
    View root = inflater.inflate(R.layout.item_img_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches only the children of rootView, so both ids must sit below the
    // root and not on the root itself.
    missingId: {
      id = R.id.img_picture;
      ShapeableImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      return new ItemImgAddBinding((ConstraintLayout) rootView, imgPicture, imgRemove);
    }
    // getResourceName turns the integer id into its full resource name, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
