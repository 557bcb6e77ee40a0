/*
 * Holds the figures of one statistics query over a date range: the chart series, minimum, maximum,
 * total, average and previous-period total, plus periodicity, type and unit. Callers fill it
 * through setters after construction. Subclasses set type and unit in their constructors and
 * override the formatted getters and getValueFormatter. Display labels are upper-cased through
 * UIUtils: the y-axis label when it is set, and the unit and periodicity label when they are read.
 */
package com.peldeto.mym.stats;

import android.content.Context;
import android.text.TextUtils;

import com.base.domain.entities.StatTypeData;
import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.base.utils.UtilsKt;
import com.peldeto.mym.R;

import java.text.Format;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class StatsResult {
    /**
     * Holds the application context, not the one passed in, so a result that is kept around does
     * not hold on to an activity.
     */
    protected final Context context;
    /**
     * Y values and X labels are separate lists; nothing here checks that their sizes match.
     */
    protected List<Float> listY;
    protected List<String> listX;
    protected float minValue;
    protected float maxValue;
    protected float total;
    protected float average;
    protected float totalPreviousPeriod;
    protected String previousPeriod = "";
    protected String startX = "";
    protected String endX = "";
    protected Date startDate;
    protected Date endDate;
    protected EnumStatPeriodicity periodicity;
    protected String yAxisLabel = "";
    protected StatTypeData type;
    protected String unit = "";
    protected String periodicityLable = "";
    /**
     * Resolved from Koin as soon as the object is built, unlike the lazy UnitService below.
     */
    private final UIUtils uiUtils = KoinJavaComponent.get(UIUtils.class);
    /**
     * Lazy: Koin resolves UnitService on the first getValue call, which some subclasses make in
     * their constructors.
     */
    protected final Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);

    public StatsResult(Context context, Date startDate, Date endDate, EnumStatPeriodicity periodicity) {
        this.endDate = endDate;
        this.startDate = startDate;
        this.periodicity = periodicity;
        this.context = context.getApplicationContext();
        // Starts as immutable empty lists, so adding to them before a setter replaces them throws
        // UnsupportedOperationException.
        listY = Collections.emptyList();
        listX = Collections.emptyList();
    }

    public List<Float> getListY() {
        return listY;
    }

    /**
     * Stores the caller's list itself, so later changes made by the caller show through.
     */
    public void setListY(List<Float> listY) {
        this.listY = listY;
    }

    public List<String> getListX() {
        return listX;
    }

    public void setListX(List<String> listX) {
        this.listX = listX;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public float getTotalPreviousPeriod() {
        return totalPreviousPeriod;
    }

    public void setTotalPreviousPeriod(float totalPreviousPeriod) {
        this.totalPreviousPeriod = totalPreviousPeriod;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public EnumStatPeriodicity getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(EnumStatPeriodicity periodicity) {
        this.periodicity = periodicity;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public String getYAxisLabel() {
        return yAxisLabel;
    }

    /**
     * Package-private. Null or empty labels are stored unchanged; anything else is upper-cased
     * once here.
     */
    void setYAxisLabel(String yAxisLabel) {
        if (!TextUtils.isEmpty(yAxisLabel)) {
            this.yAxisLabel = uiUtils.toUpperCase(yAxisLabel);
        } else {
            this.yAxisLabel = yAxisLabel;
        }
    }


    /**
     * Plain float text: 3f gives "3.0" and 12.5f gives "12.5". Subclasses replace these with their
     * own formats.
     */
    public String getFormattedTotal() {
        return String.valueOf(total);
    }

    public String getFormattedTotalPreviousPeriod() {
        return String.valueOf(totalPreviousPeriod);
    }

    public String getFormattedMinValue() {
        return String.valueOf(minValue);
    }

    public String getFormattedAverage() {
        return String.valueOf(average);
    }

    public String getFormattedMaxValue() {
        return String.valueOf(maxValue);
    }

    public StatTypeData getType() {
        return type;
    }

    public void setType(StatTypeData type) {
        this.type = type;
    }

    public String getUnit() {
        // Upper-cases on each read and passes null through, so after setUnit(null) this returns
        // null.
        return unit != null ? uiUtils.toUpperCase(unit) : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEndX() {
        return this.endX;
    }

    public String getStartX() {
        return this.startX;
    }

    public String getPreviousPeriod() {
        return this.previousPeriod;
    }

    public void setPreviousPeriod(String previousPeriod) {
        this.previousPeriod = previousPeriod;
    }

    public String getPeriodicityLable() {
        Context cultureContext = UtilsKt.getCultureContext(context);
        // Any periodicity other than DAY, MONTH or HOUR, null included, falls through to the year
        // label.
        if (this.periodicity == EnumStatPeriodicity.DAY) {
            return uiUtils.toUpperCase(cultureContext.getString(R.string.Common_Time_Day_Short));
        } else if (this.periodicity == EnumStatPeriodicity.MONTH) {
            return uiUtils.toUpperCase(cultureContext.getString(R.string.Common_Time_Month_Short));
        } else if (this.periodicity == EnumStatPeriodicity.HOUR) {
            return uiUtils.toUpperCase(cultureContext.getString(R.string.Common_Time_Hour_Short));
        } else {
            return uiUtils.toUpperCase(cultureContext.getString(R.string.Common_Time_Year_Short));
        }
    }

    @Override
    public String toString() {
        // yAxisLabel is printed under the name toDayLabel and type under reminderType, which
        // matters when searching logs.
        return "StatsResult{" +
                "context=" + context +
                ", listY=" + listY +
                ", listX=" + listX +
                ", minValue=" + minValue +
                ", maxValue=" + maxValue +
                ", total=" + total +
                ", average=" + average +
                ", totalPreviousPeriod=" + totalPreviousPeriod +
                ", previousPeriod='" + previousPeriod + '\'' +
                ", startX='" + startX + '\'' +
                ", endX='" + endX + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", periodicity=" + periodicity +
                ", toDayLabel='" + yAxisLabel + '\'' +
                ", reminderType=" + type +
                ", unit='" + unit + '\'' +
                '}';
    }

    public Format getValueFormatter() {
        // Base results have no formatter, so callers need a subclass that overrides this or a null
        // check.
        return null;
    }
}
