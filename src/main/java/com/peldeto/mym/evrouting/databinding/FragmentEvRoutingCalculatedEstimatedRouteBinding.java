/*
 * Binds the views of fragment_ev_routing_calculated_estimated_route into one object with typed,
 * non-null fields: favorite and share ImageViews, a title and a place TextView, a
 * FragmentContainerView, a divider view and the ConstraintLayout root. The root is exposed twice,
 * through getRoot and through evRoutingOverlayLayout, because bind uses the root itself for that
 * field instead of looking up a child. Both inflate overloads end in bind, which constructs the
 * object only after every lookup has succeeded.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;

public final class FragmentEvRoutingCalculatedEstimatedRouteBinding implements ViewBinding {
  /**
   * The root as cast to ConstraintLayout in bind; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView evRoutingEstimatedFavoriteImageView;

  @NonNull
  public final TextView evRoutingEstimatedRoutePlaceTextView;

  @NonNull
  public final TextView evRoutingEstimatedRouteTitleTv;

  @NonNull
  public final ImageView evRoutingEstimatedShareImageView;

  /**
   * Same object as rootView: bind assigns the cast root here, so changes made through either
   * reference reach the same view.
   */
  @NonNull
  public final ConstraintLayout evRoutingOverlayLayout;

  @NonNull
  public final FragmentContainerView evRoutingTripDetailFragmentContainerView;

  @NonNull
  public final View evRoutingTripDetailTopDivider;

  /**
   * Private, so instances come only from bind once all six child views have been found.
   */
  private FragmentEvRoutingCalculatedEstimatedRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView evRoutingEstimatedFavoriteImageView,
      @NonNull TextView evRoutingEstimatedRoutePlaceTextView,
      @NonNull TextView evRoutingEstimatedRouteTitleTv,
      @NonNull ImageView evRoutingEstimatedShareImageView,
      @NonNull ConstraintLayout evRoutingOverlayLayout,
      @NonNull FragmentContainerView evRoutingTripDetailFragmentContainerView,
      @NonNull View evRoutingTripDetailTopDivider) {
    this.rootView = rootView;
    this.evRoutingEstimatedFavoriteImageView = evRoutingEstimatedFavoriteImageView;
    this.evRoutingEstimatedRoutePlaceTextView = evRoutingEstimatedRoutePlaceTextView;
    this.evRoutingEstimatedRouteTitleTv = evRoutingEstimatedRouteTitleTv;
    this.evRoutingEstimatedShareImageView = evRoutingEstimatedShareImageView;
    this.evRoutingOverlayLayout = evRoutingOverlayLayout;
    this.evRoutingTripDetailFragmentContainerView = evRoutingTripDetailFragmentContainerView;
    this.evRoutingTripDetailTopDivider = evRoutingTripDetailTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvRoutingCalculatedEstimatedRouteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvRoutingCalculatedEstimatedRouteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only supplies the root's layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_ev_routing_calculated_estimated_route, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvRoutingCalculatedEstimatedRouteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Any failed lookup breaks out with id holding the ID that failed; if the favorite image and
    // the divider were both missing, only R.id.evRoutingEstimatedFavoriteImageView would be
    // reported, since it is checked first.
    missingId: {
      id = R.id.evRoutingEstimatedFavoriteImageView;
      ImageView evRoutingEstimatedFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEstimatedFavoriteImageView == null) {
        break missingId;
      }

      id = R.id.evRoutingEstimatedRoutePlaceTextView;
      TextView evRoutingEstimatedRoutePlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEstimatedRoutePlaceTextView == null) {
        break missingId;
      }

      id = R.id.evRoutingEstimatedRouteTitleTv;
      TextView evRoutingEstimatedRouteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEstimatedRouteTitleTv == null) {
        break missingId;
      }

      id = R.id.evRoutingEstimatedShareImageView;
      ImageView evRoutingEstimatedShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEstimatedShareImageView == null) {
        break missingId;
      }

      // No lookup for this field, so id keeps the share image's ID until the next lookup
      // overwrites it; a root that is not a ConstraintLayout throws ClassCastException here,
      // before the remaining children are checked.
      ConstraintLayout evRoutingOverlayLayout = (ConstraintLayout) rootView;

      id = R.id.evRoutingTripDetailFragmentContainerView;
      FragmentContainerView evRoutingTripDetailFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingTripDetailFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.evRoutingTripDetailTopDivider;
      View evRoutingTripDetailTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingTripDetailTopDivider == null) {
        break missingId;
      }

      // This repeated cast cannot fail, since the same cast for evRoutingOverlayLayout has already
      // succeeded.
      return new FragmentEvRoutingCalculatedEstimatedRouteBinding((ConstraintLayout) rootView,
          evRoutingEstimatedFavoriteImageView, evRoutingEstimatedRoutePlaceTextView,
          evRoutingEstimatedRouteTitleTv, evRoutingEstimatedShareImageView, evRoutingOverlayLayout,
          evRoutingTripDetailFragmentContainerView, evRoutingTripDetailTopDivider);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
