/*
 * Binds the map form layout, whose root is a RelativeLayout holding a map frame, a map container,
 * address and modify texts, and a dot view. inflate creates a fresh root and adds it to a parent
 * only when asked to. bind looks up five descendants by ID and casts the root to RelativeLayout.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemFormMapBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot hands it back without callers needing a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentMap;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvModify;

  @NonNull
  public final View viewDot;

  private ViewItemFormMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentMap, @NonNull RelativeLayout rlMap,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvModify,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.fragmentMap = fragmentMap;
    this.rlMap = rlMap;
    this.tvAddress = tvAddress;
    this.tvModify = tvModify;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFormMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is inflated on its own and left unattached; the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFormMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so inflate returns the new root rather than parent
    // and any given parent only supplies layout parameters. Attaching happens separately below.
    View root = inflater.inflate(R.layout.view_item_form_map, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFormMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so the first null result breaks out with id naming
    // the view not found.
    missingId: {
      id = R.id.fragment_map;
      FrameLayout fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.rl_map;
      RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      CustomTextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException, even though all five lookups succeeded.
      return new ViewItemFormMapBinding((RelativeLayout) rootView, fragmentMap, rlMap, tvAddress,
          tvModify, viewDot);
    }
    // Converts the saved ID to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
