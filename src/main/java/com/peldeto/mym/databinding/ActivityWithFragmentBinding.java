/*
 * Binds a layout whose root LinearLayout holds a fragment FrameLayout, a ProgressBar and a
 * toolbar. It is built either by inflating the layout, where the inflate overloads delegate to
 * bind, or by calling bind on a root that already exists. bind finds each child in turn and stops
 * at the first missing one, throwing with its resource name. All three child ids come from
 * MyopelViewIds.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.myopel.R.MyopelViewIds;

public final class ActivityWithFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming each child exists, so the NonNull fields hold for every
   * instance.
   */
  private ActivityWithFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar loadingBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingBar = loadingBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually keeps the root of the layout as the value
    // handed to bind. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_with_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump to the single error path below, with id still
    // set to the id that failed. If the loading bar is missing, id equals
    // MyopelViewIds.loading_bar and the toolbar is never searched.
    missingId: {
      id = MyopelViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = MyopelViewIds.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = MyopelViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind is given a root of
      // another type.
      return new ActivityWithFragmentBinding((LinearLayout) rootView, fragmentContainer,
          loadingBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
