/*
 * Gives typed access to the views of the item_contract_details layout, whose root must be a
 * ScrollView. Callers either inflate the layout through one of the inflate overloads, which pass
 * the new tree to bind, or call bind directly on a tree that is already inflated. bind looks up
 * ten child views by ID in a fixed order. It builds the holder only when every lookup succeeds, so
 * each public field is non-null for the holder's whole lifetime. If any view is absent, bind
 * throws a NullPointerException naming the first missing ID.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemContractDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field refers to a view found under rootView during bind. The fields are final, so
   * a holder never switches to a different tree.
   */
  @NonNull
  public final LinearLayout containerServices;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtEndName;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtProducts;

  @NonNull
  public final CustomTextView txtStartDate;

  /**
   * Private, so holders come only from bind, which has already found every argument; the
   * constructor stores the references without checking them.
   */
  private ItemContractDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout containerServices, @NonNull View divider, @NonNull View divider2,
      @NonNull View divider3, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtEndName,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtProducts,
      @NonNull CustomTextView txtStartDate) {
    this.rootView = rootView;
    this.containerServices = containerServices;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.txtDescription = txtDescription;
    this.txtEndDate = txtEndDate;
    this.txtEndName = txtEndName;
    this.txtName = txtName;
    this.txtProducts = txtProducts;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while the
    // attach step is left to the check below. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_contract_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it; a
    // successful run never reaches that path, because the block ends in a return.
    missingId: {
      id = R.id.container_services;
      // findChildViewById searches below rootView and returns null when no view there has the ID.
      LinearLayout containerServices = ViewBindings.findChildViewById(rootView, id);
      if (containerServices == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // This ID is read from the com.peldeto.mym.myopel R class, while the other lookups use
      // com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_end_name;
      CustomTextView txtEndName = ViewBindings.findChildViewById(rootView, id);
      if (txtEndName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_products;
      CustomTextView txtProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtProducts == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new ItemContractDetailsBinding((ScrollView) rootView, containerServices, divider,
          divider2, divider3, txtDescription, txtEndDate, txtEndName, txtName, txtProducts,
          txtStartDate);
    }
    // Example: if divider2 is absent, id still holds R.id.divider2, so the message carries that
    // ID's resource name and the lookups from divider3 onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
