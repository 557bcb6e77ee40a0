/*
 * Binds the dashboard-detail layout, whose root is a ScrollView, to three typed fields: a banner
 * and two FrameLayout containers. inflate builds the tree and attaches it to a parent only after
 * inflation. bind then looks up each child by id inside a labeled block and breaks out on the
 * first null, throwing a NullPointerException that names the missing id. An instance is built only
 * when all three views were found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.BannerView;

public final class FragmentTabDashboardDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerView bannerSmartaccess;

  @NonNull
  public final FrameLayout dataCFragment;

  @NonNull
  public final FrameLayout tripsCFragment;

  private FragmentTabDashboardDetailBinding(@NonNull ScrollView rootView,
      @NonNull BannerView bannerSmartaccess, @NonNull FrameLayout dataCFragment,
      @NonNull FrameLayout tripsCFragment) {
    this.rootView = rootView;
    this.bannerSmartaccess = bannerSmartaccess;
    this.dataCFragment = dataCFragment;
    this.tripsCFragment = tripsCFragment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDashboardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDashboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build layout params for the root, while attachToRoot false keeps the
    // returned view the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_dashboard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDashboardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // All three ids come from MyopelViewIds. The lookups run in the order banner, data container,
    // trips container, so a missing banner stops the block before the other two are looked up.
    missingId: {
      id = MyopelViewIds.banner_smartaccess;
      BannerView bannerSmartaccess = ViewBindings.findChildViewById(rootView, id);
      if (bannerSmartaccess == null) {
        break missingId;
      }

      id = MyopelViewIds.dataCFragment;
      FrameLayout dataCFragment = ViewBindings.findChildViewById(rootView, id);
      if (dataCFragment == null) {
        break missingId;
      }

      id = MyopelViewIds.tripsCFragment;
      FrameLayout tripsCFragment = ViewBindings.findChildViewById(rootView, id);
      if (tripsCFragment == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; any other root type fails here
      // with ClassCastException, after all the lookups have succeeded.
      return new FragmentTabDashboardDetailBinding((ScrollView) rootView, bannerSmartaccess,
          dataCFragment, tripsCFragment);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
