/*
 * Binds the dealer-locator search bar layout to three typed views. inflate adds the layout's views
 * directly into a parent the caller must supply, then binds that parent, so getRoot returns the
 * caller's own container. bind looks up the filter image, the edit text and the search image by
 * id, and builds the binding only if all three are found.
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

public final class LayoutDealerLocatorSearchbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final EditText materialSearchbarEdit;

  @NonNull
  public final ImageView materialSearchbarImg;

  private LayoutDealerLocatorSearchbarBinding(@NonNull View rootView,
      @NonNull ImageView imgFilter, @NonNull EditText materialSearchbarEdit,
      @NonNull ImageView materialSearchbarImg) {
    this.rootView = rootView;
    this.imgFilter = imgFilter;
    this.materialSearchbarEdit = materialSearchbarEdit;
    this.materialSearchbarImg = materialSearchbarImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealerLocatorSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are added to parent itself, so a null parent is refused before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, which is why parent is passed to bind instead
    // of a new view.
    inflater.inflate(R.layout.layout_dealer_locator_searchbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDealerLocatorSearchbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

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

      return new LayoutDealerLocatorSearchbarBinding(rootView, imgFilter, materialSearchbarEdit,
          materialSearchbarImg);
    }
    // Only a break reaches here, with id holding the lookup that failed. For example, if the
    // filter image was found but the edit text was not, id is material_searchbar_edit, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
