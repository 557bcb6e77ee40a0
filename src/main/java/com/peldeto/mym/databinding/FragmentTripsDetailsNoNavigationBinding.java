/*
 * Binds a variant of the trip details layout, rooted in a ScrollView that carries a values group,
 * share and trash icons, a merged image and text, and date, start date, end date and time texts.
 * Unlike FragmentTripsDetailsBinding, it binds no start or end address, no start or end image and
 * no map views, so this layout need not contain them. Both inflate overloads delegate to bind.
 * bind resolves the nine children in order and fails with a NullPointerException naming the first
 * id it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentTripsDetailsNoNavigationBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public fields are all looked up beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout groupValues;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconTrash;

  @NonNull
  public final ImageView imgMerged;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtMerged;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtTime;

  private FragmentTripsDetailsNoNavigationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout groupValues, @NonNull ImageView iconShare,
      @NonNull ImageView iconTrash, @NonNull ImageView imgMerged, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtEndDate, @NonNull CustomTextView txtMerged,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtTime) {
    this.rootView = rootView;
    this.groupValues = groupValues;
    this.iconShare = iconShare;
    this.iconTrash = iconTrash;
    this.imgMerged = imgMerged;
    this.txtDate = txtDate;
    this.txtEndDate = txtEndDate;
    this.txtMerged = txtMerged;
    this.txtStartDate = txtStartDate;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsDetailsNoNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsDetailsNoNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind expects. Attaching
    // happens afterwards only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trips_details_no_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsDetailsNoNavigationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failure path can report which view was missing.
    int id;
    missingId: {
      // Order matters for reporting: if both txt_date and txt_time are missing, the lookups stop
      // at txt_date and only that id appears in the message.
      id = R.ViewIds.group_values;
      LinearLayout groupValues = ViewBindings.findChildViewById(rootView, id);
      if (groupValues == null) {
        break missingId;
      }

      id = R.ViewIds.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.ViewIds.icon_trash;
      ImageView iconTrash = ViewBindings.findChildViewById(rootView, id);
      if (iconTrash == null) {
        break missingId;
      }

      id = R.ViewIds.img_merged;
      ImageView imgMerged = ViewBindings.findChildViewById(rootView, id);
      if (imgMerged == null) {
        break missingId;
      }

      id = R.ViewIds.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.ViewIds.txt_end_date;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.ViewIds.txt_merged;
      CustomTextView txtMerged = ViewBindings.findChildViewById(rootView, id);
      if (txtMerged == null) {
        break missingId;
      }

      id = R.ViewIds.txt_start_date;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.ViewIds.txt_time;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Constructed only after all nine lookups return non-null, so no public field is ever null.
      return new FragmentTripsDetailsNoNavigationBinding((ScrollView) rootView, groupValues,
          iconShare, iconTrash, imgMerged, txtDate, txtEndDate, txtMerged, txtStartDate, txtTime);
    }
    // Only the failure path calls getResourceName, which turns the saved id into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
