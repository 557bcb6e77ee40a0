/*
 * Binds the form item layout whose root is a ConstraintLayout holding a container frame, an icon
 * and a title. inflate builds a standalone root and attaches it to a parent only on request. bind
 * looks up the three children by ID and then casts the root, so getRoot returns the
 * ConstraintLayout directly.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemFormRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout formItemContainer;

  @NonNull
  public final ImageView formItemIconIv;

  @NonNull
  public final CustomTextView formItemTitleTv;

  private ViewItemFormRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout formItemContainer, @NonNull ImageView formItemIconIv,
      @NonNull CustomTextView formItemTitleTv) {
    this.rootView = rootView;
    this.formItemContainer = formItemContainer;
    this.formItemIconIv = formItemIconIv;
    this.formItemTitleTv = formItemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFormRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFormRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new ConstraintLayout for bind;
    // attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.view_item_form_refacto, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFormRefactoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming the first view not
    // found, checked in the order container, icon, title.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.form_item_container;
      FrameLayout formItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (formItemContainer == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.form_item_icon_iv;
      ImageView formItemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (formItemIconIv == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.form_item_title_tv;
      CustomTextView formItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (formItemTitleTv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a different root type throws
      // ClassCastException at this point.
      return new ViewItemFormRefactoBinding((ConstraintLayout) rootView, formItemContainer,
          formItemIconIv, formItemTitleTv);
    }
    // Turns the saved ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
