/*
 * Inflates the section header row and exposes its ConstraintLayout root and the section text view.
 * Both inflate overloads hand the inflated root to bind, which builds the holder only if the
 * section child is present.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemAppConfigurationSectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView section;

  private ViewItemAppConfigurationSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView section) {
    this.rootView = rootView;
    this.section = section;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppConfigurationSectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the row keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppConfigurationSectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself, ready for bind. The parent,
    // when present, supplies layout params.
    View root = inflater.inflate(R.layout.view_item_app_configuration_section_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppConfigurationSectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.section;
      CustomTextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // A ClassCastException results if rootView is not a ConstraintLayout.
      return new ViewItemAppConfigurationSectionItemBinding((ConstraintLayout) rootView, section);
    }
    // Only a missing section reaches here, so id is R.id.section and its full resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
