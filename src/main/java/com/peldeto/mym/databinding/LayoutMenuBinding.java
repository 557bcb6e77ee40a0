/*
 * Inflates or wraps the layout_menu view tree and exposes its divider, its nested user footer
 * binding and its NavigationView as final fields. Both inflate overloads end in bind, which looks
 * the children up by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The footer child is wrapped through MenuUserFooterBinding.bind, so that binding's
 * own rules also apply when this one is built. Once constructed, an instance only hands out the
 * views it was given.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.peldeto.mym.R;

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerMenuFooter;

  @NonNull
  public final MenuUserFooterBinding menuUserFooter;

  @NonNull
  public final NavigationView navView;

  private LayoutMenuBinding(@NonNull LinearLayout rootView, @NonNull View dividerMenuFooter,
      @NonNull MenuUserFooterBinding menuUserFooter, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.dividerMenuFooter = dividerMenuFooter;
    this.menuUserFooter = menuUserFooter;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, and the root is added by hand only when asked, so
    // root stays the layout's own root view, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.divider_menu_footer;
      View dividerMenuFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenuFooter == null) {
        break missingId;
      }

      id = R.id.menu_user_footer;
      View menuUserFooter = ViewBindings.findChildViewById(rootView, id);
      if (menuUserFooter == null) {
        break missingId;
      }
      // The footer is wrapped before nav_view is looked up, so anything that fails inside that
      // nested bind happens ahead of the nav_view check.
      MenuUserFooterBinding binding_menuUserFooter = MenuUserFooterBinding.bind(menuUserFooter);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups succeeded.
      return new LayoutMenuBinding((LinearLayout) rootView, dividerMenuFooter,
          binding_menuUserFooter, navView);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that resource, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
