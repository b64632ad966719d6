/*
 * Binds the item_calendar_time layout to typed fields: a LinearLayoutCompat container and three
 * text views, under a ConstraintLayout root. inflate loads the layout, optionally adds it to the
 * parent, and passes the root to bind. bind finds the four children by id in a fixed order and
 * throws on the first that is absent, so a returned binding never holds a null field.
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

import com.pribero.calendar.nlb.R;

public final class ItemCalendarTimeBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutItem;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtYellow;

  private ItemCalendarTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutItem, @NonNull TextView txtStatus,
      @NonNull TextView txtTime, @NonNull TextView txtYellow) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
    this.txtYellow = txtYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the parent's layout parameters while
    // leaving attachment to the flag; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layout_item;
      LinearLayoutCompat layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_yellow;
      TextView txtYellow = ViewBindings.findChildViewById(rootView, id);
      if (txtYellow == null) {
        break missingId;
      }

      return new ItemCalendarTimeBinding((ConstraintLayout) rootView, layoutItem, txtStatus, txtTime,
          txtYellow);
    }
    // If, say, txt_time and txt_yellow are both absent, id still holds txt_time because lookups
    // stop at the first miss, and only that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
