/*
 * Binds the fragment_cgu_registration layout, whose root is a RelativeLayout, to a button, a
 * checkbox and two text views, and also exposes the root as a public field. bind casts the root,
 * then looks up the four children in a fixed order, and returns a binding only when all of them
 * are found. inflate creates the tree and passes it to bind. The child ids come from both
 * R.ViewIds and com.peldeto.mym.myopel.R.MyopelViewIds.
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
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentCguRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind stores the cast root in both places. Callers can use
   * this field or getRoot with the same result.
   */
  @NonNull
  public final RelativeLayout CGURegistrationLayout;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomCheckBox checkbox;

  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView txtTitle;

  private FragmentCguRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout CGURegistrationLayout, @NonNull CustomButton btnValidate,
      @NonNull CustomCheckBox checkbox, @NonNull CustomTextView text,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.CGURegistrationLayout = CGURegistrationLayout;
    this.btnValidate = btnValidate;
    this.checkbox = checkbox;
    this.text = text;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCguRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCguRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned, and then adds it to the parent
    // only on request. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cgu_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCguRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class throws ClassCastException
      // before a missing child can be reported. The root is taken directly rather than searched
      // for by id.
      RelativeLayout CGURegistrationLayout = (RelativeLayout) rootView;
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_validate;
      // Lookups stop at the first null, and id keeps that view's id for the error message below.
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.checkbox;
      CustomCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.ViewIds.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentCguRegistrationBinding((RelativeLayout) rootView, CGURegistrationLayout,
          btnValidate, checkbox, text, txtTitle);
    }
    // Resolves the id of the missing view to its resource name and throws, so a binding is never
    // returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
