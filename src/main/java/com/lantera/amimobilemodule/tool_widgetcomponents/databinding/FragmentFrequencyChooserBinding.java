/*
 * Binds the frequency chooser fragment layout to typed fields: two RecyclerViews, an image, a
 * custom toolbar and a plain View, all inside a ConstraintLayout root. Callers inflate the layout,
 * optionally attaching it, or hand an inflated root to bind. bind looks up each child in a fixed
 * order and stops at the first one missing with an exception naming its id. One field,
 * linearLayout, is not a child at all but the root itself, so it and getRoot() return the same
 * object.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentFrequencyChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buttons;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final View view;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every argument
   * non-null.
   */
  private FragmentFrequencyChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buttons, @NonNull ImageView imageView,
      @NonNull ConstraintLayout linearLayout, @NonNull RecyclerView list,
      @NonNull CustomToolbar toolbarView, @NonNull View view) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.list = list;
    this.toolbarView = toolbarView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrequencyChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrequencyChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind then searches.
    View root = inflater.inflate(R.layout.fragment_frequency_chooser, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrequencyChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go buttons, imageView, list, toolbarView, view; the first null ends the search,
      // and later views are not checked.
      id = R.id.buttons;
      RecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup happens for linearLayout; the root fills it. ViewBindings.findChildViewById
      // searches only below the root, so this step cannot fail, and id still holds R.id.imageView
      // here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentFrequencyChooserBinding((ConstraintLayout) rootView, buttons, imageView,
          linearLayout, list, toolbarView, view);
    }
    // For example, with buttons and imageView found but list missing, id is R.id.list and the
    // message ends in its resource name, of the form package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
