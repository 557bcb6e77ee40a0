/*
 * Inflates the recent-call screen layout and keeps its RecyclerView list and toolbar as typed
 * final fields. Both inflate overloads pass the new root to bind. bind requires both children and
 * throws a NullPointerException naming the first one absent, checking list before toolbarView. The
 * root is exposed as a LinearLayout.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSmartAudioRecentCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentSmartAudioRecentCallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull CustomToolbar toolbarView) {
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
  public static FragmentSmartAudioRecentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartAudioRecentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the screen root itself for bind, and a given parent still
    // supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_audio_recent_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartAudioRecentCallBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named.
    int id;
    // If both views are missing, only list is reported, because the block breaks at the first
    // null.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentSmartAudioRecentCallBinding((LinearLayout) rootView, list, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
