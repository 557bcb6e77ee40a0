/*
 * Provides typed access to the menu_home layout, whose root is a material NavigationView
 * containing a close ImageView and two RecyclerViews. Callers either inflate the layout or bind an
 * existing tree. bind requires all three children and constructs the binding only when each one is
 * found.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.lantera.amimobilemodule.R;

public final class MenuHomeBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView navigationBottomRv;

  @NonNull
  public final RecyclerView navigationRv;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private MenuHomeBinding(@NonNull NavigationView rootView, @NonNull ImageView closeIcon,
      @NonNull RecyclerView navigationBottomRv, @NonNull RecyclerView navigationRv) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.navigationBottomRv = navigationBottomRv;
    this.navigationRv = navigationRv;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind gets the NavigationView itself; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run close_icon, navigation_bottom_rv, navigation_rv. If only navigation_rv is
    // missing, the first two succeed and the exception names R.id.navigation_rv.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.navigation_bottom_rv;
      RecyclerView navigationBottomRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomRv == null) {
        break missingId;
      }

      id = R.id.navigation_rv;
      RecyclerView navigationRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationRv == null) {
        break missingId;
      }

      // The root must be a NavigationView; any other root type makes this cast throw
      // ClassCastException.
      return new MenuHomeBinding((NavigationView) rootView, closeIcon, navigationBottomRv,
          navigationRv);
    }
    // Resolves the failing id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
