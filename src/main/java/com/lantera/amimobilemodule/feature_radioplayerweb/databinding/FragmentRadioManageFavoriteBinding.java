/*
 * Holds references to the fragment_radio_manage_favorite layout: a RecyclerView list, a
 * CustomSearchView and a CustomToolbar inside a LinearLayout root. inflate produces the views and
 * bind wires them up. bind checks the three children in order and throws for the first one
 * missing. A returned holder therefore has all three fields set.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomSearchView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentRadioManageFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Only bind calls this constructor, and only after confirming each view exists.
   */
  private FragmentRadioManageFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull CustomSearchView searchView,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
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
  public static FragmentRadioManageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioManageFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root itself. The
    // parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_radio_manage_favorite, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioManageFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // The checks run for list, then searchView, then toolbarView. A break at any step skips the
    // rest and the return, and id names the failing view.
    missingId: {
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

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentRadioManageFavoriteBinding((LinearLayout) rootView, list, searchView,
          toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
