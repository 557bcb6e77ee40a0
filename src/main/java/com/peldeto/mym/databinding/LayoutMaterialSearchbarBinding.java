/*
 * Binds the material search bar, an EditText and an ImageView found by id. Unlike the other
 * bindings, it has only a two-argument inflate that always attaches the layout into the given
 * parent. The binding's root is that parent, not a view created for the layout, so bind searches
 * the parent's children.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class LayoutMaterialSearchbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText materialSearchbarEdit;

  @NonNull
  public final ImageView materialSearchbarImg;

  private LayoutMaterialSearchbarBinding(@NonNull View rootView,
      @NonNull EditText materialSearchbarEdit, @NonNull ImageView materialSearchbarImg) {
    this.rootView = rootView;
    this.materialSearchbarEdit = materialSearchbarEdit;
    this.materialSearchbarImg = materialSearchbarImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the content is inflated into it and it becomes the root; a null
    // parent throws here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the returned view is
    // not kept, and bind then searches parent for both ids.
    inflater.inflate(R.layout.layout_material_searchbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMaterialSearchbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.material_searchbar_edit;
      EditText materialSearchbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (materialSearchbarEdit == null) {
        break missingId;
      }

      id = R.ViewIds.material_searchbar_img;
      ImageView materialSearchbarImg = ViewBindings.findChildViewById(rootView, id);
      if (materialSearchbarImg == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can be the root, including the parent
      // passed to inflate.
      return new LayoutMaterialSearchbarBinding(rootView, materialSearchbarEdit, materialSearchbarImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent edit or image view ends in this NullPointerException, named after the id that was
    // being searched when the block broke.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
