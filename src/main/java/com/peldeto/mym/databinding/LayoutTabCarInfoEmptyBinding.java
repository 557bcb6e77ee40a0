/*
 * Binds layout_tab_car_info_empty: a ConstraintLayout root holding an add button, a title and a
 * description text. Both inflate overloads inflate detached, attach the root by hand when asked
 * and pass it to bind. bind looks up btn_add, title_empty and txt_empty_description in that order
 * and throws a NullPointerException naming the first one it cannot find. The cast that yields
 * groupEmpty sits between the first and second lookups.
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

/**
 * groupEmpty is the root itself, not a separate child. The other three views are looked up with
 * ids from com.peldeto.mym.myopel.R.
 */
public final class LayoutTabCarInfoEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAdd;

  @NonNull
  public final ConstraintLayout groupEmpty;

  @NonNull
  public final CustomTextView titleEmpty;

  @NonNull
  public final CustomTextView txtEmptyDescription;

  private LayoutTabCarInfoEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAdd, @NonNull ConstraintLayout groupEmpty,
      @NonNull CustomTextView titleEmpty, @NonNull CustomTextView txtEmptyDescription) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.groupEmpty = groupEmpty;
    this.titleEmpty = titleEmpty;
    this.txtEmptyDescription = txtEmptyDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabCarInfoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabCarInfoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so root is the ConstraintLayout that bind casts and stores twice.
    View root = inflater.inflate(R.layout.layout_tab_car_info_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabCarInfoEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The layout is inflated through com.peldeto.mym.R, but the ids here come from
      // com.peldeto.mym.myopel.R. They must match ids in the inflated tree.
      id = com.peldeto.mym.myopel.R.id.btn_add;
      // A child with this id that is not a CustomButton throws ClassCastException here instead of
      // giving the missing-id message.
      CustomButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Because the cast comes after the btn_add check, a missing btn_add yields the missing-id
      // error, but a non-ConstraintLayout root with btn_add present throws ClassCastException
      // before title_empty is checked.
      ConstraintLayout groupEmpty = (ConstraintLayout) rootView;

      id = com.peldeto.mym.myopel.R.id.title_empty;
      CustomTextView titleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (titleEmpty == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_empty_description;
      CustomTextView txtEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyDescription == null) {
        break missingId;
      }

      // rootView and groupEmpty are the same object.
      return new LayoutTabCarInfoEmptyBinding((ConstraintLayout) rootView, btnAdd, groupEmpty,
          titleEmpty, txtEmptyDescription);
    }
    // id is whichever of the three ids was being looked up when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
