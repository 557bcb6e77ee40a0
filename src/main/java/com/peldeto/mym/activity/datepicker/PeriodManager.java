/*
 * Stores the selected date period as two millisecond timestamps in the default shared preferences,
 * reads them back as dates, and formats them as a display string. One instance is shared through
 * getInstance. The picker dialog saves or removes both ends on confirm and then reads the
 * formatted period back, while getInitialSelectedDates feeds the stored ends to the calendar as
 * its preselection.
 */
package com.peldeto.mym.activity.datepicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.base.utils.CalendarUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PeriodManager {

    private static String START_DATE_KEY = "START_DATE_KEY";
    private static String END_DATE_KEY = "END_DATE_KEY";

    private Context context;

    /**
     * Lazily created singleton that keeps the Context from the first getInstance call; later calls
     * ignore their argument.
     */
    private static PeriodManager periodManager;

    private PeriodManager(Context context) {
        this.context = context;
    }

    public static PeriodManager getInstance(Context context) {
        if (periodManager == null) {
            periodManager = new PeriodManager(context);
        }
        return periodManager;
    }


    /**
     * Returns both stored ends or an empty list. If only one end is stored the result is still
     * empty, so the calendar never receives half a range.
     */
    public List<Date> getInitialSelectedDates(){
        //Reload start date
        //We reload the date from sharedPreferences if it exists
        Date startDate = getDateFromPref(START_DATE_KEY);
        Date endDate = getDateFromPref(END_DATE_KEY);
        List<Date> initialSelectedDates = new ArrayList<>();
        if(startDate!=null && endDate!=null) {
            initialSelectedDates.add(startDate);
            initialSelectedDates.add(endDate);
        }
        return initialSelectedDates;
    }


    private void removeDateInPref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public void removeStartDate(){
        removeDateInPref(START_DATE_KEY);
    }

    public void removeEndDate(){
        removeDateInPref(END_DATE_KEY);
    }

    public void saveStartDate(Date date) {
        saveDateInPref(START_DATE_KEY, date);
    }

    public void saveEndDate(Date date) {
        saveDateInPref(END_DATE_KEY, date);
    }

    private void saveDateInPref(String key, Date date) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the time as epoch milliseconds, so date must not be null.
        editor.putLong(key, date.getTime());
        editor.commit();
    }

    public Date getStartDate() {
        return getDateFromPref(START_DATE_KEY);
    }

    public Date getEndDate() {
        return getDateFromPref(END_DATE_KEY);
    }



    private Date getDateFromPref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 is both the default for a missing key and the null marker, so a stored time of exactly
        // 0 ms also reads back as null.
        long dateInMilliseconds = prefs.getLong(key, 0);
        if (dateInMilliseconds == 0) {
            return null;
        }
        else
            return new Date(dateInMilliseconds);
    }



    private String formatDate(Date date) {
        int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE;
        return DateUtils.formatDateTime(context, date.getTime(),flags);
    }

    /**
     * A period starting and ending on the same day (per isSameDay) gives one formatted date, and
     * different days give "start - end". If either end is missing the result is empty.
     */
    private String formatPeriod(Date startDate, Date endDate) {
        if (startDate == null || endDate == null)
            return "";

        if (CalendarUtilsKt.isSameDay(startDate,endDate)) {
            return formatDate(startDate);
        }
        return formatDate(startDate) + " - " + formatDate(endDate);
    }


        public String getSavedPeriodString(){
            return formatPeriod(getStartDate(),getEndDate());
        }

}
