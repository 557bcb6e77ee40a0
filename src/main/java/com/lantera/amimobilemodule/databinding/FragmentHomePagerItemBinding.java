/*
 * Holds the single RecyclerView of the fragment_home_pager_item layout, homePagerItemGridView,
 * together with its FrameLayout root. inflate turns the layout into views, and bind checks that
 * the RecyclerView is present before building the holder, throwing otherwise.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;

public final class FragmentHomePagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homePagerItemGridView;

  /**
   * Only bind calls this, after the null check on the RecyclerView.
   */
  private FragmentHomePagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView homePagerItemGridView) {
    this.rootView = rootView;
    this.homePagerItemGridView = homePagerItemGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_pager_item, parent, false);
    // attachToParent takes effect only through this explicit addView, because the inflater call
    // above always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.homePagerItemGridView;
      RecyclerView homePagerItemGridView = ViewBindings.findChildViewById(rootView, id);
      if (homePagerItemGridView == null) {
        break missingId;
      }

      // With one required view, reaching here means the lookup succeeded; the cast needs a
      // FrameLayout root.
      return new FragmentHomePagerItemBinding((FrameLayout) rootView, homePagerItemGridView);
    }
    // Only reached when homePagerItemGridView was not found, so id still holds its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
