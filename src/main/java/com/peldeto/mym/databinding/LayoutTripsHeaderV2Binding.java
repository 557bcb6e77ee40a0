/*
 * Binds a second header layout: a title container with filter, export and info icons, a period
 * text, a "none" text with its divider, a percent-based header and an included first-step card.
 * inflate builds the view tree and forwards it to bind. bind looks up each required id in order
 * and returns a binding whose fields are all non-null, or throws naming the first missing id. The
 * included card is exposed as its own binding, so its inner views are reached through
 * cardFirstStep.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutTripsHeaderV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included card layout, created from the view found under the cardFirstStep id.
   */
  @NonNull
  public final FragmentTripsCardFirstStepBinding cardFirstStep;

  @NonNull
  public final View dividerNone;

  @NonNull
  public final ImageView filterAction;

  @NonNull
  public final PercentRelativeLayout header;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ConstraintLayout tripsTitle;

  @NonNull
  public final CustomTextView txtNone;

  @NonNull
  public final CustomTextView txtPeriod;

  private LayoutTripsHeaderV2Binding(@NonNull LinearLayout rootView,
      @NonNull FragmentTripsCardFirstStepBinding cardFirstStep, @NonNull View dividerNone,
      @NonNull ImageView filterAction, @NonNull PercentRelativeLayout header,
      @NonNull ImageView ivExport, @NonNull ImageView ivInfo,
      @NonNull ConstraintLayout tripsTitle, @NonNull CustomTextView txtNone,
      @NonNull CustomTextView txtPeriod) {
    this.rootView = rootView;
    this.cardFirstStep = cardFirstStep;
    this.dividerNone = dividerNone;
    this.filterAction = filterAction;
    this.header = header;
    this.ivExport = ivExport;
    this.ivInfo = ivInfo;
    this.tripsTitle = tripsTitle;
    this.txtNone = txtNone;
    this.txtPeriod = txtPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripsHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripsHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; the view is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_trips_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripsHeaderV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup here nests the next one inside an if on non-null, so the constructor runs only
    // in the innermost branch. A null at any depth drops out through all enclosing braces to the
    // throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.cardFirstStep;
      View cardFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstStep != null) {
        // The card binding is created before divider_none is checked, so the card is bound even
        // when a later lookup fails.
        FragmentTripsCardFirstStepBinding binding_cardFirstStep = FragmentTripsCardFirstStepBinding.bind(cardFirstStep);
        id = R.id.divider_none;
        View dividerNone = ViewBindings.findChildViewById(rootView, id);
        if (dividerNone != null) {
          id = com.peldeto.mym.myopel.R.id.filterAction;
          ImageView filterAction = ViewBindings.findChildViewById(rootView, id);
          if (filterAction != null) {
            id = R.id.header;
            PercentRelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
              id = com.peldeto.mym.myopel.R.id.iv_export;
              ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
              if (ivExport != null) {
                id = com.peldeto.mym.myopel.R.id.iv_info;
                ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
                if (ivInfo != null) {
                  id = R.id.tripsTitle;
                  // Typed lookups assign through a generic return, so a view of another class
                  // under this id would raise a ClassCastException instead of reaching the throw
                  // below.
                  ConstraintLayout tripsTitle = ViewBindings.findChildViewById(rootView, id);
                  if (tripsTitle != null) {
                    id = R.id.txt_none;
                    CustomTextView txtNone = ViewBindings.findChildViewById(rootView, id);
                    if (txtNone != null) {
                      id = com.peldeto.mym.myopel.R.id.txt_period;
                      CustomTextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
                      if (txtPeriod != null) {
                        return new LayoutTripsHeaderV2Binding((LinearLayout) rootView,
                            binding_cardFirstStep, dividerNone, filterAction, header, ivExport,
                            ivInfo, tripsTitle, txtNone, txtPeriod);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if iv_info is absent, id was last set to that id, so the message names iv_info
    // and tripsTitle, txt_none and txt_period are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
