package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * Views of view_prefere_total. inflate adds them to parent and binds parent as the root.
 */
public final class ViewPrefereTotalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final ImageView imgLogo;

  private ViewPrefereTotalBinding(@NonNull View rootView, @NonNull View divider1,
      @NonNull ImageView iconInfo, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.iconInfo = iconInfo;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrefereTotalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a named NullPointerException before inflating, so nothing is
    // added to any view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_prefere_total, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrefereTotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider1 and icon_info come from com.peldeto.mym.myopel.R, while img_logo uses R. All of them
      // must match the ids in the layout.
      id = com.peldeto.mym.myopel.R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      return new ViewPrefereTotalBinding(rootView, divider1, iconInfo, imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
