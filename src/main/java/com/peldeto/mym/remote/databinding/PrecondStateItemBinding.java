/*
 * Binds precond_state_item, whose ConstraintLayout root holds one Button, three ImageViews and
 * five TextViews. The single-argument inflate delegates with no parent and no attach. The
 * three-argument form inflates, optionally adds the root to parent, then calls bind. bind looks up
 * the nine children by ID in the order the fields are declared, keeps the current ID in a local so
 * the failure message can name it, and passes them all to the private constructor.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

public final class PrecondStateItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as Button, so the view under R.id.bt_precond must be a Button or subclass for bind to
     * succeed.
     */
    @NonNull
    public final Button btPrecond;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivPrecondState;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLastUpdate;

    @NonNull
    public final TextView tvPlanning;

    @NonNull
    public final TextView tvPrecondState;

    private PrecondStateItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btPrecond,
            @NonNull ImageView ivArrow, @NonNull ImageView ivEdit, @NonNull ImageView ivPrecondState,
            @NonNull TextView tvEdit, @NonNull TextView tvHint, @NonNull TextView tvLastUpdate,
            @NonNull TextView tvPlanning, @NonNull TextView tvPrecondState) {
        this.rootView = rootView;
        this.btPrecond = btPrecond;
        this.ivArrow = ivArrow;
        this.ivEdit = ivEdit;
        this.ivPrecondState = ivPrecondState;
        this.tvEdit = tvEdit;
        this.tvHint = tvHint;
        this.tvLastUpdate = tvLastUpdate;
        this.tvPlanning = tvPlanning;
        this.tvPrecondState = tvPrecondState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind was given, not the parent it may have been attached to.
        return rootView;
    }

    @NonNull
    public static PrecondStateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrecondStateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.precond_state_item, parent, false);
        // Adding after inflation, rather than letting the inflater attach, keeps the return value
        // the inflated root. parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrecondStateItemBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported.
        int id;
        // The labeled block lets every failed lookup jump straight to the error code after it,
        // skipping the constructor call.
        missingId: {
            id = R.id.bt_precond;
            Button btPrecond = ViewBindings.findChildViewById(rootView, id);
            if (btPrecond == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_precond_state;
            ImageView ivPrecondState = ViewBindings.findChildViewById(rootView, id);
            if (ivPrecondState == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // A null result is the only failure tested; any view that is found is kept whatever
            // its visibility or content.
            id = R.id.tv_last_update;
            TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvLastUpdate == null) {
                break missingId;
            }

            id = R.id.tv_planning;
            TextView tvPlanning = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanning == null) {
                break missingId;
            }

            id = R.id.tv_precond_state;
            TextView tvPrecondState = ViewBindings.findChildViewById(rootView, id);
            if (tvPrecondState == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; all nine children are non-null by this
            // point.
            return new PrecondStateItemBinding((ConstraintLayout) rootView, btPrecond, ivArrow, ivEdit, ivPrecondState,
                    tvEdit, tvHint, tvLastUpdate, tvPlanning, tvPrecondState);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, such as one
        // ending in id/tv_hint, so the exception names the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
