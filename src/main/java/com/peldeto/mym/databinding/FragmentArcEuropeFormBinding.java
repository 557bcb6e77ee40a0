/*
 * Gives typed, non-null access to the fragment_arc_europe_form layout: a ScrollView root holding a
 * CustomButton, four ItemFormView rows and a CustomTextView. Callers either inflate a new tree or
 * call bind on an existing one, then read the public fields. bind checks all six children before
 * construction, so any binding it returns has no null field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.ItemFormView;

public final class FragmentArcEuropeFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnSend;

  @NonNull
  public final ItemFormView ifvIncident;

  @NonNull
  public final ItemFormView ifvMap;

  @NonNull
  public final ItemFormView ifvTelephone;

  @NonNull
  public final ItemFormView ifvVehicule;

  @NonNull
  public final CustomTextView tvMandatory;

  private FragmentArcEuropeFormBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnSend,
      @NonNull ItemFormView ifvIncident, @NonNull ItemFormView ifvMap,
      @NonNull ItemFormView ifvTelephone, @NonNull ItemFormView ifvVehicule,
      @NonNull CustomTextView tvMandatory) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ifvIncident = ifvIncident;
    this.ifvMap = ifvMap;
    this.ifvTelephone = ifvTelephone;
    this.ifvVehicule = ifvVehicule;
    this.tvMandatory = tvMandatory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcEuropeFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params from a container are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcEuropeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is added to it
    // directly with addView.
    View root = inflater.inflate(R.layout.fragment_arc_europe_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcEuropeFormBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // All six IDs here come from ViewIds. Each is written to id before its lookup, so a break
      // leaves id naming the absent view.
      id = R.ViewIds.btn_send;
      CustomButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_incident;
      // The four ItemFormView lookups each need a distinct ID. A view found under this ID that is
      // not an ItemFormView throws ClassCastException on assignment instead of being treated as
      // missing.
      ItemFormView ifvIncident = ViewBindings.findChildViewById(rootView, id);
      if (ifvIncident == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_map;
      ItemFormView ifvMap = ViewBindings.findChildViewById(rootView, id);
      if (ifvMap == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_telephone;
      ItemFormView ifvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (ifvTelephone == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_vehicule;
      ItemFormView ifvVehicule = ViewBindings.findChildViewById(rootView, id);
      if (ifvVehicule == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mandatory;
      CustomTextView tvMandatory = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatory == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed. Arguments are passed in the same
      // order as the constructor's parameters.
      return new FragmentArcEuropeFormBinding((ScrollView) rootView, btnSend, ifvIncident, ifvMap,
          ifvTelephone, ifvVehicule, tvMandatory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, and its message carries the full name
    // returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
