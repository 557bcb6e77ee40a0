/*
 * Binds a layout whose root is a single CustomTextView, exposed both as the root and as
 * txtLanguage. No child lookup is done, so bind can fail only on a null view or a root of another
 * type.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemSettingsLanguagesSpinnerBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView txtLanguage;

  private ItemSettingsLanguagesSpinnerBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView txtLanguage) {
    this.rootView = rootView;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsLanguagesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsLanguagesSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the inflated view is returned and then bound.
    View root = inflater.inflate(R.layout.item_settings_languages_spinner, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsLanguagesSpinnerBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView, even though the parameter is
    // marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The language text is the root view itself, so txtLanguage and getRoot() return the same
    // object; the cast throws ClassCastException for any other view type.
    CustomTextView txtLanguage = (CustomTextView) rootView;

    return new ItemSettingsLanguagesSpinnerBinding((CustomTextView) rootView, txtLanguage);
  }
}
