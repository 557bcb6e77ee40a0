package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * A view Binding object that can be used to access an inflated view layout
 * without having to use reflection to find each view per id.
 */
public final class StrongAuthActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only required child. bind() throws if the layout lacks it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private StrongAuthActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding object from the given layout inflater.
   * @param inflater an inflater for the view binding layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static StrongAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static StrongAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup makeAttachedToParent, boolean attachToParent) {
    // Inflated with attach set to false so the root, not the parent, is returned, while the parent
    // still supplies layout params. attachToParent true with a null parent fails at addView.
    View rootView = inflater.inflate(R.layout.strong_auth_activity, makeAttachedToParent, false);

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
  public static StrongAuthActivityBinding bind(@NonNull View viewRoot) {
    int id;
    missingId: {
      // The id is taken from com.peldeto.mym.myopel.R, not com.peldeto.mym.R, and the search runs below
      // viewRoot. It is set first so the exception can name it if the lookup fails.
      id = com.peldeto.mym.myopel.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(viewRoot, com.peldeto.mym.myopel.R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new StrongAuthActivityBinding((LinearLayout) viewRoot, fragmentContainer);
    }
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
