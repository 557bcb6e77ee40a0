/*
 * Wraps a view inflated from the item_debug_trips layout, exposing its FrameLayout root and three
 * CustomTextView children. Both inflate overloads delegate to bind. bind fetches text, txt_date
 * and txt_title in that order, stops at the first one absent and throws a NullPointerException
 * that names its resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemDebugTripsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemDebugTripsBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView text,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.text = text;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so attaching happens only through the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_debug_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugTripsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed. For instance, if text and
    // txt_date are found but txt_title is not, id holds the txt_title id and the message reports
    // that resource name.
    missingId: {
      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // This id comes from com.peldeto.mym.myopel.R, not com.peldeto.mym.R, so the child must carry that
      // class's txt_title id.
      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // FrameLayout fails here with a ClassCastException rather than a missing-view error.
      return new ItemDebugTripsBinding((FrameLayout) rootView, text, txtDate, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
