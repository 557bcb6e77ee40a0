/*
 * Wraps the generic_loader layout: a ConstraintLayout root, also published as
 * clGenericLoaderContainer, holding a ProgressBar. inflate builds it and calls bind. bind finds
 * the progress bar and returns the holder, or throws naming its id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class GenericLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, so showing or hiding it acts on the whole loader.
   */
  @NonNull
  public final ConstraintLayout clGenericLoaderContainer;

  @NonNull
  public final ProgressBar genericLoader;

  private GenericLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGenericLoaderContainer, @NonNull ProgressBar genericLoader) {
    this.rootView = rootView;
    this.clGenericLoaderContainer = clGenericLoaderContainer;
    this.genericLoader = genericLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the loader's own root comes back; attaching afterwards with addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast without a lookup, so it cannot cause the break; a non-ConstraintLayout
      // root throws ClassCastException.
      ConstraintLayout clGenericLoaderContainer = (ConstraintLayout) rootView;

      id = R.id.generic_loader;
      ProgressBar genericLoader = ViewBindings.findChildViewById(rootView, id);
      if (genericLoader == null) {
        break missingId;
      }

      // Only reached once genericLoader is found; the root goes in twice, as rootView and as the
      // container.
      return new GenericLoaderBinding((ConstraintLayout) rootView, clGenericLoaderContainer,
          genericLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
