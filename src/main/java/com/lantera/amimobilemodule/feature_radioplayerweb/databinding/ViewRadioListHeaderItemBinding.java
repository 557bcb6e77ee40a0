/*
 * Connects a radio list header layout to three typed fields: a divider View, a header
 * CustomTextView and a reorder MaterialCardView. inflate builds the tree and passes the root to
 * bind. bind requires all three and throws a NullPointerException naming the first absent id,
 * checked as divider, header, reorder.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewRadioListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final MaterialCardView reorder;

  private ViewRadioListHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CustomTextView header, @NonNull MaterialCardView reorder) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.reorder = reorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout params but returns this layout's
    // root, which bind needs.
    View root = inflater.inflate(R.layout.view_radio_list_header_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioListHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // With only three views there are three possible failure ids. If header is missing, id is
    // R.id.header at the break and reorder is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reorder;
      MaterialCardView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ViewRadioListHeaderItemBinding((ConstraintLayout) rootView, divider, header,
          reorder);
    }
    // id is the last required lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
