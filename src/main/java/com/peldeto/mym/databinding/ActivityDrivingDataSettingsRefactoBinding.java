/*
 * Binds the activity_driving_data_settings_refacto layout, a NestedScrollView wrapping one
 * FrameLayout, to a typed field. inflate produces the root, and bind checks that the FrameLayout
 * is present before building the binding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ActivityDrivingDataSettingsRefactoBinding implements ViewBinding {
  /**
   * Cast from the root handed to bind, so that root must be a NestedScrollView; any other type
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout drivingDataSettingsContainer;

  private ActivityDrivingDataSettingsRefactoBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout drivingDataSettingsContainer) {
    this.rootView = rootView;
    this.drivingDataSettingsContainer = drivingDataSettingsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivingDataSettingsRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivingDataSettingsRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; addView below attaches the view only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_driving_data_settings_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrivingDataSettingsRefactoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error below.
    int id;
    missingId: {
      // The only required child; if it is absent the block is left and the error names
      // driving_data_settings_container, since no other ID is assigned.
      id = R.id.driving_data_settings_container;
      FrameLayout drivingDataSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (drivingDataSettingsContainer == null) {
        break missingId;
      }

      return new ActivityDrivingDataSettingsRefactoBinding((NestedScrollView) rootView,
          drivingDataSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
