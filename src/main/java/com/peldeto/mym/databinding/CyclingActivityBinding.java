/*
 * Binds the views of the cycling_activity layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up four required children by id, reuses the root itself as
 * fragmentContainer, and wraps them all in one holder of final fields. A view missing from the
 * tree stops bind with a NullPointerException naming the id, so a caller either gets every field
 * non-null or no binding at all.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class CyclingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the same object as the root view, not a separate child: bind assigns it from the cast
   * root.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final RelativeLayout selectionView;

  @NonNull
  public final CustomTextView textObjectName;

  @NonNull
  public final Toolbar toolbar;

  private CyclingActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout fragmentContainer, @NonNull RelativeLayout selectionView,
      @NonNull CustomTextView textObjectName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.selectionView = selectionView;
    this.textObjectName = textObjectName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is done by
    // hand below, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cycling_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingActivityBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, and it runs
      // before the remaining lookups.
      LinearLayout fragmentContainer = (LinearLayout) rootView;

      id = com.peldeto.mym.R.ViewIds.selectionView;
      RelativeLayout selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.textObjectName;
      CustomTextView textObjectName = ViewBindings.findChildViewById(rootView, id);
      if (textObjectName == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CyclingActivityBinding((LinearLayout) rootView, container, fragmentContainer,
          selectionView, textObjectName, toolbar);
    }
    // Reached only by a break, while id still holds the id whose lookup came back null; for
    // example, a missing toolbar leaves the toolbar id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
