/*
 * Holds the textview_mapcare_description layout, a single CustomTextView that is both the root and
 * the one named field. There is no child lookup: bind only checks for null and casts, so it fails
 * only on a null view or a view of another type.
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

public final class TextviewMapcareDescriptionBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textviewMapcareDescription;

  private TextviewMapcareDescriptionBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView textviewMapcareDescription) {
    this.rootView = rootView;
    this.textviewMapcareDescription = textviewMapcareDescription;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewMapcareDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewMapcareDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.textview_mapcare_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewMapcareDescriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than CustomTextView throws ClassCastException here.
    CustomTextView textviewMapcareDescription = (CustomTextView) rootView;

    return new TextviewMapcareDescriptionBinding((CustomTextView) rootView,
        textviewMapcareDescription);
  }
}
