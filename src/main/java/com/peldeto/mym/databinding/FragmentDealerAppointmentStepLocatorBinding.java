/*
 * Connects the dealer appointment locator step layout to typed view references. inflate loads
 * fragment_dealer_appointment_step_locator and passes its root to bind. bind finds three required
 * views, a button, a FrameLayout and a title text, and stores them through the private
 * constructor. If any of them is absent, bind throws a NullPointerException naming that resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentDealerAppointmentStepLocatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  /**
   * A FrameLayout looked up by fragment_container_locator. This binding only holds the reference
   * and puts no content into it.
   */
  @NonNull
  public final FrameLayout fragmentContainerLocator;

  @NonNull
  public final CustomTextView txtTitle;

  private FragmentDealerAppointmentStepLocatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull FrameLayout fragmentContainerLocator,
      @NonNull CustomTextView txtTitle) {
    // Only bind calls this constructor, after all three lookups returned non-null views.
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.fragmentContainerLocator = fragmentContainerLocator;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealerAppointmentStepLocatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealerAppointmentStepLocatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dealer_appointment_step_locator, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealerAppointmentStepLocatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below with id still holding the missing
    // id. If btn_validate is absent, for example, that id is reported even when the other two
    // views are also missing.
    missingId: {
      id = MyopelViewIds.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = ViewIds.fragment_container_locator;
      FrameLayout fragmentContainerLocator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLocator == null) {
        break missingId;
      }

      id = MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new FragmentDealerAppointmentStepLocatorBinding((ConstraintLayout) rootView,
          btnValidate, fragmentContainerLocator, txtTitle);
    }
    // Resolves the numeric id to its package:type/entry name so the message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
