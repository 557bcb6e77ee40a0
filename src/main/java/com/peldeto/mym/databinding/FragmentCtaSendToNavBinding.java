/*
 * Binds the send-to-navigation layout, whose root is a ConstraintLayout, and exposes eleven child
 * views as final fields. Three cards each have an icon and a text, the send card also has a
 * description, and there is one nested ConstraintLayout. The inflate overloads create the tree and
 * pass its root to bind. bind finds each child by ID in field order, stops at the first one it
 * cannot find by throwing a NullPointerException that names it, and otherwise builds the instance.
 * The binding holds only these references and adds no behavior of its own.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentCtaSendToNavBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to that class, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This card and favoriteDestinationIcon and favoriteDestinationText are located independently.
   * Whether the icon and text sit inside the card depends on the layout, not on this class.
   */
  @NonNull
  public final CardView favoriteDestinationCardview;

  @NonNull
  public final ImageView favoriteDestinationIcon;

  @NonNull
  public final CustomTextView favoriteDestinationText;

  @NonNull
  public final CardView sendDestinationCardview;

  @NonNull
  public final CustomTextView sendDestinationDescription;

  @NonNull
  public final ImageView sendDestinationIcon;

  @NonNull
  public final CustomTextView sendDestinationText;

  /**
   * A ConstraintLayout found beneath the root. It is separate from rootView, even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout sendVehicleDestination;

  @NonNull
  public final CardView shareDestinationCardview;

  @NonNull
  public final ImageView shareDestinationIcon;

  @NonNull
  public final CustomTextView shareDestinationText;

  /**
   * Private, so the only instances come from bind, after all eleven lookups have succeeded.
   */
  private FragmentCtaSendToNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView favoriteDestinationCardview, @NonNull ImageView favoriteDestinationIcon,
      @NonNull CustomTextView favoriteDestinationText,
      @NonNull CardView sendDestinationCardview,
      @NonNull CustomTextView sendDestinationDescription,
      @NonNull ImageView sendDestinationIcon, @NonNull CustomTextView sendDestinationText,
      @NonNull ConstraintLayout sendVehicleDestination,
      @NonNull CardView shareDestinationCardview, @NonNull ImageView shareDestinationIcon,
      @NonNull CustomTextView shareDestinationText) {
    this.rootView = rootView;
    this.favoriteDestinationCardview = favoriteDestinationCardview;
    this.favoriteDestinationIcon = favoriteDestinationIcon;
    this.favoriteDestinationText = favoriteDestinationText;
    this.sendDestinationCardview = sendDestinationCardview;
    this.sendDestinationDescription = sendDestinationDescription;
    this.sendDestinationIcon = sendDestinationIcon;
    this.sendDestinationText = sendDestinationText;
    this.sendVehicleDestination = sendVehicleDestination;
    this.shareDestinationCardview = shareDestinationCardview;
    this.shareDestinationIcon = shareDestinationIcon;
    this.shareDestinationText = shareDestinationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static FragmentCtaSendToNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not adapted to any container, and the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCtaSendToNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives params that suit the parent while still
    // returning the layout root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_cta_send_to_nav, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCtaSendToNavBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here and skips the return, leaving id set to the failed lookup's ID
    // for the message below.
    missingId: {
      id = com.peldeto.mym.myopel.R.ViewIds.favorite_destination_cardview;
      // Searches only beneath rootView. A view with this ID but a class other than CardView throws
      // ClassCastException instead of yielding null.
      CardView favoriteDestinationCardview = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDestinationCardview == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.favorite_destination_icon;
      ImageView favoriteDestinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDestinationIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.favorite_destination_text;
      CustomTextView favoriteDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDestinationText == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.send_destination_cardview;
      CardView sendDestinationCardview = ViewBindings.findChildViewById(rootView, id);
      if (sendDestinationCardview == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.send_destination_description;
      CustomTextView sendDestinationDescription = ViewBindings.findChildViewById(rootView, id);
      if (sendDestinationDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.send_destination_icon;
      ImageView sendDestinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendDestinationIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.send_destination_text;
      CustomTextView sendDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (sendDestinationText == null) {
        break missingId;
      }

      // Found by ID like the rest. The nested layout's own children are found through rootView as
      // well, not through this field.
      id = com.peldeto.mym.myopel.R.ViewIds.send_vehicle_destination;
      ConstraintLayout sendVehicleDestination = ViewBindings.findChildViewById(rootView, id);
      if (sendVehicleDestination == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.share_destination_cardview;
      CardView shareDestinationCardview = ViewBindings.findChildViewById(rootView, id);
      if (shareDestinationCardview == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.share_destination_icon;
      ImageView shareDestinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareDestinationIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.share_destination_text;
      CustomTextView shareDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (shareDestinationText == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. A root of another class then throws
      // ClassCastException.
      return new FragmentCtaSendToNavBinding((ConstraintLayout) rootView,
          favoriteDestinationCardview, favoriteDestinationIcon, favoriteDestinationText,
          sendDestinationCardview, sendDestinationDescription, sendDestinationIcon,
          sendDestinationText, sendVehicleDestination, shareDestinationCardview,
          shareDestinationIcon, shareDestinationText);
    }
    // For example, if the three favorite views and the four send views resolve but
    // share_destination_cardview does not, the ninth lookup breaks and the message names that ID
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches callers of both inflate overloads without a throws clause, and
    // nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
