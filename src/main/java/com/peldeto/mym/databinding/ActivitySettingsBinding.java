/*
 * Binds the settings layout, a LinearLayout root, to eleven looked-up children plus the root
 * itself, exposed as layout. inflate builds the tree from R.layout.activity_settings, optionally
 * adds it to parent, and calls bind. bind finds each child by ID in a fixed order, taking IDs from
 * either R.ViewIds or com.peldeto.mym.myopel.R.MyopelViewIds, and builds the instance through the
 * private constructor. The first child not found ends binding with a NullPointerException naming
 * its resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerAudience;

  @NonNull
  public final View dividerDataDriving;

  @NonNull
  public final View dividerLinkmyImport;

  /**
   * Refers to the same LinearLayout object as rootView, so layout and getRoot return one view.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view found under
   * that ID has to be of the appcompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvAudienceMeasurement;

  @NonNull
  public final CustomTextView txtDataDriving;

  @NonNull
  public final CustomTextView txtLinkmyImport;

  @NonNull
  public final CustomTextView txtLogout;

  @NonNull
  public final CustomTextView txtNotifications;

  @NonNull
  public final CustomTextView txtUnit;

  @NonNull
  public final CustomTextView txtVersionName;

  /**
   * Takes the root twice, once as rootView and once as layout; bind passes the same cast object
   * for both.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerAudience, @NonNull View dividerDataDriving,
      @NonNull View dividerLinkmyImport, @NonNull LinearLayout layout, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvAudienceMeasurement, @NonNull CustomTextView txtDataDriving,
      @NonNull CustomTextView txtLinkmyImport, @NonNull CustomTextView txtLogout,
      @NonNull CustomTextView txtNotifications, @NonNull CustomTextView txtUnit,
      @NonNull CustomTextView txtVersionName) {
    this.rootView = rootView;
    this.containerAudience = containerAudience;
    this.dividerDataDriving = dividerDataDriving;
    this.dividerLinkmyImport = dividerLinkmyImport;
    this.layout = layout;
    this.toolbar = toolbar;
    this.tvAudienceMeasurement = tvAudienceMeasurement;
    this.txtDataDriving = txtDataDriving;
    this.txtLinkmyImport = txtLinkmyImport;
    this.txtLogout = txtLogout;
    this.txtNotifications = txtNotifications;
    this.txtUnit = txtUnit;
    this.txtVersionName = txtVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the settings root rather than parent; any attaching
    // is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.ViewIds.container_audience;
      LinearLayout containerAudience = ViewBindings.findChildViewById(rootView, id);
      if (containerAudience == null) {
        break missingId;
      }

      id = R.ViewIds.divider_data_driving;
      View dividerDataDriving = ViewBindings.findChildViewById(rootView, id);
      if (dividerDataDriving == null) {
        break missingId;
      }

      id = R.ViewIds.divider_linkmy_import;
      View dividerLinkmyImport = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinkmyImport == null) {
        break missingId;
      }

      // layout is the root itself, not a lookup, so it can never be reported missing; the cast
      // runs here, before the toolbar lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if later children are absent.
      LinearLayout layout = (LinearLayout) rootView;

      // toolbar and txt_unit come from MyopelViewIds; the other IDs here use R.ViewIds.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.tv_audience_measurement;
      CustomTextView tvAudienceMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceMeasurement == null) {
        break missingId;
      }

      id = R.ViewIds.txt_dataDriving;
      CustomTextView txtDataDriving = ViewBindings.findChildViewById(rootView, id);
      if (txtDataDriving == null) {
        break missingId;
      }

      id = R.ViewIds.txt_linkmy_import;
      CustomTextView txtLinkmyImport = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkmyImport == null) {
        break missingId;
      }

      id = R.ViewIds.txt_logout;
      CustomTextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.ViewIds.txt_notifications;
      CustomTextView txtNotifications = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifications == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_unit;
      CustomTextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.ViewIds.txt_version_name;
      CustomTextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already stored in layout.
      return new ActivitySettingsBinding((LinearLayout) rootView, containerAudience,
          dividerDataDriving, dividerLinkmyImport, layout, toolbar, tvAudienceMeasurement,
          txtDataDriving, txtLinkmyImport, txtLogout, txtNotifications, txtUnit, txtVersionName);
    }
    // id holds the last assigned ID, which is the one that failed; layout never leads here because
    // it sets no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
