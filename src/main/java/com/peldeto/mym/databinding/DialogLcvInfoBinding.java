/*
 * Gives typed access to the views of the dialog_lcv_info layout: a ConstraintLayout root holding
 * three alert texts, a close icon, a CustomButton, and five ImageView and TextView pairs. The two
 * inflate overloads inflate the layout and pass the root to bind, the single entry point that
 * builds instances. bind looks up fourteen children by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names it. The root fills both the
 * private rootView field and the public vehicleConnectedAlert field, so they refer to one object.
 * All fields are final and set once in the private constructor.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class DialogLcvInfoBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alertMessage;

    @NonNull
    public final TextView alertSubMessage;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final ImageView closeIcon;

    /**
     * The only CustomButton in this binding; the other clickable-looking children are plain
     * ImageView or TextView.
     */
    @NonNull
    public final CustomButton dismissAlertBtn;

    /**
     * The five icon fields pair by suffix with the five text fields below: Continue, Contract,
     * Package, Recall and Warranty.
     */
    @NonNull
    public final ImageView iconContinue;

    @NonNull
    public final ImageView iconContract;

    @NonNull
    public final ImageView iconPackage;

    @NonNull
    public final ImageView iconRecall;

    @NonNull
    public final ImageView iconWarranty;

    @NonNull
    public final TextView textContinue;

    @NonNull
    public final TextView textContract;

    @NonNull
    public final TextView textPackage;

    @NonNull
    public final TextView textRecall;

    @NonNull
    public final TextView textWarranty;

    /**
     * Not found by id: bind assigns the root view here, so vehicleConnectedAlert == getRoot() for
     * every instance.
     */
    @NonNull
    public final ConstraintLayout vehicleConnectedAlert;

    /**
     * Many parameters share a type, eleven of them TextView or ImageView, so swapping two
     * arguments would still compile but bind the wrong view to a field; the argument order in bind
     * must follow this list.
     */
    private DialogLcvInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertMessage,
            @NonNull TextView alertSubMessage, @NonNull TextView alertTitle, @NonNull ImageView closeIcon,
            @NonNull CustomButton dismissAlertBtn, @NonNull ImageView iconContinue, @NonNull ImageView iconContract,
            @NonNull ImageView iconPackage, @NonNull ImageView iconRecall, @NonNull ImageView iconWarranty,
            @NonNull TextView textContinue, @NonNull TextView textContract, @NonNull TextView textPackage,
            @NonNull TextView textRecall, @NonNull TextView textWarranty,
            @NonNull ConstraintLayout vehicleConnectedAlert) {
        this.rootView = rootView;
        this.alertMessage = alertMessage;
        this.alertSubMessage = alertSubMessage;
        this.alertTitle = alertTitle;
        this.closeIcon = closeIcon;
        this.dismissAlertBtn = dismissAlertBtn;
        this.iconContinue = iconContinue;
        this.iconContract = iconContract;
        this.iconPackage = iconPackage;
        this.iconRecall = iconRecall;
        this.iconWarranty = iconWarranty;
        this.textContinue = textContinue;
        this.textContract = textContract;
        this.textPackage = textPackage;
        this.textRecall = textRecall;
        this.textWarranty = textWarranty;
        this.vehicleConnectedAlert = vehicleConnectedAlert;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLcvInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLcvInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies only layout params because attachToRoot is false; the view joins parent
        // below, only when asked.
        View root = inflater.inflate(R.layout.dialog_lcv_info, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLcvInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Fourteen lookups run in this order, and the first null jumps to the throw. If iconRecall
        // and textContinue are both missing, iconRecall is reported, because all icons are checked
        // before any text.
        missingId: {
            id = R.id.alertMessage;
            TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
            if (alertMessage == null) {
                break missingId;
            }

            id = R.id.alertSubMessage;
            TextView alertSubMessage = ViewBindings.findChildViewById(rootView, id);
            if (alertSubMessage == null) {
                break missingId;
            }

            id = R.id.alertTitle;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            // This id comes from the com.peldeto.mym.myopel R class, while most other ids in this
            // method come from com.peldeto.mym.R. Each must match the id used in the inflated layout.
            id = com.peldeto.mym.myopel.R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // Lookup is by id only; if the view with this id is not a CustomButton, the assignment
            // to this typed variable throws ClassCastException rather than reporting a missing id.
            id = R.id.dismissAlertBtn;
            CustomButton dismissAlertBtn = ViewBindings.findChildViewById(rootView, id);
            if (dismissAlertBtn == null) {
                break missingId;
            }

            // The five icon lookups run before the five text lookups, so each icon is checked
            // before its matching text.
            id = R.id.iconContinue;
            ImageView iconContinue = ViewBindings.findChildViewById(rootView, id);
            if (iconContinue == null) {
                break missingId;
            }

            id = R.id.iconContract;
            ImageView iconContract = ViewBindings.findChildViewById(rootView, id);
            if (iconContract == null) {
                break missingId;
            }

            id = R.id.iconPackage;
            ImageView iconPackage = ViewBindings.findChildViewById(rootView, id);
            if (iconPackage == null) {
                break missingId;
            }

            id = R.id.iconRecall;
            ImageView iconRecall = ViewBindings.findChildViewById(rootView, id);
            if (iconRecall == null) {
                break missingId;
            }

            id = R.id.iconWarranty;
            ImageView iconWarranty = ViewBindings.findChildViewById(rootView, id);
            if (iconWarranty == null) {
                break missingId;
            }

            id = R.id.textContinue;
            TextView textContinue = ViewBindings.findChildViewById(rootView, id);
            if (textContinue == null) {
                break missingId;
            }

            id = R.id.textContract;
            TextView textContract = ViewBindings.findChildViewById(rootView, id);
            if (textContract == null) {
                break missingId;
            }

            id = R.id.textPackage;
            TextView textPackage = ViewBindings.findChildViewById(rootView, id);
            if (textPackage == null) {
                break missingId;
            }

            id = R.id.textRecall;
            TextView textRecall = ViewBindings.findChildViewById(rootView, id);
            if (textRecall == null) {
                break missingId;
            }

            id = R.id.textWarranty;
            TextView textWarranty = ViewBindings.findChildViewById(rootView, id);
            if (textWarranty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout, and only after all fourteen children were found.
            ConstraintLayout vehicleConnectedAlert = (ConstraintLayout) rootView;

            // The root appears twice, once as rootView and once as vehicleConnectedAlert, matching
            // the constructor's first and last parameters.
            return new DialogLcvInfoBinding((ConstraintLayout) rootView, alertMessage, alertSubMessage, alertTitle,
                    closeIcon, dismissAlertBtn, iconContinue, iconContract, iconPackage, iconRecall, iconWarranty,
                    textContinue, textContract, textPackage, textRecall, textWarranty, vehicleConnectedAlert);
        }
        // Reached only through a break, with id holding the lookup that failed; getResourceName
        // turns it into the resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
