/*
 * Binds a layout with a ConstraintLayout root that contains an included loader layout, a fragment
 * FrameLayout and a ProgressBar. The inflate overloads inflate the layout and pass its root to
 * bind, which can also be called alone. bind resolves the included layout first and wraps it in
 * its own CarkeyLoaderLayoutBinding, then finds the remaining two views. Any missing view makes
 * bind throw with that view's resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;

public final class ActivityWithFragmentRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included loader layout, so its views are reached through this field
   * rather than as direct fields of this class.
   */
  @NonNull
  public final CarkeyLoaderLayoutBinding carkeyLoaderIncludeLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Reached only from bind once all lookups have succeeded.
   */
  private ActivityWithFragmentRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarkeyLoaderLayoutBinding carkeyLoaderIncludeLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.carkeyLoaderIncludeLayout = carkeyLoaderIncludeLayout;
    this.fragmentContainer = fragmentContainer;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithFragmentRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithFragmentRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always gets the layout's own root.
    // attachToParent is then honoured by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_with_fragment_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithFragmentRefactoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The include is found by ViewIds.carkey_loader_include_layout, while the other two ids come
    // from MyopelViewIds. Lookups run in this order, and id is overwritten before each one.
    missingId: {
      id = ViewIds.carkey_loader_include_layout;
      View carkeyLoaderIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (carkeyLoaderIncludeLayout == null) {
        break missingId;
      }
      // Binding the included view happens before the fragment container and loading bar are
      // searched. Any exception thrown by CarkeyLoaderLayoutBinding.bind therefore propagates
      // before those two views are checked.
      CarkeyLoaderLayoutBinding binding_carkeyLoaderIncludeLayout = CarkeyLoaderLayoutBinding.bind(carkeyLoaderIncludeLayout);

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

      // Cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWithFragmentRefactoBinding((ConstraintLayout) rootView,
          binding_carkeyLoaderIncludeLayout, fragmentContainer, loadingBar);
    }
    // Only reached after a break, with id naming the first missing view, such as
    // fragment_container when the include exists but the container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
