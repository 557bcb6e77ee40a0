/*
 * Builds chart statistics (distance, duration, fuel cost and average consumption) from trips,
 * grouped into hourly, daily, monthly or yearly buckets, and hands them back through a callback as
 * a map keyed by each result's type. The public entry points read the active date filter and its
 * label from TripsProvider and pick a periodicity. They then build the bucket dates, split the
 * sorted trips into buckets and sum every metric per bucket and overall. Before calling back, they
 * fetch the previous comparable period to attach its totals. The single shared instance keeps
 * shiftPeriod, a period offset that the navigation methods change and getStatsOverPeriod,
 * hasStatsPrevious and hasStatsNext read.
 */
package com.peldeto.mym.stats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.core.util.Pair;

import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.StatTypeData;
import com.base.domain.entities.TripBOMyM;
import com.base.domain.usecases.tripndrive.GetTripListByDatesUseCase;
import com.base.utils.CalendarUtilsKt;
import com.base.utils.CallBackListener;
import com.base.utils.Failure;
import com.base.utils.SubError;
import com.base.utils.UnitService;
import com.base.utils.UnitServiceKt;
import com.base.utils.UtilsKt;
import com.peldeto.logger.LogComponentName;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.trips.TripsProvider;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Obtained only through getInstance, so shiftPeriod is shared by every caller until reset is
 * called.
 */
public final class StatisticsHelper {
    /**
     * A span of this many days or fewer, as counted by getDifferenceDays, gives one bucket per
     * day.
     */
    public static final int MAX_FOR_PERIODICITY_DAY = 31;
    /**
     * A span of more than this many days gives yearly buckets; spans from 32 to 365 days give
     * monthly buckets.
     */
    public static final int MIN_FOR_PERIODICITY_YEAR = 365;
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static StatisticsHelper sInstance;
    /**
     * Trip lengths are divided by this to express duration in hours, so a length of 5400 becomes
     * 1.5.
     */
    private static final float ONE_HOUR_IN_SECONDS = 3600F;
    private static final int HOURS_IN_A_DAY = 24;
    // les trajets de 1km ou moins sont exclus du calcul de la consommation moyenne
    private static final int MIN_DISTANCE_FOR_CONSO = 1;
    /**
     * Converts summed consumption and distance into the average consumption value shown to the
     * user.
     */
    private final UnitService unitService = KoinJavaComponent.get(UnitService.class);
    private final TripsProvider tripsProvider;
    private final GetTripListByDatesUseCase getTripListByDatesUseCase;
    /**
     * Zero means the current filter period; each decrementPeriod moves one week, month, year or
     * day back, and hasStatsNext allows moving forward only while this is negative.
     */
    private int shiftPeriod;
    /**
     * Pads hours and days of month to two digits, so 7 becomes "07" on the x axis.
     */
    private DecimalFormat decimalFormatDayOfMonth;

    private StatisticsHelper() {
        getTripListByDatesUseCase = KoinJavaComponent.get(GetTripListByDatesUseCase.class);
        tripsProvider = TripsProvider.getInstance();
        decimalFormatDayOfMonth = new DecimalFormat("00");
        shiftPeriod = 0;
    }

    /**
     * Lazy singleton: the first call builds the instance, which also pulls the use case and
     * TripsProvider, and later calls return the same object.
     */
    public static StatisticsHelper getInstance() {
        if (sInstance == null) {
            sInstance = new StatisticsHelper();
        }
        return sInstance;
    }

    /**
     * Substitutes the epoch for a missing date, so callers can call getTime on the result; a trip
     * without a date is then treated as starting in 1970.
     */
    private static Date getDateInfo(Date dateStart) {
        if (dateStart == null) {
            dateStart = new Date(0);
        }
        return dateStart;
    }

    /**
     * Chooses the date range before computing. The filter dates are used when a filter is set;
     * otherwise the start dates of the oldest and last trips are used. If neither is available,
     * both dates stay null and the periodicity defaults to MONTH.
     */
    public void getStats(Context context, List<StatTypeData> statTypeDataList, TripBOMyM oldestTrip, TripBOMyM lastTrip,
                         final CallBackListener<Map<StatTypeData, StatsResult>> callBackListener) {
        EnumStatPeriodicity periodicity = EnumStatPeriodicity.MONTH;
        Date startDate = null;
        Date endDate = null;
        // The filter pair is read again for each element, so it is assumed to stay the same during
        // this call.
        if (tripsProvider.getFilterDates() != null) {
            startDate = tripsProvider.getFilterDates().first;
            endDate = tripsProvider.getFilterDates().second;
            periodicity = getPeriodicity(startDate, endDate);
        } else if (oldestTrip != null && lastTrip != null) {
            // Any exception while reading the trip dates is logged and leaves the MONTH default in
            // place.
            try {
                if (oldestTrip.getCarInfoStart() != null && lastTrip.getCarInfoStart() != null) {
                    startDate = getDateInfo(oldestTrip.getCarInfoStart().getDateInfo());
                    endDate = getDateInfo(lastTrip.getCarInfoStart().getDateInfo());
                    periodicity = getPeriodicity(startDate, endDate);
                }
            } catch (Exception e) {
                MyMLogger.INSTANCE.e(e, "Unexpected !! Unknown periodicity for car, VIN =" + tripsProvider.getVin());
            }
        }
        getStats(context, statTypeDataList, periodicity, startDate, endDate, oldestTrip, callBackListener);

    }

