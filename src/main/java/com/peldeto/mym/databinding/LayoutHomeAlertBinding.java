/*
 * Binds a LinearLayout-rooted alert row of two custom text views to typed fields. inflate creates
 * the root, can also attach it to a parent, and passes it to bind. bind resolves the two views by
 * id and throws an exception that names the first one it cannot find.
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

public final class LayoutHomeAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtMore;

  @NonNull
  public final CustomTextView txtName;

  private LayoutHomeAlertBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtMore,
      @NonNull CustomTextView txtName) {
    this.rootView = rootView;
    this.txtMore = txtMore;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind needs.
    // Attaching is done by addView only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_home_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from com.peldeto.mym.myopel.R.MyopelViewIds, unlike txt_name, which uses
      // R.ViewIds. The layout must carry this exact id, or bind throws here.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_more;
      CustomTextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      // Checked only after txt_more is found, so when both views are absent the exception names
      // txt_more.
      id = R.ViewIds.txt_name;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new LayoutHomeAlertBinding((LinearLayout) rootView, txtMore, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
