/*
 * Binds a list screen layout whose ConstraintLayout root holds a fragment FrameLayout and a
 * toolbar. Either inflate overload produces the root and hands it to bind, or bind wraps a root
 * the caller already has. bind looks up the container first and then the toolbar, and throws
 * naming the first one it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;

public final class AlertListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbarList;

  /**
   * Private constructor. bind has already checked for null on both children before calling it.
   */
  private AlertListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbarList) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarList = toolbarList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result stands alone and its root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that bind always gets this layout's root. The addView call
    // applies attachToParent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.alert_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The container id comes from MyopelViewIds and the toolbar id from ViewIds. Because id is set
    // before each search, a missing container is reported even if the toolbar is also absent.
    missingId: {
      id = MyopelViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbarList;
      Toolbar toolbarList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarList == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new AlertListScreenBinding((ConstraintLayout) rootView, fragmentContainer, toolbarList);
    }
    // id holds whichever lookup failed. getResourceName gives its full name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
