/*
 * Gives typed access to the views of the activity_main layout: a ViewPager2, a layoutBottom group,
 * and five sets of LinearLayoutCompat, ImageView and TextView fields that share the suffixes Db,
 * Hl, Tq, Wd and Wnl. The inflate overloads turn the layout into views and hand the root to bind,
 * which can also be called on an existing root. bind finds each child in a fixed order and builds
 * the instance only if none is missing; at the first gap it throws and names that ID. The fields
 * are final and set once, so the instance stays tied to the one hierarchy it was built from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.pribero.calendar.nlb.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The img, layout and txt fields are grouped only by their shared suffix; this class keeps no
     * other link between the members of a group.
     */
    @NonNull
    public final ImageView imgDb;

    @NonNull
    public final ImageView imgHl;

    @NonNull
    public final ImageView imgTq;

    @NonNull
    public final ImageView imgWd;

    @NonNull
    public final ImageView imgWnl;

    @NonNull
    public final LinearLayoutCompat layoutBottom;

    @NonNull
    public final LinearLayoutCompat layoutDb;

    @NonNull
    public final LinearLayoutCompat layoutHl;

    @NonNull
    public final LinearLayoutCompat layoutTq;

    @NonNull
    public final LinearLayoutCompat layoutWd;

    @NonNull
    public final LinearLayoutCompat layoutWnl;

    /**
     * Holds the root itself, cast in bind, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView txtDb;

    @NonNull
    public final TextView txtHl;

    @NonNull
    public final TextView txtTq;

    @NonNull
    public final TextView txtWd;

    @NonNull
    public final TextView txtWnl;

    /**
     * Looked up last, so a layout that lacks several views reports an earlier one in the exception
     * rather than this one.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so every instance goes through bind and its null checks.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDb,
            @NonNull ImageView imgHl, @NonNull ImageView imgTq, @NonNull ImageView imgWd, @NonNull ImageView imgWnl,
            @NonNull LinearLayoutCompat layoutBottom, @NonNull LinearLayoutCompat layoutDb,
            @NonNull LinearLayoutCompat layoutHl, @NonNull LinearLayoutCompat layoutTq,
            @NonNull LinearLayoutCompat layoutWd, @NonNull LinearLayoutCompat layoutWnl, @NonNull ConstraintLayout main,
            @NonNull TextView txtDb, @NonNull TextView txtHl, @NonNull TextView txtTq, @NonNull TextView txtWd,
            @NonNull TextView txtWnl, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imgDb = imgDb;
        this.imgHl = imgHl;
        this.imgTq = imgTq;
        this.imgWd = imgWd;
        this.imgWnl = imgWnl;
        this.layoutBottom = layoutBottom;
        this.layoutDb = layoutDb;
        this.layoutHl = layoutHl;
        this.layoutTq = layoutTq;
        this.layoutWd = layoutWd;
        this.layoutWnl = layoutWnl;
        this.main = main;
        this.txtDb = txtDb;
        this.txtHl = txtHl;
        this.txtTq = txtTq;
        this.txtWd = txtWd;
        this.txtWnl = txtWnl;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the parent lets the inflater build matching layout params, while the false flag
        // keeps it from attaching the root; attachment is left to the next step.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent for this call.
            parent.addView(root);
        }
        // Any missing child makes bind throw, so inflate never returns a partly filled binding.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Example: if img_db and img_hl are present but img_tq is absent, id is R.id.img_tq
            // when the block is left and the message names img_tq; views found before it are
            // discarded.
            id = R.id.img_db;
            // findChildViewById searches beneath rootView, and null means nothing there carries
            // this ID.
            ImageView imgDb = ViewBindings.findChildViewById(rootView, id);
            if (imgDb == null) {
                break missingId;
            }

            id = R.id.img_hl;
            ImageView imgHl = ViewBindings.findChildViewById(rootView, id);
            if (imgHl == null) {
                break missingId;
            }

            id = R.id.img_tq;
            ImageView imgTq = ViewBindings.findChildViewById(rootView, id);
            if (imgTq == null) {
                break missingId;
            }

            id = R.id.img_wd;
            ImageView imgWd = ViewBindings.findChildViewById(rootView, id);
            if (imgWd == null) {
                break missingId;
            }

            id = R.id.img_wnl;
            ImageView imgWnl = ViewBindings.findChildViewById(rootView, id);
            if (imgWnl == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_db;
            LinearLayoutCompat layoutDb = ViewBindings.findChildViewById(rootView, id);
            if (layoutDb == null) {
                break missingId;
            }

            id = R.id.layout_hl;
            LinearLayoutCompat layoutHl = ViewBindings.findChildViewById(rootView, id);
            if (layoutHl == null) {
                break missingId;
            }

            id = R.id.layout_tq;
            LinearLayoutCompat layoutTq = ViewBindings.findChildViewById(rootView, id);
            if (layoutTq == null) {
                break missingId;
            }

            id = R.id.layout_wd;
            LinearLayoutCompat layoutWd = ViewBindings.findChildViewById(rootView, id);
            if (layoutWd == null) {
                break missingId;
            }

            id = R.id.layout_wnl;
            LinearLayoutCompat layoutWnl = ViewBindings.findChildViewById(rootView, id);
            if (layoutWnl == null) {
                break missingId;
            }

            // The root is cast instead of searched for; a root of another class fails here with
            // ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.txt_db;
            TextView txtDb = ViewBindings.findChildViewById(rootView, id);
            if (txtDb == null) {
                break missingId;
            }

            id = R.id.txt_hl;
            TextView txtHl = ViewBindings.findChildViewById(rootView, id);
            if (txtHl == null) {
                break missingId;
            }

            id = R.id.txt_tq;
            TextView txtTq = ViewBindings.findChildViewById(rootView, id);
            if (txtTq == null) {
                break missingId;
            }

            id = R.id.txt_wd;
            TextView txtWd = ViewBindings.findChildViewById(rootView, id);
            if (txtWd == null) {
                break missingId;
            }

            id = R.id.txt_wnl;
            TextView txtWnl = ViewBindings.findChildViewById(rootView, id);
            if (txtWnl == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all lookups above succeeded; the root goes in both as rootView
            // and as main.
            return new ActivityMainBinding((ConstraintLayout) rootView, imgDb, imgHl, imgTq, imgWd, imgWnl,
                    layoutBottom, layoutDb, layoutHl, layoutTq, layoutWd, layoutWnl, main, txtDb, txtHl, txtTq, txtWd,
                    txtWnl, viewPager);
        }
        // Turns the stored numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Ends bind with no partial result; the caller gets either a full binding or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
