/*
 * Inflates the activity_tagging_log_detail layout, or takes an already inflated root, and resolves
 * nineteen CustomTextView labels plus the ConstraintLayout root into final fields. Both inflate
 * overloads end in bind, which looks each view up once by id and throws on the first one that is
 * absent. A returned instance therefore holds every view non-null. Callers then read the public
 * fields directly instead of searching the view tree again.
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

/**
 * Holds no state beyond the view references set once by the private constructor; instances are
 * obtained only through inflate or bind.
 */
public final class ActivityTaggingLogDetailBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the view it is given to ConstraintLayout, so a root of
   * another type fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public label field is final and is checked non-null in bind before construction, so code
   * using the binding needs no null checks on it.
   */
  @NonNull
  public final CustomTextView txtTagInformationHeader;

  @NonNull
  public final CustomTextView txtTagVehicleInformationHeader;

  @NonNull
  public final CustomTextView txtTaggingCalleeHeader;

  @NonNull
  public final CustomTextView txtTaggingCalleeValue;

  @NonNull
  public final CustomTextView txtTaggingDateHeader;

  @NonNull
  public final CustomTextView txtTaggingDateValue;

  @NonNull
  public final CustomTextView txtTaggingEventActionHeader;

  @NonNull
  public final CustomTextView txtTaggingEventActionValue;

  @NonNull
  public final CustomTextView txtTaggingEventCategoryHeader;

  @NonNull
  public final CustomTextView txtTaggingEventCategoryValue;

  @NonNull
  public final CustomTextView txtTaggingEventHeader;

  @NonNull
  public final CustomTextView txtTaggingEventLabelHeader;

  @NonNull
  public final CustomTextView txtTaggingEventLabelValue;

  @NonNull
  public final CustomTextView txtTaggingEventValue;

  @NonNull
  public final CustomTextView txtTaggingMessageTypeHeader;

  @NonNull
  public final CustomTextView txtTaggingMessageTypeValue;

  @NonNull
  public final CustomTextView txtTaggingPageHeader;

  @NonNull
  public final CustomTextView txtTaggingPageValue;

  @NonNull
  public final CustomTextView txtTaggingVehicleDetail;

  /**
   * Every label parameter has the same type, so the compiler cannot catch two swapped arguments;
   * the call in bind must keep this exact order, or views end up in the wrong fields.
   */
  private ActivityTaggingLogDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView txtTagInformationHeader,
      @NonNull CustomTextView txtTagVehicleInformationHeader,
      @NonNull CustomTextView txtTaggingCalleeHeader, @NonNull CustomTextView txtTaggingCalleeValue,
      @NonNull CustomTextView txtTaggingDateHeader, @NonNull CustomTextView txtTaggingDateValue,
      @NonNull CustomTextView txtTaggingEventActionHeader,
      @NonNull CustomTextView txtTaggingEventActionValue,
      @NonNull CustomTextView txtTaggingEventCategoryHeader,
      @NonNull CustomTextView txtTaggingEventCategoryValue,
      @NonNull CustomTextView txtTaggingEventHeader,
      @NonNull CustomTextView txtTaggingEventLabelHeader,
      @NonNull CustomTextView txtTaggingEventLabelValue,
      @NonNull CustomTextView txtTaggingEventValue,
      @NonNull CustomTextView txtTaggingMessageTypeHeader,
      @NonNull CustomTextView txtTaggingMessageTypeValue, @NonNull CustomTextView txtTaggingPageHeader,
      @NonNull CustomTextView txtTaggingPageValue,
      @NonNull CustomTextView txtTaggingVehicleDetail) {
    this.rootView = rootView;
    this.txtTagInformationHeader = txtTagInformationHeader;
    this.txtTagVehicleInformationHeader = txtTagVehicleInformationHeader;
    this.txtTaggingCalleeHeader = txtTaggingCalleeHeader;
    this.txtTaggingCalleeValue = txtTaggingCalleeValue;
    this.txtTaggingDateHeader = txtTaggingDateHeader;
    this.txtTaggingDateValue = txtTaggingDateValue;
    this.txtTaggingEventActionHeader = txtTaggingEventActionHeader;
    this.txtTaggingEventActionValue = txtTaggingEventActionValue;
    this.txtTaggingEventCategoryHeader = txtTaggingEventCategoryHeader;
    this.txtTaggingEventCategoryValue = txtTaggingEventCategoryValue;
    this.txtTaggingEventHeader = txtTaggingEventHeader;
    this.txtTaggingEventLabelHeader = txtTaggingEventLabelHeader;
    this.txtTaggingEventLabelValue = txtTaggingEventLabelValue;
    this.txtTaggingEventValue = txtTaggingEventValue;
    this.txtTaggingMessageTypeHeader = txtTaggingMessageTypeHeader;
    this.txtTaggingMessageTypeValue = txtTaggingMessageTypeValue;
    this.txtTaggingPageHeader = txtTaggingPageHeader;
    this.txtTaggingPageValue = txtTaggingPageValue;
    this.txtTaggingVehicleDetail = txtTaggingVehicleDetail;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, narrowing the View return type
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, which leaves the caller to place getRoot into a
   * window or view tree.
   */
  @NonNull
  public static ActivityTaggingLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; getRoot returns the same
   * root whether or not it was attached.
   */
  @NonNull
  public static ActivityTaggingLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_tagging_log_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation; parent must be non-null whenever
      // attachToParent is true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required label under rootView in a fixed order and builds the binding, or throws
   * naming the first id that has no matching view.
   */
  @NonNull
  public static ActivityTaggingLogDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it keeps the id of the failed lookup after a break;
    // each step assigns it just before searching.
    int id;
    // Any break out of this block skips the constructor call and falls through to the exception
    // below; only a full run of successful lookups reaches the return.
    missingId: {
      id = R.ViewIds.txt_tag_information_header;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view carries the id, which is the signal checked below.
      CustomTextView txtTagInformationHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTagInformationHeader == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tag_vehicle_information_header;
      CustomTextView txtTagVehicleInformationHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTagVehicleInformationHeader == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_callee_header;
      CustomTextView txtTaggingCalleeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingCalleeHeader == null) {
        break missingId;
      }

      // Value labels use identifiers from com.peldeto.mym.myopel.R, while headers use com.peldeto.mym.R.
      // Both must resolve to views inside this layout.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_callee_value;
      CustomTextView txtTaggingCalleeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingCalleeValue == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_date_header;
      CustomTextView txtTaggingDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingDateHeader == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_date_value;
      CustomTextView txtTaggingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingDateValue == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_event_action_header;
      CustomTextView txtTaggingEventActionHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventActionHeader == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_event_action_value;
      CustomTextView txtTaggingEventActionValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventActionValue == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_event_category_header;
      CustomTextView txtTaggingEventCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventCategoryHeader == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_event_category_value;
      CustomTextView txtTaggingEventCategoryValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventCategoryValue == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_event_header;
      CustomTextView txtTaggingEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventHeader == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_event_label_header;
      CustomTextView txtTaggingEventLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventLabelHeader == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_event_label_value;
      CustomTextView txtTaggingEventLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventLabelValue == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_event_value;
      CustomTextView txtTaggingEventValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingEventValue == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_message_type_header;
      CustomTextView txtTaggingMessageTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingMessageTypeHeader == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_message_type_value;
      CustomTextView txtTaggingMessageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingMessageTypeValue == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_page_header;
      CustomTextView txtTaggingPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingPageHeader == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_page_value;
      CustomTextView txtTaggingPageValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingPageValue == null) {
        break missingId;
      }

      // Last lookup; once it passes, all nineteen labels are known to be non-null.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_tagging_vehicle_detail;
      CustomTextView txtTaggingVehicleDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingVehicleDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; the argument order here mirrors
      // the constructor's parameter list one to one.
      return new ActivityTaggingLogDetailBinding((ConstraintLayout) rootView, txtTagInformationHeader,
          txtTagVehicleInformationHeader, txtTaggingCalleeHeader, txtTaggingCalleeValue,
          txtTaggingDateHeader, txtTaggingDateValue, txtTaggingEventActionHeader,
          txtTaggingEventActionValue, txtTaggingEventCategoryHeader, txtTaggingEventCategoryValue,
          txtTaggingEventHeader, txtTaggingEventLabelHeader, txtTaggingEventLabelValue,
          txtTaggingEventValue, txtTaggingMessageTypeHeader, txtTaggingMessageTypeValue,
          txtTaggingPageHeader, txtTaggingPageValue, txtTaggingVehicleDetail);
    }
    // Turns the numeric id left by the failed step into its package:type/entry resource name. For
    // example, if the date header were absent, id would still hold
    // R.ViewIds.txt_tagging_date_header and the message would end with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning a partial binding, so no caller ever
    // sees a null label field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
