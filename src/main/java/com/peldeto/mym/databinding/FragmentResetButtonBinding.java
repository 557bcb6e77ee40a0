/*
 * Keeps typed references to the views of the fragment_reset_button layout, whose root is a
 * CoordinatorLayout. The layout holds a title, three descriptions, confirm and cancel controls, a
 * separator, and two sections, each with its own RecyclerView, one for cancelable services and one
 * for non-cancelable services. inflate builds the layout and calls bind. bind checks the views in
 * a fixed order and throws with the first missing ID's name. Otherwise it hands every reference to
 * the private constructor, and the root is exposed both through getRoot and through the public
 * fragmentResetButton field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentResetButtonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView alertSolid;

  /**
   * The root itself, exposed as a public field. No child search is made for it.
   */
  @NonNull
  public final CoordinatorLayout fragmentResetButton;

  @NonNull
  public final TextView resetButtonCancel;

  /**
   * The container of the cancelable-services section. Its list is the separate field
   * resetButtonCancelableServicesList, and callers set that list's adapter themselves.
   */
  @NonNull
  public final ConstraintLayout resetButtonCancelableServices;

  @NonNull
  public final RecyclerView resetButtonCancelableServicesList;

  @NonNull
  public final CustomTextView resetButtonConfirm;

  @NonNull
  public final TextView resetButtonDescription;

  @NonNull
  public final TextView resetButtonDescription2;

  @NonNull
  public final TextView resetButtonDescription3;

  /**
   * The container of the non-cancelable-services section, paired with
   * resetButtonNonCancelableServicesList in the same way as the cancelable pair.
   */
  @NonNull
  public final ConstraintLayout resetButtonNonCancelableServices;

  @NonNull
  public final RecyclerView resetButtonNonCancelableServicesList;

  @NonNull
  public final View resetButtonSeparator;

  @NonNull
  public final TextView resetButtonTitle;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * succeeded. It stores the arguments without checking them.
   */
  private FragmentResetButtonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView alertSolid, @NonNull CoordinatorLayout fragmentResetButton,
      @NonNull TextView resetButtonCancel,
      @NonNull ConstraintLayout resetButtonCancelableServices,
      @NonNull RecyclerView resetButtonCancelableServicesList,
      @NonNull CustomTextView resetButtonConfirm, @NonNull TextView resetButtonDescription,
      @NonNull TextView resetButtonDescription2, @NonNull TextView resetButtonDescription3,
      @NonNull ConstraintLayout resetButtonNonCancelableServices,
      @NonNull RecyclerView resetButtonNonCancelableServicesList,
      @NonNull View resetButtonSeparator, @NonNull TextView resetButtonTitle) {
    this.rootView = rootView;
    this.alertSolid = alertSolid;
    this.fragmentResetButton = fragmentResetButton;
    this.resetButtonCancel = resetButtonCancel;
    this.resetButtonCancelableServices = resetButtonCancelableServices;
    this.resetButtonCancelableServicesList = resetButtonCancelableServicesList;
    this.resetButtonConfirm = resetButtonConfirm;
    this.resetButtonDescription = resetButtonDescription;
    this.resetButtonDescription2 = resetButtonDescription2;
    this.resetButtonDescription3 = resetButtonDescription3;
    this.resetButtonNonCancelableServices = resetButtonNonCancelableServices;
    this.resetButtonNonCancelableServicesList = resetButtonNonCancelableServicesList;
    this.resetButtonSeparator = resetButtonSeparator;
    this.resetButtonTitle = resetButtonTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because false is always passed here.
    // attachToParent true adds the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID before the lookup, so a break leaves id on the first missing view in
    // this order. For example, if alert_solid is present but reset_button_cancel and
    // reset_button_title are absent, the message names reset_button_cancel.
    missingId: {
      id = R.id.alert_solid;
      ImageView alertSolid = ViewBindings.findChildViewById(rootView, id);
      if (alertSolid == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, so this step has no null check. If the
      // root is not a CoordinatorLayout, it throws ClassCastException after alert_solid is found
      // but before any other lookup.
      CoordinatorLayout fragmentResetButton = (CoordinatorLayout) rootView;

      id = R.id.reset_button_cancel;
      TextView resetButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonCancel == null) {
        break missingId;
      }

      id = R.id.reset_button_cancelable_services;
      ConstraintLayout resetButtonCancelableServices = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonCancelableServices == null) {
        break missingId;
      }

      id = R.id.reset_button_cancelable_services_list;
      // The lookup is typed by the variable: a view with this ID that is not a RecyclerView makes
      // this assignment throw ClassCastException, not break.
      RecyclerView resetButtonCancelableServicesList = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonCancelableServicesList == null) {
        break missingId;
      }

      id = R.id.reset_button_confirm;
      CustomTextView resetButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonConfirm == null) {
        break missingId;
      }

      id = R.id.reset_button_description;
      TextView resetButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonDescription == null) {
        break missingId;
      }

      id = R.id.reset_button_description2;
      TextView resetButtonDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonDescription2 == null) {
        break missingId;
      }

      id = R.id.reset_button_description3;
      TextView resetButtonDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonDescription3 == null) {
        break missingId;
      }

      id = R.id.reset_button_non_cancelable_services;
      ConstraintLayout resetButtonNonCancelableServices = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonNonCancelableServices == null) {
        break missingId;
      }

      id = R.id.reset_button_non_cancelable_services_list;
      RecyclerView resetButtonNonCancelableServicesList = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonNonCancelableServicesList == null) {
        break missingId;
      }

      id = R.id.reset_button_separator;
      View resetButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonSeparator == null) {
        break missingId;
      }

      id = R.id.reset_button_title;
      TextView resetButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView, so rootView and
      // fragmentResetButton refer to the same view.
      return new FragmentResetButtonBinding((CoordinatorLayout) rootView, alertSolid,
          fragmentResetButton, resetButtonCancel, resetButtonCancelableServices,
          resetButtonCancelableServicesList, resetButtonConfirm, resetButtonDescription,
          resetButtonDescription2, resetButtonDescription3, resetButtonNonCancelableServices,
          resetButtonNonCancelableServicesList, resetButtonSeparator, resetButtonTitle);
    }
    // Converts the ID left in id by the break into its package:id/entry name for the message. An
    // ID with no resource entry would make this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, carrying the name of the first missing
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
