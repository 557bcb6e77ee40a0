/*
 * Gives typed access to the item_dcp_checkbox_with_title_refacto layout: a ConstraintLayout root
 * holding a text view with the ID text1. The inflate overloads create the tree and pass it to
 * bind. bind finds text1 among the root's descendants and wraps both views, or throws a
 * NullPointerException naming the missing ID.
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

public final class ItemDcpCheckboxWithTitleRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView text1;

  /**
   * Private, so every holder comes from bind with text1 already found.
   */
  private ItemDcpCheckboxWithTitleRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDcpCheckboxWithTitleRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDcpCheckboxWithTitleRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; addView runs in the next step, and only for a
    // true attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dcp_checkbox_with_title_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDcpCheckboxWithTitleRefactoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below, with id left at R.id.text1 so the exception
    // names it.
    missingId: {
      id = R.id.text1;
      // Returns null when no view below the root has the ID, which triggers the break.
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDcpCheckboxWithTitleRefactoBinding((ConstraintLayout) rootView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
