/*
 * Wraps the tutorial extra-info layout, a ConstraintLayout holding a CustomTextView and an
 * ImageView, so callers get typed references instead of repeated lookups. Both inflate overloads
 * end in bind. bind resolves each child by id, in order, and builds the holder only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class BluetoothTutorialExtrainfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bluetoothTutorialExtrainfoDescTv;

  @NonNull
  public final ImageView bluetoothTutorialExtrainfoIconIv;

  private BluetoothTutorialExtrainfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bluetoothTutorialExtrainfoDescTv,
      @NonNull ImageView bluetoothTutorialExtrainfoIconIv) {
    this.rootView = rootView;
    this.bluetoothTutorialExtrainfoDescTv = bluetoothTutorialExtrainfoDescTv;
    this.bluetoothTutorialExtrainfoIconIv = bluetoothTutorialExtrainfoIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothTutorialExtrainfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated view takes no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothTutorialExtrainfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root rather than the
    // parent, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.bluetooth_tutorial_extrainfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothTutorialExtrainfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.bluetooth_tutorial_extrainfo_desc_tv;
      CustomTextView bluetoothTutorialExtrainfoDescTv = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTutorialExtrainfoDescTv == null) {
        break missingId;
      }

      id = R.id.bluetooth_tutorial_extrainfo_icon_iv;
      ImageView bluetoothTutorialExtrainfoIconIv = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTutorialExtrainfoIconIv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a root of any other view type throws
      // ClassCastException.
      return new BluetoothTutorialExtrainfoLayoutBinding((ConstraintLayout) rootView,
          bluetoothTutorialExtrainfoDescTv, bluetoothTutorialExtrainfoIconIv);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
