/*
 * Binds the views of the activity_login_verify layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up each required child by ID in a fixed
 * order and builds an instance only if all of them are found; otherwise it throws and names the
 * first missing ID. Besides these final references the class keeps no state.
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

public final class ActivityLoginVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * editCodeA through editCodeF are six separate EditText views, each found by its own ID, and
     * bind fails if any one of them is absent.
     */
    @NonNull
    public final EditText editCodeA;

    @NonNull
    public final EditText editCodeB;

    @NonNull
    public final EditText editCodeC;

    @NonNull
    public final EditText editCodeD;

    @NonNull
    public final EditText editCodeE;

    @NonNull
    public final EditText editCodeF;

    @NonNull
    public final ImageView imgReturn;

    @NonNull
    public final LinearLayoutCompat layoutCode;

    @NonNull
    public final LinearLayoutCompat layoutFinish;

    @NonNull
    public final ConstraintLayout layoutTitle;

    /**
     * Not found by a child lookup: bind casts the root into this field, so main and getRoot give
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView txtAgain;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtPhone;

    /**
     * Private, so instances come only from bind, which checks every argument for null before it
     * gets here.
     */
    private ActivityLoginVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editCodeA,
            @NonNull EditText editCodeB, @NonNull EditText editCodeC, @NonNull EditText editCodeD,
            @NonNull EditText editCodeE, @NonNull EditText editCodeF, @NonNull ImageView imgReturn,
            @NonNull LinearLayoutCompat layoutCode, @NonNull LinearLayoutCompat layoutFinish,
            @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout main, @NonNull TextView txtAgain,
            @NonNull TextView txtName, @NonNull TextView txtPhone) {
        this.rootView = rootView;
        this.editCodeA = editCodeA;
        this.editCodeB = editCodeB;
        this.editCodeC = editCodeC;
        this.editCodeD = editCodeD;
        this.editCodeE = editCodeE;
        this.editCodeF = editCodeF;
        this.imgReturn = imgReturn;
        this.layoutCode = layoutCode;
        this.layoutFinish = layoutFinish;
        this.layoutTitle = layoutTitle;
        this.main = main;
        this.txtAgain = txtAgain;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachment is set to false here and done, if at all, in the next step.
        View root = inflater.inflate(R.layout.activity_login_verify, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null for this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginVerifyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Example: if edit_code_c is absent, the lookups for A and B succeed, id still holds
            // R.id.edit_code_c when the block is left, and the exception names that ID; the views
            // already found are dropped.
            id = R.id.edit_code_a;
            // findChildViewById searches the children of rootView, and a null result means no view
            // in the hierarchy has this ID.
            EditText editCodeA = ViewBindings.findChildViewById(rootView, id);
            if (editCodeA == null) {
                break missingId;
            }

            id = R.id.edit_code_b;
            EditText editCodeB = ViewBindings.findChildViewById(rootView, id);
            if (editCodeB == null) {
                break missingId;
            }

            id = R.id.edit_code_c;
            EditText editCodeC = ViewBindings.findChildViewById(rootView, id);
            if (editCodeC == null) {
                break missingId;
            }

            id = R.id.edit_code_d;
            EditText editCodeD = ViewBindings.findChildViewById(rootView, id);
            if (editCodeD == null) {
                break missingId;
            }

            id = R.id.edit_code_e;
            EditText editCodeE = ViewBindings.findChildViewById(rootView, id);
            if (editCodeE == null) {
                break missingId;
            }

            id = R.id.edit_code_f;
            EditText editCodeF = ViewBindings.findChildViewById(rootView, id);
            if (editCodeF == null) {
                break missingId;
            }

            id = R.id.img_return;
            ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
            if (imgReturn == null) {
                break missingId;
            }

            id = R.id.layout_code;
            LinearLayoutCompat layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) {
                break missingId;
            }

            id = R.id.layout_finish;
            LinearLayoutCompat layoutFinish = ViewBindings.findChildViewById(rootView, id);
            if (layoutFinish == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view error.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.txt_again;
            TextView txtAgain = ViewBindings.findChildViewById(rootView, id);
            if (txtAgain == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_phone;
            TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the root is passed twice, once as
            // rootView and once as main.
            return new ActivityLoginVerifyBinding((ConstraintLayout) rootView, editCodeA, editCodeB, editCodeC,
                    editCodeD, editCodeE, editCodeF, imgReturn, layoutCode, layoutFinish, layoutTitle, main, txtAgain,
                    txtName, txtPhone);
        }
        // getResourceName turns the numeric ID into its resource name of the form
        // package:type/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // There is no partial binding: one missing view ends the whole call with this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
