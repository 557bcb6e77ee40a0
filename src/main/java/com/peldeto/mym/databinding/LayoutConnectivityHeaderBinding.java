/*
 * Binds a header layout whose root is a LinearLayout, exposes that root a second time as
 * groupHeader, and adds an icon and a title found beneath it. Both inflate overloads create the
 * layout without attaching it, add it to a parent only if asked, and then call bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutConnectivityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupHeader;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView txtTitle;

  private LayoutConnectivityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupHeader, @NonNull ImageView icon,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.icon = icon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for the new
    // root; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_connectivity_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectivityHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // groupHeader is the root itself, so it needs no lookup or id check; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout groupHeader = (LinearLayout) rootView;

      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, androidx.media.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutConnectivityHeaderBinding((LinearLayout) rootView, groupHeader, icon,
          txtTitle);
    }
    // Reached only after a break; id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
