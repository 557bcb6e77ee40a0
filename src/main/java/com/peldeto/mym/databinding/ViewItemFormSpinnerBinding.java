/*
 * Binds a layout consisting solely of a Spinner. inflate creates it, optionally adds it to a
 * parent, and passes it to bind. bind casts the root, so rootView and spinner hold the same
 * object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class ViewItemFormSpinnerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  @NonNull
  public final Spinner spinner;

  private ViewItemFormSpinnerBinding(@NonNull Spinner rootView, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFormSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the spinner is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the Spinner itself comes back and is given to bind; parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_item_form_spinner, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFormSpinnerBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Spinner throws ClassCastException here.
    Spinner spinner = (Spinner) rootView;

    return new ViewItemFormSpinnerBinding((Spinner) rootView, spinner);
  }
}
