/*
 * Binds the four required views of the fragment_connected_insurance layout, rooted in a
 * ConstraintLayout, into final fields. Inflating goes through bind, which looks up each view by an
 * id from R.ViewIds and throws, naming the first absent id, rather than return a partial binding.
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

public final class FragmentConnectedInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView txtAppointment;

  @NonNull
  public final CustomTextView txtQuote;

  /**
   * Private; bind calls it only after all four lookups return a view.
   */
  private FragmentConnectedInsuranceBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull View divider, @NonNull CustomTextView txtAppointment,
      @NonNull CustomTextView txtQuote) {
    this.rootView = rootView;
    this.bar = bar;
    this.divider = divider;
    this.txtAppointment = txtAppointment;
    this.txtQuote = txtQuote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind needs; attaching, if asked,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connected_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedInsuranceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order bar, divider, txtAppointment, txtQuote; the first null breaks out
    // with id set to that view's id. If only txtQuote is absent, three lookups succeed and the
    // message names txtQuote.
    missingId: {
      id = R.ViewIds.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.txtAppointment;
      CustomTextView txtAppointment = ViewBindings.findChildViewById(rootView, id);
      if (txtAppointment == null) {
        break missingId;
      }

      id = R.ViewIds.txtQuote;
      CustomTextView txtQuote = ViewBindings.findChildViewById(rootView, id);
      if (txtQuote == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentConnectedInsuranceBinding((ConstraintLayout) rootView, bar, divider,
          txtAppointment, txtQuote);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