    /**
     * Returns HOUR when the filter label is Today, or when a Custom or All range starts and ends
     * on the same day. Otherwise the choice depends on the day count: a 10-day span gives DAY, a
     * 100-day span gives MONTH and a 400-day span gives YEAR.
     */
    private EnumStatPeriodicity getPeriodicity(Date startDate, Date endDate) {
        EnumStatPeriodicity periodicity;

        if (tripsProvider.getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_Today
                || (tripsProvider.getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_Custom
                    && startDate != null && endDate != null && CalendarUtilsKt.isSameDay(startDate, endDate))
            || (tripsProvider.getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_All
                && startDate != null && endDate != null && CalendarUtilsKt.isSameDay(startDate, endDate))) {
                periodicity = EnumStatPeriodicity.HOUR;
        } else {
            // getDifferenceDays runs a second time in the next branch, with the same arguments.
            if (CalendarUtilsKt.getDifferenceDays(startDate, endDate) <= MAX_FOR_PERIODICITY_DAY) {
                periodicity = EnumStatPeriodicity.DAY;
            } else if (CalendarUtilsKt.getDifferenceDays(startDate, endDate) > MIN_FOR_PERIODICITY_YEAR) {
                periodicity = EnumStatPeriodicity.YEAR;
            } else {
                periodicity = EnumStatPeriodicity.MONTH;
            }
        }
        return periodicity;
    }

    /**
     * Works on the trips already held by TripsProvider. With no dates and no trips, it returns
     * empty results at once. With no dates but some trips, the range runs from the oldest trip's
     * start up to now. With dates, it computes over the given range.
     */
    private void getStats(Context context, List<StatTypeData> statTypeDataList, EnumStatPeriodicity periodicity, Date startDate, Date endDate, TripBOMyM oldestTrip,
                          final CallBackListener<Map<StatTypeData, StatsResult>> callBackListener) {
        final List<TripBOMyM> listTripFilter = tripsProvider.getTrips();
        if (startDate == null && endDate == null) {
            if (listTripFilter.isEmpty()) {
                // Each requested type gets a result with no values whose start and end labels are
                // both the "from start" text, or null when no oldest trip is known.
                Map<StatTypeData, StatsResult> result = new HashMap<>(statTypeDataList.size());
                for (StatTypeData type : statTypeDataList) {
                    StatsResult statsResult;
                    switch (type) {
                        case DISTANCE:
                            statsResult = new DistanceStatsResult(context, startDate, endDate, periodicity);
                            break;
                        case DURATION:
                            statsResult = new DurationStatsResult(context, startDate, endDate, periodicity);
                            break;
                        case FUEL_COST:
                            statsResult = new FuelCostStatsResult(context, startDate, endDate, periodicity);
                            break;
                        case AVERAGE_CONSUMPTION:
                            statsResult = new ConsumptionStatsResult(context, startDate, endDate, periodicity);
                            break;
                        default:
                            statsResult = new StatsResult(context, startDate, endDate, periodicity);
                            break;
                    }
                    // The list is empty here, so the label always comes from the oldestTrip
                    // argument.
                    String startX = setDateFromOldest(context, listTripFilter, oldestTrip);
                    statsResult.startX = startX;
                    statsResult.endX = startX;
                    result.put(statsResult.type, statsResult);
                }
                callBackListener.invoke(result);
            } else if (oldestTrip != null) {
                // Ends the range at the current time, so every bucket up to today is shown.
                getStats(context, listTripFilter, statTypeDataList, periodicity,
                        getDateInfo(oldestTrip.getCarInfoStart().getDateInfo()), new Date(),
                        oldestTrip, callBackListener);
            }
        } else {
            getStats(context, listTripFilter, statTypeDataList, periodicity, startDate, endDate, oldestTrip, callBackListener);
        }
    }

