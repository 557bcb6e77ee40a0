/*
 * Binds the Bluetooth eligibility layout, a ConstraintLayout root with a button TextView, an icon
 * ImageView and a text TextView, published as final fields. The inflate overloads create the view
 * and pass it to bind. bind looks up the three children in order and builds the instance only when
 * all are present. If one is absent, it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.peldeto.mym.databinding;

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

import com.peldeto.mym.R;

public final class ViewEligibilityBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eligibilityBluetoothBtn;

  @NonNull
  public final ImageView eligibilityBluetoothIcon;

  @NonNull
  public final TextView eligibilityBluetoothText;

  private ViewEligibilityBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eligibilityBluetoothBtn, @NonNull ImageView eligibilityBluetoothIcon,
      @NonNull TextView eligibilityBluetoothText) {
    this.rootView = rootView;
    this.eligibilityBluetoothBtn = eligibilityBluetoothBtn;
    this.eligibilityBluetoothIcon = eligibilityBluetoothIcon;
    this.eligibilityBluetoothText = eligibilityBluetoothText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEligibilityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEligibilityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by the addView below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_eligibility_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEligibilityBluetoothBinding bind(@NonNull View rootView) {
    // Storing each id before its lookup lets the message after the block name the first missing
    // view, checked as button, then icon, then text.
    int id;
    missingId: {
      // Only this id is read from the myopel R class; the other two come from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.eligibility_bluetooth_btn;
      TextView eligibilityBluetoothBtn = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityBluetoothBtn == null) {
        break missingId;
      }

      id = R.id.eligibility_bluetooth_icon;
      ImageView eligibilityBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.eligibility_bluetooth_text;
      TextView eligibilityBluetoothText = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityBluetoothText == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ViewEligibilityBluetoothBinding((ConstraintLayout) rootView,
          eligibilityBluetoothBtn, eligibilityBluetoothIcon, eligibilityBluetoothText);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
