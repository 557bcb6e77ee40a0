/*
 * Binds the views of the item_card_valet layout to typed fields. inflate builds the view tree from
 * the layout, and bind looks up six required children under the root and hands them, with the
 * root, to the private constructor. Lookups run in a fixed order and stop at the first view that
 * is absent. The id of that view is then turned into a resource name for the exception. Once
 * built, the binding only holds references to views and does no further work.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemCardValetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnCall;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemCardValetBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView btnCall,
      @NonNull RelativeLayout containerCard, @NonNull ImageView iconInfo,
      @NonNull ImageView imgPicto, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.containerCard = containerCard;
    this.iconInfo = iconInfo;
    this.imgPicto = imgPicto;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardValetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching is done
    // afterwards with addView, so with attachToParent true a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_card_valet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardValetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw below, with id still
    // set to the lookup that failed. For example, if img_picto is absent, the exception names
    // img_picto and the later lookups never run.
    missingId: {
      id = R.id.btn_call;
      CustomTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.container_card;
      RelativeLayout containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      // This id comes from com.peldeto.mym.myopel.R rather than R. It only matches if that constant
      // equals the id used in the layout.
      id = com.peldeto.mym.myopel.R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.img_picto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemCardValetBinding((FrameLayout) rootView, btnCall, containerCard, iconInfo,
          imgPicto, txtDescription, txtTitle);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
