/*
 * Inflates the dialog_charge_locator_service_onboarding layout and holds its close and install
 * buttons, title, description and icon as fields. inflate inflates the root without attaching it,
 * adds it to parent only on request, and passes it to bind. bind checks the five required views
 * one after another and either returns a binding built from them or throws NullPointerException
 * naming the first missing id. The views are found once, at bind time, so a layout change that
 * drops or renames an id surfaces as that exception rather than as a null field later.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class DialogChargeLocatorServiceOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five view fields are set once by the private constructor and never reassigned, so each
   * binding stays tied to the views bind found.
   */
  @NonNull
  public final TextView closeFindStationsBtn;

  @NonNull
  public final TextView descriptionFreeToMove;

  @NonNull
  public final ImageView iconFreeToMove;

  @NonNull
  public final TextView installFindStationsBtn;

  @NonNull
  public final TextView titleFreeToMove;

  private DialogChargeLocatorServiceOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeFindStationsBtn, @NonNull TextView descriptionFreeToMove,
      @NonNull ImageView iconFreeToMove, @NonNull TextView installFindStationsBtn,
      @NonNull TextView titleFreeToMove) {
    this.rootView = rootView;
    this.closeFindStationsBtn = closeFindStationsBtn;
    this.descriptionFreeToMove = descriptionFreeToMove;
    this.iconFreeToMove = iconFreeToMove;
    this.installFindStationsBtn = installFindStationsBtn;
    this.titleFreeToMove = titleFreeToMove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeLocatorServiceOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeLocatorServiceOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because an attaching inflate returns parent, not the new root;
    // attaching is done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charge_locator_service_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeLocatorServiceOnboardingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run in the order close button, description, icon, install button, title; the first
    // one that returns null ends the block, so the reported id depends on this order.
    missingId: {
      id = R.id.close_find_stations_btn;
      TextView closeFindStationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeFindStationsBtn == null) {
        break missingId;
      }

      id = R.id.description_free_to_move;
      TextView descriptionFreeToMove = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFreeToMove == null) {
        break missingId;
      }

      id = R.id.icon_free_to_move;
      ImageView iconFreeToMove = ViewBindings.findChildViewById(rootView, id);
      if (iconFreeToMove == null) {
        break missingId;
      }

      id = R.id.install_find_stations_btn;
      TextView installFindStationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (installFindStationsBtn == null) {
        break missingId;
      }

      id = R.id.title_free_to_move;
      TextView titleFreeToMove = ViewBindings.findChildViewById(rootView, id);
      if (titleFreeToMove == null) {
        break missingId;
      }

      return new DialogChargeLocatorServiceOnboardingBinding((LinearLayout) rootView,
          closeFindStationsBtn, descriptionFreeToMove, iconFreeToMove, installFindStationsBtn,
          titleFreeToMove);
    }
    // getResourceName gives the name in package:type/entry form, so a missing close button yields
    // a message ending in id/close_find_stations_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