    /**
     * Core computation. It builds the bucket dates and x labels, sums each metric per bucket and
     * across all buckets, and fills one StatsResult per requested type. It then passes them
     * through computeTotalPreviousPeriod, which invokes the callback. endDate must not be null,
     * because it is given to Calendar.setTime further down.
     */
    private void getStats(Context context, List<TripBOMyM> listTrips, List<StatTypeData> statTypeDataList,
                          EnumStatPeriodicity periodicity, Date startDate, Date endDate, TripBOMyM oldestTrip,
                          final CallBackListener<Map<StatTypeData, StatsResult>> callBackListener) {
        // The list* values get one entry per bucket, aligned with listX, while the listNotZero*
        // lists keep only positive values and are used for min and max.
        Map<StatTypeData, StatsResult> result = new HashMap<>(statTypeDataList.size());
        List<String> listX = new ArrayList<>();
        List<Float> listY = new ArrayList<>();
        List<Float> listYDuration = new ArrayList<>();
        List<Float> listYConsumption = new ArrayList<>();
        List<Float> listYCost = new ArrayList<>();
        List<Float> listNotZeroY = new ArrayList<>();
        List<Float> listNotZeroYDuration = new ArrayList<>();
        List<Float> listNotZeroYConsumption = new ArrayList<>();
        List<Float> listNotZeroYCost = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Every periodicity branch of getRangeDates adds the start date first, so the list has at
        // least one element and get(0) is valid.
        List<Date> listRangeDates = getRangeDates(periodicity, startDate, endDate);
        Date rangeDateStart = listRangeDates.get(0);
        Date rangeDateEnd = listRangeDates.get(listRangeDates.size() - 1);

        String startX = null;
        String endX = null;

        // Hourly labels run "00", "01" and so on, and both header labels show the date of the
        // single day being charted.
        if (EnumStatPeriodicity.HOUR == periodicity) {
            for (Date rangeDate : listRangeDates) {

                calendar.setTime(rangeDate);
                listX.add(decimalFormatDayOfMonth.format(calendar.get(Calendar.HOUR_OF_DAY)));
            }
            // Both startX and endX are formatted from rangeDateStart, since hourly buckets all
            // fall on one day.
            startX = DateUtils.formatDateTime(context, rangeDateStart.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR);
            endX = DateUtils.formatDateTime(context, rangeDateStart.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR);
        } else if (EnumStatPeriodicity.DAY == periodicity) {
            // Outside "this week", the axis shows two-digit days of the month and the header shows
            // the first and last bucket's month, with the year only when it is not the current
            // one.
            if (tripsProvider.getFilterDateLabelResId() != R.string.Statistiques_pagedrive_thisweek) {
                for (Date rangeDate : listRangeDates) {
                    calendar.setTime(rangeDate);
                    listX.add(decimalFormatDayOfMonth.format(calendar.get(Calendar.DAY_OF_MONTH)));
                }
                startX = getMonth(context, rangeDateStart);
                endX = getMonth(context, rangeDateEnd);
            } else {
                // For "this week", each day is labelled with the locale's best pattern for weekday
                // plus day, and the header shows the week's date range.
                for (Date rangeDate : listRangeDates) {
                    calendar.setTime(rangeDate);
                    listX.add(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE dd"),
                            calendar.getTime().getTime()).toString());
                }
                startX = setDateRangeLabel(context, rangeDateStart, rangeDateEnd);
                endX = startX;
            }
        } else if (EnumStatPeriodicity.MONTH == periodicity) {
            // Monthly axis labels are abbreviated month names without day or year, and the header
            // shows the years of the first and last buckets.
            for (Date rangeDate : listRangeDates) {
                calendar.setTime(rangeDate);
                listX.add(DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_NO_YEAR));
            }
            // The first monthly bucket is the start date itself, not the first of its month, but
            // only its year is used here.
            startX = String.valueOf(CalendarUtilsKt.getYear(rangeDateStart));
            endX = String.valueOf(CalendarUtilsKt.getYear(rangeDateEnd));
        } else if (EnumStatPeriodicity.YEAR == periodicity) {
            for (Date rangeDate : listRangeDates) {
                calendar.setTime(rangeDate);
                listX.add(String.valueOf(CalendarUtilsKt.getYear(calendar.getTime())));
            }
            startX = String.valueOf(CalendarUtilsKt.getYear(rangeDateStart));
            endX = String.valueOf(CalendarUtilsKt.getYear(rangeDateEnd));
        }

        // These labels override the ones set above: with no filter the header reads "from start",
        // and a Custom filter always shows its explicit date range.
        if (tripsProvider.getFilterDates() == null) {
            startX = setDateFromOldest(context, listTrips, oldestTrip);
            endX = startX;
        } else if (R.string.TripsFilter_Periode_Option_Custom == tripsProvider.getFilterDateLabelResId()) {
            startX = endX = setDateRangeLabel(context, rangeDateStart, rangeDateEnd);
        }

        // Running totals across all buckets; the per-bucket counters declared below are reset at
        // the top of each bucket.
        float consumptionSum = 0F;
        float totalKmUnit = 0F;
        float totalKm = 0F;
        float totalTime = 0F;
        float totalCostValue = 0F;
        float totalConsumption = 0F;
        float totalDistance = 0F;

        long tripTimeInPeriod, value;
        float distanceInPeriodKm, totalCost, distanceInPeriodKmUnit;
        // When listTrips is not null, the returned list has one bucket per range date in the same
        // order, which keeps each listY* aligned with listX.
        for (List<TripBOMyM> tripBOsInPeriod : groupTripsByPeriod(listTrips, periodicity, listRangeDates)) {
            distanceInPeriodKm = 0F;
            tripTimeInPeriod = 0;
            totalCost = 0F;
            totalConsumption = 0F;
            totalDistance = 0F;
            for (TripBOMyM trip : tripBOsInPeriod) {
                // Distance counts every trip in the bucket, but duration counts only trips with a
                // positive length.
                distanceInPeriodKm += trip.getDistance();
                if (trip.getLength() > 0) {
                    tripTimeInPeriod += trip.getLength();
                }
                // The cost of a trip is its consumption times its price per liter, for example 6.5
                // × 1.8 = 11.7, and trips with negative consumption are skipped.
                if (trip.getConsumption() >= 0) {
                    totalCost += trip.getConsumption() * trip.getPricePerLiter();
                }
                // Only trips longer than 1 km feed the consumption average; a trip of exactly 1 km
                // is excluded as well.
                if (trip.getDistance() > MIN_DISTANCE_FOR_CONSO) {
                    totalConsumption += trip.getConsumption();
                    totalDistance += trip.getDistance();
                }
            }

            consumptionSum += totalConsumption;
            totalKm += totalDistance;

            // Distance is converted to the display unit per bucket, and the total is the sum of
            // these converted values.
            distanceInPeriodKmUnit = UnitServiceKt.getDistance(distanceInPeriodKm);
            totalKmUnit += distanceInPeriodKmUnit;
            if (distanceInPeriodKmUnit > 0) {
                listNotZeroY.add(distanceInPeriodKmUnit);
            }
            listY.add(distanceInPeriodKmUnit);


            // The length is a long divided by a float, so the result is in fractional hours: 9000
            // gives 2.5.
            value = tripTimeInPeriod;
            totalTime += value / ONE_HOUR_IN_SECONDS;
            if (value > 0) {
                listNotZeroYDuration.add(value / ONE_HOUR_IN_SECONDS);
            }
            listYDuration.add(value / ONE_HOUR_IN_SECONDS);


            // A bucket enters the cost min/max only when it has trips and a positive cost.
            if (tripBOsInPeriod != null && !tripBOsInPeriod.isEmpty() && totalCost > 0f) {
                listNotZeroYCost.add(totalCost);
            }
            totalCostValue += totalCost;
            listYCost.add(totalCost);


            // Per-bucket average taken from that bucket's qualifying consumption and distance; a
            // bucket with no trip over 1 km passes 0 and 0.
            float consumption = unitService.getAverageConsumption(totalConsumption, totalDistance);
            if (consumption > 0f) {
                listNotZeroYConsumption.add(consumption);
            }
            listYConsumption.add(consumption);
        }

        // The overall average is computed once from the consumption and distance summed over all
        // buckets, not from the per-bucket averages.
        float consumption = unitService.getAverageConsumption(consumptionSum, totalKm);

        if (statTypeDataList != null) {
            // The loop iterates over a copy of the caller's list.
            List<StatTypeData> newStatTypeDataList = new ArrayList<>(statTypeDataList);
            StatsResult statsResult;
            for (StatTypeData statTypeData : newStatTypeDataList) {
                // min and max are computed on the non-zero values only
                List<Float> listNotZeroValues;
                switch (statTypeData) {
                    case DISTANCE:
                        statsResult = new DistanceStatsResult(context, startDate, endDate, periodicity);
                        statsResult.setListY(listY);
                        statsResult.setTotal(totalKmUnit);
                        listNotZeroValues = listNotZeroY;
                        break;
                    case DURATION:
                        statsResult = new DurationStatsResult(context, startDate, endDate, periodicity);
                        statsResult.setListY(listYDuration);
                        statsResult.setTotal(totalTime);
                        listNotZeroValues = listNotZeroYDuration;
                        break;
                    case FUEL_COST:
                        statsResult = new FuelCostStatsResult(context, startDate, endDate, periodicity);
                        statsResult.setListY(listYCost);
                        statsResult.setTotal(totalCostValue);
                        listNotZeroValues = listNotZeroYCost;
                        break;
                    // For consumption, the displayed total is the overall average, not a sum.
                    case AVERAGE_CONSUMPTION:
                        statsResult = new ConsumptionStatsResult(context, startDate, endDate, periodicity);
                        statsResult.setListY(listYConsumption);
                        statsResult.setAverage(consumption);
                        statsResult.setTotal(statsResult.getAverage());
                        listNotZeroValues = listNotZeroYConsumption;
                        break;
                    default:
                        statsResult = new StatsResult(context, startDate, endDate, periodicity);
                        statsResult.setListY(new ArrayList<>());
                        listNotZeroValues = new ArrayList<>();
                        break;
                }
                // Every result shares the same header labels and the same listX instance.
                statsResult.startX = startX;
                statsResult.endX = endX;
                statsResult.setListX(listX);

                // When no bucket has a positive value, min and max are left at whatever
                // StatsResult sets by default.
                if (!listNotZeroValues.isEmpty()) {
                    statsResult.setMinValue(Collections.min(listNotZeroValues));
                    statsResult.setMaxValue(Collections.max(listNotZeroValues));
                }
                setYLabel(context, periodicity, statsResult);
                statsResult.setPeriodicity(periodicity);
                result.put(statsResult.type, statsResult);
            }
        } else {
            MyMLogger.INSTANCE.e("StatTypeData's List is null");
        }

        // The previous period is found relative to the end of the displayed range, so a shifted
        // view is compared with the period just before it.
        Calendar calEndDate = Calendar.getInstance();
        calEndDate.setTime(endDate);

        // Errors reported to this wrapper reach the caller as a null map.
        computeTotalPreviousPeriod(context, result, calEndDate, new CallBackListener<Map<StatTypeData, StatsResult>>() {
            @Override
            public void invoke(Map<StatTypeData, StatsResult> statTypeDataListMap) {
                callBackListener.invoke(statTypeDataListMap);
            }

            @Override
            public void onError(Failure error) {
                callBackListener.invoke(null);
            }
        });

    }

    /**
     * When the list has trips, its last element is used as the oldest trip in place of the
     * argument. The result is the "from start" label with that trip's date, or null when there is
     * no trip or reading its date throws.
     */
    private String setDateFromOldest(Context context, List<TripBOMyM> listTripFilter, TripBOMyM oldestTrip) {
        Context cultureContext = UtilsKt.getCultureContext(context);
        String startX = null;
        try {
            if ((listTripFilter != null) && (!listTripFilter.isEmpty())) {
                oldestTrip = listTripFilter.get(listTripFilter.size() - 1);
            }
            if ((oldestTrip !=null)) {
                startX = cultureContext.getString(R.string.Statistiques_pagedrive_graphfromstart,
                        DateUtils.formatDateTime(context, getDateInfo(oldestTrip.getCarInfoStart().getDateInfo()).getTime(),
                                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR));
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Unexpected !! Unknown protocol for car, VIN =" + tripsProvider.getVin());
        }
        return startX;
    }

    /**
     * The start date is shortened according to the end date. It becomes the day of the month alone
     * when both fall in one month, the date without a year when both fall in one year, and the
     * full date otherwise. The end date always shows an abbreviated month and the year.
     */
    private String setDateRangeLabel(Context context, Date startDate, Date endDate) {

        Context cultureContext = UtilsKt.getCultureContext(context);
        String startXLabel;
        if (CalendarUtilsKt.isSameMonth(startDate, endDate)) {
            startXLabel = CalendarUtilsKt.getDayOfMonth(startDate);
        } else if (CalendarUtilsKt.isSameYear(startDate, endDate)) {
            startXLabel = DateUtils.formatDateTime(context, startDate.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        } else {
            startXLabel = DateUtils.formatDateTime(context, startDate.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        }
        return cultureContext.getString(R.string.Statistiques_pagedrive_graphfromto,
                startXLabel, DateUtils.formatDateTime(context, endDate.getTime(),
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    /**
     * Moves the next getStatsOverPeriod call one period further into the past.
     */
    public void decrementPeriod() {
        shiftPeriod--;
    }

    public void incrementPeriod() {
        shiftPeriod++;
    }

    public int getShiftPeriod() {
        return shiftPeriod;
    }

    /**
     * Applies the current shiftPeriod to the active filter.
     */
    public void getStatsOverPeriod(Context context, List<StatTypeData> statTypeDataList, TripBOMyM oldestTrip, TripBOMyM lastTrip,
                                   CallBackListener<Map<StatTypeData, StatsResult>> callBack) {
        getStatsOverPeriod(context, statTypeDataList, shiftPeriod, oldestTrip, lastTrip, callBack);
    }

    /**
     * Tells whether one more step back can still contain trips: it is true when the end of the
     * period one step before the current shift is at or after the oldest trip's start.
     */
    public boolean hasStatsPrevious(TripBOMyM oldestTrip) {
        Pair<Date, Date> datesPeriod = tripsProvider.getFilterDates();
        // Custom ranges, and the case with no filter, never allow navigation.
        if (datesPeriod != null && R.string.TripsFilter_Periode_Option_Custom != tripsProvider.getFilterDateLabelResId()) {
            Pair<Date, Date> newPeriod = getShiftedPeriodDates(shiftPeriod - 1);
            if (newPeriod != null && oldestTrip != null) {
                try {
                    return newPeriod.second.getTime() >= getDateInfo(oldestTrip.getCarInfoStart().getDateInfo()).getTime();
                } catch (Exception e) {
                    MyMLogger.INSTANCE.e(e, "Unexpected !! Unknown protocol for car, VIN =" + tripsProvider.getVin());
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Moving forward is offered only with a non-custom filter, and only while the view is shifted
     * into the past.
     */
    public boolean hasStatsNext() {
        return tripsProvider.getFilterDates() != null
                && R.string.TripsFilter_Periode_Option_Custom != tripsProvider.getFilterDateLabelResId() && shiftPeriod < 0;
    }

    public void reset() {
        shiftPeriod = 0;
    }

    /**
     * Computes the period shifted by period steps and fetches its trips through the use case
     * instead of TripsProvider. The periodicity comes from the unshifted filter dates, so bucket
     * sizes stay the same while navigating. A null stats map or a failed fetch falls back to the
     * unshifted public getStats.
     */
    private void getStatsOverPeriod(Context context, List<StatTypeData> statsTypeDataList, int period, TripBOMyM oldestTrip, TripBOMyM lastTrip,
                                    CallBackListener<Map<StatTypeData, StatsResult>> callBack) {
        final Pair<Date, Date> currentPeriodDates = tripsProvider.getFilterDates();
        Pair<Date, Date> newPeriod;
        EnumStatPeriodicity periodicity;

        // A shifted week, month, year or day has the same length as the current one, so the filter
        // dates decide the periodicity.
        if (currentPeriodDates != null) {
            newPeriod = getShiftedPeriodDates(period);
            periodicity = getPeriodicity(currentPeriodDates.first, currentPeriodDates.second);
        } else {
            // Without a filter, the range from the oldest to the last trip is used;
            // getShiftedPeriodDates returns it unchanged unless the label matches one of the
            // shiftable periods.
            if (oldestTrip != null && oldestTrip.getCarInfoStart() != null && lastTrip.getCarInfoStart() != null) {
                periodicity = getPeriodicity(oldestTrip.getCarInfoStart().getDateInfo(), lastTrip.getCarInfoStart().getDateInfo());
                newPeriod = getShiftedPeriodDates(new Pair<Date, Date>(oldestTrip.getCarInfoStart().getDateInfo(),
                        lastTrip.getCarInfoStart().getDateInfo()), period);
            } else {
                periodicity = EnumStatPeriodicity.DAY;
                newPeriod = getShiftedPeriodDates(period);
            }

        }

        final Pair<Date, Date> finalPeriodicity_timesFramePeriod = newPeriod;
        final EnumStatPeriodicity finalPeriodicity = periodicity;

        // The period is null only when no filter is set and the last branch above passed a null
        // pair, and then the caller receives null.
        if (finalPeriodicity_timesFramePeriod != null) {
            final CallBackListener<Map<StatTypeData, StatsResult>> finalCallBackListener = new CallBackListener<Map<StatTypeData, StatsResult>>() {
                @Override
                public void invoke(Map<StatTypeData, StatsResult> statTypeDataListMap) {
                    // A null map comes from computeTotalPreviousPeriod's error path, so the
                    // fallback recomputes from TripsProvider's own trips.
                    if (statTypeDataListMap == null) {
                        getStats(context, statsTypeDataList, oldestTrip, lastTrip, callBack);
                    } else {
                        callBack.invoke(statTypeDataListMap);
                    }
                }

                @Override
                public void onError(Failure error) {
                    callBack.invoke(null);
                }
            };
            // The trips for the shifted period are loaded by date, which lets earlier periods be
            // shown even though TripsProvider holds only the current trips.
            getTrips(tripsProvider.getVin(), finalPeriodicity_timesFramePeriod.first, finalPeriodicity_timesFramePeriod.second, new CallBackListener<List<TripBOMyM>>() {
                @Override
                public void invoke(List<TripBOMyM> tripList) {
                    if (tripList != null) {
                        getStats(context, tripList, statsTypeDataList, finalPeriodicity, finalPeriodicity_timesFramePeriod.first,
                                finalPeriodicity_timesFramePeriod.second, oldestTrip, finalCallBackListener);
                    } else {
                        callBack.invoke(null);
                    }
                }

                @Override
                public void onError(Failure error) {
                    // The fallback runs before the error is logged, with the unshifted data.
                    getStats(context, statsTypeDataList, oldestTrip, lastTrip, callBack);
                    MyMLogger.INSTANCE.e("Pims listTripsByDates error: " + error.getErrorCode() + ':' + error.getErrorLabel());
                }
            });
        } else {
            callBack.invoke(null);
        }
    }

    /**
     * For the week, month, year and Today labels, CalendarUtils is asked for the period that lies
     * shift steps away from the one containing period.second. Any other label returns the period
     * unchanged, so shifting has no effect. A null period gives null.
     */
    private Pair<Date, Date> getShiftedPeriodDates(Pair<Date, Date> period, int shift) {
        if (period != null) {
            Date endDate = period.second, startDate;
            startDate = new Date();
            endDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(period.second);
            // Each branch replaces the placeholder dates assigned above.
            if (tripsProvider.getFilterDateLabelResId() == R.string.Statistiques_pagedrive_thisweek) {
                Pair<Date, Date> previousWeek = CalendarUtilsKt.getOtherWeek(calendar, shift);
                startDate = previousWeek.first;
                endDate = previousWeek.second;
            } else if (R.string.Statistiques_pagedrive_graphthismonth == tripsProvider.getFilterDateLabelResId()) {
                Pair<Date, Date> previousMonth = CalendarUtilsKt.getOtherMonth(calendar, shift);
                startDate = previousMonth.first;
                endDate = previousMonth.second;
            } else if (R.string.Statistiques_pagedrive_thisyear == tripsProvider.getFilterDateLabelResId()) {
                Pair<Date, Date> pastYear = CalendarUtilsKt.getOtherYear(calendar, shift);
                startDate = pastYear.first;
                endDate = pastYear.second;
            } else if (R.string.TripsFilter_Periode_Option_Today == tripsProvider.getFilterDateLabelResId()) {
                Pair<Date, Date> yesterday = CalendarUtilsKt.getOtherDay(calendar, shift);
                startDate = yesterday.first;
                endDate = yesterday.second;
            } else {
                startDate = period.first;
                endDate = period.second;
            }
            return new Pair<>(startDate, endDate);
        } else {
            return null;
        }
    }

    private Pair<Date, Date> getShiftedPeriodDates(int shift) {
        return getShiftedPeriodDates(tripsProvider.getFilterDates(), shift);
    }

    /**
     * Fetches the period one step before the one ending at calEndDate and stores its totals in
     * each result. This is done only for the week, month, year and Today labels. In every path,
     * the callback is invoked with the same result map, whether or not previous totals were added.
     */
    private void computeTotalPreviousPeriod(Context context, final Map<StatTypeData, StatsResult> result,
                                            Calendar calEndDate, final CallBackListener<Map<StatTypeData, StatsResult>> callBackListener) {

        // Without a filter, there is no previous period to compare with.
        if (tripsProvider.getFilterDates() != null) {
            Date previousPeriodStart = null;
            Date previousPeriodEnd = null;
            if (tripsProvider.getFilterDateLabelResId() == R.string.Statistiques_pagedrive_thisweek) {
                Pair<Date, Date> previousWeek = CalendarUtilsKt.getOtherWeek(calEndDate, -1);
                previousPeriodStart = previousWeek.first;
                previousPeriodEnd = previousWeek.second;
            } else if (R.string.Statistiques_pagedrive_graphthismonth == tripsProvider.getFilterDateLabelResId()) {
                Pair<Date, Date> previousMonth = CalendarUtilsKt.getOtherMonth(calEndDate, -1);
                previousPeriodStart = previousMonth.first;
                previousPeriodEnd = previousMonth.second;
            } else if (R.string.Statistiques_pagedrive_thisyear == tripsProvider.getFilterDateLabelResId()) {
                Pair<Date, Date> pastYear = CalendarUtilsKt.getOtherYear(calEndDate, -1);
                previousPeriodStart = pastYear.first;
                previousPeriodEnd = pastYear.second;
            } else if (R.string.TripsFilter_Periode_Option_Today == tripsProvider.getFilterDateLabelResId()) {
                Pair<Date, Date> yesterday = CalendarUtilsKt.getOtherDay(calEndDate, -1);
                previousPeriodStart = yesterday.first;
                previousPeriodEnd = yesterday.second;
            }

            if (previousPeriodStart != null && previousPeriodEnd != null) {
                getTrips(tripsProvider.getVin(), previousPeriodStart, previousPeriodEnd, new CallBackListener<List<TripBOMyM>>() {
                    @Override
                    public void invoke(List<TripBOMyM> trips) {
                        setTotalPreviousPeriod(result, trips, context);
                        callBackListener.invoke(result);
                    }

                    @Override
                    public void onError(Failure error) {
                        MyMLogger.INSTANCE.e("Pims listTripsByDates error: " + error.getErrorCode() + ':' + error.getErrorLabel());
                        // A failed fetch still returns the current results, only without previous
                        // totals.
                        callBackListener.invoke(result);
                    }
                });
            } else {
                callBackListener.invoke(result);
            }
        } else {
            callBackListener.invoke(result);
        }

    }

    /**
     * Adds up the trips with the same rules as the main loop, so the previous totals compare like
     * for like: distance over all trips, duration over positive lengths, cost over non-negative
     * consumption, and the average over trips above 1 km.
     */
    private void setTotalPreviousPeriod(Map<StatTypeData, StatsResult> result, List<TripBOMyM> trips, Context context) {
        Context cultureContext = UtilsKt.getCultureContext(context);

        long duration = 0L;
        float cost = 0F;
        float distance = 0F;

        float consumptionSum = 0F;
        float totalKm = 0F;

        // trips is iterated directly, so the caller must pass a non-null list; getTrips turns a
        // null success value into an empty list.
        for (TripBOMyM trip : trips) {
            distance += trip.getDistance();
            if (trip.getLength() > 0) {
                duration += trip.getLength();
            }

            if (trip.getConsumption() >= 0) {
                cost += trip.getConsumption() * trip.getPricePerLiter();
            }
            if (trip.getDistance() > MIN_DISTANCE_FOR_CONSO) {
                consumptionSum += trip.getConsumption();
                totalKm += trip.getDistance();
            }
        }

        // This label names the compared period in the result, and any label other than the four
        // listed gives an empty string.
        String previousPeriodLabel;
        if (tripsProvider.getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_Today) {
            previousPeriodLabel = cultureContext.getString(R.string.Common_Yesterday);
        } else if (tripsProvider.getFilterDateLabelResId() == R.string.Statistiques_pagedrive_thisweek) {
            previousPeriodLabel = cultureContext.getString(R.string.Statistiques_pagedrive_thepreviousweek);
        } else if (tripsProvider.getFilterDateLabelResId() == R.string.Statistiques_pagedrive_graphthismonth) {
            previousPeriodLabel = cultureContext.getString(R.string.Statistiques_pagedrive_thepreviousmonth);
        } else if (tripsProvider.getFilterDateLabelResId() == R.string.Statistiques_pagedrive_thisyear) {
            previousPeriodLabel = cultureContext.getString(R.string.Statistiques_pagedrive_pastyear);
        } else {
            previousPeriodLabel = "";
        }

        // Each type receives its previous total in the same unit as its current total: converted
        // distance, hours, cost, or the average consumption.
        for (Map.Entry<StatTypeData, StatsResult> entry : result.entrySet()) {
            entry.getValue().setPreviousPeriod(previousPeriodLabel);

            switch (entry.getKey()) {
                case DISTANCE:
                    entry.getValue().setTotalPreviousPeriod(UnitServiceKt.getDistance(distance));
                    break;
                case DURATION:
                    entry.getValue().setTotalPreviousPeriod(duration / ONE_HOUR_IN_SECONDS);
                    break;
                case FUEL_COST:
                    entry.getValue().setTotalPreviousPeriod(cost);
                    break;
                case AVERAGE_CONSUMPTION:
                    entry.getValue().setTotalPreviousPeriod(unitService.getAverageConsumption(consumptionSum, totalKm));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the axis unit label from the periodicity, and anything other than HOUR, DAY or MONTH
     * gets the year label.
     */
    private void setYLabel(Context context, EnumStatPeriodicity p, StatsResult statsResult) {
        Context cultureContext = UtilsKt.getCultureContext(context);

        if (EnumStatPeriodicity.HOUR == p) {
            statsResult.setYAxisLabel(cultureContext.getString(R.string.Common_Time_Hour_Short));
        } else if (EnumStatPeriodicity.DAY == p) {
            statsResult.setYAxisLabel(cultureContext.getString(R.string.Common_Time_Day_Short));
        } else if (EnumStatPeriodicity.MONTH == p) {
            statsResult.setYAxisLabel(cultureContext.getString(R.string.Common_Time_Month_Short));
        } else {
            statsResult.setYAxisLabel(cultureContext.getString(R.string.Common_Time_Year_Short));

        }
    }

    /**
     * Produces the start date of each bucket, beginning at midnight of startDate. The end is
     * capped at the current time, so a future end date does not add empty buckets. Each branch
     * adds the start first and then steps forward while it stays before the end minus one unit.
     */
    private List<Date> getRangeDates(EnumStatPeriodicity periodicity, Date startDate, Date endDate) {
        List<Date> result = new ArrayList<>();
        Calendar calendarStart = Calendar.getInstance();

        // Resetting to midnight makes daily buckets line up with calendar days.
        calendarStart.setTime(startDate);
        CalendarUtilsKt.resetToMidnight(calendarStart);

        // calendarEnd defaults to now and takes endDate only when endDate is earlier.
        Calendar calendarEnd = Calendar.getInstance();
        if (endDate.getTime() < calendarEnd.getTime().getTime()) {
            calendarEnd.setTime(endDate);
        }
        // Trace: start on Monday at 00:00 and end on Wednesday at 15:00. The end becomes Tuesday
        // at 15:00, and the result is Monday, Tuesday and Wednesday at midnight.
        if (EnumStatPeriodicity.DAY == periodicity) {
            result.add(calendarStart.getTime());
            calendarEnd.add(Calendar.DAY_OF_YEAR, -1);
            while (calendarStart.getTimeInMillis() < calendarEnd.getTimeInMillis()) {
                calendarStart.add(Calendar.DAY_OF_YEAR, 1);
                result.add(calendarStart.getTime());
            }
        } else if (EnumStatPeriodicity.MONTH == periodicity) {
            // The first monthly entry is the start date itself; the later entries are firsts of
            // months.
            result.add(calendarStart.getTime());
            // Trace: start on 15 March and end on 10 June. The end becomes 10 May, and the result
            // is 15 March, 1 April, 1 May and 1 June.
            calendarStart.set(Calendar.DAY_OF_MONTH, 1);
            calendarEnd.add(Calendar.MONTH, -1);
            while (calendarStart.getTimeInMillis() < calendarEnd.getTimeInMillis()) {
                calendarStart.add(Calendar.MONTH, 1);
                result.add(calendarStart.getTime());
            }
        } else if (EnumStatPeriodicity.HOUR == periodicity) {
            // The hours always fall on the start day; the last one is the current hour when
            // endDate is today, otherwise 23, which gives 24 buckets.
            result.add(calendarStart.getTime());
            int lastHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
            // calendarEnd holds either now or an earlier endDate, so for today the hour comes from
            // whichever of the two is earlier.
            if (!DateUtils.isToday(endDate.getTime())) {
                lastHour = 23;
            }
            for (int i = 1; i <= lastHour; i++) {
                calendarStart.set(Calendar.HOUR_OF_DAY, i);
                result.add(calendarStart.getTime());
            }
        } else if (EnumStatPeriodicity.YEAR == periodicity) {
            // The same pattern as for months: the start date first, then the first of January of
            // each later year while it stays before the end minus one year.
            result.add(calendarStart.getTime());
            calendarStart.set(Calendar.DAY_OF_YEAR, 1);
            calendarEnd.add(Calendar.YEAR, -1);
            while (calendarStart.getTimeInMillis() < calendarEnd.getTimeInMillis()) {
                calendarStart.add(Calendar.YEAR, 1);
                result.add(calendarStart.getTime());
            }
        }
        return result;
    }

    /**
     * Sorts a copy of the trips with their natural ordering and drops trips that have no start
     * date or do not start strictly after the first bucket date. It then fills buckets in order,
     * each from where the previous one stopped. The single forward pass relies on the sort order
     * matching the bucket dates' order.
     */
    private synchronized List<List<TripBOMyM>> groupTripsByPeriod(List<TripBOMyM> tripList, EnumStatPeriodicity periodicity, List<Date> listDates) {

        List<List<TripBOMyM>> result = new ArrayList<>();
        if (tripList != null) {
            // Sorting a copy leaves the caller's list untouched.
            List<TripBOMyM> list = new ArrayList<>(tripList);

            Collections.sort(list);

            List<TripBOMyM> validTripList = new ArrayList<>();
            // A trip starting exactly at the first bucket date, which is midnight of the range
            // start, fails after and is logged as invalid.
            for (TripBOMyM trip : list) {
                if (trip.getCarInfoStart() != null && trip.getCarInfoStart().getDateInfo() != null) {
                    Date startDate = trip.getCarInfoStart().getDateInfo();
                    Date firstDate = listDates.get(0);
                    if (startDate.after(firstDate)) {
                        validTripList.add(trip);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

                        MyMLogger.INSTANCE.i(LogComponentName.TND, "Invalid trip with start date: " + sdf.format(startDate)
                                + " and tripNumber: " + trip.getTripNumber());
                    }
                }
            }
            // index carries the scan position forward, so trips already assigned are not checked
            // again for later buckets.
            int index = 0;
            for (Date date : listDates) {
                Pair<Integer, List<TripBOMyM>> pairTrip = getTripsInPeriod(periodicity, date, validTripList, index);
                index = pairTrip.first;
                result.add(pairTrip.second);
            }
        } else {
            MyMLogger.INSTANCE.e("TripList is null");
        }
        return result;
    }

    /**
     * Collects trips from start onward while they fall in the same hour, day, month or year as
     * date. It stops at the first trip that does not match and returns that trip's index as the
     * next start. Trace with buckets for days 1, 2 and 3 and trips on days 1, 1 and 3: the result
     * is (2, two trips), then (2, none), then (2, one trip).
     */
    private Pair<Integer, List<TripBOMyM>> getTripsInPeriod(EnumStatPeriodicity periodicity, Date date, List<TripBOMyM> list, int start) {
        List<TripBOMyM> result = new ArrayList<>();
        for (int i = start; i < list.size(); i++) {
            TripBOMyM trip = list.get(i);
            if ((EnumStatPeriodicity.HOUR == periodicity && CalendarUtilsKt.isSameHour(date, getDateInfo(trip.getCarInfoStart().getDateInfo()))) ||
                    (EnumStatPeriodicity.DAY == periodicity && CalendarUtilsKt.isSameDay(date, getDateInfo(trip.getCarInfoStart().getDateInfo()))) ||
                    (EnumStatPeriodicity.MONTH == periodicity && CalendarUtilsKt.isSameMonth(date, getDateInfo(trip.getCarInfoStart().getDateInfo())))
                    || (EnumStatPeriodicity.YEAR == periodicity && CalendarUtilsKt.isSameYear(date, getDateInfo(trip.getCarInfoStart().getDateInfo())))) {

                result.add(trip);
            } else {
                // When every remaining trip matches, start keeps its incoming value, but later
                // buckets stop at once on those trips because they belong to an earlier period.
                start = i;
                break;
            }
        }
        return new Pair<>(start, result);
    }

    /**
     * Requests trips between the two dates with TripsProvider's current category filter, and posts
     * the handling of the result to the main looper, so callbacks from a completed request run on
     * the main thread. The vin argument is used only in the log message.
     */
    private void getTrips(String vin, Date startDate, Date endDate, final CallBackListener<List<TripBOMyM>> callback) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // Exceptions thrown while starting the request are caught below, while failures of the
            // request arrive as a Failure event.
            getTripListByDatesUseCase.invokeSuspend(startDate, endDate, tripsProvider.getFilterCategories())
                    .thenAcceptAsync(event -> handler.post(() -> {
                // Event types other than Success and Failure produce no callback.
                if (event instanceof ResultEvent.Success) {
                    List<TripBOMyM> list = (List<TripBOMyM>) ((ResultEvent.Success) event).getValue();
                    if (list != null) {
                        callback.invoke(list);
                    } else {
                        // A success without a value is reported as an empty list, so callers do
                        // not receive null from this path.
                        callback.invoke(Collections.emptyList());
                    }
                } else if (event instanceof ResultEvent.Failure) {
                    // The use case's error code and label are copied into the Failure type that
                    // the callbacks expect.
                    ResultEvent.Failure failure = (ResultEvent.Failure) event;
                    Failure customFailure = new Failure(failure.getErrorCode(),
                            failure.getErrorLabel(), null, new SubError());
                    callback.onError(customFailure);
                }
            }));
        } catch (Exception e) {
            // A request that cannot be started is reported with code -1 and the exception's
            // message.
            MyMLogger.INSTANCE.e(e, "Unexpected !! Unknown protocol for car, VIN =" + vin);
            callback.onError(new Failure(-1, e.getMessage(), e, new SubError()));
        }
    }

    // abbreviated month, with the year only when it is not the current one
    private String getMonth(Context context, Date date) {
        if (CalendarUtilsKt.isSameYear(date, new Date())) {
            return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_NO_YEAR);
        } else {
            return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        }
    }

}
