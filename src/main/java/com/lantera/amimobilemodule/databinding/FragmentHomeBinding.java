/*
 * Binds the fragment_home layout, whose root is a DrawerLayout: bind treats the root as
 * drawerLayout, then finds the menu view and wraps it in MenuHomeBinding, then finds the nested
 * fragment container and the toolbar. Each id is checked in that order and the first missing one
 * is named in a NullPointerException.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, held a second time under its own name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding built from the view found under R.id.menu, not the raw view.
   */
  @NonNull
  public final MenuHomeBinding menu;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull MenuHomeBinding menu, @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.menu = menu;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's root comes back; attaching below needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException and no id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      // The menu is bound before the later ids are checked, so an exception from
      // MenuHomeBinding.bind reaches the caller even if the container or toolbar is also missing.
      MenuHomeBinding binding_menu = MenuHomeBinding.bind(menu);

      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentHomeBinding((DrawerLayout) rootView, drawerLayout, binding_menu,
          nestedFragmentContainerView, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
