/*
 * Ties the views of the fragment_sps_presentation_play layout, whose root is a NestedScrollView,
 * to typed public fields. Either inflate overload builds the view tree and hands it to bind. bind
 * searches the root for fourteen required children one after another and builds the binding only
 * when all are found. The first id not found stops the search and is reported by name in a
 * NullPointerException. The fields are final, so a binding keeps referring to the views of the one
 * tree it was built from, and getRoot returns that tree's root.
 */
package com.peldeto.mym.sps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.sps.R;
import com.peldeto.mym.sps.view.adapter.CustomPlayPager;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binding des éléments layout(fragment_sps_presentation_play.xml)
 */
public final class FragmentSpsPresentationPlayBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it receives to this type, so a root of any
     * other class fails with ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Declared as a plain View, so a view of any class carrying the bar id is accepted.
     */
    @NonNull
    public final View bar;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final CustomTextView btnFinish;

    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnPrevious;

    @NonNull
    public final CustomButton ctaCustomer;

    @NonNull
    public final ConstraintLayout indicator;

    @NonNull
    public final CustomTextView infoTextConditionTiTle;

    @NonNull
    public final CardView onlyYouInfoCardView;

    @NonNull
    public final ImageView playDashboardImage;

    @NonNull
    public final CustomTextView playDashboardInfo;

    /**
     * Page indicator from the viewpagerindicator library, stored apart from the pager; nothing in
     * this class links the two.
     */
    @NonNull
    public final CirclePageIndicator playPageIndicator;

    /**
     * bind requires the view with this id to be a CustomPlayPager, not just any pager.
     */
    @NonNull
    public final CustomPlayPager playViewPager;

    @NonNull
    public final CustomTextView titleSps;

    /**
     * Private: only bind calls it, after checking each view for null, so every field is non-null.
     */
    private FragmentSpsPresentationPlayBinding(@NonNull NestedScrollView rootView,
                                               @NonNull View bar,
                                               @NonNull ConstraintLayout bottomSheet,
                                               @NonNull CustomTextView btnFinish,
                                               @NonNull ImageView btnNext,
                                               @NonNull ImageView btnPrevious,
                                               @NonNull CustomButton ctaCustomer,
                                               @NonNull ConstraintLayout indicator,
                                               @NonNull CustomTextView infoTextConditionTiTle,
                                               @NonNull CardView onlyYouInfoCardView,
                                               @NonNull ImageView playDashboardImage,
                                               @NonNull CustomTextView playDashboardInfo,
                                               @NonNull CirclePageIndicator playPageIndicator,
                                               @NonNull CustomPlayPager playViewPager,
                                               @NonNull CustomTextView titleSps) {
        this.rootView = rootView;
        this.bar = bar;
        this.bottomSheet = bottomSheet;
        this.btnFinish = btnFinish;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.ctaCustomer = ctaCustomer;
        this.indicator = indicator;
        this.infoTextConditionTiTle = infoTextConditionTiTle;
        this.onlyYouInfoCardView = onlyYouInfoCardView;
        this.playDashboardImage = playDashboardImage;
        this.playDashboardInfo = playDashboardInfo;
        this.playPageIndicator = playPageIndicator;
        this.playViewPager = playViewPager;
        this.titleSps = titleSps;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpsPresentationPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated with no layout params from a parent and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpsPresentationPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params. addView then attaches
        // the root when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sps_presentation_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpsPresentationPlayBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: every break skips the return and lands on the throw, with id still
        // holding the id whose lookup failed.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing the earliest one
            // is reported. For example, with both btn_next and title_sps absent, the message names
            // btn_next.
            id = R.id.bar;
            // findChildViewById returns null when no view under the root carries the id. Its
            // generic result is cast to the local's type on assignment, so a view of the wrong
            // class throws ClassCastException here rather than giving null.
            View bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.btn_finish;
            CustomTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.btn_next;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_previous;
            ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.ctaCustomer;
            CustomButton ctaCustomer = ViewBindings.findChildViewById(rootView, id);
            if (ctaCustomer == null) {
                break missingId;
            }

            id = R.id.indicator;
            ConstraintLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.infoTextConditionTiTle;
            CustomTextView infoTextConditionTiTle = ViewBindings.findChildViewById(rootView, id);
            if (infoTextConditionTiTle == null) {
                break missingId;
            }

            id = R.id.onlyYouInfoCardView;
            CardView onlyYouInfoCardView = ViewBindings.findChildViewById(rootView, id);
            if (onlyYouInfoCardView == null) {
                break missingId;
            }

            id = R.id.playDashboardImage;
            ImageView playDashboardImage = ViewBindings.findChildViewById(rootView, id);
            if (playDashboardImage == null) {
                break missingId;
            }

            id = R.id.playDashboardInfo;
            CustomTextView playDashboardInfo = ViewBindings.findChildViewById(rootView, id);
            if (playDashboardInfo == null) {
                break missingId;
            }

            id = R.id.playPageIndicator;
            CirclePageIndicator playPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (playPageIndicator == null) {
                break missingId;
            }

            id = R.id.playViewPager;
            CustomPlayPager playViewPager = ViewBindings.findChildViewById(rootView, id);
            if (playViewPager == null) {
                break missingId;
            }

            id = R.id.title_sps;
            CustomTextView titleSps = ViewBindings.findChildViewById(rootView, id);
            if (titleSps == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded.
            return new FragmentSpsPresentationPlayBinding((NestedScrollView) rootView, bar,
                    bottomSheet, btnFinish, btnNext, btnPrevious, ctaCustomer, indicator,
                    infoTextConditionTiTle, onlyYouInfoCardView, playDashboardImage,
                    playDashboardInfo, playPageIndicator, playViewPager, titleSps);
        }
        // The local missingId shares its name with the block label; labels live in a separate
        // namespace, so this compiles. getResourceName gives the full name, such as
        // package:id/title_sps.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
