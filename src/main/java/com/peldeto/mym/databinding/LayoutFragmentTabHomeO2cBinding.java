/*
 * Binds a home-tab layout to typed fields: four rows, each with a ConstraintLayout container, an
 * icon, an arrow icon and a divider. Callers either inflate a new root, which can also be attached
 * to a parent, or pass an existing root to bind. bind uses the root itself as containerServiceO2c
 * and looks up the other sixteen views by id. It builds the binding only if every lookup succeeds;
 * otherwise it throws, naming the missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class LayoutFragmentTabHomeO2cBinding implements ViewBinding {
  /**
   * This is the same object as containerServiceO2c, since bind casts the root for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: this is the root view itself, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerServiceO2c;

  /**
   * Dividers are typed as plain View, so a view of any class that carries the id satisfies the
   * lookup.
   */
  @NonNull
  public final View o2cBoutiqueDivider;

  @NonNull
  public final ImageView o2cBoutiqueIcon;

  @NonNull
  public final ImageView o2cBoutiqueIconArrow;

  @NonNull
  public final View o2cInterviewDivider;

  @NonNull
  public final ImageView o2cInterviewIcon;

  @NonNull
  public final ImageView o2cInterviewIconArrow;

  @NonNull
  public final View o2cJobDivider;

  @NonNull
  public final ImageView o2cJobIcon;

  @NonNull
  public final ImageView o2cJobIconArrow;

  @NonNull
  public final View o2cServiceDivider;

  @NonNull
  public final ImageView o2cServiceIcon;

  @NonNull
  public final ImageView o2cServiceIconArrow;

  @NonNull
  public final ConstraintLayout o2xBoutique;

  @NonNull
  public final ConstraintLayout o2xInterview;

  @NonNull
  public final ConstraintLayout o2xJob;

  @NonNull
  public final ConstraintLayout o2xService;

  private LayoutFragmentTabHomeO2cBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerServiceO2c, @NonNull View o2cBoutiqueDivider,
      @NonNull ImageView o2cBoutiqueIcon, @NonNull ImageView o2cBoutiqueIconArrow,
      @NonNull View o2cInterviewDivider, @NonNull ImageView o2cInterviewIcon,
      @NonNull ImageView o2cInterviewIconArrow, @NonNull View o2cJobDivider,
      @NonNull ImageView o2cJobIcon, @NonNull ImageView o2cJobIconArrow,
      @NonNull View o2cServiceDivider, @NonNull ImageView o2cServiceIcon,
      @NonNull ImageView o2cServiceIconArrow, @NonNull ConstraintLayout o2xBoutique,
      @NonNull ConstraintLayout o2xInterview, @NonNull ConstraintLayout o2xJob,
      @NonNull ConstraintLayout o2xService) {
    this.rootView = rootView;
    this.containerServiceO2c = containerServiceO2c;
    this.o2cBoutiqueDivider = o2cBoutiqueDivider;
    this.o2cBoutiqueIcon = o2cBoutiqueIcon;
    this.o2cBoutiqueIconArrow = o2cBoutiqueIconArrow;
    this.o2cInterviewDivider = o2cInterviewDivider;
    this.o2cInterviewIcon = o2cInterviewIcon;
    this.o2cInterviewIconArrow = o2cInterviewIconArrow;
    this.o2cJobDivider = o2cJobDivider;
    this.o2cJobIcon = o2cJobIcon;
    this.o2cJobIconArrow = o2cJobIconArrow;
    this.o2cServiceDivider = o2cServiceDivider;
    this.o2cServiceIcon = o2cServiceIcon;
    this.o2cServiceIconArrow = o2cServiceIconArrow;
    this.o2xBoutique = o2xBoutique;
    this.o2xInterview = o2xInterview;
    this.o2xJob = o2xJob;
    this.o2xService = o2xService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTabHomeO2cBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTabHomeO2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params, and attaching happens
    // below, so the method gets the layout's own root to bind rather than the parent.
    View root = inflater.inflate(R.layout.layout_fragment_tab_home_o2c, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentTabHomeO2cBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById searches the root's children and not
      // the root itself. A root of another type fails here with ClassCastException before any
      // lookup runs.
      ConstraintLayout containerServiceO2c = (ConstraintLayout) rootView;

      // Lookups follow field order: the boutique row's divider, icon and arrow, then the
      // interview, job and service rows, then the four containers. For example, if only
      // o2c_job_icon is absent, the first seven lookups succeed and the exception names
      // o2c_job_icon.
      id = R.ViewIds.o2c_boutique_divider;
      View o2cBoutiqueDivider = ViewBindings.findChildViewById(rootView, id);
      if (o2cBoutiqueDivider == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_boutique_icon;
      ImageView o2cBoutiqueIcon = ViewBindings.findChildViewById(rootView, id);
      if (o2cBoutiqueIcon == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_boutique_icon_arrow;
      ImageView o2cBoutiqueIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (o2cBoutiqueIconArrow == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_interview_divider;
      View o2cInterviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (o2cInterviewDivider == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_interview_icon;
      ImageView o2cInterviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (o2cInterviewIcon == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_interview_icon_arrow;
      ImageView o2cInterviewIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (o2cInterviewIconArrow == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_job_divider;
      View o2cJobDivider = ViewBindings.findChildViewById(rootView, id);
      if (o2cJobDivider == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_job_icon;
      ImageView o2cJobIcon = ViewBindings.findChildViewById(rootView, id);
      if (o2cJobIcon == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_job_icon_arrow;
      ImageView o2cJobIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (o2cJobIconArrow == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_service_divider;
      View o2cServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (o2cServiceDivider == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_service_icon;
      ImageView o2cServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (o2cServiceIcon == null) {
        break missingId;
      }

      id = R.ViewIds.o2c_service_icon_arrow;
      ImageView o2cServiceIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (o2cServiceIconArrow == null) {
        break missingId;
      }

      // The containers are checked last, so when a container and one of the row views are both
      // missing, the row view's id is the one reported.
      id = R.ViewIds.o2x_boutique;
      ConstraintLayout o2xBoutique = ViewBindings.findChildViewById(rootView, id);
      if (o2xBoutique == null) {
        break missingId;
      }

      id = R.ViewIds.o2x_interview;
      ConstraintLayout o2xInterview = ViewBindings.findChildViewById(rootView, id);
      if (o2xInterview == null) {
        break missingId;
      }

      id = R.ViewIds.o2x_job;
      ConstraintLayout o2xJob = ViewBindings.findChildViewById(rootView, id);
      if (o2xJob == null) {
        break missingId;
      }

      id = R.ViewIds.o2x_service;
      ConstraintLayout o2xService = ViewBindings.findChildViewById(rootView, id);
      if (o2xService == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views, so every field of the binding is
      // non-null.
      return new LayoutFragmentTabHomeO2cBinding((ConstraintLayout) rootView, containerServiceO2c,
          o2cBoutiqueDivider, o2cBoutiqueIcon, o2cBoutiqueIconArrow, o2cInterviewDivider,
          o2cInterviewIcon, o2cInterviewIconArrow, o2cJobDivider, o2cJobIcon, o2cJobIconArrow,
          o2cServiceDivider, o2cServiceIcon, o2cServiceIconArrow, o2xBoutique, o2xInterview, o2xJob,
          o2xService);
    }
    // Only a break reaches here. getResourceName turns id into its full package:type/entry name
    // for the message, and the NullPointerException marks a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
