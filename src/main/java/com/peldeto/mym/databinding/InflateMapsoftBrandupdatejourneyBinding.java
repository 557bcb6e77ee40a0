/*
 * Inflates or wraps the update-by-tool journey layout and finds its nine id'd views once, so
 * callers reach them as non-null fields instead of looking them up. inflate creates the view
 * detached, adds it to the parent if asked, then hands it to bind. bind tries each id in turn
 * inside a labelled block and builds the binding only when all nine are found; otherwise it
 * throws, naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * Holds typed references to every view with an id in layout inflate_mapsoft_brandupdatejourney, whose root must be a
 * ConstraintLayout: the update-by-tool journey, a description then a map section and a software section.
 */
public final class InflateMapsoftBrandupdatejourneyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mapsoftBrandupdateDescTv;

  @NonNull
  public final ImageView mapsoftBrandupdateMapCountIv;

  @NonNull
  public final TextView mapsoftBrandupdateMapCountTv;

  @NonNull
  public final TextView mapsoftBrandupdateMapUpdateTv;

  /**
   * Declared as a plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View mapsoftBrandupdateMapView;

  @NonNull
  public final ImageView mapsoftBrandupdateOsCountIv;

  @NonNull
  public final TextView mapsoftBrandupdateOsCountTv;

  @NonNull
  public final TextView mapsoftBrandupdateOsUpdateTv;

  @NonNull
  public final View mapsoftBrandupdateOsView;

  private InflateMapsoftBrandupdatejourneyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mapsoftBrandupdateDescTv, @NonNull ImageView mapsoftBrandupdateMapCountIv, @NonNull TextView mapsoftBrandupdateMapCountTv, @NonNull TextView mapsoftBrandupdateMapUpdateTv, @NonNull View mapsoftBrandupdateMapView, @NonNull ImageView mapsoftBrandupdateOsCountIv, @NonNull TextView mapsoftBrandupdateOsCountTv, @NonNull TextView mapsoftBrandupdateOsUpdateTv, @NonNull View mapsoftBrandupdateOsView) {
    this.rootView = rootView;
    this.mapsoftBrandupdateDescTv = mapsoftBrandupdateDescTv;
    this.mapsoftBrandupdateMapCountIv = mapsoftBrandupdateMapCountIv;
    this.mapsoftBrandupdateMapCountTv = mapsoftBrandupdateMapCountTv;
    this.mapsoftBrandupdateMapUpdateTv = mapsoftBrandupdateMapUpdateTv;
    this.mapsoftBrandupdateMapView = mapsoftBrandupdateMapView;
    this.mapsoftBrandupdateOsCountIv = mapsoftBrandupdateOsCountIv;
    this.mapsoftBrandupdateOsCountTv = mapsoftBrandupdateOsCountTv;
    this.mapsoftBrandupdateOsUpdateTv = mapsoftBrandupdateOsUpdateTv;
    this.mapsoftBrandupdateOsView = mapsoftBrandupdateOsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMapsoftBrandupdatejourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMapsoftBrandupdatejourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the call returns the layout's own root, which bind
    // needs; with true it would return the parent instead. Attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.inflate_mapsoft_brandupdatejourney, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but is dereferenced here, so attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by id; a missing one is reported by its resource name. */
  @NonNull
  public static InflateMapsoftBrandupdatejourneyBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups stop at the first missing view, and any views after it are not checked.
      id = R.id.mapsoft_brandupdate_desc_tv;
      TextView mapsoftBrandupdateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateDescTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_map_count_iv;
      ImageView mapsoftBrandupdateMapCountIv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateMapCountIv == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_map_count_tv;
      TextView mapsoftBrandupdateMapCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateMapCountTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_map_update_tv;
      TextView mapsoftBrandupdateMapUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateMapUpdateTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_map_view;
      View mapsoftBrandupdateMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateMapView == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_os_count_iv;
      ImageView mapsoftBrandupdateOsCountIv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateOsCountIv == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_os_count_tv;
      TextView mapsoftBrandupdateOsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateOsCountTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_os_update_tv;
      TextView mapsoftBrandupdateOsUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateOsUpdateTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_brandupdate_os_view;
      View mapsoftBrandupdateOsView = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBrandupdateOsView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new InflateMapsoftBrandupdatejourneyBinding((ConstraintLayout) rootView, mapsoftBrandupdateDescTv, mapsoftBrandupdateMapCountIv, mapsoftBrandupdateMapCountTv, mapsoftBrandupdateMapUpdateTv, mapsoftBrandupdateMapView, mapsoftBrandupdateOsCountIv, mapsoftBrandupdateOsCountTv, mapsoftBrandupdateOsUpdateTv, mapsoftBrandupdateOsView);
    }
    // Turns the numeric id into a readable name of the form
    // "com.peldeto.mym:id/mapsoft_brandupdate_os_view" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
