/*
 * Binds the item_timeline_decorator_year layout, a LinearLayout root with a single CustomTextView
 * child. Either inflate overload inflates the layout and calls bind, which finds tvYear by ID and
 * returns the binding, or throws naming that ID when it is absent.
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
import com.peldeto.mym.view.CustomTextView;

public final class ItemTimelineDecoratorYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvYear;

  private ItemTimelineDecoratorYearBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvYear) {
    this.rootView = rootView;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineDecoratorYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineDecoratorYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root, not the parent; the attach,
    // when requested, is done next.
    View root = inflater.inflate(R.layout.item_timeline_decorator_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineDecoratorYearBinding bind(@NonNull View rootView) {
    // The ID is stored before the lookup so a missing view can be named in the error.
    int id;
    // With only one lookup, the break can only come from tv_year being absent, so the message
    // always names that ID.
    missingId: {
      id = R.id.tv_year;
      CustomTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTimelineDecoratorYearBinding((LinearLayout) rootView, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
