/*
 * Binds the fragment_contact_manage_favorite layout: inflate builds the view tree and bind finds
 * the hint text, the list, the search view and the toolbar by id, in that order, returning them
 * with the LinearLayout root. A missing id stops the search at once and is reported in a
 * NullPointerException, so later ids are never looked up.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomSearchView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentContactManageFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView hint;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Private, so the only way to get an instance is bind, which passes nothing null.
   */
  private FragmentContactManageFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView hint, @NonNull RecyclerView list,
      @NonNull CustomSearchView searchView, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.hint = hint;
    this.list = list;
    this.searchView = searchView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactManageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactManageFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's root rather than parent;
    // attaching happens below when asked.
    View root = inflater.inflate(R.layout.fragment_contact_manage_favorite, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactManageFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.hint;
      CustomTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchView;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Checked last: a layout lacking only the toolbar still runs the three lookups above before
      // failing.
      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentContactManageFavoriteBinding((LinearLayout) rootView, hint, list,
          searchView, toolbarView);
    }
    // id still holds the value assigned just before the break, the missing view's id; for example
    // a missing list reports R.id.list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
