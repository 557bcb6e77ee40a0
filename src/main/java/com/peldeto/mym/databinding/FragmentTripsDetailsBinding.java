/*
 * Holds typed references to the trip details screen. Its ScrollView root contains a values group,
 * share and trash icons, start, end and merged images and texts, a map container with a map view,
 * and date and time texts. Construction always goes through bind, reached from either inflate
 * overload or called directly with an existing root. bind resolves fifteen child ids in a fixed
 * sequence and keeps the current id, so the first one not found becomes the message of a
 * NullPointerException. A successful bind fills every field, so all public references are non-null
 * for the object's lifetime.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentTripsDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout groupValues;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconTrash;

  @NonNull
  public final ImageView imgEnd;

  @NonNull
  public final ImageView imgMerged;

  @NonNull
  public final ImageView imgStart;

  /**
   * A FrameLayout looked up under map_container, separate from the RelativeLayout bound as
   * mapView.
   */
  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Its id is mapView, in camel case, unlike the snake-case ids of most other children.
   */
  @NonNull
  public final RelativeLayout mapView;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtEndAddress;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtMerged;

  @NonNull
  public final CustomTextView txtStartAddress;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtTime;

  private FragmentTripsDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout groupValues, @NonNull ImageView iconShare,
      @NonNull ImageView iconTrash, @NonNull ImageView imgEnd, @NonNull ImageView imgMerged,
      @NonNull ImageView imgStart, @NonNull FrameLayout mapContainer,
      @NonNull RelativeLayout mapView, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtEndAddress, @NonNull CustomTextView txtEndDate,
      @NonNull CustomTextView txtMerged, @NonNull CustomTextView txtStartAddress,
      @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtTime) {
    this.rootView = rootView;
    this.groupValues = groupValues;
    this.iconShare = iconShare;
    this.iconTrash = iconTrash;
    this.imgEnd = imgEnd;
    this.imgMerged = imgMerged;
    this.imgStart = imgStart;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.txtDate = txtDate;
    this.txtEndAddress = txtEndAddress;
    this.txtEndDate = txtEndDate;
    this.txtMerged = txtMerged;
    this.txtStartAddress = txtStartAddress;
    this.txtStartDate = txtStartDate;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root's layout
    // params stay unset until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the returned view is the layout root and
    // not the parent. When attachToParent is true, a null parent fails with a NullPointerException
    // on addView.
    View root = inflater.inflate(R.layout.fragment_trips_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves id pointing at the failing view. For
      // example, if img_merged is absent, the four earlier lookups succeed and the message names
      // img_merged.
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

      id = R.ViewIds.img_end;
      ImageView imgEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgEnd == null) {
        break missingId;
      }

      id = R.ViewIds.img_merged;
      ImageView imgMerged = ViewBindings.findChildViewById(rootView, id);
      if (imgMerged == null) {
        break missingId;
      }

      id = R.ViewIds.img_start;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.ViewIds.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.ViewIds.mapView;
      RelativeLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.ViewIds.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.ViewIds.txt_end_address;
      CustomTextView txtEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtEndAddress == null) {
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

      id = R.ViewIds.txt_start_address;
      CustomTextView txtStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtStartAddress == null) {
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

      // Reached only when all fifteen lookups succeed. The root cast comes last, so a wrong root
      // type throws ClassCastException only after every child has been found.
      return new FragmentTripsDetailsBinding((ScrollView) rootView, groupValues, iconShare,
          iconTrash, imgEnd, imgMerged, imgStart, mapContainer, mapView, txtDate, txtEndAddress,
          txtEndDate, txtMerged, txtStartAddress, txtStartDate, txtTime);
    }
    // getResourceName maps the numeric id back to its resource name. It runs only on the failure
    // path, so a successful bind never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
