/*
 * Binds the fragment_schedule_precondition layout's five views, a Button, a LinearLayoutCompat, a
 * TimePicker and two TextViews, to final fields beside a ConstraintLayout root. inflate builds the
 * tree, attaches it by hand if asked and passes it to bind. bind looks up each id in a fixed order
 * and builds the binding only when all five are present; otherwise it throws naming the first
 * missing one.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

public final class FragmentSchedulePreconditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnValidateSchedule;

  /**
   * Only the container is bound; views placed inside it get no fields here and must be reached
   * through this view.
   */
  @NonNull
  public final LinearLayoutCompat listDaysContainer;

  @NonNull
  public final TimePicker tpScheduleTime;

  @NonNull
  public final TextView tvTitleDays;

  @NonNull
  public final TextView tvTitleHour;

  private FragmentSchedulePreconditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnValidateSchedule, @NonNull LinearLayoutCompat listDaysContainer,
      @NonNull TimePicker tpScheduleTime, @NonNull TextView tvTitleDays,
      @NonNull TextView tvTitleHour) {
    this.rootView = rootView;
    this.btnValidateSchedule = btnValidateSchedule;
    this.listDaysContainer = listDaysContainer;
    this.tpScheduleTime = tpScheduleTime;
    this.tvTitleDays = tvTitleDays;
    this.tvTitleHour = tvTitleHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulePreconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulePreconditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so bind sees the layout root; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_schedule_precondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulePreconditionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Order is button, days container, time picker, days title, hour title; for example, if both
      // titles are missing, the error names tv_title_days, because it is checked first.
      id = R.id.btn_validate_schedule;
      Button btnValidateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateSchedule == null) {
        break missingId;
      }

      id = R.id.list_days_container;
      LinearLayoutCompat listDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDaysContainer == null) {
        break missingId;
      }

      id = R.id.tp_schedule_time;
      // The result is typed by this variable, so a view with this id that is not a TimePicker
      // throws ClassCastException here.
      TimePicker tpScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tpScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_title_days;
      TextView tvTitleDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDays == null) {
        break missingId;
      }

      id = R.id.tv_title_hour;
      TextView tvTitleHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHour == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed, and the cast requires a ConstraintLayout root.
      return new FragmentSchedulePreconditionBinding((ConstraintLayout) rootView, btnValidateSchedule,
          listDaysContainer, tpScheduleTime, tvTitleDays, tvTitleHour);
    }
    // id still holds the failed lookup, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
