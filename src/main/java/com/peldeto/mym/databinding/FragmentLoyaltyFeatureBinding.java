/*
 * Gives typed, final access to the views of the fragment_loyalty_feature layout: a
 * ConstraintLayout root plus an image and two text views. inflate builds the tree and passes the
 * root to bind, which casts it, finds the three children by ID and builds the binding only when
 * all are present. Otherwise it throws, naming the first missing ID.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentLoyaltyFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, not a child: bind assigns it from the cast root, so it equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout bottomSheetViewPager;

  @NonNull
  public final ImageView imgLoyalty;

  @NonNull
  public final CustomTextView titleLoyaltyPage;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  private FragmentLoyaltyFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetViewPager, @NonNull ImageView imgLoyalty,
      @NonNull CustomTextView titleLoyaltyPage, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.bottomSheetViewPager = bottomSheetViewPager;
    this.imgLoyalty = imgLoyalty;
    this.titleLoyaltyPage = titleLoyaltyPage;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation; the root is added by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyFeatureBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root of another class fails with ClassCastException
      // first.
      final ConstraintLayout bottomSheetViewPager = (ConstraintLayout) rootView;
      id = R.id.imgLoyalty;
      ImageView imgLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (imgLoyalty == null) {
        break missingId;
      }

      id = R.id.titleLoyaltyPage;
      CustomTextView titleLoyaltyPage = ViewBindings.findChildViewById(rootView, id);
      if (titleLoyaltyPage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      // Cast to AppCompatTextView at this assignment; a view of another class under tvSubtitle
      // throws ClassCastException.
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentLoyaltyFeatureBinding((ConstraintLayout) rootView, bottomSheetViewPager,
          imgLoyalty, titleLoyaltyPage, tvSubtitle);
    }
    // Example: imgLoyalty and titleLoyaltyPage found, tvSubtitle absent, so id is R.id.tvSubtitle
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
