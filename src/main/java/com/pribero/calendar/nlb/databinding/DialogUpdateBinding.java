/*
 * Binds the view tree of R.layout.dialog_update, exposing its ConstraintLayout root and seven
 * children as public final fields: two ImageViews, a LinearLayoutCompat, a ProgressBar and three
 * TextViews. Control runs from inflate to bind, which looks up each id in a fixed order and stops
 * at the first one not found. Only on full success does bind call the private constructor. A
 * missing view surfaces as a NullPointerException naming that id, and a view of the wrong class at
 * an id as a ClassCastException from the typed assignment.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final LinearLayoutCompat layoutReturn;

  /**
   * The lookup for R.id.progress must find a ProgressBar or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final TextView txtVersion;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgReturn,
      @NonNull ImageView imgUpdate, @NonNull LinearLayoutCompat layoutReturn,
      @NonNull ProgressBar progress, @NonNull TextView txtDownload, @NonNull TextView txtUpdate,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.imgUpdate = imgUpdate;
    this.layoutReturn = layoutReturn;
    this.progress = progress;
    this.txtDownload = txtDownload;
    this.txtUpdate = txtUpdate;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a non-null parent only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in field order, and the later ones are skipped once one fails.
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_update;
      ImageView imgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdate == null) {
        break missingId;
      }

      id = R.id.layout_return;
      LinearLayoutCompat layoutReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_download;
      TextView txtDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txt_update;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast of rootView still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, imgReturn, imgUpdate,
          layoutReturn, progress, txtDownload, txtUpdate, txtVersion);
    }
    // Example: with img_return and img_update found but layout_return absent, id holds
    // R.id.layout_return, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
