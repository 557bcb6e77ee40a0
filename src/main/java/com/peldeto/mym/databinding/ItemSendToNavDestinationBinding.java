/*
 * Binds a ConstraintLayout row that shows a destination text, a trash icon inside its own
 * LinearLayout container, and a bottom divider view. Both inflate overloads build the row from its
 * layout and pass the new root to bind, and bind can also be called on a row that already exists.
 * bind checks the four children in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException with that id's resource name, so a returned binding never holds a null
 * view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ItemSendToNavDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout send2navContainerTrash;

  @NonNull
  public final TextView send2navDestinationText;

  @NonNull
  public final View send2navDividerBottom;

  @NonNull
  public final ImageView send2navTrash;

  private ItemSendToNavDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout send2navContainerTrash, @NonNull TextView send2navDestinationText,
      @NonNull View send2navDividerBottom, @NonNull ImageView send2navTrash) {
    this.rootView = rootView;
    this.send2navContainerTrash = send2navContainerTrash;
    this.send2navDestinationText = send2navDestinationText;
    this.send2navDividerBottom = send2navDividerBottom;
    this.send2navTrash = send2navTrash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendToNavDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendToNavDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it; attachToRoot is false so that
    // root is the inflated row, not the parent.
    View root = inflater.inflate(R.layout.item_send_to_nav_destination, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendToNavDestinationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run container, text, divider, trash; if several ids are missing, only the first in
    // this order appears in the message.
    missingId: {
      id = R.ViewIds.send2nav_container_trash;
      LinearLayout send2navContainerTrash = ViewBindings.findChildViewById(rootView, id);
      if (send2navContainerTrash == null) {
        break missingId;
      }

      id = R.ViewIds.send2nav_destination_text;
      TextView send2navDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (send2navDestinationText == null) {
        break missingId;
      }

      id = R.ViewIds.send2nav_divider_bottom;
      // Typed as a plain View, so a view of any class that carries this id is accepted.
      View send2navDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (send2navDividerBottom == null) {
        break missingId;
      }

      id = R.ViewIds.send2nav_trash;
      ImageView send2navTrash = ViewBindings.findChildViewById(rootView, id);
      if (send2navTrash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // four children were found.
      return new ItemSendToNavDestinationBinding((ConstraintLayout) rootView,
          send2navContainerTrash, send2navDestinationText, send2navDividerBottom, send2navTrash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
