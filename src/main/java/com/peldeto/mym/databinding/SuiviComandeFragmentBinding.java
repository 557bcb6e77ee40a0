package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * A view Binding object that can be used to access an inflated view layout
 * without having to use reflection to find each view per id.
 */
public final class SuiviComandeFragmentBinding implements ViewBinding {
  /**
   * scrollRoot and scrollView are the same ScrollView, because bind() passes the root for both.
   */
  @NonNull
  private final ScrollView scrollRoot;

  /**
   * This is the LinearLayout child with id rootView, not the binding root. getRoot() returns the
   * ScrollView.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  private SuiviComandeFragmentBinding(@NonNull ScrollView scrollRoot,
      @NonNull LinearLayout rootView, @NonNull ScrollView scrollView) {
    this.scrollRoot = scrollRoot;
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollRoot;
  }

  /**
   * Inflate a view binding object from the given layout inflater.
   * @param inflater an inflater for the view binding layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SuiviComandeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding object from the given layout inflater, optionally adding the layout to
   * the given view group.
   * @param inflater an inflater for the view binding layout.
   * @param makeAttachedToParent a view group to host the layout.
   * @param attachToParent whether to add the inflated layout to the view group.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SuiviComandeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup makeAttachedToParent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so the inflated
    // root is returned. attachToParent true needs a non-null parent.
    View rootView = inflater.inflate(R.layout.suivi_comande_fragment, makeAttachedToParent, false);

    if (attachToParent) {
      makeAttachedToParent.addView(rootView);
    }

    return bind(rootView);
  }

  /**
   * Bind the given view to a view biding object.
   * @param viewRoot the root view of the layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SuiviComandeFragmentBinding bind(@NonNull View viewRoot) {
    int id;
    missingId: {
      id = R.id.rootView;
      LinearLayout linearRootView = ViewBindings.findChildViewById(viewRoot, R.id.rootView);
      if (linearRootView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing child is reported before a wrong root type. A
      // root that is not a ScrollView throws ClassCastException.
      ScrollView scrollView = (ScrollView) viewRoot;

      return new SuiviComandeFragmentBinding(scrollView, linearRootView, scrollView);
    }
    // Reached only through the break, with id still holding R.id.rootView.
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
