/*
 * Binds view_item_connect_pack: an image with price, description and title text views, inflated
 * into and rooted at the caller's parent. inflate rejects a null parent, attaches the layout's
 * views to it and then calls bind on that same parent. bind either finds all four views or throws,
 * naming the first one missing.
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

public final class ViewItemConnectPackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private ViewItemConnectPackBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull CustomTextView tvPrice, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvPrice = tvPrice;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemConnectPackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", since the annotation does not prevent a null at run
    // time and a null parent cannot serve as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the views to parent, so parent, not the return value, is what
    // gets bound.
    inflater.inflate(R.layout.view_item_connect_pack, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemConnectPackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.

    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_price;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The two text ids here come from the myopel R class, while image and tv_price come from
      // this package's R.
      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ViewItemConnectPackBinding(rootView, image, tvPrice, txtDescription, txtTitle);
    }
    // For example, if image and tv_price are found but txt_description is not, id still holds the
    // description id, so that name appears in the message and txt_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
