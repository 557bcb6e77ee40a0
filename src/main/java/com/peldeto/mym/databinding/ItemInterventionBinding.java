/*
 * Wraps a single AppointmentInterventionExpandableGroup inflated from the item_intervention
 * layout. Both inflate overloads reach bind, which checks for null and casts the root. The root is
 * also stored as groupIntervention.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.AppointmentInterventionExpandableGroup;

public final class ItemInterventionBinding implements ViewBinding {
  @NonNull
  private final AppointmentInterventionExpandableGroup rootView;

  /**
   * This is the root view under another name, and not a child found by id.
   */
  @NonNull
  public final AppointmentInterventionExpandableGroup groupIntervention;

  private ItemInterventionBinding(@NonNull AppointmentInterventionExpandableGroup rootView,
      @NonNull AppointmentInterventionExpandableGroup groupIntervention) {
    this.rootView = rootView;
    this.groupIntervention = groupIntervention;
  }

  @Override
  @NonNull
  public AppointmentInterventionExpandableGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intervention, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterventionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not an AppointmentInterventionExpandableGroup, this cast throws a
    // ClassCastException. Both constructor arguments then receive the same reference.
    AppointmentInterventionExpandableGroup groupIntervention = (AppointmentInterventionExpandableGroup) rootView;

    return new ItemInterventionBinding((AppointmentInterventionExpandableGroup) rootView,
        groupIntervention);
  }
}
