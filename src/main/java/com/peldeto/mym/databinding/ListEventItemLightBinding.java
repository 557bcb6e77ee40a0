/*
 * Binds the views of the list_event_item_light layout to typed final fields. The field set and the
 * lookup order are the same as for the list_event_item binding. Inflating goes through bind, and
 * bind checks each required child by ID before construction, so no instance ever has a null field.
 * The first child that cannot be found stops the lookups and raises an exception that names it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ListEventItemLightBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot as a RelativeLayout. The other fields are views found
   * inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final View backgroundLayer;

  @NonNull
  public final CustomTextView call;

  @NonNull
  public final CustomTextView categorie;

  @NonNull
  public final CustomTextView description;

  /**
   * A LinearLayout here, while the same name refers to a RelativeLayout in the intervention and
   * video item bindings.
   */
  @NonNull
  public final LinearLayout groupIntervention;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView reservationStatus;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView title;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null views.
   */
  private ListEventItemLightBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView address, @NonNull View backgroundLayer,
      @NonNull CustomTextView call, @NonNull CustomTextView categorie,
      @NonNull CustomTextView description, @NonNull LinearLayout groupIntervention,
      @NonNull ImageView imageView, @NonNull ImageView reservationStatus,
      @NonNull CustomTextView status, @NonNull RelativeLayout statusLayout,
      @NonNull CustomTextView subTitle, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.backgroundLayer = backgroundLayer;
    this.call = call;
    this.categorie = categorie;
    this.description = description;
    this.groupIntervention = groupIntervention;
    this.imageView = imageView;
    this.reservationStatus = reservationStatus;
    this.status = status;
    this.statusLayout = statusLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root is left detached and lacks parent-based layout
   * params.
   */
  @NonNull
  public static ListEventItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true fails at addView with NullPointerException.
   */
  @NonNull
  public static ListEventItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false. When requested, the view is attached by the explicit
    // addView below, so it is never added twice.
    View root = inflater.inflate(R.layout.list_event_item_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a fresh inflation or on any existing view whose root is a RelativeLayout. Any other
   * root type fails with ClassCastException once the lookups finish.
   */
  @NonNull
  public static ListEventItemLightBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id on the missing
    // child, for example R.id.status when every view before it was found.
    missingId: {
      id = R.id.address;
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.backgroundLayer;
      View backgroundLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayer == null) {
        break missingId;
      }

      id = R.id.call;
      CustomTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.categorie;
      CustomTextView categorie = ViewBindings.findChildViewById(rootView, id);
      if (categorie == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group_intervention;
      LinearLayout groupIntervention = ViewBindings.findChildViewById(rootView, id);
      if (groupIntervention == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.reservation_status;
      ImageView reservationStatus = ViewBindings.findChildViewById(rootView, id);
      if (reservationStatus == null) {
        break missingId;
      }

      id = R.id.status;
      CustomTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.subTitle;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The title ID is read from androidx.media.R rather than the app's own R class.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListEventItemLightBinding((RelativeLayout) rootView, address, backgroundLayer, call,
          categorie, description, groupIntervention, imageView, reservationStatus, status,
          statusLayout, subTitle, title);
    }
    // getResourceName expands the stored ID into its qualified resource name, so the exception
    // text says which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
