/*
 * Binds the activity_debug_trips layout, a LinearLayout root holding a ListView and a
 * CustomTextView title. inflate produces the root and hands it to bind, which looks up both views
 * by ID. bind builds the binding only if both exist, and otherwise throws with the missing view's
 * resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityDebugTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CustomTextView txtTitle;

  private ActivityDebugTripsBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.listView = listView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTripsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = ViewIds.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This ID comes from MyopelViewIds rather than ViewIds; the lookup only compares int values,
      // so which class holds the constant does not change the search.
      id = MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Both fields are non-null from here on; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityDebugTripsBinding((LinearLayout) rootView, listView, txtTitle);
    }
    // If listView is missing, id is still ViewIds.listView and txt_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
