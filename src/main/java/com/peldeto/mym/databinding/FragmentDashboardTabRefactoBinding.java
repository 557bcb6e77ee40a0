/*
 * Connects the dashboard tab layout to typed view references. inflate loads
 * fragment_dashboard_tab_refacto and passes its root to bind. bind finds twelve required child
 * views by id and wraps five of them in their own nested bindings. It then stores everything in
 * final fields through the private constructor. bind is the only route to an instance, so a built
 * object holds a reference for every field, and a missing view stops construction with a
 * NullPointerException naming the resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.view.dialogs.NotificationView;
import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentDashboardTabRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LayoutResetFilterBinding resetFiler;

  @NonNull
  public final FragmentTabDashboardDetailBinding tripDashboardContainer;

  @NonNull
  public final LayoutTabCarInfoEmptyBinding tripDashboardEmptyView;

  @NonNull
  public final ConstraintLayout tripDashboardEmptyViewBlutoothTuto;

  @NonNull
  public final LayoutDashboardHeaderBinding tripDashboardHeader;

  @NonNull
  public final GenericLoaderBinding tripDashboardLoader;

  @NonNull
  public final CustomTextView tripDashboardNoTripTv;

  @NonNull
  public final ConstraintLayout tripDashboardNoTripView;

  /**
   * Typed as a TextView. bind assigns the looked-up view to a TextView variable, so any other view
   * type at this id fails there with ClassCastException.
   */
  @NonNull
  public final TextView tripDashboardProgressLayout;

  @NonNull
  public final SwipeRefreshLayout tripDashboardSwipeRefreshLayout;

  @NonNull
  public final NotificationView vehicleNotification;

  private FragmentDashboardTabRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LayoutResetFilterBinding resetFiler,
      @NonNull FragmentTabDashboardDetailBinding tripDashboardContainer,
      @NonNull LayoutTabCarInfoEmptyBinding tripDashboardEmptyView,
      @NonNull ConstraintLayout tripDashboardEmptyViewBlutoothTuto,
      @NonNull LayoutDashboardHeaderBinding tripDashboardHeader,
      @NonNull GenericLoaderBinding tripDashboardLoader,
      @NonNull CustomTextView tripDashboardNoTripTv,
      @NonNull ConstraintLayout tripDashboardNoTripView,
      @NonNull TextView tripDashboardProgressLayout,
      @NonNull SwipeRefreshLayout tripDashboardSwipeRefreshLayout,
      @NonNull NotificationView vehicleNotification) {
    // Only bind calls this constructor, and only after every lookup has succeeded, so no argument
    // is null here.
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.resetFiler = resetFiler;
    this.tripDashboardContainer = tripDashboardContainer;
    this.tripDashboardEmptyView = tripDashboardEmptyView;
    this.tripDashboardEmptyViewBlutoothTuto = tripDashboardEmptyViewBlutoothTuto;
    this.tripDashboardHeader = tripDashboardHeader;
    this.tripDashboardLoader = tripDashboardLoader;
    this.tripDashboardNoTripTv = tripDashboardNoTripTv;
    this.tripDashboardNoTripView = tripDashboardNoTripView;
    this.tripDashboardProgressLayout = tripDashboardProgressLayout;
    this.tripDashboardSwipeRefreshLayout = tripDashboardSwipeRefreshLayout;
    this.vehicleNotification = vehicleNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view of the inflated layout, the one a fragment hands back as its
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardTabRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardTabRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate would then return the
    // parent instead of the layout's own root. bind needs that root. The parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard_tab_refacto, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTabRefactoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below with id still holding the id that was not found. Lookups run in the order shown, so
    // only the first absent view is reported. For example, if trip_dashboard_header and
    // vehicle_notification are both missing, the message names only the header.
    missingId: {
      // This id comes from ViewIds while most others here come from MyopelViewIds. The value must
      // match the id in the inflated layout, or findChildViewById returns null and bind fails.
      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = MyopelViewIds.reset_filer;
      View resetFiler = ViewBindings.findChildViewById(rootView, id);
      if (resetFiler == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found. An exception from it leaves this
      // method before the later lookups run.
      LayoutResetFilterBinding binding_resetFiler = LayoutResetFilterBinding.bind(resetFiler);

      id = MyopelViewIds.trip_dashboard_container;
      View tripDashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardContainer == null) {
        break missingId;
      }
      FragmentTabDashboardDetailBinding binding_tripDashboardContainer = FragmentTabDashboardDetailBinding.bind(tripDashboardContainer);

      id = MyopelViewIds.trip_dashboard_empty_view;
      View tripDashboardEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardEmptyView == null) {
        break missingId;
      }
      LayoutTabCarInfoEmptyBinding binding_tripDashboardEmptyView = LayoutTabCarInfoEmptyBinding.bind(tripDashboardEmptyView);

      id = MyopelViewIds.trip_dashboard_empty_view_blutooth_tuto;
      ConstraintLayout tripDashboardEmptyViewBlutoothTuto = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardEmptyViewBlutoothTuto == null) {
        break missingId;
      }

      id = MyopelViewIds.trip_dashboard_header;
      View tripDashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardHeader == null) {
        break missingId;
      }
      LayoutDashboardHeaderBinding binding_tripDashboardHeader = LayoutDashboardHeaderBinding.bind(tripDashboardHeader);

      id = MyopelViewIds.trip_dashboard_loader;
      View tripDashboardLoader = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardLoader == null) {
        break missingId;
      }
      GenericLoaderBinding binding_tripDashboardLoader = GenericLoaderBinding.bind(tripDashboardLoader);

      id = MyopelViewIds.trip_dashboard_no_trip_tv;
      CustomTextView tripDashboardNoTripTv = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardNoTripTv == null) {
        break missingId;
      }

      id = MyopelViewIds.trip_dashboard_no_trip_view;
      ConstraintLayout tripDashboardNoTripView = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardNoTripView == null) {
        break missingId;
      }

      id = ViewIds.trip_dashboard_progress_layout;
      TextView tripDashboardProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardProgressLayout == null) {
        break missingId;
      }

      id = MyopelViewIds.trip_dashboard_swipe_refresh_layout;
      SwipeRefreshLayout tripDashboardSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardSwipeRefreshLayout == null) {
        break missingId;
      }

      id = MyopelViewIds.vehicle_notification;
      NotificationView vehicleNotification = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNotification == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even when every child was found.
      return new FragmentDashboardTabRefactoBinding((ConstraintLayout) rootView, constraintLayout,
          binding_resetFiler, binding_tripDashboardContainer, binding_tripDashboardEmptyView,
          tripDashboardEmptyViewBlutoothTuto, binding_tripDashboardHeader, binding_tripDashboardLoader,
          tripDashboardNoTripTv, tripDashboardNoTripView, tripDashboardProgressLayout,
          tripDashboardSwipeRefreshLayout, vehicleNotification);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
