/*
 * Binds the item_dealer_appointment_package layout to a typed holder: a LinearLayout root holding
 * selection controls, a title, an operation header, a cost, an info icon and a container for
 * sub-packages. inflate creates the view tree and delegates to bind, which resolves each child by
 * id in turn. A child that is absent stops the search and produces a NullPointerException naming
 * that id, so a holder is only returned once every looked-up child has been found. The root is
 * exposed both through getRoot() and as lytPackage.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomRadioButton;
import com.peldeto.mym.view.CustomTextView;

public final class ItemDealerAppointmentPackageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout has to contain both this check box and rbSelectionForfait, since bind requires
     * each.
     */
    @NonNull
    public final CustomCheckBox cbSelectionForfait;

    @NonNull
    public final RelativeLayout forfait;

    @NonNull
    public final ImageView iconInfo;

    /**
     * bind only requires this container to exist and be a LinearLayout.
     */
    @NonNull
    public final LinearLayout listSousForfait;

    /**
     * Same object as the root returned by getRoot().
     */
    @NonNull
    public final LinearLayout lytPackage;

    @NonNull
    public final CustomRadioButton rbSelectionForfait;

    @NonNull
    public final TextView tvForfaitTitle;

    @NonNull
    public final TextView tvOperationHeader;

    @NonNull
    public final CustomTextView txtCost;

    /**
     * Private, so instances come only from bind after every child has been resolved.
     */
    private ItemDealerAppointmentPackageBinding(@NonNull LinearLayout rootView,
            @NonNull CustomCheckBox cbSelectionForfait, @NonNull RelativeLayout forfait,
            @NonNull ImageView iconInfo, @NonNull LinearLayout listSousForfait,
            @NonNull LinearLayout lytPackage,
            @NonNull CustomRadioButton rbSelectionForfait, @NonNull TextView tvForfaitTitle,
            @NonNull TextView tvOperationHeader, @NonNull CustomTextView txtCost) {
        this.rootView = rootView;
        this.cbSelectionForfait = cbSelectionForfait;
        this.forfait = forfait;
        this.iconInfo = iconInfo;
        this.listSousForfait = listSousForfait;
        this.lytPackage = lytPackage;
        this.rbSelectionForfait = rbSelectionForfait;
        this.tvForfaitTitle = tvForfaitTitle;
        this.tvOperationHeader = tvOperationHeader;
        this.txtCost = txtCost;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAppointmentPackageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAppointmentPackageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dealer_appointment_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAppointmentPackageBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are absent the message names only
            // the first of them in this sequence.
            id = R.id.cb_selection_forfait;
            CustomCheckBox cbSelectionForfait = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectionForfait == null) {
                break missingId;
            }

            id = R.id.forfait;
            RelativeLayout forfait = ViewBindings.findChildViewById(rootView, id);
            if (forfait == null) {
                break missingId;
            }

            // This id comes from `com.peldeto.mym.myopel.R` rather than the `R` imported here; the
            // layout must use that package's `icon_info` id.
            id = com.peldeto.mym.myopel.R.id.icon_info;
            ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
            if (iconInfo == null) {
                break missingId;
            }

            id = R.id.listSousForfait;
            LinearLayout listSousForfait = ViewBindings.findChildViewById(rootView, id);
            if (listSousForfait == null) {
                break missingId;
            }

            // findChildViewById skips the view it is given, so lytPackage is the root itself cast
            // to LinearLayout rather than a looked-up child.
            LinearLayout lytPackage = (LinearLayout) rootView;

            id = R.id.rb_selection_forfait;
            CustomRadioButton rbSelectionForfait = ViewBindings.findChildViewById(rootView, id);
            if (rbSelectionForfait == null) {
                break missingId;
            }

            id = R.id.tv_forfait_title;
            TextView tvForfaitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvForfaitTitle == null) {
                break missingId;
            }

            id = R.id.tv_operation_header;
            TextView tvOperationHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvOperationHeader == null) {
                break missingId;
            }

            id = R.id.txt_cost;
            // The generic lookup is assigned to CustomTextView, so a txt_cost view of another
            // class throws ClassCastException instead of reaching the missing-id path.
            CustomTextView txtCost = ViewBindings.findChildViewById(rootView, id);
            if (txtCost == null) {
                break missingId;
            }

            return new ItemDealerAppointmentPackageBinding((LinearLayout) rootView, cbSelectionForfait,
                    forfait, iconInfo, listSousForfait, lytPackage, rbSelectionForfait, tvForfaitTitle,
                    tvOperationHeader, txtCost);
        }
        // Only reached after a break. For example, if tv_forfait_title is absent, the lookups for
        // cb_selection_forfait, forfait, icon_info, listSousForfait and rb_selection_forfait have
        // succeeded and the message ends with id/tv_forfait_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
