/*
 * Binds the activity_detail_car layout, a LinearLayout holding two FrameLayouts (addCar and
 * detailCar), to typed fields, either by inflating it or by wrapping a root inflated elsewhere.
 * Both ways run through bind, which fails with a NullPointerException naming the first missing
 * child.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ActivityDetailCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addCar;

  @NonNull
  public final FrameLayout detailCar;

  private ActivityDetailCarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout addCar,
      @NonNull FrameLayout detailCar) {
    this.rootView = rootView;
    this.addCar = addCar;
    this.detailCar = detailCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params fit the parent; attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCarBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error below.
    int id;
    missingId: {
      // addCar is looked up first, so when both frames are missing the message names addCar.
      id = R.id.addCar;
      FrameLayout addCar = ViewBindings.findChildViewById(rootView, id);
      if (addCar == null) {
        break missingId;
      }

      id = R.id.detailCar;
      FrameLayout detailCar = ViewBindings.findChildViewById(rootView, id);
      if (detailCar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityDetailCarBinding((LinearLayout) rootView, addCar, detailCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
