/*
 * Holds references to the views of the item_message layout, whose ConstraintLayout root contains
 * two shaped images, two nested ConstraintLayout groups, five text views and a plain View.
 * Creation always ends in bind, reached either from inflate or directly with an existing view.
 * Unlike the other children, layoutItem is not looked up: it is the root itself, so the field and
 * getRoot return the same object. A missing child stops bind with a NullPointerException that
 * names that id.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgGoods;

  @NonNull
  public final ShapeableImageView imgMsg;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final ConstraintLayout layoutOrder;

  @NonNull
  public final TextView txtCheck;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewRed;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgGoods, @NonNull ShapeableImageView imgMsg,
      @NonNull ConstraintLayout layoutItem, @NonNull ConstraintLayout layoutMsg,
      @NonNull ConstraintLayout layoutOrder, @NonNull TextView txtCheck,
      @NonNull TextView txtContent, @NonNull TextView txtOrder, @NonNull TextView txtTime,
      @NonNull TextView txtTitle, @NonNull View viewRed) {
    this.rootView = rootView;
    this.imgGoods = imgGoods;
    this.imgMsg = imgMsg;
    this.layoutItem = layoutItem;
    this.layoutMsg = layoutMsg;
    this.layoutOrder = layoutOrder;
    this.txtCheck = txtCheck;
    this.txtContent = txtContent;
    this.txtOrder = txtOrder;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.viewRed = viewRed;
  }

  /**
   * Returns the same view as layoutItem, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten children are looked up in turn, and the block is left at the first null with id naming
    // that child. If both txt_check and view_red are missing, only txt_check is reported.
    missingId: {
      id = R.id.img_goods;
      ShapeableImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ShapeableImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      // The root serves as layoutItem. A lookup would not find it, because findChildViewById
      // searches only below rootView, and this cast needs no null check since rootView is already
      // given.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.layout_msg;
      ConstraintLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.layout_order;
      ConstraintLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.txt_check;
      TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_order;
      TextView txtOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrder == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_red;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutItem.
      return new ItemMessageBinding((ConstraintLayout) rootView, imgGoods, imgMsg, layoutItem,
          layoutMsg, layoutOrder, txtCheck, txtContent, txtOrder, txtTime, txtTitle, viewRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the child that failed, so the message names exactly one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
