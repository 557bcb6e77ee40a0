/*
 * Binds an event list card: a MaterialCardView root containing a barrier, a RecyclerView of
 * actions, an arrow icon, a day and month box with its labels, and time and title texts. Both
 * inflate methods pass the inflated root to bind, which looks up eight children by ID in a fixed
 * order and throws on the first that is absent. The root itself fills both getRoot and the
 * eventCard field. A returned binding therefore has ten non-null references, two of which point at
 * the same card.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_calendar.R;

/**
 * Instances exist only through bind. eventCard and getRoot always refer to the same
 * MaterialCardView object, so changes made through either one affect the whole card.
 */
public final class ViewItemEventListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The Barrier is a ConstraintLayout helper that positions other views. bind still requires it to
   * be present like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView eventActions;

  @NonNull
  public final ImageView eventArrow;

  @NonNull
  public final MaterialCardView eventCard;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final ConstraintLayout eventDayMonthBox;

  @NonNull
  public final TextView eventMonth;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  /**
   * Takes rootView and eventCard separately even though bind passes the same object for both.
   */
  private ViewItemEventListBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull RecyclerView eventActions, @NonNull ImageView eventArrow,
      @NonNull MaterialCardView eventCard, @NonNull TextView eventDay,
      @NonNull ConstraintLayout eventDayMonthBox, @NonNull TextView eventMonth,
      @NonNull TextView eventTime, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.eventActions = eventActions;
    this.eventArrow = eventArrow;
    this.eventCard = eventCard;
    this.eventDay = eventDay;
    this.eventDayMonthBox = eventDayMonthBox;
    this.eventMonth = eventMonth;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the card goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself instead of the parent, while parent
    // supplies its layout params. Attaching on the next lines needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemEventListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The checks run barrier, event_actions, event_arrow, event_day, event_day_month_box,
    // event_month, event_time, event_title. Only the first missing ID is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.event_actions;
      RecyclerView eventActions = ViewBindings.findChildViewById(rootView, id);
      if (eventActions == null) {
        break missingId;
      }

      id = R.id.event_arrow;
      ImageView eventArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventArrow == null) {
        break missingId;
      }

      // eventCard is not looked up; it is the root cast directly, so id is not updated and this
      // step never breaks out. If the root is not a MaterialCardView, the cast throws
      // ClassCastException before any later lookup runs.
      MaterialCardView eventCard = (MaterialCardView) rootView;

      id = R.id.event_day;
      TextView eventDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDay == null) {
        break missingId;
      }

      // event_day_month_box is looked up from the card root like the others, so the lookup does
      // not depend on the box being the direct parent of event_day or event_month.
      id = R.id.event_day_month_box;
      ConstraintLayout eventDayMonthBox = ViewBindings.findChildViewById(rootView, id);
      if (eventDayMonthBox == null) {
        break missingId;
      }

      id = R.id.event_month;
      TextView eventMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventMonth == null) {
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

      // Casts rootView again for the root field. By this point the cast has already succeeded for
      // eventCard, so it cannot fail here.
      return new ViewItemEventListBinding((MaterialCardView) rootView, barrier, eventActions,
          eventArrow, eventCard, eventDay, eventDayMonthBox, eventMonth, eventTime, eventTitle);
    }
    // Reached only from a break. For example, a card missing only event_time leaves
    // R.id.event_time in id, and the message ends in id/event_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
