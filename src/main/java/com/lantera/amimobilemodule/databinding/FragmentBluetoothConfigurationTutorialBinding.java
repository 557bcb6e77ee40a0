/*
 * Binds the fragment_bluetooth_configuration_tutorial layout: inflate builds the views, then bind
 * looks up the divider, the nested fragment container and the toolbar by id in that order and
 * stores them with the LinearLayout root. The first id not found ends the lookup and its resource
 * name goes into a NullPointerException.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentBluetoothConfigurationTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no more than View methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentBluetoothConfigurationTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothConfigurationTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConfigurationTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root, which bind
    // needs; parent, if given, only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_bluetooth_configuration_tutorial, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConfigurationTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nestedFragmentContainerView;
      // If both the divider and this container are missing, only the divider is named, because it
      // is checked first.
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout; the lookups above
      // do not check the root's type.
      return new FragmentBluetoothConfigurationTutorialBinding((LinearLayout) rootView, divider,
          nestedFragmentContainerView, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
