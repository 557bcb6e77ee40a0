/*
 * Ties the views of the fragment_sps_play_home layout to typed fields. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required child by id and returns
 * a binding, or throws a NullPointerException naming the first id it could not find. The root
 * itself fills both rootView and bottomSheetViewPager, so only three children are searched.
 * Callers show the view returned by getRoot.
 */
package com.peldeto.mym.sps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.sps.R;
import com.peldeto.mym.view.CustomTextView;

/**
 * Binding des éléments layout(fragment_sps_play_home.xml)
 * {@link ConstraintLayout}.
 */
public final class FragmentSpsPlayHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root rather than searching for a child with this id.
     */
    @NonNull
    public final ConstraintLayout bottomSheetViewPager;

    @NonNull
    public final ImageView imgPlayHome;

    @NonNull
    public final CustomTextView subTitlePlayHomePage;

    @NonNull
    public final CustomTextView titlePlayHomePage;

    /**
     * Private, so bind is the only way to build one, and bind passes a non-null value for every
     * argument.
     */
    private FragmentSpsPlayHomeBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout bottomSheetViewPager,
                                       @NonNull ImageView imgPlayHome,
                                       @NonNull CustomTextView subTitlePlayHomePage,
                                       @NonNull CustomTextView titlePlayHomePage) {
        this.rootView = rootView;
        this.bottomSheetViewPager = bottomSheetViewPager;
        this.imgPlayHome = imgPlayHome;
        this.subTitlePlayHomePage = subTitlePlayHomePage;
        this.titlePlayHomePage = titlePlayHomePage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpsPlayHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpsPlayHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params. addView then
        // attaches the root by hand when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sps_play_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpsPlayHomeBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips the return and lands on the throw below, with id still holding the id
        // whose lookup failed.
        missingId:
        {
            ConstraintLayout bottomSheetViewPager = (ConstraintLayout) rootView;

            id = R.id.img_play_home;
            // Returns null when no view under rootView has this id. The generic result is cast to
            // the declared type, so a view of another class throws ClassCastException instead.
            ImageView imgPlayHome = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayHome == null) {
                break missingId;
            }

            id = R.id.subTitlePlayHomePage;
            CustomTextView subTitlePlayHomePage = ViewBindings.findChildViewById(rootView, id);
            if (subTitlePlayHomePage == null) {
                break missingId;
            }

            id = R.id.titlePlayHomePage;
            CustomTextView titlePlayHomePage = ViewBindings.findChildViewById(rootView, id);
            if (titlePlayHomePage == null) {
                break missingId;
            }

            return new FragmentSpsPlayHomeBinding((ConstraintLayout) rootView, bottomSheetViewPager,
                    imgPlayHome, subTitlePlayHomePage, titlePlayHomePage);
        }
        // getResourceName turns the numeric id into its full resource name, such as
        // package:id/img_play_home, for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
