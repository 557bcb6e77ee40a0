/*
 * Wraps the inflated driving-data settings layout so its twelve child views can be reached as
 * typed final fields. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind looks up each child by id in a fixed order and, only when all are found, passes them
 * with the root to the private constructor. A missing child stops bind with a NullPointerException
 * naming that id, so a partly filled instance is never returned.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentDrivingDataSettingsRefactoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout, so it is the top
   * of the inflated tree and not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView drivingSettingsExportDescTv;

  /**
   * Typed as plain View, so any view type carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View drivingSettingsExportDivider;

  @NonNull
  public final CustomTextView drivingSettingsExportSaveExcelTv;

  @NonNull
  public final CustomTextView drivingSettingsExportTitleTv;

  @NonNull
  public final CustomTextView drivingSettingsImportSubTitle1Tv;

  @NonNull
  public final CustomTextView drivingSettingsImportSubTitle2Tv;

  @NonNull
  public final CustomTextView drivingSettingsImportTitleTv;

  @NonNull
  public final CustomTextView drivingSettingsImportTv;

  @NonNull
  public final CustomTextView drivingTechTripDescTv;

  @NonNull
  public final View drivingTechTripDivider;

  @NonNull
  public final CustomTextView drivingTechTripSaveTv;

  @NonNull
  public final CustomTextView drivingTechTripTitleTv;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field stays non-null
   * for the life of the instance.
   */
  private FragmentDrivingDataSettingsRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView drivingSettingsExportDescTv,
      @NonNull View drivingSettingsExportDivider,
      @NonNull CustomTextView drivingSettingsExportSaveExcelTv,
      @NonNull CustomTextView drivingSettingsExportTitleTv,
      @NonNull CustomTextView drivingSettingsImportSubTitle1Tv,
      @NonNull CustomTextView drivingSettingsImportSubTitle2Tv,
      @NonNull CustomTextView drivingSettingsImportTitleTv,
      @NonNull CustomTextView drivingSettingsImportTv,
      @NonNull CustomTextView drivingTechTripDescTv, @NonNull View drivingTechTripDivider,
      @NonNull CustomTextView drivingTechTripSaveTv, @NonNull CustomTextView drivingTechTripTitleTv) {
    this.rootView = rootView;
    this.drivingSettingsExportDescTv = drivingSettingsExportDescTv;
    this.drivingSettingsExportDivider = drivingSettingsExportDivider;
    this.drivingSettingsExportSaveExcelTv = drivingSettingsExportSaveExcelTv;
    this.drivingSettingsExportTitleTv = drivingSettingsExportTitleTv;
    this.drivingSettingsImportSubTitle1Tv = drivingSettingsImportSubTitle1Tv;
    this.drivingSettingsImportSubTitle2Tv = drivingSettingsImportSubTitle2Tv;
    this.drivingSettingsImportTitleTv = drivingSettingsImportTitleTv;
    this.drivingSettingsImportTv = drivingSettingsImportTv;
    this.drivingTechTripDescTv = drivingTechTripDescTv;
    this.drivingTechTripDivider = drivingTechTripDivider;
    this.drivingTechTripSaveTv = drivingTechTripSaveTv;
    this.drivingTechTripTitleTv = drivingTechTripTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root in XML are not applied and
   * the root is left detached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentDrivingDataSettingsRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrivingDataSettingsRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build the root's layout parameters.
    // Attaching is done by hand below, so the value handed to bind is always the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.fragment_driving_data_settings_refacto, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrivingDataSettingsRefactoBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress; after a break it still names the view that
    // was not found, which the message below reports.
    int id;
    // Every failed lookup breaks out to the error path after this block, and the return at its end
    // runs only when all twelve views were found. Lookups run in field order, so the first missing
    // one is reported: if export_desc exists but the export divider does not, id holds the divider
    // id when the throw runs.
    missingId: {
      id = R.id.driving_settings_export_desc_tv;
      CustomTextView drivingSettingsExportDescTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsExportDescTv == null) {
        break missingId;
      }

      id = R.id.driving_settings_export_divider;
      View drivingSettingsExportDivider = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsExportDivider == null) {
        break missingId;
      }

      // This id, like those for import_tv and tech_trip_save_tv, is read from the
      // com.peldeto.mym.myopel R class instead of the imported com.peldeto.mym.R; the lookup uses
      // only its integer value.
      id = com.peldeto.mym.myopel.R.id.driving_settings_export_save_excel_tv;
      CustomTextView drivingSettingsExportSaveExcelTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsExportSaveExcelTv == null) {
        break missingId;
      }

      id = R.id.driving_settings_export_title_tv;
      CustomTextView drivingSettingsExportTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsExportTitleTv == null) {
        break missingId;
      }

      id = R.id.driving_settings_import_sub_title_1_tv;
      CustomTextView drivingSettingsImportSubTitle1Tv = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsImportSubTitle1Tv == null) {
        break missingId;
      }

      id = R.id.driving_settings_import_sub_title_2_tv;
      CustomTextView drivingSettingsImportSubTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsImportSubTitle2Tv == null) {
        break missingId;
      }

      id = R.id.driving_settings_import_title_tv;
      CustomTextView drivingSettingsImportTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsImportTitleTv == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.driving_settings_import_tv;
      CustomTextView drivingSettingsImportTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingSettingsImportTv == null) {
        break missingId;
      }

      id = R.id.driving_tech_trip_desc_tv;
      CustomTextView drivingTechTripDescTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingTechTripDescTv == null) {
        break missingId;
      }

      id = R.id.driving_tech_trip_divider;
      View drivingTechTripDivider = ViewBindings.findChildViewById(rootView, id);
      if (drivingTechTripDivider == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.driving_tech_trip_save_tv;
      CustomTextView drivingTechTripSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingTechTripSaveTv == null) {
        break missingId;
      }

      id = R.id.driving_tech_trip_title_tv;
      CustomTextView drivingTechTripTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingTechTripTitleTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentDrivingDataSettingsRefactoBinding((ConstraintLayout) rootView,
          drivingSettingsExportDescTv, drivingSettingsExportDivider,
          drivingSettingsExportSaveExcelTv, drivingSettingsExportTitleTv,
          drivingSettingsImportSubTitle1Tv, drivingSettingsImportSubTitle2Tv,
          drivingSettingsImportTitleTv, drivingSettingsImportTv, drivingTechTripDescTv,
          drivingTechTripDivider, drivingTechTripSaveTv, drivingTechTripTitleTv);
    }
    // getResourceName expands the int id into its full "package:type/entry" name for the message;
    // for an id unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
