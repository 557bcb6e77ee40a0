package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/**
 * Holds the views of view_item_mobility_pass_v1. The layout's children are inflated straight into
 * a given parent, and that parent then serves as the root.
 */
public final class ViewItemMobilityPassV1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView tvAgence;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvPointAgence;

  private ViewItemMobilityPassV1Binding(@NonNull View rootView, @NonNull View divider,
      @NonNull CustomTextView tvAgence, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvPointAgence) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAgence = tvAgence;
    this.tvDate = tvDate;
    this.tvPointAgence = tvPointAgence;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMobilityPassV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated children to it, so bind
    // must run on parent and not on a separate root view.
    inflater.inflate(R.layout.view_item_mobility_pass_v1, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemMobilityPassV1Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so the exception names the first required view that
    // was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_agence;
      CustomTextView tvAgence = ViewBindings.findChildViewById(rootView, id);
      if (tvAgence == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_point_agence;
      CustomTextView tvPointAgence = ViewBindings.findChildViewById(rootView, id);
      if (tvPointAgence == null) {
        break missingId;
      }

      return new ViewItemMobilityPassV1Binding(rootView, divider, tvAgence, tvDate, tvPointAgence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
