/*
 * Holds typed references to the 21 required views of the fragment_backlog layout, among them two
 * RecyclerViews, a NestedScrollView and a SmartRefreshLayout. inflate builds the hierarchy from
 * that layout and passes its root to bind. bind resolves each child by ID in field order, and only
 * a complete set reaches the private constructor, which stores the views in final fields. Any
 * absent child stops the lookups and raises a NullPointerException carrying that child's resource
 * name.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBacklogBinding implements ViewBinding {
  /**
   * Top of the hierarchy, returned by getRoot; bind's cast requires the layout's root element to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintQbrc;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayoutCompat layoutAdd;

  @NonNull
  public final ConstraintLayout layoutChange;

  /**
   * Typed as NestedScrollView, so the element with ID layout_not must be that class or a subclass,
   * or else assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView layoutNot;

  /**
   * The name layoutNotB comes from the ID layout_notB: the underscore is dropped and the next
   * letter capitalised, while the existing capital B is kept as is.
   */
  @NonNull
  public final LinearLayoutCompat layoutNotB;

  @NonNull
  public final LinearLayoutCompat layoutStatus;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayoutCompat layoutType;

  @NonNull
  public final TextView notSubmit;

  /**
   * Two RecyclerView fields resolve different IDs. recycler_backlog becomes recyclerBacklog, while
   * the ID recyclerView is already camel case and keeps its name unchanged.
   */
  @NonNull
  public final RecyclerView recyclerBacklog;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its type comes from the SmartRefreshLayout library; like recyclerView, the refreshLayout ID is
   * already camel case, so the field name matches it exactly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusAll;

  @NonNull
  public final TextView txtStatusDwc;

  @NonNull
  public final TextView txtStatusJxz;

  @NonNull
  public final TextView txtStatusYwc;

  @NonNull
  public final TextView txtTime;

  /**
   * A plain View with no narrower type, so an element of any view class under view_full satisfies
   * the lookup.
   */
  @NonNull
  public final View viewFull;

  /**
   * Private so that only bind, after its null checks, can construct a binding; it stores
   * references and performs no checks of its own.
   */
  private FragmentBacklogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintQbrc,
      @NonNull ImageView imgArrow, @NonNull LinearLayoutCompat layoutAdd, @NonNull ConstraintLayout layoutChange,
      @NonNull NestedScrollView layoutNot, @NonNull LinearLayoutCompat layoutNotB,
      @NonNull LinearLayoutCompat layoutStatus, @NonNull LinearLayoutCompat layoutTime,
      @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayoutCompat layoutType,
      @NonNull TextView notSubmit, @NonNull RecyclerView recyclerBacklog,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView txtStatus, @NonNull TextView txtStatusAll, @NonNull TextView txtStatusDwc,
      @NonNull TextView txtStatusJxz, @NonNull TextView txtStatusYwc, @NonNull TextView txtTime,
      @NonNull View viewFull) {
    this.rootView = rootView;
    this.hintQbrc = hintQbrc;
    this.imgArrow = imgArrow;
    this.layoutAdd = layoutAdd;
    this.layoutChange = layoutChange;
    this.layoutNot = layoutNot;
    this.layoutNotB = layoutNotB;
    this.layoutStatus = layoutStatus;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.layoutType = layoutType;
    this.notSubmit = notSubmit;
    this.recyclerBacklog = recyclerBacklog;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.txtStatus = txtStatus;
    this.txtStatusAll = txtStatusAll;
    this.txtStatusDwc = txtStatusDwc;
    this.txtStatusJxz = txtStatusJxz;
    this.txtStatusYwc = txtStatusYwc;
    this.txtTime = txtTime;
    this.viewFull = viewFull;
  }

  /**
   * Returns the same root instance that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add getRoot to a
   * container.
   */
  @NonNull
  public static FragmentBacklogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static FragmentBacklogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. attachToRoot stays false and
    // attachment happens below, before bind runs, so a failed bind leaves the view already
    // attached.
    View root = inflater.inflate(R.layout.fragment_backlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants include all 21 IDs, whether the view came from inflate or
   * from other code.
   */
  @NonNull
  public static FragmentBacklogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it names exactly the first child not
    // found, and the later lookups never run.
    missingId: {
      id = R.id.hint_qbrc;
      TextView hintQbrc = ViewBindings.findChildViewById(rootView, id);
      if (hintQbrc == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.layout_add;
      LinearLayoutCompat layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_change;
      ConstraintLayout layoutChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_not;
      NestedScrollView layoutNot = ViewBindings.findChildViewById(rootView, id);
      if (layoutNot == null) {
        break missingId;
      }

      id = R.id.layout_notB;
      LinearLayoutCompat layoutNotB = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotB == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayoutCompat layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayoutCompat layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayoutCompat layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.not_submit;
      TextView notSubmit = ViewBindings.findChildViewById(rootView, id);
      if (notSubmit == null) {
        break missingId;
      }

      id = R.id.recycler_backlog;
      RecyclerView recyclerBacklog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBacklog == null) {
        break missingId;
      }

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

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_status_all;
      TextView txtStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusAll == null) {
        break missingId;
      }

      id = R.id.txt_status_dwc;
      TextView txtStatusDwc = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusDwc == null) {
        break missingId;
      }

      id = R.id.txt_status_jxz;
      TextView txtStatusJxz = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusJxz == null) {
        break missingId;
      }

      id = R.id.txt_status_ywc;
      TextView txtStatusYwc = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusYwc == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.view_full;
      View viewFull = ViewBindings.findChildViewById(rootView, id);
      if (viewFull == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentBacklogBinding((ConstraintLayout) rootView, hintQbrc, imgArrow, layoutAdd,
          layoutChange, layoutNot, layoutNotB, layoutStatus, layoutTime, layoutTitle, layoutType,
          notSubmit, recyclerBacklog, recyclerView, refreshLayout, txtStatus, txtStatusAll,
          txtStatusDwc, txtStatusJxz, txtStatusYwc, txtTime, viewFull);
    }
    // getResourceName gives a name like package:id/view_full for the ID left in id. If every child
    // is present except view_full, the message therefore ends in id/view_full.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so both inflate overloads either return a fully populated
    // binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
