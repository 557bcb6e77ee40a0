/*
 * Wraps a row layout that holds an icon and a name label, giving typed, non-null access to both
 * views and to the row's ConstraintLayout root. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an existing view to bind directly. bind
 * looks up the two children by id and fails with a NullPointerException naming the first absent
 * id, so every returned instance has all its fields set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ItemResetButtonServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemResetButtonServiceIcon;

  @NonNull
  public final TextView itemResetButtonServiceName;

  private ItemResetButtonServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemResetButtonServiceIcon,
      @NonNull TextView itemResetButtonServiceName) {
    this.rootView = rootView;
    this.itemResetButtonServiceIcon = itemResetButtonServiceIcon;
    this.itemResetButtonServiceName = itemResetButtonServiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResetButtonServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResetButtonServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachToRoot
    // stays false so the call returns the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_reset_button_service, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResetButtonServiceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.item_reset_button_service_icon;
      ImageView itemResetButtonServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemResetButtonServiceIcon == null) {
        break missingId;
      }

      id = R.ViewIds.item_reset_button_service_name;
      TextView itemResetButtonServiceName = ViewBindings.findChildViewById(rootView, id);
      if (itemResetButtonServiceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout; the checks
      // above cover only the children.
      return new ItemResetButtonServiceBinding((ConstraintLayout) rootView,
          itemResetButtonServiceIcon, itemResetButtonServiceName);
    }
    // Reached only through a break, since the block ends in a return; id still holds the failed
    // lookup, so a missing name view reports the name id, not the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
