/*
 * Gives typed access to the five children of an inflated magic button unpair screen under a
 * ConstraintLayout root: a close button, an icon, title and description texts, and a toolbar. An
 * instance can only be created by bind, which inflate also calls after building the tree; bind
 * resolves each child in turn, casts the root and calls the private constructor. A missing child
 * ends bind with a NullPointerException that names the first missing ID.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_magicbutton.R;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_magic_button_unpair. */
public final class FragmentMagicButtonUnpairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton close;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentMagicButtonUnpairBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton close, @NonNull CustomTextView description, @NonNull ImageView icon, @NonNull CustomTextView title, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.icon = icon;
    this.title = title;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonUnpairBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView only when asked, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_magic_button_unpair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonUnpairBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // Order is close, description, icon, title, toolbarView; with icon and toolbarView both
    // missing, the error names icon, the first null hit.
    missingId: {
      id = R.id.close;
      CustomButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only with all five children found; a root other than ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMagicButtonUnpairBinding((ConstraintLayout) rootView, close, description, icon, title, toolbarView);
    }
    // getResourceName gives the package:id/entry form of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
