/*
 * Binds the trips card first-step layout, rooted in a CardView, to five typed child references:
 * two text buttons, a step label, a header row and an info text. Both inflate overloads and a
 * direct bind call follow the same path. bind checks each child in declaration order and throws on
 * the first one that is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentTripsCardFirstStepBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView buttonClose;

  @NonNull
  public final CustomTextView buttonShow;

  @NonNull
  public final CustomTextView firstStep;

  @NonNull
  public final LinearLayout groupHeader;

  @NonNull
  public final CustomTextView txtInfo;

  private FragmentTripsCardFirstStepBinding(@NonNull CardView rootView,
      @NonNull CustomTextView buttonClose, @NonNull CustomTextView buttonShow,
      @NonNull CustomTextView firstStep, @NonNull LinearLayout groupHeader,
      @NonNull CustomTextView txtInfo) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonShow = buttonShow;
    this.firstStep = firstStep;
    this.groupHeader = groupHeader;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsCardFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsCardFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from the parent
    // while still returning the inflated root, which bind needs. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trips_card_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsCardFirstStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. When several views are missing,
      // only the earliest one is reported, which here would be button_close.
      id = R.ViewIds.button_close;
      CustomTextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The id keeps its mixed-case name button_Show, while the field is named buttonShow.
      id = R.ViewIds.button_Show;
      CustomTextView buttonShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShow == null) {
        break missingId;
      }

      id = R.ViewIds.firstStep;
      CustomTextView firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.ViewIds.group_header;
      LinearLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.ViewIds.txt_info;
      CustomTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The cast to CardView happens only after every child is found, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentTripsCardFirstStepBinding((CardView) rootView, buttonClose, buttonShow,
          firstStep, groupHeader, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
