/*
 * Styles each calendar day cell of the picker. Text color and background depend on whether the
 * cell is today and whether it is selected, and cells that cannot be selected are faded and made
 * unclickable. Each decoration pass also sets the enclosing grid's divider color to white.
 */
package com.peldeto.mym.activity.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.peldeto.mym.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarGridView;

import java.util.Date;

public class MonthDecorator implements CalendarCellDecorator {
    private Context context;

    public MonthDecorator(Context context) {
        this.context = context;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {


        // Selected cells look the same whether or not they are today: white text on the cell
        // background drawable. Only unselected cells differ, with today getting its own color and
        // drawable and other days a plain white background.
        if (cellView.isToday()) {
            if (cellView.isSelected()) {
                cellView.getDayOfMonthTextView().setTextColor(Color.WHITE);
                cellView.setBackgroundResource(R.drawable.calendar_cell_background);
            } else {
                cellView.getDayOfMonthTextView().setTextColor(context.getResources().getColor(R.color.CalendarTodayTextViewColor));
                cellView.setBackgroundResource(R.drawable.calendar_today_background);
            }
        } else {
            if (cellView.isSelected()) {
                cellView.getDayOfMonthTextView().setTextColor(Color.WHITE);
                cellView.setBackgroundResource(R.drawable.calendar_cell_background);
            } else {
                cellView.getDayOfMonthTextView().setTextColor(context.getResources().getColor(R.color.CellCalendarTextViewColor));
                cellView.setBackgroundColor(Color.WHITE);
            }
        }

        // Both branches set alpha and clickability explicitly, so a value left by an earlier call
        // on the same cell does not persist.
        if (!cellView.isSelectable()) {
            cellView.setAlpha(0.5f);
            cellView.setClickable(false);
        } else {
            cellView.setAlpha(1f);
            cellView.setClickable(true);
        }

        //we also want to update the divider color
        View view = (View) cellView.getParent().getParent();
        if (view != null && view instanceof CalendarGridView)
            ((CalendarGridView) view).setDividerColor(Color.WHITE);
    }
}
