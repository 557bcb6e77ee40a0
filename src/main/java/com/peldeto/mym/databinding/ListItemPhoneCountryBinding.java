/*
 * Binds the list_item_phone_country layout, rooted in a ConstraintLayout, to typed fields. Bind
 * uses the root itself as the bottom sheet container, then looks up the list and a second view by
 * ID. Either inflate method reaches bind, and a missing child ends bind with an exception naming
 * it. All fields are final and set once in the private constructor.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ListItemPhoneCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind assigns the root view to both fields.
   */
  @NonNull
  public final ConstraintLayout bottomSheetListCountries;

  @NonNull
  public final ListView listCountry;

  @NonNull
  public final View viewListCountry;

  private ListItemPhoneCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetListCountries, @NonNull ListView listCountry,
      @NonNull View viewListCountry) {
    this.rootView = rootView;
    this.bottomSheetListCountries = bottomSheetListCountries;
    this.listCountry = listCountry;
    this.viewListCountry = viewListCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPhoneCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static ListItemPhoneCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_phone_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPhoneCountryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // A cast rather than a lookup, so it never takes the missing-ID path. It throws
      // ClassCastException if the root is not a ConstraintLayout. Because this line cannot break,
      // id is always assigned before the error path reads it.
      ConstraintLayout bottomSheetListCountries = (ConstraintLayout) rootView;

      // The list ID constant comes from the com.peldeto.mym.myopel R class, while
      // view_list_country uses com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.list_country;
      ListView listCountry = ViewBindings.findChildViewById(rootView, id);
      if (listCountry == null) {
        break missingId;
      }

      id = R.id.view_list_country;
      View viewListCountry = ViewBindings.findChildViewById(rootView, id);
      if (viewListCountry == null) {
        break missingId;
      }

      return new ListItemPhoneCountryBinding((ConstraintLayout) rootView,
          bottomSheetListCountries, listCountry, viewListCountry);
    }
    // Reports list_country or view_list_country, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
