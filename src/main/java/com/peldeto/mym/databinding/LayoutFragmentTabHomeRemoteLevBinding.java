/*
 * Binds a LinearLayout-rooted home-tab layout to typed fields: two images, three text views, two
 * inner LinearLayouts and a divider. inflate creates a root, which can also be attached to a
 * parent, and passes it to bind. bind looks up eight children by id and takes the root itself as
 * levFeatures. It throws an exception that names the first id it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class LayoutFragmentTabHomeRemoteLevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCharging;

  @NonNull
  public final ImageView imgPrecond;

  @NonNull
  public final LinearLayout levCharging;

  @NonNull
  public final View levDivider;

  /**
   * This is the root view, not a looked-up child, so getRoot and this field return the same
   * object.
   */
  @NonNull
  public final LinearLayout levFeatures;

  @NonNull
  public final LinearLayout levPrecond;

  @NonNull
  public final TextView txtChargingInfo;

  @NonNull
  public final TextView txtChargingState;

  @NonNull
  public final TextView txtPrecondInfo;

  private LayoutFragmentTabHomeRemoteLevBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCharging, @NonNull ImageView imgPrecond,
      @NonNull LinearLayout levCharging, @NonNull View levDivider,
      @NonNull LinearLayout levFeatures, @NonNull LinearLayout levPrecond,
      @NonNull TextView txtChargingInfo, @NonNull TextView txtChargingState,
      @NonNull TextView txtPrecondInfo) {
    this.rootView = rootView;
    this.imgCharging = imgCharging;
    this.imgPrecond = imgPrecond;
    this.levCharging = levCharging;
    this.levDivider = levDivider;
    this.levFeatures = levFeatures;
    this.levPrecond = levPrecond;
    this.txtChargingInfo = txtChargingInfo;
    this.txtChargingState = txtChargingState;
    this.txtPrecondInfo = txtPrecondInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTabHomeRemoteLevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTabHomeRemoteLevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root. parent only
    // lends layout params, and attaching happens separately.
    View root = inflater.inflate(R.layout.layout_fragment_tab_home_remote_lev, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentTabHomeRemoteLevBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.img_charging;
      ImageView imgCharging = ViewBindings.findChildViewById(rootView, id);
      if (imgCharging == null) {
        break missingId;
      }

      id = R.ViewIds.img_precond;
      ImageView imgPrecond = ViewBindings.findChildViewById(rootView, id);
      if (imgPrecond == null) {
        break missingId;
      }

      id = R.ViewIds.lev_charging;
      LinearLayout levCharging = ViewBindings.findChildViewById(rootView, id);
      if (levCharging == null) {
        break missingId;
      }

      id = R.ViewIds.lev_divider;
      View levDivider = ViewBindings.findChildViewById(rootView, id);
      if (levDivider == null) {
        break missingId;
      }

      // Taken by cast because the lookup helper only searches beneath the root. The cast comes
      // after four lookups, so a root that is not a LinearLayout throws ClassCastException only
      // once those four views are found; a missing earlier view is reported first.
      LinearLayout levFeatures = (LinearLayout) rootView;

      // Lookups resume after the cast. For example, a layout that lacks only lev_precond passes
      // the first four lookups and the cast, then reports lev_precond.
      id = R.ViewIds.lev_precond;
      LinearLayout levPrecond = ViewBindings.findChildViewById(rootView, id);
      if (levPrecond == null) {
        break missingId;
      }

      id = R.ViewIds.txt_charging_info;
      TextView txtChargingInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtChargingInfo == null) {
        break missingId;
      }

      id = R.ViewIds.txt_charging_state;
      TextView txtChargingState = ViewBindings.findChildViewById(rootView, id);
      if (txtChargingState == null) {
        break missingId;
      }

      id = R.ViewIds.txt_precond_info;
      TextView txtPrecondInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecondInfo == null) {
        break missingId;
      }

      return new LayoutFragmentTabHomeRemoteLevBinding((LinearLayout) rootView, imgCharging,
          imgPrecond, levCharging, levDivider, levFeatures, levPrecond, txtChargingInfo,
          txtChargingState, txtPrecondInfo);
    }
    // Only a break reaches here, with id set to the failed lookup; its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
