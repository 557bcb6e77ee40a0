/*
 * Gives typed access to an image view and a CustomTextView that are placed into a container the
 * caller supplies. The only inflate method adds the layout's views straight into that parent and
 * then binds the parent itself, so the binding's root is the parent and the lookups search all of
 * its children. bind fails with a NullPointerException naming the first id it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemSelectCarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final CustomTextView textItem;

  private ItemSelectCarBinding(@NonNull View rootView, @NonNull ImageView imageItem,
      @NonNull CustomTextView textItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check reports a null parent by name before any inflation, even though the
    // parameter is marked non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is ignored because bind then
    // searches parent for the views.
    inflater.inflate(R.layout.item_select_car, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSelectCarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.imageItem;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.ViewIds.textItem;
      CustomTextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // There is no cast here, because the root may be any View, matching the parent that inflate
      // passes in.
      return new ItemSelectCarBinding(rootView, imageItem, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
