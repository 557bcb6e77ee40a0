/*
 * Inflates the contact-list header row and keeps its ConstraintLayout root, a plain divider view,
 * the header text and the reorder card. Both inflate overloads create the row and pass it to bind.
 * bind checks divider, header and reorder in that order. The found views are stored once in final
 * fields.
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

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemContactListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as a plain View, so only View methods are available on the divider without
   * a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final MaterialCardView reorder;

  private ViewItemContactListHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value the row itself. Attaching happens
    // separately.
    View root = inflater.inflate(R.layout.view_item_contact_list_header, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemContactListHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If divider and header are found but reorder is not, id ends as R.id.reorder and the message
    // names it.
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

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewItemContactListHeaderBinding((ConstraintLayout) rootView, divider, header,
          reorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
