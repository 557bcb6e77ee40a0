/*
 * Specialises the shared stats result for distance. The type is DISTANCE and the unit comes from
 * UnitService. Totals, extremes and the average are shown as whole numbers through one
 * DecimalFormat, which getValueFormatter also returns.
 */
package com.peldeto.mym.stats;

import android.content.Context;

import com.base.domain.entities.StatTypeData;
import com.base.utils.UnitService;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;

import org.koin.java.KoinJavaComponent;

public class DistanceStatsResult extends StatsResult {

    private DecimalFormat decimalFormat;
    /**
     * Resolved eagerly from Koin, and hides the inherited lazy unitService inside this class.
     * Field initialisers run after super returns, so it is ready for the constructor body.
     */
    private UnitService unitService = KoinJavaComponent.get(UnitService.class);

    public DistanceStatsResult(Context context, Date startDate, Date endDate, EnumStatPeriodicity periodicity) {
        super(context, startDate, endDate, periodicity);
        this.type = StatTypeData.DISTANCE;
        // Whole numbers only, rounded half-even: 12.5 gives "12", 13.5 gives "14".
        decimalFormat = new DecimalFormat("#");
        unit = unitService.getDistanceUnit();
    }

    public String getFormattedTotal() {
        return String.valueOf(decimalFormat.format(total));
    }

    public String getFormattedTotalPreviousPeriod() {
        return String.valueOf(decimalFormat.format(totalPreviousPeriod));
    }

    public String getFormattedMinValue() {
        return String.valueOf(decimalFormat.format(minValue));
    }

    public String getFormattedMaxValue() {
        return String.valueOf(decimalFormat.format(maxValue));
    }

    public String getFormattedAverage() {
        return String.valueOf(decimalFormat.format(average));
    }

    public Format getValueFormatter() {
        return decimalFormat;
    }
}
