/*
 * Binds a layout made of a ConstraintLayout root holding a terms text and two TextViews used as
 * agree and disagree buttons. Both inflate overloads inflate dialog_plp_terms_and_conditions and
 * pass the root to bind. bind resolves the three children in field order and returns the holder,
 * or throws a NullPointerException naming the first child it did not find. The holder keeps no
 * state beyond these final references.
 */
package com.peldeto.mym.plp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.plp.R;

public final class DialogPlpTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView plpTermsConditionText;

  @NonNull
  public final TextView plpTncAgreeButton;

  @NonNull
  public final TextView plpTncDisagreeButton;

  private DialogPlpTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView plpTermsConditionText, @NonNull TextView plpTncAgreeButton,
      @NonNull TextView plpTncDisagreeButton) {
    this.rootView = rootView;
    this.plpTermsConditionText = plpTermsConditionText;
    this.plpTncAgreeButton = plpTncAgreeButton;
    this.plpTncDisagreeButton = plpTncDisagreeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlpTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlpTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets layout params resolve against parent without
    // adding the view. The caller's flag alone decides the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_plp_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlpTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // The block exits at the first null. If both the agree and disagree buttons were absent, only
    // plp_tnc_agree_button would be named in the exception.
    missingId: {
      id = R.id_2.plp_terms_condition_text;
      TextView plpTermsConditionText = ViewBindings.findChildViewById(rootView, id);
      if (plpTermsConditionText == null) {
        break missingId;
      }

      id = R.id_2.plp_tnc_agree_button;
      TextView plpTncAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (plpTncAgreeButton == null) {
        break missingId;
      }

      id = R.id_2.plp_tnc_disagree_button;
      TextView plpTncDisagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (plpTncDisagreeButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, even after all three children were found.
      return new DialogPlpTermsAndConditionsBinding((ConstraintLayout) rootView,
          plpTermsConditionText, plpTncAgreeButton, plpTncDisagreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
