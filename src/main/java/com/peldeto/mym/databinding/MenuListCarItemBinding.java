/*
 * Binds the menu_list_car_item layout, a LinearLayout row with an image and a text view found by
 * ID. The row field is the root itself, taken by cast between the two lookups. Inflate delegates
 * to bind, which throws on the first child it cannot find and otherwise builds the instance.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class MenuListCarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageItem;

  /**
   * The root view itself, so rowListCar and getRoot refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rowListCar;

  @NonNull
  public final CustomTextView textItem;

  private MenuListCarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageItem,
      @NonNull LinearLayout rowListCar, @NonNull CustomTextView textItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.rowListCar = rowListCar;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent has to be non-null when attachToParent is true, because attaching is done by
   * parent.addView.
   */
  @NonNull
  public static MenuListCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_list_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListCarItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.imageItem;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      // The cast runs after imageItem is found but before textItem is looked up. A
      // non-LinearLayout root therefore throws ClassCastException even if textItem is missing.
      LinearLayout rowListCar = (LinearLayout) rootView;

      id = R.id.textItem;
      CustomTextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      return new MenuListCarItemBinding((LinearLayout) rootView, imageItem, rowListCar, textItem);
    }
    // Names imageItem or textItem, whichever was the first lookup to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
