/*
 * Wraps the fragment_phone_settings layout, a LinearLayout root with a RecyclerView and a
 * CustomToolbar. Both inflate overloads lead to bind, which resolves list then toolbarView and
 * either returns a fully filled instance or throws naming the first ID not found.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_phone_settings. */
public final class FragmentPhoneSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentPhoneSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.list = list;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.list;
      // Assigning the generic result casts it, so a view with ID list that is not a RecyclerView
      // throws ClassCastException.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // bind requires the layout root to be a LinearLayout; anything else fails this cast.
      return new FragmentPhoneSettingsBinding((LinearLayout) rootView, list, toolbarView);
    }
    // Resource names come as package:type/entry, so a missing toolbar ends the message with
    // ":id/toolbarView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
