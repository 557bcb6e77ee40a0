/*
 * Inflates the equalizer screen layout and binds its bass, mid and treble EqualizerView controls,
 * plus a divider and a toolbar. Both inflate overloads lead to bind. bind checks the five children
 * in order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.EqualizerView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentEqualizerBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EqualizerView bass;

  @NonNull
  public final View divider;

  @NonNull
  public final EqualizerView mid;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final EqualizerView treble;

  private FragmentEqualizerBinding(@NonNull View rootView, @NonNull EqualizerView bass,
      @NonNull View divider, @NonNull EqualizerView mid, @NonNull CustomToolbar toolbarView,
      @NonNull EqualizerView treble) {
    this.rootView = rootView;
    this.bass = bass;
    this.divider = divider;
    this.mid = mid;
    this.toolbarView = toolbarView;
    this.treble = treble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind, while a given parent still shapes its
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqualizerBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named.
    int id;
    // The order is bass, divider, mid, toolbarView, treble. A layout missing only treble reaches
    // the last lookup and reports treble.
    missingId: {
      id = R.id.bass;
      EqualizerView bass = ViewBindings.findChildViewById(rootView, id);
      if (bass == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mid;
      EqualizerView mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.treble;
      EqualizerView treble = ViewBindings.findChildViewById(rootView, id);
      if (treble == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null, so no field is null.
      return new FragmentEqualizerBinding(rootView, bass, divider, mid, toolbarView, treble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
