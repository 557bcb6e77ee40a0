/*
 * Gives typed access to the view_item_library_list_header_clearable layout: a ConstraintLayout
 * root holding a CustomTextView clear, a divider view and a header TextView. inflate produces the
 * root, optionally adds it to the parent, and passes it to bind, which is also usable on its own
 * for a root inflated elsewhere. bind requires all three children; otherwise it throws and no
 * binding is built.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemLibraryListHeaderClearableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView clear;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  /**
   * Private so that every instance passes through the null checks in bind.
   */
  private ViewItemLibraryListHeaderClearableBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView clear, @NonNull View divider, @NonNull TextView header) {
    this.rootView = rootView;
    this.clear = clear;
    this.divider = divider;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLibraryListHeaderClearableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is not attached and gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLibraryListHeaderClearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only contributes layout params, and the add
    // happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_library_list_header_clearable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLibraryListHeaderClearableBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order is clear, divider, header. Example: with clear and divider found but header absent,
    // the block exits with id equal to R.id.header, and that ID is named in the exception.
    missingId: {
      id = R.id.clear;
      CustomTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null; the root must be a ConstraintLayout
      // or the cast fails.
      return new ViewItemLibraryListHeaderClearableBinding((ConstraintLayout) rootView, clear,
          divider, header);
    }
    // Turns the integer ID into its package:id/entry name so the message shows which child was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
