/*
 * Binds the cost and currency text views of layout_operation_price_with_tax. The layout is
 * inflated directly into a required parent, and the binding's root is that parent itself, so
 * getRoot returns the container the caller passed in. bind then searches that container for
 * txt_cost and txt_currency, in that order, and throws naming the first id it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutOperationPriceWithTaxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextView txtCost;

  @NonNull
  public final CustomTextView txtCurrency;

  private LayoutOperationPriceWithTaxBinding(@NonNull View rootView, @NonNull CustomTextView txtCost,
      @NonNull CustomTextView txtCurrency) {
    this.rootView = rootView;
    this.txtCost = txtCost;
    this.txtCurrency = txtCurrency;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationPriceWithTaxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception named "parent", because this layout can
    // only be inflated into a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; the return value is not used, and
    // the lookups in bind run against parent.
    inflater.inflate(R.layout.layout_operation_price_with_tax, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOperationPriceWithTaxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.txt_cost;
      CustomTextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      CustomTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      // rootView is stored uncast, so it can be any container type the caller supplied.
      return new LayoutOperationPriceWithTaxBinding(rootView, txtCost, txtCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
