/*
 * Binds the views of the event_detail_light layout to typed final fields. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or from bind directly on an
 * already inflated root. bind looks up nineteen required child views in a fixed order and stops at
 * the first missing one, throwing a NullPointerException that names its resource. On success it
 * passes every view with the root to the private constructor. The references are fixed at
 * construction, so binding another view tree needs a new instance.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.TextLinkView;

public final class EventDetailLightBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to LinearLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final LinearLayout blocReservationStatus;

  @NonNull
  public final CustomTextView categorie;

  @NonNull
  public final CustomTextView credits;

  @NonNull
  public final CustomTextView eventLabelSource;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout groupIntervention;

  @NonNull
  public final CustomTextView linkRedirectPartnerSites;

  @NonNull
  public final LinearLayout paragraphs;

  @NonNull
  public final CustomTextView reservationEtat;

  @NonNull
  public final RelativeLayout reservationLayout;

  @NonNull
  public final ImageView reservationStatusImage;

  @NonNull
  public final TextLinkView reservationStatusMessage;

  @NonNull
  public final CustomTextView reserve;

  @NonNull
  public final CustomTextView reserveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ImageView upAction;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null by
   * construction.
   */
  private EventDetailLightBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView address,
      @NonNull LinearLayout blocReservationStatus, @NonNull CustomTextView categorie,
      @NonNull CustomTextView credits, @NonNull CustomTextView eventLabelSource,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout groupIntervention,
      @NonNull CustomTextView linkRedirectPartnerSites, @NonNull LinearLayout paragraphs,
      @NonNull CustomTextView reservationEtat, @NonNull RelativeLayout reservationLayout,
      @NonNull ImageView reservationStatusImage, @NonNull TextLinkView reservationStatusMessage,
      @NonNull CustomTextView reserve, @NonNull CustomTextView reserveButton,
      @NonNull ScrollView scrollView, @NonNull CustomTextView subTitle,
      @NonNull CustomTextView title, @NonNull ImageView upAction) {
    this.rootView = rootView;
    this.address = address;
    this.blocReservationStatus = blocReservationStatus;
    this.categorie = categorie;
    this.credits = credits;
    this.eventLabelSource = eventLabelSource;
    this.fragmentContainer = fragmentContainer;
    this.groupIntervention = groupIntervention;
    this.linkRedirectPartnerSites = linkRedirectPartnerSites;
    this.paragraphs = paragraphs;
    this.reservationEtat = reservationEtat;
    this.reservationLayout = reservationLayout;
    this.reservationStatusImage = reservationStatusImage;
    this.reservationStatusMessage = reservationStatusMessage;
    this.reserve = reserve;
    this.reserveButton = reserveButton;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.title = title;
    this.upAction = upAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that contains every bound child view.
    return rootView;
  }

  @NonNull
  public static EventDetailLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static EventDetailLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // Passing parent still lets the root's layout params be generated from it, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.event_detail_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailLightBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Breaking out of this labeled block is the only way to reach the failure code below, because
    // a completed block returns instead.
    missingId: {
      id = com.peldeto.mym.R.id.address;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The result is cast to the declared local type, so a view of another
      // class under this id throws ClassCastException here.
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.bloc_reservation_status;
      LinearLayout blocReservationStatus = ViewBindings.findChildViewById(rootView, id);
      if (blocReservationStatus == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.categorie;
      CustomTextView categorie = ViewBindings.findChildViewById(rootView, id);
      if (categorie == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.credits;
      CustomTextView credits = ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.eventLabelSource;
      CustomTextView eventLabelSource = ViewBindings.findChildViewById(rootView, id);
      if (eventLabelSource == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.group_intervention;
      LinearLayout groupIntervention = ViewBindings.findChildViewById(rootView, id);
      if (groupIntervention == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.linkRedirectPartnerSites;
      CustomTextView linkRedirectPartnerSites = ViewBindings.findChildViewById(rootView, id);
      if (linkRedirectPartnerSites == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.paragraphs;
      LinearLayout paragraphs = ViewBindings.findChildViewById(rootView, id);
      if (paragraphs == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.reservationEtat;
      CustomTextView reservationEtat = ViewBindings.findChildViewById(rootView, id);
      if (reservationEtat == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.reservationLayout;
      RelativeLayout reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      // Worked case: if the layout lacks reservation_status_image, id holds that id when the break
      // fires. The lookups for reservation_status_message and the views after it never run, and
      // the exception message ends with that resource name.
      id = com.peldeto.mym.R.id.reservation_status_image;
      ImageView reservationStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (reservationStatusImage == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.reservation_status_message;
      TextLinkView reservationStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (reservationStatusMessage == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.reserve;
      CustomTextView reserve = ViewBindings.findChildViewById(rootView, id);
      if (reserve == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.reserveButton;
      CustomTextView reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.subTitle;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.upAction;
      ImageView upAction = ViewBindings.findChildViewById(rootView, id);
      if (upAction == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root is cast to LinearLayout here.
      return new EventDetailLightBinding((LinearLayout) rootView, address, blocReservationStatus,
          categorie, credits, eventLabelSource, fragmentContainer, groupIntervention,
          linkRedirectPartnerSites, paragraphs, reservationEtat, reservationLayout,
          reservationStatusImage, reservationStatusMessage, reserve, reserveButton, scrollView,
          subTitle, title, upAction);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
