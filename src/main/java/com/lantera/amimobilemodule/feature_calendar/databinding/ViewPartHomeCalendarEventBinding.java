/*
 * Gives typed access to the views of the view_part_home_calendar_event layout: a MaterialCardView
 * with day, month, time and title text, an image named event_multiple, and an inner
 * ConstraintLayout, all under a ConstraintLayout root. Both inflate overloads inflate that layout
 * and pass the new root to bind. bind looks up each required child by ID, then either builds the
 * holder or throws with the name of the first ID it could not find. Callers use getRoot for the
 * root and the public final fields for the children, which are set once in the constructor.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_calendar.R;

public final class ViewPartHomeCalendarEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView eventCard;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final TextView eventMonth;

  @NonNull
  public final ImageView eventMultiple;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind after every
   * lookup has succeeded, which keeps every field non-null.
   */
  private ViewPartHomeCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView eventCard,
      @NonNull TextView eventDay, @NonNull TextView eventMonth, @NonNull ImageView eventMultiple,
      @NonNull TextView eventTime, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.eventCard = eventCard;
    this.eventDay = eventDay;
    this.eventMonth = eventMonth;
    this.eventMultiple = eventMultiple;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attaching, so the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that inflate returns the layout's own root
    // rather than the parent, which bind needs. The parent, when given, still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.view_part_home_calendar_event, parent, false);
    if (attachToParent) {
      // Adding the view is done by hand, so attachToParent set to true with a null parent fails on
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeCalendarEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // Any break leaves id holding the lookup that failed and skips the return. For example, if
    // both event_card and event_title are absent, the check order means the error names
    // event_card.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.event_card;
      MaterialCardView eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.event_day;
      TextView eventDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDay == null) {
        break missingId;
      }

      id = R.id.event_month;
      TextView eventMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventMonth == null) {
        break missingId;
      }

      id = R.id.event_multiple;
      ImageView eventMultiple = ViewBindings.findChildViewById(rootView, id);
      if (eventMultiple == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ViewPartHomeCalendarEventBinding((ConstraintLayout) rootView, constraintLayout,
          eventCard, eventDay, eventMonth, eventMultiple, eventTime, eventTitle);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
