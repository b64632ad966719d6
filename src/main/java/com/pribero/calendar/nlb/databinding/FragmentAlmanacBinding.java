/*
 * Holds typed references to the 28 required child views of the fragment_almanac layout, so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds each child by resource ID in a fixed order and
 * stops at the first one that is absent. Only when every lookup succeeds does bind call the
 * private constructor, which stores the root and all children in final fields. A missing child
 * instead ends in a NullPointerException that names that child's ID.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class FragmentAlmanacBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; the cast in bind means
   * the layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from the view bind found
   * under the matching ID (hint_ji for hintJi, and so on), so none is null once a binding exists.
   */
  @NonNull
  public final TextView hintJi;

  @NonNull
  public final TextView hintYi;

  /**
   * The only RelativeLayout among the bound views; the element under layout_ad must be of that
   * class, or assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayoutCompat layoutAfter;

  @NonNull
  public final LinearLayoutCompat layoutBefore;

  @NonNull
  public final LinearLayoutCompat layoutClxh;

  @NonNull
  public final LinearLayoutCompat layoutDsr;

  @NonNull
  public final LinearLayoutCompat layoutDzmy;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  /**
   * A nested ConstraintLayout found by the layout_title ID, distinct from the root even though
   * both share the type.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayoutCompat layoutXzys;

  @NonNull
  public final LinearLayoutCompat layoutZgjm;

  @NonNull
  public final TextView txtCaishen;

  @NonNull
  public final TextView txtChongsha;

  @NonNull
  public final TextView txtFushen;

  @NonNull
  public final TextView txtJi;

  @NonNull
  public final TextView txtJishen;

  @NonNull
  public final TextView txtLunar;

  @NonNull
  public final TextView txtTaishen;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWuxing;

  @NonNull
  public final TextView txtXiongshen;

  @NonNull
  public final TextView txtXishen;

  @NonNull
  public final TextView txtYellowTime;

  @NonNull
  public final TextView txtYi;

  @NonNull
  public final TextView txtZhisheng;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; parameters follow the same order as bind's lookups.
   */
  private FragmentAlmanacBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintJi,
      @NonNull TextView hintYi, @NonNull RelativeLayout layoutAd,
      @NonNull LinearLayoutCompat layoutAfter, @NonNull LinearLayoutCompat layoutBefore,
      @NonNull LinearLayoutCompat layoutClxh, @NonNull LinearLayoutCompat layoutDsr,
      @NonNull LinearLayoutCompat layoutDzmy, @NonNull LinearLayoutCompat layoutShare,
      @NonNull LinearLayoutCompat layoutTime, @NonNull ConstraintLayout layoutTitle,
      @NonNull LinearLayoutCompat layoutXzys, @NonNull LinearLayoutCompat layoutZgjm,
      @NonNull TextView txtCaishen, @NonNull TextView txtChongsha, @NonNull TextView txtFushen,
      @NonNull TextView txtJi, @NonNull TextView txtJishen, @NonNull TextView txtLunar,
      @NonNull TextView txtTaishen, @NonNull TextView txtTime, @NonNull TextView txtTitle,
      @NonNull TextView txtWuxing, @NonNull TextView txtXiongshen, @NonNull TextView txtXishen,
      @NonNull TextView txtYellowTime, @NonNull TextView txtYi, @NonNull TextView txtZhisheng) {
    // Plain reference assignments with no validation; all checking happens in bind before this
    // runs.
    this.rootView = rootView;
    this.hintJi = hintJi;
    this.hintYi = hintYi;
    this.layoutAd = layoutAd;
    this.layoutAfter = layoutAfter;
    this.layoutBefore = layoutBefore;
    this.layoutClxh = layoutClxh;
    this.layoutDsr = layoutDsr;
    this.layoutDzmy = layoutDzmy;
    this.layoutShare = layoutShare;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.layoutXzys = layoutXzys;
    this.layoutZgjm = layoutZgjm;
    this.txtCaishen = txtCaishen;
    this.txtChongsha = txtChongsha;
    this.txtFushen = txtFushen;
    this.txtJi = txtJi;
    this.txtJishen = txtJishen;
    this.txtLunar = txtLunar;
    this.txtTaishen = txtTaishen;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtWuxing = txtWuxing;
    this.txtXiongshen = txtXiongshen;
    this.txtXishen = txtXishen;
    this.txtYellowTime = txtYellowTime;
    this.txtYi = txtYi;
    this.txtZhisheng = txtZhisheng;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root with its narrower ConstraintLayout
   * type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated without layout params from a container and is
   * not attached anywhere, leaving the caller to add it.
   */
  @NonNull
  public static FragmentAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is then added through
   * parent.addView.
   */
  @NonNull
  public static FragmentAlmanacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent without adding it; attachment happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.fragment_almanac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks the 28 required children of rootView one by one and returns a binding only if all
   * exist; rootView may come from inflate or from a view inflated elsewhere.
   */
  @NonNull
  public static FragmentAlmanacBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a forward jump. Any failed lookup breaks out to the error path
    // below, and id still holds the failing ID because it is reassigned just before each lookup.
    missingId: {
      // Lookups run in field order. With hint_ji present but hint_yi absent, the second check
      // breaks out while id equals R.id.hint_yi, so the exception names hint_yi and the remaining
      // lookups are skipped.
      id = R.id.hint_ji;
      TextView hintJi = ViewBindings.findChildViewById(rootView, id);
      if (hintJi == null) {
        break missingId;
      }

      id = R.id.hint_yi;
      TextView hintYi = ViewBindings.findChildViewById(rootView, id);
      if (hintYi == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_after;
      LinearLayoutCompat layoutAfter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfter == null) {
        break missingId;
      }

      id = R.id.layout_before;
      LinearLayoutCompat layoutBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBefore == null) {
        break missingId;
      }

      id = R.id.layout_clxh;
      LinearLayoutCompat layoutClxh = ViewBindings.findChildViewById(rootView, id);
      if (layoutClxh == null) {
        break missingId;
      }

      id = R.id.layout_dsr;
      LinearLayoutCompat layoutDsr = ViewBindings.findChildViewById(rootView, id);
      if (layoutDsr == null) {
        break missingId;
      }

      id = R.id.layout_dzmy;
      LinearLayoutCompat layoutDzmy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDzmy == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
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

      id = R.id.layout_xzys;
      LinearLayoutCompat layoutXzys = ViewBindings.findChildViewById(rootView, id);
      if (layoutXzys == null) {
        break missingId;
      }

      id = R.id.layout_zgjm;
      LinearLayoutCompat layoutZgjm = ViewBindings.findChildViewById(rootView, id);
      if (layoutZgjm == null) {
        break missingId;
      }

      id = R.id.txt_caishen;
      TextView txtCaishen = ViewBindings.findChildViewById(rootView, id);
      if (txtCaishen == null) {
        break missingId;
      }

      id = R.id.txt_chongsha;
      TextView txtChongsha = ViewBindings.findChildViewById(rootView, id);
      if (txtChongsha == null) {
        break missingId;
      }

      id = R.id.txt_fushen;
      TextView txtFushen = ViewBindings.findChildViewById(rootView, id);
      if (txtFushen == null) {
        break missingId;
      }

      id = R.id.txt_ji;
      TextView txtJi = ViewBindings.findChildViewById(rootView, id);
      if (txtJi == null) {
        break missingId;
      }

      id = R.id.txt_jishen;
      TextView txtJishen = ViewBindings.findChildViewById(rootView, id);
      if (txtJishen == null) {
        break missingId;
      }

      id = R.id.txt_lunar;
      TextView txtLunar = ViewBindings.findChildViewById(rootView, id);
      if (txtLunar == null) {
        break missingId;
      }

      id = R.id.txt_taishen;
      TextView txtTaishen = ViewBindings.findChildViewById(rootView, id);
      if (txtTaishen == null) {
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

      id = R.id.txt_wuxing;
      TextView txtWuxing = ViewBindings.findChildViewById(rootView, id);
      if (txtWuxing == null) {
        break missingId;
      }

      id = R.id.txt_xiongshen;
      TextView txtXiongshen = ViewBindings.findChildViewById(rootView, id);
      if (txtXiongshen == null) {
        break missingId;
      }

      id = R.id.txt_xishen;
      TextView txtXishen = ViewBindings.findChildViewById(rootView, id);
      if (txtXishen == null) {
        break missingId;
      }

      id = R.id.txt_yellow_time;
      TextView txtYellowTime = ViewBindings.findChildViewById(rootView, id);
      if (txtYellowTime == null) {
        break missingId;
      }

      id = R.id.txt_yi;
      TextView txtYi = ViewBindings.findChildViewById(rootView, id);
      if (txtYi == null) {
        break missingId;
      }

      id = R.id.txt_zhisheng;
      TextView txtZhisheng = ViewBindings.findChildViewById(rootView, id);
      if (txtZhisheng == null) {
        break missingId;
      }

      // Every local is non-null here; casting the root to ConstraintLayout is the one remaining
      // failure point, raising ClassCastException for any other root type.
      return new FragmentAlmanacBinding((ConstraintLayout) rootView, hintJi, hintYi, layoutAd,
          layoutAfter, layoutBefore, layoutClxh, layoutDsr, layoutDzmy, layoutShare, layoutTime,
          layoutTitle, layoutXzys, layoutZgjm, txtCaishen, txtChongsha, txtFushen, txtJi, txtJishen,
          txtLunar, txtTaishen, txtTime, txtTitle, txtWuxing, txtXiongshen, txtXishen,
          txtYellowTime, txtYi, txtZhisheng);
    }
    // Turns the numeric ID left in id into its resource name, of the form package:id/entry, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind get either a fully
    // populated binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
