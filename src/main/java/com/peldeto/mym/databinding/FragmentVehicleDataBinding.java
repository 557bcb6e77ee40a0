/*
 * Turns the fragment_vehicle_data layout into typed references to its container and its txtTuto
 * text view. inflate builds the layout and passes the root to bind. bind checks the two children
 * in order and either returns the holder or throws, naming the first id that is absent.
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

public final class FragmentVehicleDataBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView txtTuto;

  private FragmentVehicleDataBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container, @NonNull CustomTextView txtTuto) {
    this.rootView = rootView;
    this.container = container;
    this.txtTuto = txtTuto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root rather than the parent, so bind
    // receives the view it expects. When attachToParent is true, the root is added to the parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDataBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break it still names the child that was not
    // found.
    int id;
    missingId: {
      // These ids come from the com.peldeto.mym.myopel R class. Lookups match by integer value only.
      id = com.peldeto.mym.myopel.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_tuto;
      CustomTextView txtTuto = ViewBindings.findChildViewById(rootView, id);
      if (txtTuto == null) {
        break missingId;
      }

      // The root must be a ScrollView; container and txtTuto are looked up below it, not on it.
      return new FragmentVehicleDataBinding((ScrollView) rootView, container, txtTuto);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
