/*
 * Shows a range-selection calendar in a dialog and persists the chosen period through the shared
 * period manager. onCreateView inflates the layout and decides the earliest selectable date.
 * onViewCreated then uses that date to initialise the calendar, preselects any stored range and
 * attaches the day decorator. Confirm saves the range (or clears it when nothing is selected),
 * reports it to the listener with the formatted period string, and closes the dialog; cancel just
 * closes it.
 */
package com.peldeto.mym.activity.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.dialog.BaseDialogFragment;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RangeDatePickerDialog extends BaseDialogFragment {

    /**
     * Argument key for a Date that becomes the calendar's first selectable day.
     */
    public static String FIRST_DATE = "FIRST_DATE";

    private static String START_DATE_KEY = "START_DATE_KEY";
    private static String END_DATE_KEY = "END_DATE_KEY";

    private RangeDatePickerListener listener;

    private Date startDate;

    private PeriodManager periodManager;
    public void setPeriodSelectedListner(RangeDatePickerListener listener) {
        this.listener = listener;
    }


    private Button confirm;
    private Button cancel;
    private CalendarPickerView calendar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_date_picker,container,false);
        calendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        confirm = (Button)view.findViewById(R.id.confirm);
        cancel = (Button)view.findViewById(R.id.cancel);
        periodManager =  PeriodManager.getInstance(getActivity());

            // startDate must be set here because onViewCreated, which runs after this method,
            // passes it to calendar.init.
            if (getArguments()!=null && getArguments().containsKey(FIRST_DATE)){
                //If the user has already specified the Start date, it will be loaded here
                startDate = (Date) getArguments().getSerializable(FIRST_DATE);
            } else {
                //If the user hasn't specified the Start date, it will be today by default
                startDate = new Date();
            }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // On 14 March the day is set to 31 (the month's actual maximum) and one day is added,
            // giving 1 April as the upper bound passed to init.
            Calendar lastOfNextMonth = Calendar.getInstance();
            lastOfNextMonth.set(Calendar.DAY_OF_MONTH, lastOfNextMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
            lastOfNextMonth.add(Calendar.DAY_OF_MONTH, 1);
            calendar.init(startDate, lastOfNextMonth.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(periodManager.getInitialSelectedDates());
        } catch (Exception ex) {
            //Just to be safe, in case an unexpected error happens
            MyMLogger.INSTANCE.e(ex,"Unexpected error while creating the calender view");
            // Fallback init: the range starts ten years back, today is selected, and the stored
            // period is not reapplied.
            Date today = new Date();

            Calendar lastOfNextMonth = Calendar.getInstance();
            lastOfNextMonth.setTime(today);
            lastOfNextMonth.set(Calendar.DAY_OF_MONTH, lastOfNextMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
            lastOfNextMonth.add(Calendar.DAY_OF_MONTH, 1);
            //minimum date is ten years back
            Calendar minDateCalendar = Calendar.getInstance();
            minDateCalendar.add(Calendar.YEAR, -10);
            calendar.init(minDateCalendar.getTime(),
                    lastOfNextMonth.getTime()).withSelectedDate(today).inMode(CalendarPickerView.SelectionMode.RANGE);

        }

        List<CalendarCellDecorator> decorators = new ArrayList<>();
        decorators.add(new MonthDecorator(getContext()));
        calendar.setDecorators(decorators);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // When more than one date is selected, the first and last entries are taken as
                    // the range ends.
                    if (calendar.getSelectedDates() != null && calendar.getSelectedDates().size() > 1) {
                        Date selectedStartDate = calendar.getSelectedDates().get(0);
                        Date seletedEndtDate = calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1);

                        periodManager.saveStartDate(selectedStartDate);
                        periodManager.saveEndDate(seletedEndtDate);
                        listener.onPeriodSelected(selectedStartDate, seletedEndtDate,periodManager.getSavedPeriodString());
                    } else if(calendar.getSelectedDates() != null && calendar.getSelectedDates().size() ==1){
                        Date selectedStartDate = calendar.getSelectedDates().get(0);
                        periodManager.saveStartDate(selectedStartDate);
                        periodManager.saveEndDate(selectedStartDate);
                        listener.onPeriodSelected(selectedStartDate , selectedStartDate,periodManager.getSavedPeriodString());
                    } else {
                        // With no selection the stored period is cleared and the listener is not
                        // called.
                        periodManager.removeStartDate();
                        periodManager.removeEndDate();
                    }

                }
                // The dialog is dismissed whether or not a listener is set; without a listener
                // nothing is saved or cleared.
                dismissAllowingStateLoss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
