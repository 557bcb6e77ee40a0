/*
 * Wraps the item_dealer_agenda_day layout, whose root view is the single text view. bind performs
 * no child lookup, so getRoot and the text field refer to the same CustomTextView.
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

public final class ItemDealerAgendaDayBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final CustomTextView text;

  private ItemDealerAgendaDayBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealerAgendaDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealerAgendaDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView in the next step runs only for a true
    // attachToParent and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dealer_agenda_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealerAgendaDayBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by ID: a root that is not a CustomTextView throws ClassCastException at this cast.
    CustomTextView text = (CustomTextView) rootView;

    return new ItemDealerAgendaDayBinding((CustomTextView) rootView, text);
  }
}
