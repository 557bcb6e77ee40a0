/*
 * Binds the fragment_update_mandatory layout, rooted in a ConstraintLayout, to three
 * CustomTextViews and an ImageView held in public final fields. Either inflate overload builds the
 * views and calls bind; bind can also be given a root inflated elsewhere. bind looks each child up
 * by id and throws on the first one missing, so the private constructor only ever receives
 * non-null views. getRoot returns the ConstraintLayout those views were found under.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentUpdateMandatoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CustomTextView, so only methods of that type are reachable on it without a cast.
   */
  @NonNull
  public final CustomTextView btnUpdate;

  @NonNull
  public final ImageView pictoInfo;

  @NonNull
  public final CustomTextView txtDescriptionUpdate;

  @NonNull
  public final CustomTextView txtTitleUpdate;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private FragmentUpdateMandatoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnUpdate, @NonNull ImageView pictoInfo,
      @NonNull CustomTextView txtDescriptionUpdate, @NonNull CustomTextView txtTitleUpdate) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.pictoInfo = pictoInfo;
    this.txtDescriptionUpdate = txtDescriptionUpdate;
    this.txtTitleUpdate = txtTitleUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateMandatoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateMandatoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to inflate; the addView below performs it, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_mandatory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateMandatoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Order is btn_update, picto_info, txt_description_update, txt_title_update. For example, if
    // picto_info is missing, id holds picto_info's value and neither later lookup runs.
    missingId: {
      id = MyopelViewIds.btn_update;
      CustomTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = ViewIds.picto_info;
      ImageView pictoInfo = ViewBindings.findChildViewById(rootView, id);
      if (pictoInfo == null) {
        break missingId;
      }

      id = MyopelViewIds.txt_description_update;
      CustomTextView txtDescriptionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionUpdate == null) {
        break missingId;
      }

      id = MyopelViewIds.txt_title_update;
      CustomTextView txtTitleUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleUpdate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentUpdateMandatoryBinding((ConstraintLayout) rootView, btnUpdate, pictoInfo,
          txtDescriptionUpdate, txtTitleUpdate);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
