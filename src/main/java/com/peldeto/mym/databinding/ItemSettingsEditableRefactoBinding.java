/*
 * Binds a ConstraintLayout row with two CustomTextViews, a unit label and a unit volume. The
 * inflate overloads create the row from its layout and pass the result to bind. bind looks up both
 * children and, at the first one missing, throws a NullPointerException that names its id, so a
 * returned binding always holds both views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemSettingsEditableRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView txtUnitLabel;

  @NonNull
  public final CustomTextView txtUnitVolume;

  private ItemSettingsEditableRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView txtUnitLabel, @NonNull CustomTextView txtUnitVolume) {
    this.rootView = rootView;
    this.txtUnitLabel = txtUnitLabel;
    this.txtUnitVolume = txtUnitVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsEditableRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsEditableRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToRoot false keeps root as the row so bind
    // searches the row, not the parent.
    View root = inflater.inflate(R.layout.item_settings_editable_refacto, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsEditableRefactoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The label is checked before the volume, so if both are absent the message names the label
      // id.
      id = R.ViewIds.txt_unit_label;
      CustomTextView txtUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitLabel == null) {
        break missingId;
      }

      id = R.ViewIds.txt_unit_volume;
      CustomTextView txtUnitVolume = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitVolume == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, after both
      // lookups have succeeded.
      return new ItemSettingsEditableRefactoBinding((ConstraintLayout) rootView, txtUnitLabel,
          txtUnitVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
