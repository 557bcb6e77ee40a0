/*
 * Wraps the view_item_app_settings_downloadable layout: a ConstraintLayout root with a
 * CustomTextView label and a ShapeableImageView. inflate builds the tree and passes it to bind,
 * which finds backup_label_view and then icon, returning an instance when both exist and throwing
 * with the first missing ID's name otherwise.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/** Binding for view_item_app_settings_downloadable. */
public final class ViewItemAppSettingsDownloadableBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView backupLabelView;

  @NonNull
  public final ShapeableImageView icon;

  private ViewItemAppSettingsDownloadableBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView backupLabelView, @NonNull ShapeableImageView icon) {
    this.rootView = rootView;
    this.backupLabelView = backupLabelView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppSettingsDownloadableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, parent only supplies layout params, which lets the root keep its
   * layout_ sizes for parent without being added to it.
   */
  @NonNull
  public static ViewItemAppSettingsDownloadableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_app_settings_downloadable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppSettingsDownloadableBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.backup_label_view;
      // The generic lookup is cast on assignment, so a backup_label_view that is not a
      // CustomTextView throws ClassCastException.
      CustomTextView backupLabelView = ViewBindings.findChildViewById(rootView, id);
      if (backupLabelView == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewItemAppSettingsDownloadableBinding((ConstraintLayout) rootView, backupLabelView, icon);
    }
    // getResourceName returns package:type/entry, so a missing icon ends the message with
    // ":id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
