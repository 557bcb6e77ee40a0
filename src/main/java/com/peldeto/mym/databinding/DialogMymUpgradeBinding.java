/*
 * Provides final references to the upgrade CustomButton and the title and description text views
 * of the dialog_mym_upgrade layout, whose root is a LinearLayout. inflate builds the tree and
 * calls bind. bind finds the button by an id from R.ViewIds and the texts by ids from the myopel R
 * class, and throws on the first one missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class DialogMymUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnUpdagrade;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private DialogMymUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnUpdagrade, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnUpdagrade = btnUpdagrade;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMymUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMymUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so bind always receives the layout's root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_mym_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMymUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btn_updagrade;
      // If this returns null, id still holds btn_updagrade's value when control reaches the throw.
      CustomButton btnUpdagrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdagrade == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist, so each @NonNull field is set.
      return new DialogMymUpgradeBinding((LinearLayout) rootView, btnUpdagrade, txtDescription,
          txtTitle);
    }
    // A failed lookup becomes a NullPointerException naming the resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
