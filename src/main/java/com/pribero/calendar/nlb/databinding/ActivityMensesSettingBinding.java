/*
 * Binds the views of the activity_menses_setting layout, two EditText fields, finish and submit
 * controls, a title and the layoutJq and layoutZq groups, to final typed fields. Either inflate
 * overload builds the view tree and passes its root to bind, which can also be called on its own.
 * bind finds each child in a fixed order and builds the instance only if all are present;
 * otherwise it throws with the first missing ID. The class stores the views and does nothing with
 * their contents.
 */
package com.pribero.calendar.nlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribero.calendar.nlb.R;

public final class ActivityMensesSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * editCycle and editMenses are handed over as they are, and this class neither reads nor
     * checks their text, so any parsing or range check belongs to the caller.
     */
    @NonNull
    public final EditText editCycle;

    @NonNull
    public final EditText editMenses;

    @NonNull
    public final ImageView imgFinish;

    @NonNull
    public final LinearLayoutCompat layoutFinish;

    @NonNull
    public final LinearLayoutCompat layoutJq;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final LinearLayoutCompat layoutZq;

    /**
     * The root itself, cast in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView txtSubmit;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private ActivityMensesSettingBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editCycle,
            @NonNull EditText editMenses, @NonNull ImageView imgFinish, @NonNull LinearLayoutCompat layoutFinish,
            @NonNull LinearLayoutCompat layoutJq, @NonNull ConstraintLayout layoutTitle,
            @NonNull LinearLayoutCompat layoutZq, @NonNull ConstraintLayout main, @NonNull TextView txtSubmit,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.editCycle = editCycle;
        this.editMenses = editMenses;
        this.imgFinish = imgFinish;
        this.layoutFinish = layoutFinish;
        this.layoutJq = layoutJq;
        this.layoutTitle = layoutTitle;
        this.layoutZq = layoutZq;
        this.main = main;
        this.txtSubmit = txtSubmit;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMensesSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMensesSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; attachment is set to false here and left to
        // the next step.
        View root = inflater.inflate(R.layout.activity_menses_setting, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMensesSettingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Example: if edit_cycle and edit_menses are found but img_finish is missing, id is
            // R.id.img_finish when the block is left and the message names img_finish.
            id = R.id.edit_cycle;
            EditText editCycle = ViewBindings.findChildViewById(rootView, id);
            if (editCycle == null) {
                break missingId;
            }

            id = R.id.edit_menses;
            EditText editMenses = ViewBindings.findChildViewById(rootView, id);
            if (editMenses == null) {
                break missingId;
            }

            id = R.id.img_finish;
            ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
            if (imgFinish == null) {
                break missingId;
            }

            id = R.id.layout_finish;
            LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
            if (layoutFinish == null) {
                break missingId;
            }

            id = R.id.layout_jq;
            LinearLayoutCompat layoutJq = ViewBindings.findChildViewById(rootView, id);
            if (layoutJq == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.layout_zq;
            LinearLayoutCompat layoutZq = ViewBindings.findChildViewById(rootView, id);
            if (layoutZq == null) {
                break missingId;
            }

            // The root is cast instead of being looked up; a root of another class fails here.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.txt_submit;
            TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
            if (txtSubmit == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when no lookup returned null; the root goes in as both rootView and
            // main.
            return new ActivityMensesSettingBinding((ConstraintLayout) rootView, editCycle, editMenses, imgFinish,
                    layoutFinish, layoutJq, layoutTitle, layoutZq, main, txtSubmit, txtTitle);
        }
        // Turns the numeric ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding exists; the caller gets a full binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
