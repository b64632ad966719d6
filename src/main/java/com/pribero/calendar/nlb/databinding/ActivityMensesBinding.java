/*
 * Binds the views of the activity_menses layout, including a RecyclerView, a plain View and
 * several text, image and layout views, to final typed fields. The inflate overloads create the
 * view tree and pass its root to bind, which is also usable on a root inflated elsewhere. bind
 * resolves every ID in a fixed order and throws at the first one it cannot find, naming it, so a
 * returned instance has every field set. The class holds only these references and does no work on
 * the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityMensesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgSetting;

    @NonNull
    public final ImageView imgType;

    @NonNull
    public final LinearLayoutCompat layoutFinish;

    @NonNull
    public final LinearLayoutCompat layoutSetting;

    @NonNull
    public final LinearLayoutCompat layoutTime;

    @NonNull
    public final ConstraintLayout layoutTitle;

    /**
     * The root, cast in bind, not a child looked up by ID.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * This class only finds the RecyclerView; setting its adapter and layout manager is left to
     * the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView txtSetting;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtToday;

    /**
     * Typed as plain View, so any widget class carrying view_setting is accepted here without a
     * class mismatch.
     */
    @NonNull
    public final View viewSetting;

    /**
     * Private, so instances are made only by bind after all its null checks pass.
     */
    private ActivityMensesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSetting,
            @NonNull ImageView imgType, @NonNull LinearLayoutCompat layoutFinish,
            @NonNull LinearLayoutCompat layoutSetting, @NonNull LinearLayoutCompat layoutTime,
            @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main,
            @NonNull RecyclerView recyclerView, @NonNull TextView txtSetting, @NonNull TextView txtTime,
            @NonNull TextView txtToday, @NonNull View viewSetting) {
        this.rootView = rootView;
        this.imgSetting = imgSetting;
        this.imgType = imgType;
        this.layoutFinish = layoutFinish;
        this.layoutSetting = layoutSetting;
        this.layoutTime = layoutTime;
        this.layoutTitle = layoutTitle;
        this.main = main;
        this.recyclerView = recyclerView;
        this.txtSetting = txtSetting;
        this.txtTime = txtTime;
        this.txtToday = txtToday;
        this.viewSetting = viewSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMensesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMensesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; the false flag keeps inflation from attaching
        // the root, which the next step may do.
        View root = inflater.inflate(R.layout.activity_menses, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMensesBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Example: if img_setting and img_type are found but layout_finish is absent, id holds
            // R.id.layout_finish at the break and the exception names it.
            id = R.id.img_setting;
            // findChildViewById searches below rootView; a null result means the ID is absent.
            ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
            if (imgSetting == null) {
                break missingId;
            }

            id = R.id.img_type;
            ImageView imgType = ViewBindings.findChildViewById(rootView, id);
            if (imgType == null) {
                break missingId;
            }

            id = R.id.layout_finish;
            LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
            if (layoutFinish == null) {
                break missingId;
            }

            id = R.id.layout_setting;
            LinearLayoutCompat layoutSetting = ViewBindings.findChildViewById(rootView, id);
            if (layoutSetting == null) {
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

            // Cast, not looked up: a root that is not a ConstraintLayout fails here with
            // ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txt_setting;
            TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
            if (txtSetting == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.txt_today;
            TextView txtToday = ViewBindings.findChildViewById(rootView, id);
            if (txtToday == null) {
                break missingId;
            }

            id = R.id.view_setting;
            View viewSetting = ViewBindings.findChildViewById(rootView, id);
            if (viewSetting == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root appears twice, as rootView and as
            // main.
            return new ActivityMensesBinding((ConstraintLayout) rootView, imgSetting, imgType, layoutFinish,
                    layoutSetting, layoutTime, layoutTitle, main, recyclerView, txtSetting, txtTime, txtToday,
                    viewSetting);
        }
        // Resolves the numeric ID to its package:type/entry name so the message can be read.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; one missing view ends bind with this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
