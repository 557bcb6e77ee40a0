/*
 * Binds the maintenance price layout, a ConstraintLayout holding text views for a banner
 * description, the price, its description, a ttc label and a unit, plus a constraint Group and a
 * background view. bind finds the seven children by id in field order and uses the root itself as
 * priceView. The first child it cannot find stops construction with a NullPointerException naming
 * that id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutMaintenancePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView baniereDescription;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final CustomTextView priceDescription;

  @NonNull
  public final ConstraintLayout priceView;

  @NonNull
  public final CustomTextView ttc;

  @NonNull
  public final CustomTextView unit;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references by
   * id, so unitView can show or hide several views at once.
   */
  @NonNull
  public final Group unitView;

  @NonNull
  public final View viewBackground;

  private LayoutMaintenancePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView baniereDescription, @NonNull CustomTextView price,
      @NonNull CustomTextView priceDescription, @NonNull ConstraintLayout priceView,
      @NonNull CustomTextView ttc, @NonNull CustomTextView unit, @NonNull Group unitView,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.baniereDescription = baniereDescription;
    this.price = price;
    this.priceDescription = priceDescription;
    this.priceView = priceView;
    this.ttc = ttc;
    this.unit = unit;
    this.unitView = unitView;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintenancePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintenancePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_maintenance_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintenancePriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup. For example, if price is found but priceDescription
      // is not, id is R.ViewIds.priceDescription at the break, and ttc, unit, unitView and
      // viewBackground are not searched.
      id = R.ViewIds.baniereDescription;
      CustomTextView baniereDescription = ViewBindings.findChildViewById(rootView, id);
      if (baniereDescription == null) {
        break missingId;
      }

      id = R.ViewIds.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.ViewIds.priceDescription;
      CustomTextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      // priceView needs no lookup or null check because it is the root cast to ConstraintLayout,
      // the same view getRoot() returns.
      ConstraintLayout priceView = (ConstraintLayout) rootView;

      id = R.ViewIds.ttc;
      CustomTextView ttc = ViewBindings.findChildViewById(rootView, id);
      if (ttc == null) {
        break missingId;
      }

      id = R.ViewIds.unit;
      CustomTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.ViewIds.unitView;
      // findChildViewById is generic, so the target type decides the cast: a view with this id
      // that is not a Group throws ClassCastException here instead of breaking out.
      Group unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.ViewIds.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new LayoutMaintenancePriceBinding((ConstraintLayout) rootView, baniereDescription,
          price, priceDescription, priceView, ttc, unit, unitView, viewBackground);
    }
    // Reports the first missing view by resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
