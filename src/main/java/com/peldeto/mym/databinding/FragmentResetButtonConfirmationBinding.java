/*
 * Gives typed access to the four child views of the fragment_reset_button_confirmation layout,
 * with a ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up the
 * children in a fixed order and builds the binding only when every lookup succeeds.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentResetButtonConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the three fields below are always non-null once constructed, because bind throws
   * instead of building a binding with a missing view.
   */
  @NonNull
  public final ImageView alertSolid;

  @NonNull
  public final CustomTextView resetButtonClose;

  @NonNull
  public final TextView resetButtonConfirmationDescription;

  @NonNull
  public final TextView resetButtonConfirmationTitle;

  private FragmentResetButtonConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertSolid, @NonNull CustomTextView resetButtonClose,
      @NonNull TextView resetButtonConfirmationDescription,
      @NonNull TextView resetButtonConfirmationTitle) {
    this.rootView = rootView;
    this.alertSolid = alertSolid;
    this.resetButtonClose = resetButtonClose;
    this.resetButtonConfirmationDescription = resetButtonConfirmationDescription;
    this.resetButtonConfirmationTitle = resetButtonConfirmationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetButtonConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetButtonConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflation never attaches the view, and only the explicit addView
    // does. Passing a null parent together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_reset_button_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetButtonConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alert_solid, reset_button_close, description, then title, and the first null
    // breaks out with id unchanged. For example, if only the title is missing, the first three
    // succeed and reset_button_confirmation_title is reported.
    missingId: {
      id = R.id.alert_solid;
      // findChildViewById skips the root and searches only its descendants, so none of these ids
      // can match the root view.
      ImageView alertSolid = ViewBindings.findChildViewById(rootView, id);
      if (alertSolid == null) {
        break missingId;
      }

      id = R.id.reset_button_close;
      CustomTextView resetButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonClose == null) {
        break missingId;
      }

      id = R.id.reset_button_confirmation_description;
      TextView resetButtonConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonConfirmationDescription == null) {
        break missingId;
      }

      id = R.id.reset_button_confirmation_title;
      TextView resetButtonConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonConfirmationTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a non-ConstraintLayout root fails here
      // with ClassCastException, not with the missing-id exception.
      return new FragmentResetButtonConfirmationBinding((ConstraintLayout) rootView, alertSolid,
          resetButtonClose, resetButtonConfirmationDescription, resetButtonConfirmationTitle);
    }
    // getResourceName turns the failing int id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
