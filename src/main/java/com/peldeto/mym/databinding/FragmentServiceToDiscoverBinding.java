/*
 * Holds typed references to the views of the fragment_service_to_discover layout: a text view, the
 * ScrollView at the root and a recycler view. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child by id, and either throws naming the first
 * missing one or hands all the views to the private constructor.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class FragmentServiceToDiscoverBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView noServiceToDiscover;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView serviceToDiscoverRecyclerView;

  private FragmentServiceToDiscoverBinding(@NonNull ScrollView rootView,
      @NonNull TextView noServiceToDiscover, @NonNull ScrollView scrollView,
      @NonNull RecyclerView serviceToDiscoverRecyclerView) {
    this.rootView = rootView;
    this.noServiceToDiscover = noServiceToDiscover;
    this.scrollView = scrollView;
    this.serviceToDiscoverRecyclerView = serviceToDiscoverRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceToDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceToDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service_to_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceToDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.no_service_to_discover;
      TextView noServiceToDiscover = ViewBindings.findChildViewById(rootView, id);
      if (noServiceToDiscover == null) {
        break missingId;
      }

      // The root doubles as scrollView, so scrollView and getRoot() are the same object. A root of
      // another type fails this cast, but only after the first lookup has passed.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.ViewIds.service_to_discover_recycler_view;
      RecyclerView serviceToDiscoverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceToDiscoverRecyclerView == null) {
        break missingId;
      }

      return new FragmentServiceToDiscoverBinding((ScrollView) rootView, noServiceToDiscover,
          scrollView, serviceToDiscoverRecyclerView);
    }
    // If both children are absent, the message names no_service_to_discover, since its failed
    // lookup breaks out before the second lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
