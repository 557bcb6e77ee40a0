/*
 * Binds a dashboard header: a LinearLayout root holding a filter icon, a PercentRelativeLayout
 * header, export and info icons, a titles RelativeLayout and a period text. inflate creates the
 * layout detached, attaches it to parent only when asked, and hands it to bind. bind resolves the
 * six children by id in a fixed order and throws on the first one missing, naming it by resource
 * name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutDashboardHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the six public fields, it is not looked up by id; it is the view
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterAction;

  @NonNull
  public final PercentRelativeLayout header;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RelativeLayout tripsTitle;

  @NonNull
  public final CustomTextView txtPeriod;

  private LayoutDashboardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterAction, @NonNull PercentRelativeLayout header,
      @NonNull ImageView ivExport, @NonNull ImageView ivInfo,
      @NonNull RelativeLayout tripsTitle, @NonNull CustomTextView txtPeriod) {
    this.rootView = rootView;
    this.filterAction = filterAction;
    this.header = header;
    this.ivExport = ivExport;
    this.ivInfo = ivInfo;
    this.tripsTitle = tripsTitle;
    this.txtPeriod = txtPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens in the next step and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dashboard_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here mix com.peldeto.mym.myopel.R with the app's R. Each lookup uses exactly the constant
      // named, so the layout must carry that id value.
      id = com.peldeto.mym.myopel.R.id.filterAction;
      ImageView filterAction = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.filterAction);
      if (filterAction == null) {
        break missingId;
      }

      // header and tripsTitle are the only two ids in this method taken from com.peldeto.mym.R.
      id = R.id.header;
      PercentRelativeLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.iv_export);
      if (ivExport == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.iv_info);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tripsTitle;
      RelativeLayout tripsTitle = ViewBindings.findChildViewById(rootView, R.id.tripsTitle);
      if (tripsTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_period;
      CustomTextView txtPeriod = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.txt_period);
      if (txtPeriod == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing view is reported before a root
      // of the wrong type could raise ClassCastException.
      return new LayoutDashboardHeaderBinding((LinearLayout) rootView, filterAction, header,
          ivExport, ivInfo, tripsTitle, txtPeriod);
    }
    // id here is the constant stored last before the failed lookup. For example, a missing
    // txt_period leaves com.peldeto.mym.myopel.R.id.txt_period, and getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
