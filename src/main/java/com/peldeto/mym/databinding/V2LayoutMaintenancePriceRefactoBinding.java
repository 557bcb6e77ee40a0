/*
 * Binds the maintenance price layout, a ConstraintLayout root, to a holder with typed fields for
 * its text views, the background view and a ConstraintLayout Group. inflate creates the tree and
 * calls bind; bind fetches each child by id in a fixed order, and the first missing one aborts
 * with a NullPointerException naming its resource. priceView is not a child but the root itself,
 * so it and getRoot() are the same object.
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

public final class V2LayoutMaintenancePriceRefactoBinding implements ViewBinding {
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
   * A ConstraintLayout Group, which refers to other views in the layout rather than containing
   * them; it is found by id like any child.
   */
  @NonNull
  public final Group unitView;

  @NonNull
  public final View viewBackground;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * priceView.
   */
  private V2LayoutMaintenancePriceRefactoBinding(@NonNull ConstraintLayout rootView,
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
  public static V2LayoutMaintenancePriceRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2LayoutMaintenancePriceRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the root is then added with
    // addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.v2_layout_maintenance_price_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2LayoutMaintenancePriceRefactoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.baniereDescription;
      CustomTextView baniereDescription = ViewBindings.findChildViewById(rootView, id);
      if (baniereDescription == null) {
        break missingId;
      }

      id = R.id.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      CustomTextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      // Cast of the root rather than a lookup; with a root of another type this throws
      // ClassCastException before ttc is looked up.
      ConstraintLayout priceView = (ConstraintLayout) rootView;

      id = R.id.ttc;
      CustomTextView ttc = ViewBindings.findChildViewById(rootView, id);
      if (ttc == null) {
        break missingId;
      }

      id = R.id.unit;
      CustomTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unitView;
      Group unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new V2LayoutMaintenancePriceRefactoBinding((ConstraintLayout) rootView,
          baniereDescription, price, priceDescription, priceView, ttc, unit, unitView,
          viewBackground);
    }
    // id holds whichever lookup broke out; for example, a layout missing only viewBackground
    // passes the six earlier lookups and the root cast, then reports viewBackground's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
