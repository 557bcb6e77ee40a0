/*
 * Gives typed access to the GDPR notification validation layout: a title, a description, a cancel
 * text view and a validate button under a ConstraintLayout root. Both inflate overloads end in
 * bind, which searches the root for each of the four children in turn. It then builds the holder,
 * or throws naming the first id not found. The fields are final and set once by the private
 * constructor, so a returned binding never holds a null view. Nothing is cached between calls, so
 * each bind does fresh lookups.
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
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentGdprNotificationsValidationRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView gdprNotificationValidationsCancelBtn;

  @NonNull
  public final CustomTextView gdprNotificationValidationsDescriptionTv;

  @NonNull
  public final CustomTextView gdprNotificationValidationsTitleTv;

  @NonNull
  public final CustomButton gdprNotificationValidationsValidateBtn;

  /**
   * Called only from bind once all four lookups have succeeded; it stores the references as given.
   */
  private FragmentGdprNotificationsValidationRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView gdprNotificationValidationsCancelBtn,
      @NonNull CustomTextView gdprNotificationValidationsDescriptionTv,
      @NonNull CustomTextView gdprNotificationValidationsTitleTv,
      @NonNull CustomButton gdprNotificationValidationsValidateBtn) {
    this.rootView = rootView;
    this.gdprNotificationValidationsCancelBtn = gdprNotificationValidationsCancelBtn;
    this.gdprNotificationValidationsDescriptionTv = gdprNotificationValidationsDescriptionTv;
    this.gdprNotificationValidationsTitleTv = gdprNotificationValidationsTitleTv;
    this.gdprNotificationValidationsValidateBtn = gdprNotificationValidationsValidateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGdprNotificationsValidationRefactoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root keeps only the layout params the layout
    // itself yields.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGdprNotificationsValidationRefactoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind needs;
    // the parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_gdpr_notifications_validation_refacto, parent, false);
    if (attachToParent) {
      // Attaching only on request lets a caller such as a fragment leave adding the view to its
      // container, where attaching twice would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGdprNotificationsValidationRefactoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block, so once one view is missing
      // the later ones are never searched.
      id = com.peldeto.mym.myopel.R.FlavorViewIds.gdpr_notification_validations_cancel_btn;
      CustomTextView gdprNotificationValidationsCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (gdprNotificationValidationsCancelBtn == null) {
        break missingId;
      }

      id = R.ViewIds.gdpr_notification_validations_description_tv;
      CustomTextView gdprNotificationValidationsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprNotificationValidationsDescriptionTv == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.gdpr_notification_validations_title_tv;
      CustomTextView gdprNotificationValidationsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprNotificationValidationsTitleTv == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.gdpr_notification_validations_validate_btn;
      CustomButton gdprNotificationValidationsValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (gdprNotificationValidationsValidateBtn == null) {
        break missingId;
      }

      // The root type is checked only here, after all four children are found; a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new FragmentGdprNotificationsValidationRefactoBinding((ConstraintLayout) rootView,
          gdprNotificationValidationsCancelBtn, gdprNotificationValidationsDescriptionTv,
          gdprNotificationValidationsTitleTv, gdprNotificationValidationsValidateBtn);
    }
    // The message uses the resource name rather than the raw int, so the log shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
