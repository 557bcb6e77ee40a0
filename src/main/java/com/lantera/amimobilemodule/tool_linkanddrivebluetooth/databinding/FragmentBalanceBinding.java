/*
 * Inflates the balance screen layout and keeps its seek bar, left and right speaker images,
 * divider and toolbar as typed final fields. Every path goes through bind, which finds the five
 * children in order. It builds the binding only once all of them are found; otherwise it throws a
 * NullPointerException that names the first absent id. getRoot returns the ConstraintLayout root
 * for the host to display.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.StartPointSeekBar;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.balance_seekbar, so the field name differs from the id.
   */
  @NonNull
  public final StartPointSeekBar balanceSeekbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView speakerImageLeftView;

  @NonNull
  public final ImageView speakerImageRightView;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull StartPointSeekBar balanceSeekbar, @NonNull View divider,
      @NonNull ImageView speakerImageLeftView, @NonNull ImageView speakerImageRightView,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.balanceSeekbar = balanceSeekbar;
    this.divider = divider;
    this.speakerImageLeftView = speakerImageLeftView;
    this.speakerImageRightView = speakerImageRightView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the fragment root itself, and the parent, when given, still
    // supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named.
    int id;
    // For example, if the layout lacks speakerImageRightView, the first three lookups pass and the
    // block breaks with id set to that view's id. toolbarView is then never searched.
    missingId: {
      id = R.id.balance_seekbar;
      StartPointSeekBar balanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (balanceSeekbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.speakerImageLeftView;
      ImageView speakerImageLeftView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageLeftView == null) {
        break missingId;
      }

      id = R.id.speakerImageRightView;
      ImageView speakerImageRightView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageRightView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new FragmentBalanceBinding((ConstraintLayout) rootView, balanceSeekbar, divider,
          speakerImageLeftView, speakerImageRightView, toolbarView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
