/*
 * Binds an information card whose ConstraintLayout root holds two CustomTextView buttons, two
 * LinearLayouts and an info ImageView. bind looks up all five by id in order and builds the
 * binding only if every one is found. It takes four ids from ViewIds and the icon's id from
 * MyopelViewIds. inflate creates the card from layout_card_only_you, optionally adds it to a
 * parent, then calls bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

/**
 * All five child fields are found by lookup, and none aliases the root.
 */
public final class LayoutCardOnlyYouBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The button fields are CustomTextView, so bind requires the views with these ids to be of
     * that type.
     */
    @NonNull
    public final CustomTextView btnAssistance;

    @NonNull
    public final CustomTextView btnCall;

    @NonNull
    public final LinearLayout group;

    @NonNull
    public final LinearLayout groupButtons;

    @NonNull
    public final ImageView iconInfo;

    private LayoutCardOnlyYouBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView btnAssistance, @NonNull CustomTextView btnCall,
            @NonNull LinearLayout group, @NonNull LinearLayout groupButtons,
            @NonNull ImageView iconInfo) {
        this.rootView = rootView;
        this.btnAssistance = btnAssistance;
        this.btnCall = btnCall;
        this.group = group;
        this.groupButtons = groupButtons;
        this.iconInfo = iconInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCardOnlyYouBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardOnlyYouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that addView below is the single place the card joins a
        // parent; that call needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_card_only_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardOnlyYouBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The order of lookups decides which id is reported. If btn_call and group are both
            // missing, btn_call is named, because it is checked first.
            id = ViewIds.btn_assistance;
            CustomTextView btnAssistance = ViewBindings.findChildViewById(rootView, id);
            if (btnAssistance == null) {
                break missingId;
            }

            id = ViewIds.btn_call;
            CustomTextView btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = ViewIds.group;
            LinearLayout group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ViewIds.group_buttons;
            LinearLayout groupButtons = ViewBindings.findChildViewById(rootView, id);
            if (groupButtons == null) {
                break missingId;
            }

            // This id comes from MyopelViewIds rather than ViewIds. The lookup and the failure
            // path work the same way, since getResourceName resolves whichever int id holds.
            id = MyopelViewIds.icon_info;
            ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
            if (iconInfo == null) {
                break missingId;
            }

            // Reaching this return means all five looked-up views were non-null and the root is a
            // ConstraintLayout.
            return new LayoutCardOnlyYouBinding((ConstraintLayout) rootView, btnAssistance, btnCall,
                    group, groupButtons, iconInfo);
        }
        // id holds the last value assigned before the break, for example MyopelViewIds.icon_info
        // when only the icon is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
