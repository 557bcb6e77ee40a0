/*
 * Binds the four children of the fragment_finance_contract layout to typed fields under a
 * ConstraintLayout root: a scroll view and three ItemDocumentionView entries. inflate creates the
 * root and passes it to bind. bind looks each child up by id and builds the instance only when all
 * four exist; otherwise it throws a NullPointerException naming the id that failed.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.ItemDocumentionView;

public final class FragmentFinanceContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView financeScrollview;

  @NonNull
  public final ItemDocumentionView itemConnectedInsurance;

  @NonNull
  public final ItemDocumentionView itemFinance;

  @NonNull
  public final ItemDocumentionView itemInsurance;

  private FragmentFinanceContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView financeScrollview,
      @NonNull ItemDocumentionView itemConnectedInsurance, @NonNull ItemDocumentionView itemFinance,
      @NonNull ItemDocumentionView itemInsurance) {
    this.rootView = rootView;
    this.financeScrollview = financeScrollview;
    this.itemConnectedInsurance = itemConnectedInsurance;
    this.itemFinance = itemFinance;
    this.itemInsurance = itemInsurance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets parent's layout
    // parameters. It is added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_finance_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceContractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from finance_scrollview through item_insurance. If, say, item_finance and
    // item_insurance are both absent, the break happens at item_finance, and only that name
    // reaches the message.
    missingId: {
      id = R.id.finance_scrollview;
      ScrollView financeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (financeScrollview == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.item_connected_insurance;
      // The found view is assigned as ItemDocumentionView, so a view of another class with this id
      // throws a ClassCastException here rather than breaking out.
      ItemDocumentionView itemConnectedInsurance = ViewBindings.findChildViewById(rootView, id);
      if (itemConnectedInsurance == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.item_finance;
      ItemDocumentionView itemFinance = ViewBindings.findChildViewById(rootView, id);
      if (itemFinance == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.item_insurance;
      ItemDocumentionView itemInsurance = ViewBindings.findChildViewById(rootView, id);
      if (itemInsurance == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all four children were found.
      return new FragmentFinanceContractBinding((ConstraintLayout) rootView, financeScrollview,
          itemConnectedInsurance, itemFinance, itemInsurance);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into the resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
