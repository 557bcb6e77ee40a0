/*
 * Binds the datepicker_cell_view layout, whose root is a single TextView that also serves as
 * dayText, so the binding holds one view under two names.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class DatepickerCellViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dayText;

  private DatepickerCellViewBinding(@NonNull TextView rootView, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatepickerCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatepickerCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; addView then runs only on request, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.datepicker_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatepickerCellViewBinding bind(@NonNull View rootView) {
    // The null check is explicit because bind does no id lookup that would otherwise reject a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dayText is the root cast to TextView; a root of another type throws ClassCastException here.
    TextView dayText = (TextView) rootView;

    return new DatepickerCellViewBinding((TextView) rootView, dayText);
  }
}
