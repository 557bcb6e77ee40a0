/*
 * Binds the views of fragment_ev_routing_estimated_route, whose root is a ConstraintLayout, into
 * one object with twenty-one typed, non-null public fields: a CustomButton, ImageViews, TextViews,
 * a LinearLayout, a FragmentContainerView, a divider view, four ConstraintLayout Group helpers and
 * the root itself. evRoutingOverlayLayout is not a child but the root, so getRoot and that field
 * return the same object. Both inflate overloads end in bind, which looks up the other twenty
 * fields one by one in field order and constructs the object only when every lookup has found a
 * view. Any missing view makes bind throw, so a built instance never carries a null field.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;
import com.peldeto.mym.view.CustomButton;

public final class FragmentEvRoutingEstimatedRouteBinding implements ViewBinding {
  /**
   * The root cast to ConstraintLayout in bind; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomButton, so the view under this ID must be of that class; a mismatch fails with
   * ClassCastException at the assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final CustomButton evRoutingCalculateRouteButton;

  @NonNull
  public final ImageView evRoutingEstimatedFavoriteImageView;

  /**
   * One of four Group fields; a ConstraintLayout Group sets its own visibility on every view it
   * references, so toggling this one can show or hide several views at once.
   */
  @NonNull
  public final Group evRoutingEstimatedRouteGroup;

  @NonNull
  public final ImageView evRoutingEstimatedRouteInfo;

  @NonNull
  public final TextView evRoutingEstimatedRoutePlaceTextView;

  @NonNull
  public final TextView evRoutingEstimatedRouteTitleTv;

  @NonNull
  public final ImageView evRoutingEstimatedShareImageView;

  @NonNull
  public final Group evRoutingFavoriteGroup;

  @NonNull
  public final ImageView evRoutingFavoriteIconImageView;

  /**
   * The only LinearLayout field; like the others, it is found by ID at any depth below the root
   * rather than only among direct children.
   */
  @NonNull
  public final LinearLayout evRoutingFavoritePlaceLayout;

  @NonNull
  public final TextView evRoutingFavoriteTitleTextView;

  @NonNull
  public final TextView evRoutingLastDestAddressTextView;

  @NonNull
  public final Group evRoutingLastDestGroup;

  @NonNull
  public final ImageView evRoutingLastDestIconImageView;

  @NonNull
  public final TextView evRoutingLastDestItineraryTextView;

  @NonNull
  public final TextView evRoutingLastDestTitleTextView;

  /**
   * Not a separate view: bind stores the cast root here, so this field and getRoot refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout evRoutingOverlayLayout;

  @NonNull
  public final TextView evRoutingSeeItineraryTextView;

  /**
   * Only the container view is bound here; nothing in this class adds or reads a fragment inside
   * it.
   */
  @NonNull
  public final FragmentContainerView evRoutingTripDetailFragmentContainerView;

  @NonNull
  public final Group evRoutingTripDetailGroup;

  @NonNull
  public final View evRoutingTripDetailTopDivider;

  /**
   * Private, so instances come only from bind; the twenty-two parameters include the root, passed
   * once as rootView and again as evRoutingOverlayLayout.
   */
  private FragmentEvRoutingEstimatedRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton evRoutingCalculateRouteButton,
      @NonNull ImageView evRoutingEstimatedFavoriteImageView,
      @NonNull Group evRoutingEstimatedRouteGroup, @NonNull ImageView evRoutingEstimatedRouteInfo,
      @NonNull TextView evRoutingEstimatedRoutePlaceTextView,
      @NonNull TextView evRoutingEstimatedRouteTitleTv,
      @NonNull ImageView evRoutingEstimatedShareImageView, @NonNull Group evRoutingFavoriteGroup,
      @NonNull ImageView evRoutingFavoriteIconImageView,
      @NonNull LinearLayout evRoutingFavoritePlaceLayout,
      @NonNull TextView evRoutingFavoriteTitleTextView,
      @NonNull TextView evRoutingLastDestAddressTextView, @NonNull Group evRoutingLastDestGroup,
      @NonNull ImageView evRoutingLastDestIconImageView,
      @NonNull TextView evRoutingLastDestItineraryTextView,
      @NonNull TextView evRoutingLastDestTitleTextView,
      @NonNull ConstraintLayout evRoutingOverlayLayout,
      @NonNull TextView evRoutingSeeItineraryTextView,
      @NonNull FragmentContainerView evRoutingTripDetailFragmentContainerView,
      @NonNull Group evRoutingTripDetailGroup, @NonNull View evRoutingTripDetailTopDivider) {
    this.rootView = rootView;
    this.evRoutingCalculateRouteButton = evRoutingCalculateRouteButton;
    this.evRoutingEstimatedFavoriteImageView = evRoutingEstimatedFavoriteImageView;
    this.evRoutingEstimatedRouteGroup = evRoutingEstimatedRouteGroup;
    this.evRoutingEstimatedRouteInfo = evRoutingEstimatedRouteInfo;
    this.evRoutingEstimatedRoutePlaceTextView = evRoutingEstimatedRoutePlaceTextView;
    this.evRoutingEstimatedRouteTitleTv = evRoutingEstimatedRouteTitleTv;
    this.evRoutingEstimatedShareImageView = evRoutingEstimatedShareImageView;
    this.evRoutingFavoriteGroup = evRoutingFavoriteGroup;
    this.evRoutingFavoriteIconImageView = evRoutingFavoriteIconImageView;
    this.evRoutingFavoritePlaceLayout = evRoutingFavoritePlaceLayout;
    this.evRoutingFavoriteTitleTextView = evRoutingFavoriteTitleTextView;
    this.evRoutingLastDestAddressTextView = evRoutingLastDestAddressTextView;
    this.evRoutingLastDestGroup = evRoutingLastDestGroup;
    this.evRoutingLastDestIconImageView = evRoutingLastDestIconImageView;
    this.evRoutingLastDestItineraryTextView = evRoutingLastDestItineraryTextView;
    this.evRoutingLastDestTitleTextView = evRoutingLastDestTitleTextView;
    this.evRoutingOverlayLayout = evRoutingOverlayLayout;
    this.evRoutingSeeItineraryTextView = evRoutingSeeItineraryTextView;
    this.evRoutingTripDetailFragmentContainerView = evRoutingTripDetailFragmentContainerView;
    this.evRoutingTripDetailGroup = evRoutingTripDetailGroup;
    this.evRoutingTripDetailTopDivider = evRoutingTripDetailTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvRoutingEstimatedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvRoutingEstimatedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ev_routing_estimated_route, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvRoutingEstimatedRouteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the ID that failed, and the code after
    // the block reports it; for example, if the favorite group and the trip detail group were both
    // missing, only R.id.evRoutingFavoriteGroup would be named, because it is looked up earlier.
    missingId: {
      // Lookups run in the order the fields are declared, so the first missing view in that order
      // decides the message, and the lookups after it never run.
      id = R.id.evRoutingCalculateRouteButton;
      CustomButton evRoutingCalculateRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCalculateRouteButton == null) {
        break missingId;
      }

      id = R.id.evRoutingEstimatedFavoriteImageView;
      ImageView evRoutingEstimatedFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEstimatedFavoriteImageView == null) {
        break missingId;
      }

      id = R.id.evRoutingEstimatedRouteGroup;
      Group evRoutingEstimatedRouteGroup = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEstimatedRouteGroup == null) {
        break missingId;
      }

      id = R.id.evRoutingEstimatedRouteInfo;
      ImageView evRoutingEstimatedRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEstimatedRouteInfo == null) {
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

      // A Group is itself a View in the hierarchy, so a missing Group stops bind exactly like a
      // missing TextView.
      id = R.id.evRoutingFavoriteGroup;
      Group evRoutingFavoriteGroup = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingFavoriteGroup == null) {
        break missingId;
      }

      id = R.id.evRoutingFavoriteIconImageView;
      ImageView evRoutingFavoriteIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingFavoriteIconImageView == null) {
        break missingId;
      }

      id = R.id.evRoutingFavoritePlaceLayout;
      LinearLayout evRoutingFavoritePlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingFavoritePlaceLayout == null) {
        break missingId;
      }

      id = R.id.evRoutingFavoriteTitleTextView;
      TextView evRoutingFavoriteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingFavoriteTitleTextView == null) {
        break missingId;
      }

      id = R.id.evRoutingLastDestAddressTextView;
      TextView evRoutingLastDestAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingLastDestAddressTextView == null) {
        break missingId;
      }

      id = R.id.evRoutingLastDestGroup;
      Group evRoutingLastDestGroup = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingLastDestGroup == null) {
        break missingId;
      }

      id = R.id.evRoutingLastDestIconImageView;
      ImageView evRoutingLastDestIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingLastDestIconImageView == null) {
        break missingId;
      }

      id = R.id.evRoutingLastDestItineraryTextView;
      TextView evRoutingLastDestItineraryTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingLastDestItineraryTextView == null) {
        break missingId;
      }

      id = R.id.evRoutingLastDestTitleTextView;
      TextView evRoutingLastDestTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingLastDestTitleTextView == null) {
        break missingId;
      }

      // No lookup here, so id keeps the last-dest title's ID until the next lookup replaces it; a
      // root that is not a ConstraintLayout throws ClassCastException at this cast, before the
      // last four children are checked.
      ConstraintLayout evRoutingOverlayLayout = (ConstraintLayout) rootView;

      id = R.id.evRoutingSeeItineraryTextView;
      TextView evRoutingSeeItineraryTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingSeeItineraryTextView == null) {
        break missingId;
      }

      // Typed as FragmentContainerView, so the view under this ID must be of that class or the
      // assignment throws ClassCastException.
      id = R.id.evRoutingTripDetailFragmentContainerView;
      FragmentContainerView evRoutingTripDetailFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingTripDetailFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.evRoutingTripDetailGroup;
      Group evRoutingTripDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingTripDetailGroup == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all twenty children have been found and construction
      // follows.
      id = R.id.evRoutingTripDetailTopDivider;
      View evRoutingTripDetailTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingTripDetailTopDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, such as the
      // TextViews and ImageViews, so swapping two would still compile and would silently bind each
      // field to the wrong view.
      return new FragmentEvRoutingEstimatedRouteBinding((ConstraintLayout) rootView,
          evRoutingCalculateRouteButton, evRoutingEstimatedFavoriteImageView,
          evRoutingEstimatedRouteGroup, evRoutingEstimatedRouteInfo,
          evRoutingEstimatedRoutePlaceTextView, evRoutingEstimatedRouteTitleTv,
          evRoutingEstimatedShareImageView, evRoutingFavoriteGroup, evRoutingFavoriteIconImageView,
          evRoutingFavoritePlaceLayout, evRoutingFavoriteTitleTextView,
          evRoutingLastDestAddressTextView, evRoutingLastDestGroup, evRoutingLastDestIconImageView,
          evRoutingLastDestItineraryTextView, evRoutingLastDestTitleTextView,
          evRoutingOverlayLayout, evRoutingSeeItineraryTextView,
          evRoutingTripDetailFragmentContainerView, evRoutingTripDetailGroup,
          evRoutingTripDetailTopDivider);
    }
    // getResourceName gives the failed ID's full package:type/entry name, which becomes the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
