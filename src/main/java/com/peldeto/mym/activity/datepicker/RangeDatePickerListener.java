package com.peldeto.mym.activity.datepicker;

import java.util.Date;

/**
 * Told the period picked in RangeDatePickerDialog and its label.
 */
public interface RangeDatePickerListener {
    void onPeriodSelected(Date startDate, Date endDate, String periodLabel);
}
