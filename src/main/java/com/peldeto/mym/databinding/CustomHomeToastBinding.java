/*
 * Binds the custom_home_toast layout, whose one required child is btn_Cancel, a CustomTextView.
 * inflate builds the tree and passes it to bind. bind finds that child, casts the root to
 * RelativeLayout, and throws with the resource name if the child is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class CustomHomeToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnCancel;

  private CustomHomeToastBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_home_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomeToastBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set and ends in the exception below.
    int id;
    missingId: {
      id = ViewIds.btn_Cancel;
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the lookup, so a root of another type with the child
      // present throws ClassCastException.
      return new CustomHomeToastBinding((RelativeLayout) rootView, btnCancel);
    }
    // There is only one lookup, so when this line is reached the message always names btn_Cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
