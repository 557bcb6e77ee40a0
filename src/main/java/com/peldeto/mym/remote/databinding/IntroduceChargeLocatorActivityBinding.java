/*
 * Binds the introduce_charge_locator_activity layout: an ImageView, a CustomButton and two
 * TextViews are found under a ConstraintLayout root and stored in final fields. inflate creates
 * the tree without letting the inflater attach it, then always passes it through bind. bind
 * returns a binding only when all four ids resolve, and otherwise throws naming the first one
 * missing.
 */
package com.peldeto.mym.remote.databinding;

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

import com.peldeto.mym.remote.R;
import com.peldeto.mym.view.CustomButton;

public final class IntroduceChargeLocatorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconFreeToMove;

  /**
   * Typed as CustomButton, so the view with this id in the layout must be that class for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final CustomButton installFinStationsBtn;

  @NonNull
  public final TextView locatorServiceDescTxt;

  @NonNull
  public final TextView locatorServiceNameTxt;

  private IntroduceChargeLocatorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconFreeToMove, @NonNull CustomButton installFinStationsBtn,
      @NonNull TextView locatorServiceDescTxt, @NonNull TextView locatorServiceNameTxt) {
    this.rootView = rootView;
    this.iconFreeToMove = iconFreeToMove;
    this.installFinStationsBtn = installFinStationsBtn;
    this.locatorServiceDescTxt = locatorServiceDescTxt;
    this.locatorServiceNameTxt = locatorServiceNameTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroduceChargeLocatorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceChargeLocatorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root for bind; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.introduce_charge_locator_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceChargeLocatorActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run icon, button, description, name; if the description and the name are both
      // missing, locator_service_desc_txt is reported.
      id = R.id.icon_free_to_move;
      ImageView iconFreeToMove = ViewBindings.findChildViewById(rootView, id);
      if (iconFreeToMove == null) {
        break missingId;
      }

      id = R.id.install_fin_stations_btn;
      // A view with this id of a different class throws ClassCastException at this assignment
      // rather than returning null.
      CustomButton installFinStationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (installFinStationsBtn == null) {
        break missingId;
      }

      id = R.id.locator_service_desc_txt;
      TextView locatorServiceDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (locatorServiceDescTxt == null) {
        break missingId;
      }

      id = R.id.locator_service_name_txt;
      TextView locatorServiceNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (locatorServiceNameTxt == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new IntroduceChargeLocatorActivityBinding((ConstraintLayout) rootView, iconFreeToMove,
          installFinStationsBtn, locatorServiceDescTxt, locatorServiceNameTxt);
    }
    // After a break, id names the missing view, and getResourceName expands it to package, type
    // and entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
