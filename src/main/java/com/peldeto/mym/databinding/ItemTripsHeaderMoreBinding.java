/*
 * Gives typed access to a header row that holds an ImageView and a CustomTextView under a
 * RelativeLayout root. The inflate methods build the view tree and hand it to bind. bind looks up
 * the icon first and the text second, and throws a NullPointerException naming whichever id it
 * fails to find. Each instance stays tied to the views found when it was built.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/** Binding class for the item_trips_header_more.xml layout. */
public final class ItemTripsHeaderMoreBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull private final RelativeLayout rootView;

  /** The view with id {@code icon}. */
  @NonNull public final ImageView icon;

  /** The view with id {@code text}. */
  @NonNull public final CustomTextView text;

  private ItemTripsHeaderMoreBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView icon,
      @NonNull CustomTextView text
  ) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripsHeaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, so the returned root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripsHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row's own root, which bind needs. Returning
    // parent instead would make the lookups search the wrong view.
    View root = inflater.inflate(R.layout.item_trips_header_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripsHeaderMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If either lookup returns null, the break skips the return and leaves id holding that view's
    // id for the message below.
    missingId: {
      // The icon's id constant comes from androidx.media.R rather than this module's R. The lookup
      // and the error message use it the same way as any other id.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast assumes the root is a RelativeLayout.
      return new ItemTripsHeaderMoreBinding((RelativeLayout) rootView, icon, text);
    }
    // The id is turned into its resource name, so the exception reports which view is absent
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
