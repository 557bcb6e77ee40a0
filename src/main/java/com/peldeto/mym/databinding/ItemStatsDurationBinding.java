/*
 * Binds a unit text and a value text that the layout inflates straight into a parent the caller
 * supplies. The single inflate method requires that parent, adds the views to it and binds the
 * parent, so getRoot() returns the parent. bind throws a NullPointerException naming the first of
 * the two ids it cannot find.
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

public final class ItemStatsDurationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextView txtUnit;

  @NonNull
  public final CustomTextView txtValue;

  private ItemStatsDurationBinding(@NonNull View rootView, @NonNull CustomTextView txtUnit,
      @NonNull CustomTextView txtValue) {
    this.rootView = rootView;
    this.txtUnit = txtUnit;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsDurationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is reported by name before inflation, although the parameter is marked
    // non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; the returned view is ignored because bind then searches parent.
    inflater.inflate(R.layout.item_stats_duration, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemStatsDurationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The unit id comes from com.peldeto.mym.myopel.R.MyopelViewIds while the value id comes
      // from this package's R.ViewIds, so the layout's views must carry exactly these ids.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_unit;
      CustomTextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.ViewIds.txt_value;
      CustomTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // No cast is made, because the root is whatever parent or view was passed in.
      return new ItemStatsDurationBinding(rootView, txtUnit, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
