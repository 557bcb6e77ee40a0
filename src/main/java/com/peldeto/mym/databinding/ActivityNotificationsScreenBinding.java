/*
 * Binds the notifications screen layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_notifications_screen without letting the inflater attach it, adds it to a
 * parent when asked, and passes the root to bind. bind finds each of twelve child views by ID in a
 * fixed order and builds an instance through the private constructor. The first view not found
 * ends binding with a NullPointerException that names that resource. An instance holds only the
 * root and these references, all final and set once.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private, so every public field points
 * to a view found under the same root.
 */
public final class ActivityNotificationsScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerMarketingg;

  @NonNull
  public final LinearLayout containerNotificationAutres;

  @NonNull
  public final LinearLayout containerNotificationCommandes;

  @NonNull
  public final LinearLayout containerNotificationLiees;

  @NonNull
  public final View dividerAutres;

  @NonNull
  public final View dividerCommandes;

  @NonNull
  public final View dividerContainerLies;

  @NonNull
  public final View dividerLies;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final CustomTextView txtAutres;

  @NonNull
  public final CustomTextView txtNotificationLiees;

  @NonNull
  public final CustomTextView txtNotificationsCommandes;

  /**
   * Stores each reference as given without checking it; bind, the only caller, has already
   * rejected every null lookup.
   */
  private ActivityNotificationsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMarketingg,
      @NonNull LinearLayout containerNotificationAutres,
      @NonNull LinearLayout containerNotificationCommandes,
      @NonNull LinearLayout containerNotificationLiees, @NonNull View dividerAutres,
      @NonNull View dividerCommandes, @NonNull View dividerContainerLies, @NonNull View dividerLies,
      @NonNull ImageView iconInfo, @NonNull CustomTextView txtAutres,
      @NonNull CustomTextView txtNotificationLiees,
      @NonNull CustomTextView txtNotificationsCommandes) {
    this.rootView = rootView;
    this.containerMarketingg = containerMarketingg;
    this.containerNotificationAutres = containerNotificationAutres;
    this.containerNotificationCommandes = containerNotificationCommandes;
    this.containerNotificationLiees = containerNotificationLiees;
    this.dividerAutres = dividerAutres;
    this.dividerCommandes = dividerCommandes;
    this.dividerContainerLies = dividerContainerLies;
    this.dividerLies = dividerLies;
    this.iconInfo = iconInfo;
    this.txtAutres = txtAutres;
    this.txtNotificationLiees = txtNotificationLiees;
    this.txtNotificationsCommandes = txtNotificationsCommandes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root element get no parent
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than parent, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_notifications_screen, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this labeled block before the return and falls through to the error path,
    // with id still holding the ID that was just looked up and not found.
    missingId: {
      // IDs are read from two resource classes, com.peldeto.mym.myopel.R.MyopelViewIds and
      // R.ViewIds, and each comes from the class that declares it.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.container_marketingg;
      ConstraintLayout containerMarketingg = ViewBindings.findChildViewById(rootView, id);
      if (containerMarketingg == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.container_notification_autres;
      LinearLayout containerNotificationAutres = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationAutres == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.container_notification_commandes;
      LinearLayout containerNotificationCommandes = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationCommandes == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.container_notification_liees;
      LinearLayout containerNotificationLiees = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationLiees == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.divider_autres;
      View dividerAutres = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutres == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.divider_commandes;
      View dividerCommandes = ViewBindings.findChildViewById(rootView, id);
      if (dividerCommandes == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported: if both divider_lies and icon_info were
      // absent, the block would break at divider_lies and name it.
      id = R.ViewIds.divider_container_lies;
      View dividerContainerLies = ViewBindings.findChildViewById(rootView, id);
      if (dividerContainerLies == null) {
        break missingId;
      }

      id = R.ViewIds.divider_lies;
      View dividerLies = ViewBindings.findChildViewById(rootView, id);
      if (dividerLies == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.ViewIds.txt_autres;
      CustomTextView txtAutres = ViewBindings.findChildViewById(rootView, id);
      if (txtAutres == null) {
        break missingId;
      }

      id = R.ViewIds.txt_notification_liees;
      CustomTextView txtNotificationLiees = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationLiees == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_notifications_commandes;
      CustomTextView txtNotificationsCommandes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationsCommandes == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new ActivityNotificationsScreenBinding((ConstraintLayout) rootView,
          containerMarketingg, containerNotificationAutres, containerNotificationCommandes,
          containerNotificationLiees, dividerAutres, dividerCommandes, dividerContainerLies,
          dividerLies, iconInfo, txtAutres, txtNotificationLiees, txtNotificationsCommandes);
    }
    // getResourceName turns the int back into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
