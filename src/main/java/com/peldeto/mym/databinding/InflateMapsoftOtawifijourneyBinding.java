/*
 * Binds the views of the inflate_mapsoft_otawifijourney layout to typed fields, so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a root inflated elsewhere. bind
 * looks up twelve child ids in a fixed order and runs the private constructor only after every one
 * has been found, so every public field is non-null. The first missing view ends the lookup and is
 * reported as a NullPointerException naming that resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class InflateMapsoftOtawifijourneyBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, exposed through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mapsoftOtawifiMapTitleTv;

  /**
   * A ConstraintLayout Barrier is bound like any other view and must be present in the layout for
   * bind to succeed, even though code seldom touches it directly.
   */
  @NonNull
  public final Barrier mapsoftOtawifiMapUpdateBarrier;

  @NonNull
  public final TextView mapsoftOtawifiMapUpdateTv;

  @NonNull
  public final View mapsoftOtawifiMapView;

  @NonNull
  public final ImageView mapsoftOtawifiMapiconIv;

  @NonNull
  public final TextView mapsoftOtawifiOsBottomDescTv;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references, and
   * those views are listed in the layout rather than here.
   */
  @NonNull
  public final Group mapsoftOtawifiOsGroup;

  @NonNull
  public final ImageView mapsoftOtawifiOsIconIv;

  @NonNull
  public final TextView mapsoftOtawifiOsTitleTv;

  @NonNull
  public final Barrier mapsoftOtawifiOsUpdateBarrier;

  @NonNull
  public final TextView mapsoftOtawifiOsUpdateTv;

  @NonNull
  public final View mapsoftOtawifiOsView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private InflateMapsoftOtawifijourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mapsoftOtawifiMapTitleTv, @NonNull Barrier mapsoftOtawifiMapUpdateBarrier,
      @NonNull TextView mapsoftOtawifiMapUpdateTv, @NonNull View mapsoftOtawifiMapView,
      @NonNull ImageView mapsoftOtawifiMapiconIv, @NonNull TextView mapsoftOtawifiOsBottomDescTv,
      @NonNull Group mapsoftOtawifiOsGroup, @NonNull ImageView mapsoftOtawifiOsIconIv,
      @NonNull TextView mapsoftOtawifiOsTitleTv, @NonNull Barrier mapsoftOtawifiOsUpdateBarrier,
      @NonNull TextView mapsoftOtawifiOsUpdateTv, @NonNull View mapsoftOtawifiOsView) {
    this.rootView = rootView;
    this.mapsoftOtawifiMapTitleTv = mapsoftOtawifiMapTitleTv;
    this.mapsoftOtawifiMapUpdateBarrier = mapsoftOtawifiMapUpdateBarrier;
    this.mapsoftOtawifiMapUpdateTv = mapsoftOtawifiMapUpdateTv;
    this.mapsoftOtawifiMapView = mapsoftOtawifiMapView;
    this.mapsoftOtawifiMapiconIv = mapsoftOtawifiMapiconIv;
    this.mapsoftOtawifiOsBottomDescTv = mapsoftOtawifiOsBottomDescTv;
    this.mapsoftOtawifiOsGroup = mapsoftOtawifiOsGroup;
    this.mapsoftOtawifiOsIconIv = mapsoftOtawifiOsIconIv;
    this.mapsoftOtawifiOsTitleTv = mapsoftOtawifiOsTitleTv;
    this.mapsoftOtawifiOsUpdateBarrier = mapsoftOtawifiOsUpdateBarrier;
    this.mapsoftOtawifiOsUpdateTv = mapsoftOtawifiOsUpdateTv;
    this.mapsoftOtawifiOsView = mapsoftOtawifiOsView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View in the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static InflateMapsoftOtawifijourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMapsoftOtawifijourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching was requested, so parent only supplies
    // layout params; with true the inflater would return parent instead of the layout's own root,
    // and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.inflate_mapsoft_otawifijourney, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMapsoftOtawifijourneyBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any break jumps past the return to the error path below, with id still holding the failed
    // id; for example, if map_update_tv is absent, id equals R.id.mapsoft_otawifi_map_update_tv
    // and the later ids are never looked up.
    missingId: {
      id = R.id.mapsoft_otawifi_map_title_tv;
      TextView mapsoftOtawifiMapTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiMapTitleTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_map_update_barrier;
      Barrier mapsoftOtawifiMapUpdateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiMapUpdateBarrier == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_map_update_tv;
      TextView mapsoftOtawifiMapUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiMapUpdateTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_map_view;
      View mapsoftOtawifiMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiMapView == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_mapicon_iv;
      ImageView mapsoftOtawifiMapiconIv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiMapiconIv == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_os_bottom_desc_tv;
      TextView mapsoftOtawifiOsBottomDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiOsBottomDescTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_os_group;
      Group mapsoftOtawifiOsGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiOsGroup == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_os_icon_iv;
      ImageView mapsoftOtawifiOsIconIv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiOsIconIv == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_os_title_tv;
      TextView mapsoftOtawifiOsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiOsTitleTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_os_update_barrier;
      Barrier mapsoftOtawifiOsUpdateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiOsUpdateBarrier == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_os_update_tv;
      TextView mapsoftOtawifiOsUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiOsUpdateTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_otawifi_os_view;
      View mapsoftOtawifiOsView = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftOtawifiOsView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new InflateMapsoftOtawifijourneyBinding((ConstraintLayout) rootView,
          mapsoftOtawifiMapTitleTv, mapsoftOtawifiMapUpdateBarrier, mapsoftOtawifiMapUpdateTv,
          mapsoftOtawifiMapView, mapsoftOtawifiMapiconIv, mapsoftOtawifiOsBottomDescTv,
          mapsoftOtawifiOsGroup, mapsoftOtawifiOsIconIv, mapsoftOtawifiOsTitleTv,
          mapsoftOtawifiOsUpdateBarrier, mapsoftOtawifiOsUpdateTv, mapsoftOtawifiOsView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
